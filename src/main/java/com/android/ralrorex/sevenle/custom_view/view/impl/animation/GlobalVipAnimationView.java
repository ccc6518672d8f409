/*
 * Shows a VIP announcement banner in which the member's nickname, round avatar and a VIP level
 * image slide in from the right, rest, then slide out to the left. showAnimation stores the
 * VipGlobal, and _realShowAnimation fills the views and starts one AnimatorSet listened to by this
 * view. The view becomes visible when the set starts; when it ends, the view hides itself and
 * calls the optional AnimationCallback.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.room.VipGlobal;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.ScreenUtils;

public class GlobalVipAnimationView extends LinearLayout implements Animator.AnimatorListener {

    private AnimationCallback animationCallback;
    public TextView senderName;
    public ImageView iv_vip;
    public RelativeLayout rl_content;
    public ImageView ivSender;
    public VipGlobal info;
    Context context;

    /**
     * Implemented by the caller to learn when the banner has finished sliding out; registered
     * through setAnimationCallback.
     */
    public interface AnimationCallback {
        void onAnimationEnd();
    }

    public GlobalVipAnimationView(Context context) {
        super(context);
        init(context);
    }

    public GlobalVipAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GlobalVipAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.global_vip_animation, this, true);
        doInitViews();
    }

    public void doInitViews() {
        senderName = findViewById(R.id.sender_name);
        iv_vip = findViewById(R.id.iv_vip);
        rl_content = findViewById(R.id.rl_content);
        ivSender = findViewById(R.id.iv_sender);
    }

    public void showAnimation(VipGlobal info) {
        this.info = info;
        _realShowAnimation();
    }

    public void _realShowAnimation() {

        // Appends ": " so the name reads as a label in front of the VIP image.
        senderName.setText(info.nickName + ": ");
        // On an emulator the avatar URL goes through ChangeImgUrlRule with "50" first; elsewhere
        // it is used as given.
        ImageLoad.loadImageCircle2(context, DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(info.thumbIconURL, "50") : info.thumbIconURL, ivSender, -1);

        // The drawable is looked up by a name built from the level, so vip 3 gives "vip_leavel_3";
        // the id returned is passed straight to setImageResource.
        int resource = GetResourcesUtils.getDrawableId(getContext(), "vip_leavel_"+info.vip);
        iv_vip.setImageResource(resource);

        // Holds alpha at 1 for 200 ms while the slide-in starts.
        ObjectAnimator alphaShow = ObjectAnimator.ofFloat(this,
                "alpha", 1f, 1f);
        alphaShow.setDuration(200);

        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        rl_content.measure(w, h);
        // Slides by exactly one screen width: from translationX equal to width (off the right
        // edge) to 0, then from 0 to -width.
        int width = ScreenUtils.getScreenWidth(getContext());
        ObjectAnimator moveStart = ObjectAnimator.ofFloat(rl_content,
                "translationX", width, 0);
        moveStart.setDuration(2000);

        rl_content.measure(w, h);
        ObjectAnimator moveEnd = ObjectAnimator.ofFloat(rl_content,
                "translationX", 0, -width);
        moveEnd.setDuration(2000);
        // moveEnd begins after the 2000 ms slide-in plus this 4500 ms delay, so it runs from 6500
        // ms to 8500 ms and the banner is on screen for about 8.5 s.
        moveEnd.setStartDelay(4500);

        AnimatorSet animatorSet = new AnimatorSet();
        // alphaShow and moveStart run together; moveEnd waits until both finish.
        animatorSet.play(alphaShow).with(moveStart).before(moveEnd);
        animatorSet.addListener(this);
        animatorSet.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        setVisibility(VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Hides the banner at the end of the set, then tells the callback if one is set.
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
