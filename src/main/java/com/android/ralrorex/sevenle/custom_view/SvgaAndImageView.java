/*
 * Stacks an ImageView and an SVGAImageView that fill the same frame, and lets setViewData choose
 * which one is visible from the url. Pictures go to ImageLoad, while svga urls are decoded
 * asynchronously by one SVGAParser owned by the view and played from its callback. Because the
 * decode finishes later, each callback checks that its url is still the latest request before
 * touching the player.
 */
package com.android.ralrorex.sevenle.custom_view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;

/**
 * Shows a decoration (frame, icon, background) that is either a picture or an SVGA animation: a
 * url ending in "svga" plays as an animation, anything else loads as a picture, an empty url shows
 * nothing.
 */
public class SvgaAndImageView extends FrameLayout {
    private ImageView mImage;
    private SVGAImageView mSvga;
    private SVGAParser parser;
    /**
     * Latest url given to setViewData. The decode callback compares against it to tell whether its
     * result is still wanted.
     */
    private String mUrl;

    public SvgaAndImageView(Context context) {
        super(context);
        init(context);
    }

    public SvgaAndImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SvgaAndImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors end here, so both children exist before any setViewData call. The
     * SVGA child starts GONE, and the image child, added first, sits beneath it.
     */
    private void init(Context context) {
        parser = new SVGAParser(context);
        mImage = new ImageView(context);
        mSvga = new SVGAImageView(context);
        mSvga.setVisibility(GONE);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSvga, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Each call replaces the previous one. Visibility switches at once, but an svga result only
     * appears when the parser calls back.
     */
    public void setViewData(final String url) {
        mUrl = url;
        if (TextUtils.isEmpty(url)) {
            stopAnimation();
            mSvga.setVisibility(GONE);
            mImage.setVisibility(GONE);
        } else if (url.endsWith("svga")) {
            mImage.setVisibility(GONE);
            mSvga.setVisibility(VISIBLE);
            try {
                // new URL throws MalformedURLException for a string without a known protocol. The
                // catch below prints it, and no decode starts.
                parser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                    @Override
                    public void onComplete(SVGAVideoEntity videoItem) {
                        // Drops the result when setViewData was called again with another url
                        // during the decode. Example: set a.svga, then b.png; when a.svga arrives,
                        // mUrl is b.png, so nothing plays over the picture.
                        if (!url.equals(mUrl)) {
                            return;
                        }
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
            ImageLoad.loadImage(getContext(), url, mImage);
        }
    }

    /**
     * Same as setViewData(url); the item type given by list cells does not change how it shows.
     */
    public void setViewData(String url, int type) {
        setViewData(url);
    }

    /**
     * Checks isAnimating first, so the empty-url and picture branches can call this on an idle
     * player and nothing happens.
     */
    public void stopAnimation() {
        if (mSvga.isAnimating()) {
            mSvga.stopAnimation(true);
        }
    }

    /** Plays the loaded animation again, after a stopAnimation. */
    public void startAnimation() {
        mSvga.startAnimation();
    }
}
