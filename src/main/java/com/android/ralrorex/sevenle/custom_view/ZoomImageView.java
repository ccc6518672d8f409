/*
 * Two detectors share every touch. The scale detector zooms by post-multiplying a shared Matrix,
 * and the gesture detector pans, resets and forwards taps. mScale holds the zoom relative to the
 * fitted picture and limits both zooming and panning. The view stays in FIT_CENTER until the first
 * pinch, when startZoom copies the fitted matrix and switches to MATRIX; a double tap goes back to
 * FIT_CENTER.
 */
package com.android.ralrorex.sevenle.custom_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image view for the picture preview: two fingers zoom the picture (from its fitted size up to
 * four times), one finger moves it while zoomed, a double tap returns it to the fitted size. A
 * single tap and a long press go to the listener.
 */
@SuppressLint("AppCompatCustomView")
public class ZoomImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final Matrix mMatrix = new Matrix();
    private float mScale = 1f;
    private OnZoomImageViewSingleClickListener mListener;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps each step so mScale stays within 1..MAX_SCALE. Example: at mScale 3 a raw
                // factor of 2 is cut to 4/3, giving exactly 4; at mScale 1 any shrinking factor
                // becomes 1.
                float factor = Math.max(1f / mScale, Math.min(detector.getScaleFactor(), MAX_SCALE / mScale));
                // This must run before postScale, so the matrix starts from the picture as shown
                // rather than from identity or an earlier zoom.
                startZoom();
                mScale *= factor;
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(mMatrix);
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mListener != null) {
                    mListener.onClick();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mListener != null) {
                    mListener.onLongClick();
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // FIT_CENTER ignores mMatrix. The next pinch copies the fitted matrix again
                // through startZoom, because the scale type is no longer MATRIX.
                mScale = 1f;
                setScaleType(ScaleType.FIT_CENTER);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScale > 1f) {
                    // distanceX and distanceY are the previous position minus the new one, so they
                    // are negated to move the picture with the finger.
                    mMatrix.postTranslate(-distanceX, -distanceY);
                    setImageMatrix(mMatrix);
                }
                return true;
            }
        });
    }

    /** Switches from the fitted picture to the matrix, starting from what is shown. */
    private void startZoom() {
        if (getScaleType() != ScaleType.MATRIX) {
            mMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see each event, and returning true keeps the rest of the gesture coming
        // to this view.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    public void setListener(OnZoomImageViewSingleClickListener listener) {
        mListener = listener;
    }

    /** Taps on the picture. */
    public interface OnZoomImageViewSingleClickListener {
        void onClick();

        void onLongClick();
    }
}
