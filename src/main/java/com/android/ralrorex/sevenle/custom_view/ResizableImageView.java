/*
 * Measures an ImageView so that its height follows the drawable's aspect ratio at whatever width
 * the parent offers.
 */
package com.android.ralrorex.sevenle.custom_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 按图片宽高比计算高度
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        // With no drawable, the ordinary ImageView measuring is used.
        if (d == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // For example, a width of 1080 and a 400x300 drawable give ceil(1080*300/400) = 810.
            // The float cast keeps the fraction until ceil rounds it up.
            int height = (int) Math.ceil((float) width * d.getIntrinsicHeight() / d.getIntrinsicWidth());

            setMeasuredDimension(width, height);
        }
    }
}
