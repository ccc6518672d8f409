/*
 * Shows one gift line that slides in from the left with the sender name, an avatar, the joined
 * receiver names, the gift icon and a count. showAnimation stores the info and the listener, and
 * _realShowAnimation fills the views, works out the count from a combo flag and starts an
 * AnimatorSet listened to by this view. The view is shown when the set starts; when it ends, the
 * view is hidden and the AnimationEndListener is told. Combo history is kept in static lists
 * shared by every instance, so repeats are counted across views.
 */
package com.android.ralrorex.sevenle.custom_view.view.impl.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.module.tools.im.chat_room.bean.PresentAnimationInfo;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.PXUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 动画view
 */
public class HorizontalAnimationView extends LinearLayout implements Animator.AnimatorListener {

    /**
     * Delay in ms before the fade-out starts; it is static and not final, so changing it affects
     * every instance.
     */
    public static int HORIZONTAL_ANIMATION_DURATION = 3000;

    public static final int X = 0;
    public static final int Y = 1;

    public int horizontal_animation_offset_x;
    public int horizontal_animation_offset_y;

    /**
     * Last count shown by any instance; giftNum 5 on the third send with the same flag gives 15.
     */
    public static long numAgain = 0L;
    /**
     * countAgain.get(i) is the repeat count for continuousFlag.get(i); the two lists grow and
     * shrink together so their indexes stay aligned.
     */
    public static List<Integer> countAgain = new ArrayList<>();
    public static List<String> continuousFlag = new ArrayList<>();
    public TextView senderName;
    public ImageView receiverAvatar;
    public TextView receiverName;
    public ImageView goodsImage;
    public TextView count;
    public PresentAnimationInfo info;
    Context context;

    private AnimationEndListener animationEndListener;

    /**
     * 动画播放结束的监听
     */
    public interface AnimationEndListener {
        void onAnimationEnd();
    }

    public HorizontalAnimationView(Context context) {
        super(context);
        init(context);
    }

    public HorizontalAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorizontalAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        horizontal_animation_offset_x = PXUtil.dip2px(context, 155);
        horizontal_animation_offset_y = PXUtil.dip2px(context, 100);

        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.item_gift_animal, this, true);
        doInitViews();
    }

    public void doInitViews() {
        senderName = findViewById(R.id.tv_name);
        receiverAvatar = findViewById(R.id.iv_icon);
        receiverName = findViewById(R.id.tv_target_name);
        goodsImage = findViewById(R.id.iv_gift_icon);
        count = findViewById(R.id.tv_gift_number);
    }

    public void showAnimation(PresentAnimationInfo info, AnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
        this.info = info;
        _realShowAnimation();
    }

    public void _realShowAnimation() {
        // Drops the oldest flag and its count together once there are more than 20; with only this
        // method adding, the lists never exceed 21 entries.
        if (continuousFlag.size() > 20) {
            continuousFlag.remove(0);
            countAgain.remove(0);
        }
        senderName.setText(info.senders.nickName);

        if (info.receivers.size() > 0) {
            String rName = "";
            for (int i = 0; i < info.receivers.size(); i++) {
                // Joins names with commas and no trailing comma, so receivers "A" and "B" give
                // "A,B".
                rName += info.receivers.get(i).nickName + (i == info.receivers.size() - 1 ? "" : ",");
            }
            receiverName.setText(rName);
            // Several receivers are shown in yellow; with no receivers, the text and color from
            // the previous info stay.
            receiverName.setTextColor(Color.parseColor("#FFE234"));
        }
        if (info.receivers.size() == 1) {
            // A single receiver overrides the yellow: sex 1 is blue, any other value pink.
            if (info.receivers.get(0).sex == 1) {  //男
                receiverName.setTextColor(Color.parseColor("#2071FF"));
            } else {
                receiverName.setTextColor(Color.parseColor("#FF4D7F"));
            }
        }

        // The image comes from the sender's thumbnail; on an emulator the URL first goes through
        // ChangeImgUrlRule with "50", and the gift URL with "80".
        ImageLoad.loadImageCircle2(getContext(), DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(info.senders.thumbIconURL, "50") : info.senders.thumbIconURL, receiverAvatar, -1);
        ImageLoad.loadImage(getContext(), DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(info.giftURL, "80") : info.giftURL, goodsImage, -1);


        int thisCountAgain = 0;
        // A null or empty flag means no combo: thisCountAgain stays 0 and the multiplier becomes
        // 1. A new flag is stored with 0 and shown as 1. Each repeat raises the stored count by
        // one and shows one more, so the second send stores 1 and shows giftNum times 2.
        if (!TextUtils.isEmpty(info.continuousFlag)) {
            boolean hasFlag = false;
            for (int i = 0; i < continuousFlag.size(); i++) {
                if (info.continuousFlag.equals(continuousFlag.get(i))) {
                    hasFlag = true;
                    thisCountAgain = countAgain.get(i) + 1;
                    countAgain.set(i, thisCountAgain);
                    break;
                }
            }
            if (!hasFlag) {
                continuousFlag.add(info.continuousFlag);
                countAgain.add(thisCountAgain);
            }
            thisCountAgain++;
        }
        // A multiplier of 0 arises only for an empty flag and is replaced by 1.
        numAgain = info.giftNum * (thisCountAgain == 0 ? 1 : thisCountAgain);
        count.setText("X " + numAgain);

        // A zero-length jump that parks the view far off the left edge before it slides in.
        ObjectAnimator moveStart = ObjectAnimator.ofFloat(this,
                "x", -5000);
        moveStart.setDuration(0);

        ObjectAnimator alphaShow = ObjectAnimator.ofFloat(this,
                "alpha", 1f, 1f);
        alphaShow.setDuration(0);

        // Slides from translationX -5000 to 0 over 1000 ms.
        ObjectAnimator moveEnd = ObjectAnimator.ofFloat(this, "translationX", -5000, 0);
        moveEnd.setDuration(1000);

        ObjectAnimator alphaHide = ObjectAnimator.ofFloat(this,
                "alpha", 1f, 0.2f);
        alphaHide.setDuration(100);
        alphaHide.setStartDelay(HORIZONTAL_ANIMATION_DURATION);

        AnimatorSet animatorSet = new AnimatorSet();
        // moveStart and alphaShow run first; moveEnd and alphaHide both start after them, with
        // alphaHide held back by HORIZONTAL_ANIMATION_DURATION. With 3000 ms the view fades to 0.2
        // between 3000 and 3100 ms, and the set ends there.
        animatorSet.play(moveStart).with(alphaShow).before(moveEnd).before(alphaHide);
        animatorSet.addListener(this);
        animatorSet.start();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        setVisibility(VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        setVisibility(GONE);
        if (animationEndListener != null) {
            animationEndListener.onAnimationEnd();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
