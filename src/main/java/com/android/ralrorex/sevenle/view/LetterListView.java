/*
 * Draws 27 labels in equal rows down its height and maps each touch's y to the label of that row,
 * reporting it to the listener given to setOnTouchingLetterChangedListener.
 */
package com.android.ralrorex.sevenle.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z strip beside a contact list; touching a letter reports it to the listener.
 */
public class LetterListView extends View {

    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchingLetterChangedListener mListener;

    public LetterListView(Context context) {
        this(context, null);
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 11 scaled pixels, so the letters follow the user's font size setting.
        mPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 11);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(0xFF999999);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits a quarter cell above each cell's bottom: with height 540 each cell
            // is 20 px, and A sits at y 15.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell / 4, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getHeight() > 0 && mListener != null) {
            // The row comes from the touch's share of the height: y 100 of 540 gives 5.0, so F. A
            // drag above or below the view gives an index outside 0..26, which is skipped. Every
            // down, move and up reports, so the same letter may repeat.
            int index = (int) (event.getY() / getHeight() * LETTERS.length);
            if (index >= 0 && index < LETTERS.length) {
                mListener.onTouchingLetterChanged(LETTERS[index]);
            }
        }
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter);
    }
}
