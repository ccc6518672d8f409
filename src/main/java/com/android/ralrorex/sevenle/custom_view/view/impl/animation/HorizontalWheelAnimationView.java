/*
 * Shows one wheel prize line in which the gift icon and an "X number" count slide in from the left
 * and hold before the set ends. showAnimation stores the item and the listener, and
 * _realShowAnimation fills the two views. It starts the AnimatorSet only when the item's
 * hasShowAnimation is false. The listener methods here have empty bodies, so starting or ending
 * the set leaves visibility as it is.
 */
package com.android.ralrorex.sevenle.custom_view.view.impl.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseApplication;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.network.bean.RoomWheelListBean;
import com.module.tools.util.PXUtil;

/**
 * 动画view
 */
public class HorizontalWheelAnimationView extends LinearLayout implements Animator.AnimatorListener {

    private static final String TAG = "HorizontalWheelAnimatio";

    /**
     * Delay in ms before the final step begins; it is static and not final, so a change reaches
     * every instance.
     */
    public static int HORIZONTAL_ANIMATION_DURATION = 2000;

    public static final int X = 0;
    public static final int Y = 1;

    public int horizontal_animation_offset_x;
    public int horizontal_animation_offset_y;

    public ImageView goodsImage;
    public TextView count;
    public RoomWheelListBean.DataBean info;
    Context context;

    private AnimationEndListener animationEndListener;

    /**
     * 动画播放结束的监听
     */
    public interface AnimationEndListener {
        void onAnimationEnd();
    }

    public HorizontalWheelAnimationView(Context context) {
        super(context);
        init(context);
    }

    public HorizontalWheelAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorizontalWheelAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        horizontal_animation_offset_x = PXUtil.dip2px(context, 155);
        horizontal_animation_offset_y = PXUtil.dip2px(context, 100);

        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.item_wheel_animal, this, true);
        doInitViews();
    }

    public void doInitViews() {
        goodsImage = findViewById(R.id.iv_gift_icon);
        count = findViewById(R.id.tv_gift_number);
    }

    public void showAnimation(RoomWheelListBean.DataBean info, AnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
        this.info = info;
        _realShowAnimation();
    }

    public void _realShowAnimation() {
        // The image load is given the application instance rather than this view's context.
        ImageLoad.loadImage(BaseApplication.getInstance(), info.giftUrl, goodsImage, -1);
        count.setText("X " + info.number);

        // An item whose hasShowAnimation is true still gets its icon and count updated but is not
        // animated.
        if (!info.hasShowAnimation) {
            ObjectAnimator moveStart = ObjectAnimator.ofFloat(this,
                    "x", -5000);
            moveStart.setDuration(0);

            ObjectAnimator alphaShow = ObjectAnimator.ofFloat(this,
                    "alpha", 0.5f, 1f);
            alphaShow.setDuration(0);

            // Slides from translationX -5000 to 0 in 500 ms.
            ObjectAnimator moveEnd = ObjectAnimator.ofFloat(this, "translationX", -5000, 0);
            moveEnd.setDuration(500);

            // Holds alpha at 1 for 500 ms after the 2000 ms delay, so the set lasts about 2500 ms.
            ObjectAnimator alphaHide = ObjectAnimator.ofFloat(this,
                    "alpha", 1f, 1f);
            alphaHide.setDuration(500);
            alphaHide.setStartDelay(HORIZONTAL_ANIMATION_DURATION);

            AnimatorSet animatorSet = new AnimatorSet();
            // moveStart and alphaShow run first; moveEnd and alphaHide both start once they
            // finish.
            animatorSet.play(moveStart).with(alphaShow).before(moveEnd).before(alphaHide);
            animatorSet.addListener(this);
            animatorSet.start();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
