/*
 * Moves this view in a straight line across the screen while it shows an SVGA or image source
 * given by URL. showAnimation replaces any missing coordinate pair with a point at the top centre
 * of the screen, stops whatever animation is still running, then builds a one-step AnimatorSet
 * that translates the view for one second. The view registers itself as the set's listener. It
 * becomes visible when the set starts, goes GONE at the end, and then tells the optional callback.
 */
package com.android.ralrorex.sevenle.custom_view.view.impl.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.SvgaAndImageView;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;

/**
 * The view is its own AnimatorListener, and only the start and end events do anything.
 */
public class NormalAnimationView extends LinearLayout implements Animator.AnimatorListener {
    public static int NORMAL_ANIMATION_DURATION = 1000;
    public static final int X = 0;
    public static final int Y = 1;
    /**
     * These are pixel amounts (50dp each) subtracted from every target coordinate, so the
     * translated origin ends 50dp left of and above each given point.
     */
    public int normal_animation_offset_x;
    public int normal_animation_offset_y;
    public SvgaAndImageView svga_img;
    public RelativeLayout rl_content;
    public Integer[] start;
    public Integer[] end;
    /**
     * Holds the set from the latest showAnimation call so that the next call can cancel it.
     */
    AnimatorSet animSet;
    private AnimationCallback animationCallback;

    public NormalAnimationView(Context context) {
        super(context);
        init(context);
    }

    public NormalAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NormalAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        normal_animation_offset_x = PXUtil.dip2px(50);
        normal_animation_offset_y = PXUtil.dip2px(50);
        LayoutInflater.from(context).inflate(R.layout.normal_view_layout, this, true);
        svga_img = findViewById(R.id.svga_img);
        rl_content = findViewById(R.id.rl_content);
    }


    /**
     * Returns {screenWidth / 2, status bar height + 10dp}. For example, a 1080px wide screen with
     * a 72px status bar, where 10dp is 30px, gives {540, 102}.
     */
    private Integer[] getDefaultStartPosition() {


        int statusHeight = ScreenUtils.getStatusHeight(getContext());

        int baseHeight = PXUtil.dip2px(10);

        int start_top = statusHeight + baseHeight;

        int screenWidth = ScreenUtils.getScreenWidth(getContext());

        Integer[] startPosition = new Integer[2];
        startPosition[0] = 0;
        startPosition[1] = 0;

        startPosition[0] = screenWidth / 2;
        startPosition[1] = start_top;


        return startPosition;
    }

    /**
     * A null coordinate array, or one with fewer than two entries, falls back to the default
     * point. Only indexes 0 (x) and 1 (y) of startLoc and endLoc are read.
     */
    public void showAnimation(String url, String level, Integer[] startLoc, Integer[] endLoc, Integer[] endLoc2, int level1, int leve2) {

        if (startLoc == null || startLoc.length < 2) {
            startLoc = getDefaultStartPosition();
        }

        if (endLoc == null || endLoc.length < 2) {
            endLoc = getDefaultStartPosition();
        }

        if (endLoc2 == null || endLoc2.length < 2) {
            endLoc2 = getDefaultStartPosition();
        }

        if (getAnimation() != null && !this.getAnimation().hasEnded()) {
            this.getAnimation().cancel();
        }

        // The listener is removed before cancelling because cancel also reports an end to
        // listeners. That report would hide the view and fire the callback for the run being
        // replaced.
        if (animSet != null && animSet.isStarted()) {
            animSet.removeListener(this);
            animSet.cancel();
        }

        // The content is set before the set starts, so it is in place when onAnimationStart makes
        // the view visible.
        svga_img.setViewData(url);

        // If 50dp is 150px, startLoc {540, 102} and endLoc {200, 900} make the view slide from
        // translation (390, -48) to (50, 750).
        PropertyValuesHolder propertyValuesHolderValueX = PropertyValuesHolder.ofFloat("translationX",
                startLoc[0] - normal_animation_offset_x, endLoc[0] - normal_animation_offset_x);
        PropertyValuesHolder propertyValuesHolderValueY = PropertyValuesHolder.ofFloat("translationY",
                startLoc[1] - normal_animation_offset_y, endLoc[1] - normal_animation_offset_y);
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofPropertyValuesHolder(this, propertyValuesHolderValueX,
                        propertyValuesHolderValueY);
        objectAnimator.setDuration(1000);


        // A fresh set is made on each call, and playSequentially with a single animator just plays
        // that animator.
        animSet = new AnimatorSet();
        animSet.playSequentially(objectAnimator);
        animSet.addListener(this);
        animSet.start();


    }

    @Override
    public void onAnimationStart(Animator animation) {
        setVisibility(View.VISIBLE);
    }

    /**
     * This runs on normal completion, and also when a set that still holds this listener is
     * cancelled.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        Log.d("normal anim", "onAnimationEnd");
        setVisibility(View.GONE);
        if (animationCallback != null) {
            animationCallback.onAnimationEnd();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * 为外部提供一个监听接口
     */
    public interface AnimationCallback {
        void onAnimationEnd();
    }

    /**
     * Only one callback is held. A later call replaces it, and null turns notification off.
     */
    public void setAnimationCallback(AnimationCallback animationCallback) {
        this.animationCallback = animationCallback;
    }

}
