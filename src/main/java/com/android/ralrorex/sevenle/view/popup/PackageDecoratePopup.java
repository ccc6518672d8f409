/*
 * Shows one owned decoration in a popup: it plays the picture as an SVGA animation when the URL
 * ends in "svga", and otherwise loads it as a static image with Glide. It then fills in the
 * product name and validity text, and labels the confirm button according to productStatus. The
 * constructor does all binding at once, using the views from the popup_decorate_game layout
 * returned by onCreateContentView. A press on the confirm button dismisses the popup and notifies
 * the listener set through setListener.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.model.bean.store.PackBack;
import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;

import org.jetbrains.annotations.NotNull;

import razerdp.basepopup.BasePopupWindow;

public class PackageDecoratePopup extends BasePopupWindow {

    private final ImageView mIvDecorateIcon;
    private final SVGAImageView mSvDecorateIcon;
    private final TextView mTvDecorateName;
    private final TextView mTvTime;
    private final TextView mTvConfirm;

    private PackBack mBeanList;
    /**
     * Must be set through setListener before the user taps confirm; while it is null the click
     * handler does nothing and the popup stays open.
     */
    private onListener mListener;

    public void setListener(onListener listener) {
        this.mListener = listener;
    }

    public PackageDecoratePopup(Context context, PackBack beanList) {
        super(context);

        this.mBeanList = beanList;

        mIvDecorateIcon = (ImageView) findViewById(R.id.iv_decorate_icon);
        mSvDecorateIcon = (SVGAImageView) findViewById(R.id.sv_decorate_icon);
        mTvDecorateName = (TextView) findViewById(R.id.tv_decorate_name);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvConfirm = (TextView) findViewById(R.id.tv_confirm);

        String url = beanList.picUrl;
        // Only the suffix is checked, so a URL such as ".../ring.svga" takes the animated path and
        // hides the ImageView, while every other URL uses Glide and hides the SVGA view.
        if (url.endsWith("svga")) {
            mIvDecorateIcon.setVisibility(View.GONE);
            mSvDecorateIcon.setVisibility(View.VISIBLE);

            try {
                SVGAParser parser = new SVGAParser(context);
                // Decoding is asynchronous: the constructor returns at once and the animation is
                // attached only when onComplete runs. The empty onError leaves the SVGA view
                // blank.
                parser.decodeFromURL (new URL(url), new SVGAParser.ParseCompletion () {
                            @Override
                            @RequiresApi(api = Build.VERSION_CODES.P)
                            public void onComplete(@NotNull SVGAVideoEntity mVideoItem) {
                                if (mSvDecorateIcon != null) {
                                    mSvDecorateIcon.setVideoItem(mVideoItem);
                                    // Jumps to frame 0 with play set to true, so the animation
                                    // starts from its first frame.
                                    mSvDecorateIcon.stepToFrame(0, true);
                                }
                            }

                            @Override
                            public void onError() {   //异常监听回调
                            }
                        }
                );

            } catch (MalformedURLException e) {
                // A URL that java.net.URL cannot parse is only logged, which leaves the SVGA view
                // visible but empty.
                e.printStackTrace();
            }
        } else {
            mIvDecorateIcon.setVisibility(View.VISIBLE);
            mSvDecorateIcon.setVisibility(View.GONE);
            Glide.with(context).load(beanList.picUrl).into(mIvDecorateIcon);
        }

        mTvDecorateName.setText(mBeanList.productName);
        mTvTime.setText("有效期：" + mBeanList.termDescribe);
        // A productStatus of exactly 1 gives a selected button labelled "使用"; any other value,
        // including 0, gives an unselected "取下" button.
        if (mBeanList.productStatus == 1) {
            mTvConfirm.setSelected(true);
            mTvConfirm.setText("使用");
        } else {
            mTvConfirm.setSelected(false);
            mTvConfirm.setText("取下");
        }

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The popup is dismissed before the callback runs, so the listener acts after
                    // the popup has started closing.
                    dismiss();
                    mListener.onClick();
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_decorate_game);
    }

    public interface onListener {
        void onClick();
    }
}
