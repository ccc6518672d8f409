/*
 * Plays one full-view SVGA animation whose file is fetched from the URL in a PresentAnimationInfo.
 * showAnimation stores the info and an end listener, then _realShowAnimation hands the URL to
 * SVGAParser. On a successful decode the view becomes visible and plays the entity in the inflated
 * SVGAImageView; when playback finishes it hides itself and calls the listener. A decode error
 * also calls the listener, so a caller waiting on it is told the slot is free whether or not
 * anything played.
 */
package com.android.ralrorex.sevenle.custom_view.view.impl.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.android.ralrorex.sevenle.R;
import com.module.tools.im.chat_room.bean.PresentAnimationInfo;
import com.module.tools.util.Logger;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;

/**
 * SVGA动画view
 */
public class FullSvgaAnimationView extends LinearLayout {
    /**
     * Found in doInitViews from the item_gift_full layout; it receives the decoded entity and the
     * playback callback.
     */
    public SVGAImageView mSVGAImageView;
    Context context;
    public PresentAnimationInfo info;

    private AnimationEndListener animationEndListener;

    /**
     * 动画播放结束的监听
     */
    public interface AnimationEndListener {
        void onAnimationEnd();
    }

    public FullSvgaAnimationView(Context context) {
        super(context);
        init(context);
    }

    public FullSvgaAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FullSvgaAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        // Attaches the inflated layout to this view, so the findViewById in doInitViews can find
        // the image view.
        LayoutInflater.from(context).inflate(R.layout.item_gift_full, this, true);
        doInitViews();
    }

    public void doInitViews() {
        mSVGAImageView = findViewById(R.id.sv_img);
    }

    /**
     * The listener is replaced on every call, so only the one passed with the latest info hears
     * the end.
     */
    public void showAnimation(PresentAnimationInfo info, com.android.ralrorex.sevenle.custom_view.view.impl.animation.FullSvgaAnimationView.AnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
        this.info = info;
        _realShowAnimation();
    }

    public void _realShowAnimation() {
        SVGAParser svgaParser = new SVGAParser(getContext());
        try {
            // A malformed dynamicPicture string makes this constructor throw; the catch below only
            // prints the trace, so for that info the listener is not called.
            URL url = new URL(info.dynamicPicture);
            svgaParser.decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {
                    // Even when decoding fails the listener is told the animation is over.
                    Logger.d("SVGA动画显示错误");
                    if (animationEndListener != null) {
                        animationEndListener.onAnimationEnd();
                    }
                }

                @Override
                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                    setVisibility(VISIBLE);
                    mSVGAImageView.setVideoItem(svgaVideoEntity);

                    mSVGAImageView.startAnimation();
                    mSVGAImageView.setCallback(new SVGACallback() {

                        @Override
                        public void onFinished() {
                            // Hides the whole view once playback finishes, then reports the end if
                            // a listener was given.
                            setVisibility(GONE);
                            if (animationEndListener != null) {
                                animationEndListener.onAnimationEnd();
                            }
                        }

                        @Override
                        public void onPause() {

                        }

                        @Override
                        public void onRepeat() {

                        }

                        @Override
                        public void onStep(int i, double v) {

                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
