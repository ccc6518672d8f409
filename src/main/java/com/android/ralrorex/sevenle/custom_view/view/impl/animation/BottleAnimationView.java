/*
 * Plays the bottle banner once per showAnimation call. The text and pictures are filled from a
 * BottleAnimationInfo, then an AnimatorSet slides rl_content in from the right, holds it, and
 * slides it out to the left. The view itself is the set's listener: it becomes visible when the
 * set starts and hides when it ends, then tells the AnimationCallback so the host can show the
 * next banner.
 */
package com.android.ralrorex.sevenle.custom_view.view.impl.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.room.BottleAnimationInfo;
import com.module.tools.util.ScreenUtils;

/**
 * 漂流瓶全服通知: the banner of a bottle prize won somewhere on the server (the winner, the gift
 * and its count, or the plain content text), sliding in from the right and out to the left like
 * the VIP banner.
 */
public class BottleAnimationView extends LinearLayout implements Animator.AnimatorListener {

    /**
     * Optional; onAnimationEnd checks it for null.
     */
    private AnimationCallback animationCallback;
    public TextView senderName;
    public RelativeLayout rl_content;
    public ImageView ivSender;
    public ImageView ivGift;

    public interface AnimationCallback {
        void onAnimationEnd();
    }

    public BottleAnimationView(Context context) {
        super(context);
        init(context);
    }

    public BottleAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The layout is attached to this view, so the lookups below search inside it.
        LayoutInflater.from(context).inflate(R.layout.global_bottle_animation, this, true);
        senderName = findViewById(R.id.sender_name);
        rl_content = findViewById(R.id.rl_content);
        ivSender = findViewById(R.id.iv_sender);
        ivGift = findViewById(R.id.iv_gift);
    }

    public void showAnimation(BottleAnimationInfo info) {
        // The content text wins when present. Otherwise the line is built: nickname "Ann", gift
        // "Rose" and count 3 give "Ann: Rose x3". The two circle pictures are loaded only on this
        // branch.
        if (!TextUtils.isEmpty(info.content)) {
            senderName.setText(info.content);
        } else {
            senderName.setText(info.nickName + ": " + info.giftName + " x" + info.giftNum);
            ImageLoad.loadImageCircle(getContext(), info.iconURL, ivSender);
            ImageLoad.loadImageCircle(getContext(), info.giftURL, ivGift);
        }
        // Moving by the screen width starts and ends rl_content fully off screen. moveEnd starts
        // after moveStart finishes and waits a further 4500 ms, so one banner lasts 2000 + 4500 +
        // 2000 = 8500 ms.
        int width = ScreenUtils.getScreenWidth(getContext());
        ObjectAnimator moveStart = ObjectAnimator.ofFloat(rl_content, "translationX", width, 0);
        moveStart.setDuration(2000);
        ObjectAnimator moveEnd = ObjectAnimator.ofFloat(rl_content, "translationX", 0, -width);
        moveEnd.setDuration(2000);
        moveEnd.setStartDelay(4500);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(moveStart).before(moveEnd);
        animatorSet.addListener(this);
        animatorSet.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        setVisibility(VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Hides the banner before the callback so the host sees the view gone when it reacts.
        setVisibility(GONE);
        if (animationCallback != null) {
            animationCallback.onAnimationEnd();
        }
    }

    public void setAnimationCallback(AnimationCallback animationCallback) {
        this.animationCallback = animationCallback;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
