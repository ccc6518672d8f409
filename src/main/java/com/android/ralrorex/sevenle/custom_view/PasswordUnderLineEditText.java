/*
 * Draws a numeric code entry of lineCount cells over an EditText whose own text is transparent, so
 * only the custom drawing shows. Typing goes through the normal EditText path. onTextChanged
 * stores the current string and its length, requests a redraw and notifies the listener once every
 * cell is filled. onDraw reads that stored state to draw gray underlines for empty cells, and a
 * red underline plus either a mask character or the typed digit for filled cells, as chosen by
 * showDate.
 */
package com.android.ralrorex.sevenle.custom_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import androidx.annotation.ColorInt;

import com.android.ralrorex.sevenle.R;
import com.module.tools.util.DensityUtils;

/**
 * 加上 android:cursorVisible="false"  禁用光标
 */
@SuppressLint("AppCompatCustomView")
public class PasswordUnderLineEditText extends EditText {
    private Paint mLinePaint;
    private TextPaint mChangedTextPaint;
    private TextIndexChangeListener mTextIndexChangeListener;
    @ColorInt
    private int lineColor = getResources().getColor(R.color.text_888888);
    private int changedTextSize;
    private int changedTextColor = getResources().getColor(R.color.black);
    private int lineMargin;
    private int linePaddingBottom;
    private int lineHeight;
    private int textLength;// 文字长度
    /**
     * The length filter reads this only once, in the constructor, while onDraw reads it on each
     * draw, so changing it later does not change the input limit.
     */
    public int lineCount = 6;//默认六个方块
    private String changedText;
    /**
     * When true, the gray underlines start at the first empty cell, so filled cells carry only
     * their red line.
     */
    private boolean isHideLineOnChanged;

    /**
     * Switches onDraw between showing the typed digits (true) and the changedText mask (false),
     * then asks for a redraw.
     */
    public void showDate(String text, boolean showInput) {
        this.showInput = showInput;
        invalidate();
    }

    public void setTextIndexChangeListener(TextIndexChangeListener textIndexChangeListener) {
        mTextIndexChangeListener = textIndexChangeListener;
    }

    public PasswordUnderLineEditText(Context context) {
        this(context, null);
    }

    public PasswordUnderLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        changedTextSize = DensityUtils.sp2px(context, 20);
        lineMargin = DensityUtils.dp2px(context, 10);
        linePaddingBottom = DensityUtils.dp2px(context, 10);
        lineHeight = DensityUtils.dp2px(context, 2);
        changedText = "*";
        isHideLineOnChanged = true;
        setGravity(Gravity.CENTER_VERTICAL);
        //将系统自带的文字颜色设置为透明
        setTextColor(getResources().getColor(android.R.color.transparent));
        //白色背景
        setBackgroundColor(Color.WHITE);
        //无光标
        setCursorVisible(false);
        //只能输入数字
        setInputType(InputType.TYPE_CLASS_NUMBER);
        //输入框长度
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(lineCount)});

        // 初始化
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(lineColor);
        mLinePaint.setStyle(Paint.Style.FILL);
        mLinePaint.setStrokeWidth(lineHeight);

        mChangedTextPaint = new TextPaint();
        mChangedTextPaint.setColor(changedTextColor);
        mChangedTextPaint.setTextSize(changedTextSize);
        mChangedTextPaint.setStyle(Paint.Style.FILL);
    }

    boolean showInput;
    String text;
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int drawHeight = this.getHeight();
        int drawWidth = this.getWidth();
        canvas.save();
        int leftPadding = 0;
        // Integer division: a 600 px wide view with 6 cells gives 100 px cells, and any remainder
        // stays blank at the right edge.
        int cellWidth = drawWidth / lineCount;
        int y = drawHeight - linePaddingBottom;
        for (int i = 0; i < lineCount; i++) {
            if (textLength == 0) {
                // 初始状态，绘制横线
                canvas.drawLine(leftPadding + lineMargin + i * cellWidth, y, (i + 1) * cellWidth - lineMargin, y, mLinePaint);
            } else if (textLength > 0) {
                // 绘制横线,但是对于已经填充过的项，不绘制横线
                int index = i;
                // With 2 digits typed, gray line i = 0 moves to cell 2, so cells 0 and 1 get no
                // gray line.
                if (isHideLineOnChanged) {
                    index += textLength;
                }
                canvas.drawLine(leftPadding + lineMargin + index * cellWidth, y, (index + 1) * cellWidth - lineMargin, y, mLinePaint);
            }
        }

        for (int i = 0; i < textLength; i++) {
            int startX = leftPadding + i * cellWidth + lineMargin;
            int stopX = (i + 1) * cellWidth - lineMargin;

            if (!showInput) {
                // 绘制内容
                String textStr = changedText;
                // The glyph starts a quarter of the text size left of the cell centre. With 100 px
                // cells, a 30 px margin and 60 px text, cell 1 spans 130 to 170 and its glyph
                // starts at 135.
                canvas.drawText(textStr, ((startX + stopX) / 2) - changedTextSize / 4, (drawHeight + changedTextSize) / 2, mChangedTextPaint);
            } else {
                // text is set in onTextChanged from the same string whose length gives textLength,
                // so index i stays within it.
                String textStr = String.valueOf(text.toCharArray()[i]);  // 取出一个字符
                canvas.drawText(textStr, ((startX + stopX) / 2) - changedTextSize / 4, (drawHeight + changedTextSize) / 2, mChangedTextPaint);
            }

            // 已填充的项绘制红色横线
            Paint paint = new Paint();
            // Each filled cell gets a red line over the same span and thickness as the gray one.
            paint.setColor(getResources().getColor(R.color.red));
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(lineHeight);
            canvas.drawLine(leftPadding + lineMargin + i * cellWidth, y, (i + 1) * cellWidth - lineMargin, y, paint);
        }

        canvas.restore();//恢复状态
    }

    @Override
    protected void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        textLength = arg0.length();
        // invalidate only schedules a draw, so the text assigned just after it is in place when
        // onDraw runs.
        this.invalidate();
        this.text = arg0.toString();
        // The length filter caps input at lineCount, so this fires when the last cell is filled,
        // and again each time that cell is refilled.
        if (mTextIndexChangeListener != null && textLength == lineCount) {
            mTextIndexChangeListener.onTextFinish(arg0.toString());
        }
    }

    // 监听输入内容变化
    public interface TextIndexChangeListener {
        void onTextFinish(String text);
    }
}
