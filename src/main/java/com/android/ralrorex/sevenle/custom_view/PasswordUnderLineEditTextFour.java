/*
 * Draws a four-cell numeric code entry over an EditText whose own text is transparent, so only the
 * custom drawing shows. onTextChanged keeps the current string and its length, requests a redraw
 * and calls the listener when every cell is filled. onDraw reads that state. Each filled cell gets
 * a red underline and either the changedText mask or, when changedText is empty or null, its typed
 * digit; empty cells keep gray underlines.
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
import android.text.TextUtils;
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
public class PasswordUnderLineEditTextFour extends EditText {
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
     * The length filter reads this once in the constructor, so a later change affects only the
     * drawing.
     */
    public int lineCount = 4;//默认四个方块
    /**
     * Public, so callers can change it; an empty or null value makes onDraw show the real digits
     * instead of a mask.
     */
    public String changedText = "*";
    /**
     * Starts empty so onDraw can turn it into characters before any text change has happened.
     */
    String text = "";
    private boolean isHideLineOnChanged;

    public void setTextIndexChangeListener(TextIndexChangeListener textIndexChangeListener) {
        mTextIndexChangeListener = textIndexChangeListener;
    }

    public PasswordUnderLineEditTextFour(Context context) {
        this(context, null);
    }

    public PasswordUnderLineEditTextFour(Context context, AttributeSet attrs) {
        super(context, attrs);
        changedTextSize = DensityUtils.sp2px(context, 20);
        lineMargin = DensityUtils.dp2px(context, 10);
        linePaddingBottom = DensityUtils.dp2px(context, 10);
        lineHeight = DensityUtils.dp2px(context, 2);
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

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int drawHeight = this.getHeight();
        int drawWidth = this.getWidth();
        canvas.save();
        int leftPadding = 0;
        // Integer division: a 400 px view gives 100 px cells, and any remainder is left blank on
        // the right.
        int cellWidth = drawWidth / lineCount;
        int y = drawHeight - linePaddingBottom;
        for (int i = 0; i < lineCount; i++) {
            if (textLength == 0) {
                // 初始状态，绘制横线
                canvas.drawLine(leftPadding + lineMargin + i * cellWidth, y, (i + 1) * cellWidth - lineMargin, y, mLinePaint);
            } else if (textLength > 0) {
                // 绘制横线,但是对于已经填充过的项，不绘制横线
                int index = i;
                if (isHideLineOnChanged) {
                    // With 1 digit typed, gray line i = 0 is drawn in cell 1, leaving the filled
                    // cell 0 without one.
                    index += textLength;
                }
                canvas.drawLine(leftPadding + lineMargin + index * cellWidth, y, (index + 1) * cellWidth - lineMargin, y, mLinePaint);
            }
        }

        // Converted once per draw rather than per cell. chars holds at least textLength entries
        // because both values come from the same onTextChanged call.
        char[] chars = text.toCharArray();// 将输入的字符串转化为字符数组
        for (int i = 0; i < textLength; i++) {
            int startX = leftPadding + i * cellWidth + lineMargin;
            int stopX = (i + 1) * cellWidth - lineMargin;
            if (!TextUtils.isEmpty(changedText)) {
                // 绘制内容
                String textStr = changedText;
                // x is the cell centre minus a quarter of the text size. The baseline is (height +
                // text size) / 2, so a 120 px view with 60 px text puts it at 90.
                canvas.drawText(textStr, ((startX + stopX) / 2) - changedTextSize / 4, (drawHeight + changedTextSize) / 2, mChangedTextPaint);
            } else {
                String textStr = String.valueOf(chars[i]);  // 取出一个字符
                canvas.drawText(textStr, ((startX + stopX) / 2) - changedTextSize / 4, (drawHeight + changedTextSize) / 2, mChangedTextPaint);
            }

            // 已填充的项绘制红色横线
            Paint paint = new Paint();
            // Filled cells are marked by a red line drawn over the same span and thickness the
            // gray line would use.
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
        // The string is stored together with its length, so the onDraw that invalidate schedules
        // reads a matching pair.
        text = arg0.toString();
        this.invalidate();
        // LengthFilter stops input at lineCount, so this fires when the fourth digit is entered,
        // and again on every refill.
        if (mTextIndexChangeListener != null && textLength == lineCount) {
            mTextIndexChangeListener.onTextFinish(arg0.toString());
        }
    }

    // 监听输入内容变化
    public interface TextIndexChangeListener {
        void onTextFinish(String text);
    }
}
