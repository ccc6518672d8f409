/*
 * Follows the finger once a move passes a 5 px threshold, then on release slides to the left or
 * right edge of its parent. A release without a drag runs performClick. The last raw point and the
 * drag flag carry over between touch events, so ACTION_DOWN resets them before each gesture.
 */
package com.android.ralrorex.sevenle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Side button that can be dragged up and down and settles against the nearer side edge; a tap
 * without a drag is a click.
 */
public class AttachButton extends AppCompatImageView {
    /**
     * Screen coordinates of the last point the view followed; raw values stay steady while the
     * view itself moves under the finger.
     */
    private float mLastRawX;
    private float mLastRawY;
    private boolean isDrag;

    public AttachButton(Context context) {
        super(context);
    }

    public AttachButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttachButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float rawX = ev.getRawX();
        float rawY = ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                mLastRawX = rawX;
                mLastRawY = rawY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = rawX - mLastRawX;
                float dy = rawY - mLastRawY;
                // The last point only advances once dragging starts, so small jitters add up from
                // the down point: down at x 100, a move to 103 is ignored, and a move to 106 gives
                // dx 6 and starts the drag.
                if (isDrag || Math.abs(dx) > 5 || Math.abs(dy) > 5) {
                    isDrag = true;
                    setX(getX() + dx);
                    setY(getY() + dy);
                    mLastRawX = rawX;
                    mLastRawY = rawY;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDrag && getParent() instanceof ViewGroup) {
                    int parentWidth = ((View) getParent()).getWidth();
                    // Snaps by the button's centre: in a 1080 px parent, a 100 px button at x 400
                    // has its centre at 450, below 540, so it goes to x 0.
                    animate().x(getX() + getWidth() / 2f < parentWidth / 2f ? 0 : parentWidth - getWidth()).setDuration(200).start();
                    return true;
                }
                performClick();
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
