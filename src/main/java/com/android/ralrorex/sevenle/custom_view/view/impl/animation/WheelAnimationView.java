/*
 * Shows a banner for one WheelAnimationInfo. It fills in the sender name, gift name, count and two
 * images. It then slides the content row in from one screen width to the right, keeps it still for
 * 4.5 seconds, and slides it off to the left. showAnimation stores the info and _realShowAnimation
 * builds and starts the AnimatorSet. This view is the set's listener, so it becomes visible at the
 * start and GONE at the end, when the callback runs.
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
import com.android.ralrorex.sevenle.model.bean.room.WheelAnimationInfo;
import com.module.tools.util.ScreenUtils;

public class WheelAnimationView extends LinearLayout implements Animator.AnimatorListener {
	Context context;
	public ImageView ivSender;
	public TextView senderName;
	public TextView goodsName;
	public TextView count;
	public ImageView ivGift;
	public LinearLayout ll_amation;
	public RelativeLayout rl_content;

	/**
	 * _realShowAnimation reads this field, so it must be set through showAnimation before that
	 * method is called. A null value throws.
	 */
	public WheelAnimationInfo info;
	private AnimationCallback animationCallback;

	public WheelAnimationView(Context context) {
		super(context);
		init(context);
	}

	public WheelAnimationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public WheelAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.wheel_animation, this, true);
		doInitViews();
	}
	/**
	 * init calls this after inflating. Each id must exist in the wheel_animation layout, or its
	 * field stays null.
	 */
	public void doInitViews(){
		senderName = (TextView) findViewById(R.id.sender_name);
		goodsName = (TextView) findViewById(R.id.goods_name);
		count = (TextView) findViewById(R.id.goods_count);
		rl_content = (RelativeLayout) findViewById(R.id.rl_content);
		ivSender = (ImageView) findViewById(R.id.iv_sender);
		ivGift = (ImageView) findViewById(R.id.iv_gift);
	}

	public void showAnimation(WheelAnimationInfo info) {
		this.info = info;
		_realShowAnimation();

	}

	/**
	 * Every call builds and starts a new AnimatorSet.
	 */
	public void _realShowAnimation() {

		senderName.setText(info.nickName);
		ImageLoad.loadImageCircle(context,info.iconURL,ivSender);
		goodsName.setText(info.giftName);
		ImageLoad.loadImage(context,info.giftURL,ivGift,-1);
		count.setText(String.valueOf(info.giftNum));
		int duration = 200;
		// Alpha stays at 1 for 200ms. Because it plays alongside the 2000ms slide-in, it does not
		// lengthen that step.
		ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 1.0f);
		objectAnimator.setDuration(duration);

		int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

		rl_content.measure(width, height);
		// The slide distance is the screen width in pixels, so the row starts one full screen
		// width to the right of its laid-out place.
		float translationX = ScreenUtils.getScreenWidth(getContext());
		duration = 2000;
		ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(rl_content, "translationX", translationX, 0);
		objectAnimator1.setDuration(duration);

		rl_content.measure(width, height);

		duration = 2000;
		ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(rl_content, "translationX", 0, -translationX);
		objectAnimator2.setDuration(duration);
		// The delay counts from the moment the first pair finishes. This gives a slide-in from 0
		// to 2000ms, a 4500ms pause, and a slide-out from 6500 to 8500ms.
		objectAnimator2.setStartDelay(4500);

		AnimatorSet set = new AnimatorSet();
		// play().with() starts the first two animators together, and before() starts
		// objectAnimator2 only after both have ended.
		set.play(objectAnimator).with(objectAnimator1).before(objectAnimator2);
		set.addListener(this);
		set.start();
	}

	@Override
	public void onAnimationStart(Animator animation) {
		setVisibility(View.VISIBLE);
	}

	/**
	 * After the slide-out the whole view is hidden. The row keeps translationX at minus the screen
	 * width until the next run sets it back to the screen width.
	 */
	@Override
	public void onAnimationEnd(Animator animation) {
		setVisibility(View.GONE);
		if(animationCallback !=null){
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
	 * 动画结束后的回调接口定义
	 */
	public interface AnimationCallback
	{
		void onAnimationEnd();
	}

	public void setAnimationCallback(AnimationCallback animationCallback)
	{
		this.animationCallback=animationCallback;
	}

}
