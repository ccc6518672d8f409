/*
 * Plays a two-stage pop-up for an SVGA or image source. In the first stage the view grows from 20%
 * to full size while it moves vertically to translationY 0 and fades in. In the second stage it
 * holds its position for half a second while fading back to half opacity. showAnimation replaces
 * any missing coordinate pair with the top-centre default, cancels the previous run, and chains
 * both stages in one AnimatorSet. As its own listener, the view turns visible when the set starts
 * and GONE when it ends, then notifies a callback of NormalAnimationView's interface type.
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

public class VerticalBottleAnimationView extends LinearLayout implements Animator.AnimatorListener {
    public static int NORMAL_ANIMATION_DURATION = 1000;
    public static final int X = 0;
    public static final int Y = 1;
    public int normal_animation_offset_x;
    public int normal_animation_offset_y;
    public SvgaAndImageView svga_img;
    public RelativeLayout rl_content;
    public Integer[] start;
    public Integer[] end;
    /**
     * Holds the latest set. The next showAnimation cancels any non-null set, even one that has
     * already finished.
     */
    AnimatorSet animSet;
    private NormalAnimationView.AnimationCallback animationCallback;

    public VerticalBottleAnimationView(Context context) {
        super(context);
        init(context);
    }

    public VerticalBottleAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VerticalBottleAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        normal_animation_offset_x = PXUtil.dip2px(50);
        normal_animation_offset_y = PXUtil.dip2px(50);
        LayoutInflater.from(context).inflate(R.layout.normal_view_layout_2, this, true);
        svga_img = findViewById(R.id.svga_img);
        rl_content = findViewById(R.id.rl_content);
    }


    /**
     * Gives the same top-centre point as NormalAnimationView: half the screen width, and the
     * status bar height plus 10dp.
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
     * level must hold at least two values, x then y, which are subtracted from startLoc. A shorter
     * array throws ArrayIndexOutOfBoundsException and a null one throws NullPointerException.
     */
    public void showAnimation(String url, int[] level, Integer[] startLoc, Integer[] endLoc, Integer[] endLoc2, int leve2) {

        if(startLoc==null || startLoc.length<2){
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
        // Unlike NormalAnimationView, this cancels whether or not the set has started. The
        // listener is removed first so that the end report from cancel does not hide the view or
        // fire the callback for the replaced run.
        if (animSet != null) {
            animSet.removeListener(this);
            animSet.cancel();
        }


        svga_img.setViewData(url);

        // translationX has the same value at both ends, so the first stage moves only vertically.
        // For example, startLoc[0] 540, level[0] 100 and 60dp = 180px give 540 - 100 - 90 = 350
        // throughout.
        PropertyValuesHolder propertyValuesHolderValueX1 = PropertyValuesHolder.ofFloat("translationX",
                startLoc[0]- level[0]-PXUtil.dip2px(60)/2, startLoc[0]- level[0]-PXUtil.dip2px(60)/2);
        // The vertical travel runs from startLoc[1] - level[1] to 0, which is the view's laid-out
        // top.
        PropertyValuesHolder propertyValuesHolderValueY1 = PropertyValuesHolder.ofFloat("translationY",
                startLoc[1] - level[1], 0);
        // The scale pivots default to the view centre, so the growth from 0.2 spreads evenly
        // around the middle.
        PropertyValuesHolder propertyValuesHolderValueScaleX = PropertyValuesHolder.ofFloat("scaleX",
                0.2f, 1);
        PropertyValuesHolder propertyValuesHolderValueScaleY = PropertyValuesHolder.ofFloat("scaleY",
                0.2f, 1);
        PropertyValuesHolder propertyValuesHolderValueAlpha = PropertyValuesHolder.ofFloat("alpha",
                0.5f, 1f);
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofPropertyValuesHolder(this, propertyValuesHolderValueX1,
                        propertyValuesHolderValueY1,propertyValuesHolderValueScaleX,propertyValuesHolderValueScaleY,propertyValuesHolderValueAlpha);
        objectAnimator.setDuration(1000);

        // Single-value holders give only an end value, and the start is read from the property
        // when the stage begins. In the example, x stays 350 and y stays 0 after the first stage.
        PropertyValuesHolder propertyValuesHolderValueX2 = PropertyValuesHolder.ofFloat("translationX",
                startLoc[0]- level[0]-PXUtil.dip2px(60)/2);
        PropertyValuesHolder propertyValuesHolderValueY2 = PropertyValuesHolder.ofFloat("translationY",
                0);
        PropertyValuesHolder propertyValuesHolderValueAlpha2 = PropertyValuesHolder.ofFloat("alpha",
                1f,0.5f);

        ObjectAnimator secondObjectAnimator =
                ObjectAnimator.ofPropertyValuesHolder(this, propertyValuesHolderValueX2,
                        propertyValuesHolderValueY2,
                        propertyValuesHolderValueAlpha2);
        // Only alpha really changes in this stage, from 1 to 0.5 over 500ms, before the view is
        // hidden.
        secondObjectAnimator.setDuration(500);







        // The stages run back to back, 1000ms then 500ms, so 1500ms pass before onAnimationEnd.
        animSet = new AnimatorSet();
        animSet.playSequentially(objectAnimator ,secondObjectAnimator
        );
        animSet.addListener(this);
        animSet.start();


    }

    @Override
    public void onAnimationStart(Animator animation) {
        setVisibility(View.VISIBLE);
    }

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
     * The setter takes NormalAnimationView's callback type, so one implementation can be handed to
     * either view.
     */
    public void setAnimationCallback(NormalAnimationView.AnimationCallback animationCallback) {
        this.animationCallback = animationCallback;
    }

}
