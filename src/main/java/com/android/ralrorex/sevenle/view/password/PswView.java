/*
 * Holds a count and the typed string. setmPsw_count and setDatas store their value and invalidate.
 * onDraw paints count outlined boxes across the width, with a dot in each box whose index is below
 * the string's length.
 */
package com.android.ralrorex.sevenle.view.password;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of mPsw_count boxes; each digit typed so far shows as a dot in its box. The digits come
 * from a number keypad through setDatas.
 */
public class PswView extends View {

    private int mPsw_count = 6;
    private String mCurrPsw = "";
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PswView(Context context) {
        this(context, null);
    }

    public PswView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        // Stroke width of 2 dp; onDraw also uses it as the boxes' inset so the strokes stay inside
        // the view.
        mBoxPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mBoxPaint.setColor(Color.parseColor("#FFCCCCCC"));
        mDotPaint.setColor(Color.BLACK);
    }

    public void setmPsw_count(int count) {
        mPsw_count = count;
        invalidate();
    }

    /**
     * The digits typed so far; more than mPsw_count are not shown.
     */
    public void setDatas(String psw) {
        mCurrPsw = psw == null ? "" : psw;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height makes each box square: width 600 with 6 boxes gives 100, unless the suggested
        // minimum is larger. The inner max keeps a count of 0 from dividing by zero.
        setMeasuredDimension(width, Math.max(width / Math.max(mPsw_count, 1), getSuggestedMinimumHeight()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float box = (float) getWidth() / mPsw_count;
        float inset = mBoxPaint.getStrokeWidth();
        for (int i = 0; i < mPsw_count; i++) {
            canvas.drawRect(i * box + inset, inset, (i + 1) * box - inset, getHeight() - inset, mBoxPaint);
            if (i < mCurrPsw.length()) {
                // The dot's radius is an eighth of the box width, and the dot is centred in its
                // box.
                canvas.drawCircle(i * box + box / 2, getHeight() / 2f, box / 8, mDotPaint);
            }
        }
    }
}
