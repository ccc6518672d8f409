/*
 * Shows a room's background in one of two stacked full-size children: an ImageView for pictures
 * and an SVGAImageView for animations, with only one visible at a time. setViewData picks the
 * child from the url. It loads pictures through ImageLoad with the default background as fallback,
 * and decodes SVGA files from the network on a callback before playing them. startAnimation and
 * stopAnimation let the host pause and resume playback, and they act only when the SVGA child is
 * in use.
 */
package com.android.ralrorex.sevenle.custom_view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;

/**
 * Room background: a picture, or an SVGA animation when the url ends in ".svga". An empty url
 * shows the default room background.
 */
public class RoomBgView extends FrameLayout {
    private ImageView mImage;
    private SVGAImageView mSvga;
    private SVGAParser parser;

    public RoomBgView(Context context) {
        super(context);
        init(context);
    }

    public RoomBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoomBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor ends here. The SVGA child is added second, so it draws above the picture,
     * and it stays hidden until an SVGA url arrives.
     */
    private void init(Context context) {
        parser = new SVGAParser(context);
        mImage = new ImageView(context);
        mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mSvga = new SVGAImageView(context);
        mSvga.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mSvga.setVisibility(GONE);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSvga, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewData(String url) {
        // Null and empty urls both take this branch. The running animation is stopped before its
        // view is hidden, so it does not keep playing out of sight.
        if (TextUtils.isEmpty(url)) {
            stopAnimation();
            mSvga.setVisibility(GONE);
            mImage.setVisibility(VISIBLE);
            mImage.setImageResource(R.drawable.selector_room_bg);
        } else if (url.endsWith(".svga")) {
            mSvga.setVisibility(VISIBLE);
            mImage.setVisibility(GONE);
            // new URL throws on a malformed string; the exception is printed and the views keep
            // the visibility set above. Decoding ends on a callback, and only onComplete starts
            // playback.
            try {
                parser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        mSvga.setVideoItem(videoItem);
                        mSvga.startAnimation();
                    }

                    @Override
                    public void onError() {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            stopAnimation();
            mSvga.setVisibility(GONE);
            mImage.setVisibility(VISIBLE);
            ImageLoad.loadImage(getContext(), url, mImage, R.drawable.selector_room_bg);
        }
    }

    public void startAnimation() {
        // The SVGA child is visible only after the last setViewData took the SVGA branch, so calls
        // made for a picture background do nothing.
        if (mSvga.getVisibility() == View.VISIBLE) {
            mSvga.startAnimation();
        }
    }

    public void stopAnimation() {
        if (mSvga.isAnimating()) {
            mSvga.stopAnimation(true);
        }
    }
}
