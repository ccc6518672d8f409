/*
 * Compound view that layers an avatar icon under a frame drawn by SvgaAndImageView, both inflated
 * from icon_image_layout. Callers pass the icon as an image string or a resource id, together with
 * the frame value.
 */
package com.android.ralrorex.sevenle.custom_view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;

public class IconImageView extends LinearLayout {
    public SvgaAndImageView sv_frame;
    public ImageView iv_icon;

    public IconImageView(Context context) {
        super(context);
        init(context);
    }

    public IconImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IconImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.icon_image_layout, this, true);
        sv_frame = (SvgaAndImageView) findViewById(R.id.sv_frame);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
    }

    /**
     * An empty or null icon string returns early, so neither the icon nor the frame changes.
     * Otherwise the icon is loaded clipped to a circle.
     */
    public void setViewData(String icon, String frame) {
        if (TextUtils.isEmpty(icon)) {
            return;
        }
        ImageLoad.loadImageCircle(getContext(), icon, iv_icon);
        sv_frame.setViewData(frame);
    }

    /**
     * Zero is treated as no resource, so the call returns without touching the icon or the frame.
     * A non-zero id is loaded without circular clipping.
     */
    public void setViewData(int icon, String frame) {
        if (icon == 0) {
            return;
        }
        ImageLoad.loadImage(getContext(), icon, iv_icon);
        sv_frame.setViewData(frame);
    }
}
