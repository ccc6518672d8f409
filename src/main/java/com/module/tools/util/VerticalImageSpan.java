/*
 * ImageSpan that centres its drawable vertically against the text. getSize reshapes the line's
 * font metrics around the drawable and returns its right bound as the width. draw shifts the
 * canvas so the drawable sits midway between the line's top and bottom.
 */
package com.module.tools.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

//实现图片与文字垂直居中：用法 ImageSpan span = new VerticalImageSpan(drawable);
public class VerticalImageSpan extends ImageSpan {
	public VerticalImageSpan(Drawable d) {
		super(d);
	}
	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
					   Paint.FontMetricsInt fm) {
		Drawable d = getDrawable();
		Rect rect = d.getBounds();
		if (fm != null) {
			Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
			int fontHeight = fmPaint.bottom - fmPaint.top;
			int drHeight = rect.bottom - rect.top;
			int halfDrHeight = drHeight / 2;
			int quarterFontHeight = fontHeight / 4;
			int bottom = halfDrHeight - quarterFontHeight;
			// Example: a 40-high drawable with a 20-high font gives ascent -25 and descent 15.
			fm.ascent = -(halfDrHeight + quarterFontHeight);
			fm.top = fm.ascent;
			fm.bottom = bottom;
			fm.descent = bottom;
		}
		return rect.right;
	}
	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
					 float x, int top, int y, int bottom, Paint paint) {
		Drawable d = getDrawable();
		canvas.save();
		// A 40-high drawable in a line from 0 to 60 is drawn starting at 10.
		int transY = (bottom - top - d.getBounds().bottom) / 2 + top;
		canvas.translate(x, transY);
		d.draw(canvas);
		canvas.restore();
	}
}
