package com.android.ralrorex.sevenle.custom_view.falling;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.event.GetGlobalRedPacketEvent;
import com.cj.customwidget.page.falling.FallingAdapter;
import com.module.tools.util.PXUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 红包雨: drops one red packet per adapter item from the top edge to the bottom, each from a
 * random column after a random delay, until stopFalling. A tapped packet is grabbed: it posts
 * GetGlobalRedPacketEvent and leaves the screen.
 */
public class FallingView extends FrameLayout {

    /** How long one packet takes to cross the view. */
    private static final int FALL_DURATION = 2500;

    private FallingAdapter adapter;
    private final List<ObjectAnimator> animators = new ArrayList<>();
    private final Random random = new Random();

    public FallingView(Context context) {
        super(context);
    }

    public FallingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FallingAdapter adapter) {
        this.adapter = adapter;
    }

    /** Starts the drop of every item; a packet that lands starts again from the top. */
    public void startFalling() {
        // Any earlier drop is cleared first, so repeated calls do not stack packets.
        stopFalling();
        if (adapter == null) {
            return;
        }
        int size = PXUtil.dip2px(40);
        // Keeps a whole packet inside the right edge. The width is at least 1 because nextInt
        // needs a positive bound, and getWidth() is 0 before layout.
        int width = Math.max(getWidth() - size, 1);
        // Packets fall at least one screen height, even before this view is laid out.
        int height = Math.max(getHeight(), getResources().getDisplayMetrics().heightPixels);
        for (int i = 0; i < adapter.getData().size(); i++) {
            ImageView packet = new ImageView(getContext());
            packet.setImageResource(R.mipmap.ic_room_red_package_bg);
            packet.setX(random.nextInt(width));
            packet.setOnClickListener(v -> {
                // A tap only removes the view. Its animator stays in the list until stopFalling
                // cancels it.
                removeView(v);
                EventBus.getDefault().post(new GetGlobalRedPacketEvent());
            });
            addView(packet, new LayoutParams(size, size));
            // Starts one packet height above the top, so the packet enters from out of sight.
            ObjectAnimator animator = ObjectAnimator.ofFloat(packet, View.TRANSLATION_Y, -size, height);
            animator.setDuration(FALL_DURATION);
            // Delay is 0..4999 ms, which spreads the first entries. The delay applies once; each
            // INFINITE repeat starts at the top with no wait.
            animator.setStartDelay(random.nextInt(FALL_DURATION * 2));
            animator.setRepeatCount(ObjectAnimator.INFINITE);
            animator.start();
            animators.add(animator);
        }
    }

    /** Ends the drop and takes every packet away. */
    public void stopFalling() {
        for (ObjectAnimator animator : animators) {
            animator.cancel();
        }
        animators.clear();
        // Also removes packets whose animators were never started.
        removeAllViews();
    }
}
