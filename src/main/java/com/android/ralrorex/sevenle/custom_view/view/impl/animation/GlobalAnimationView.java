/*
 * Shows a banner that slides a gift announcement across the screen: sender and receiver names with
 * round avatars, gift name, icon and count, plus a box row for type 1. showAnimation stores the
 * info, and _realShowAnimation fills the views and runs one AnimatorSet whose listener is this
 * view. Its start makes the view visible; its end hides it and calls the AnimationCallback.
 * Tapping the banner can ask the OnClick callback to join the room named in the info. Both
 * callbacks are optional and set through their setters.
 */
package com.android.ralrorex.sevenle.custom_view.view.impl.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.game.GameMatchActivity;
import com.module.tools.im.chat_room.bean.PresentAnimationInfo;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.ScreenUtils;

public class GlobalAnimationView extends LinearLayout implements Animator.AnimatorListener {

    private static final String TAG = "GlobalAnimationView";

    /**
     * Told when the slide-out ends; set through setAnimationCallback and may be null.
     */
    private AnimationCallback animationCallback;
    public LinearLayout ll_amation;
    public LinearLayout ll_box;
    public TextView senderName;
    public TextView receiverName;
    public TextView goodsName;
    public TextView count;
    public TextView box_name;
    public RelativeLayout rl_content;
    public ImageView ivSender;
    public ImageView ivReceiver;
    public ImageView ivGift;
    public ImageView iv_bg;
    public PresentAnimationInfo info;
    Context context;
    /**
     * Receives join requests from taps on ll_amation; while it is null, taps do nothing.
     */
    public GlobalAnimationView.OnClick callback;

    public void setCallback( GlobalAnimationView.OnClick callback) {
        this.callback = callback;
    }

    public interface OnClick {

        void attemptJoinRoom(int roomId);

    }

    public GlobalAnimationView(Context context) {
        super(context);
        init(context);
    }

    public GlobalAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GlobalAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.global_animation, this, true);
        doInitViews();
    }

    public void doInitViews() {
        senderName = findViewById(R.id.sender_name);
        receiverName = findViewById(R.id.receiver_name);
        goodsName = findViewById(R.id.goods_name);
        count = findViewById(R.id.goods_count);
        rl_content = findViewById(R.id.rl_content);
        ivSender = findViewById(R.id.iv_sender);
        ivReceiver = findViewById(R.id.iv_receiver);
        ivGift = findViewById(R.id.iv_gift);
        ll_amation = findViewById(R.id.ll_amation);
        box_name = findViewById(R.id.box_name);
        ll_box = findViewById(R.id.ll_box);
        iv_bg = findViewById(R.id.iv_bg);

        // The click reads the info from the latest showAnimation; it asks to join only when a
        // callback is set, roomId is positive and GameMatchActivity.inMatching is false, and it
        // casts roomId to int.
        ll_amation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null && info.roomId > 0 && !GameMatchActivity.inMatching)
                    callback.attemptJoinRoom((int) info.roomId);
            }
        });
    }

    public void showAnimation(PresentAnimationInfo info) {
        this.info = info;
        _realShowAnimation();
    }

    public void _realShowAnimation() {
        senderName.setText(info.fromNickName);
        // On an emulator the avatar URL is first passed through ChangeImgUrlRule with "50";
        // elsewhere the URL is used as given. The receiver avatar follows the same pattern, and
        // the gift icon uses "80".
        ImageLoad.loadImageCircle2(context, DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(info.fromIconURL, "50") : info.fromIconURL, ivSender, -1);

        // Only type 1 shows the box row with boxName; any other type hides it, so a reused view
        // does not keep the previous box name.
        if (info.type == 1) {
            ll_box.setVisibility(VISIBLE);
            box_name.setText(info.boxName);
        } else
            ll_box.setVisibility(GONE);

        receiverName.setText(info.toNickName);
        ImageLoad.loadImageCircle2(context, DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(info.toIconURL, "50") : info.toIconURL, ivReceiver, -1);

        goodsName.setText(info.giftName);
        ImageLoad.loadImage(context, DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(info.giftURL, "80") : info.giftURL, ivGift, -1);

        count.setText(String.valueOf(info.giftNum));

        // Animates alpha from 1 to 1 for 200 ms, holding the view fully opaque while the slide-in
        // runs.
        ObjectAnimator alphaShow = ObjectAnimator.ofFloat(this,
                "alpha", 1f, 1f);
        alphaShow.setDuration(200);

        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        ll_amation.measure(w, h);
        // The slide distance is the screen width, so the content starts just off the right edge
        // and leaves past the left edge; on a 1080 px screen it moves from translationX 1080 to 0,
        // later from 0 to -1080.
        int width = ScreenUtils.getScreenWidth(getContext());
        ObjectAnimator moveStart = ObjectAnimator.ofFloat(rl_content,
                "translationX", width, 0);
        moveStart.setDuration(1000);

        rl_content.measure(w, h);
        ObjectAnimator moveEnd = ObjectAnimator.ofFloat(rl_content,
                "translationX", 0, -width);
        moveEnd.setDuration(1000);
        // moveEnd starts after the 1000 ms slide-in plus this 3000 ms delay, so the banner rests
        // for 3 s and the whole set lasts about 5000 ms.
        moveEnd.setStartDelay(3000);

        AnimatorSet animatorSet = new AnimatorSet();
        // alphaShow and moveStart start together; moveEnd waits until both finish.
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
        // Runs once, after moveEnd completes; hides the banner, then tells the callback if one is
        // set.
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

    public interface AnimationCallback {
        void onAnimationEnd();
    }
}
