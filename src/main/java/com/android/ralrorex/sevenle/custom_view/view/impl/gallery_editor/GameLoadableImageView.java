/*
 * Image view that carries an optional number next to its image resource. When the number is
 * positive, onDraw computes an overlay rectangle from the view size and draws an overlay bitmap
 * there with an anti-aliased, dithered paint if one is available.
 */
package com.android.ralrorex.sevenle.custom_view.view.impl.gallery_editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.android.ralrorex.sevenle.custom_view.view.impl.LoadableImageView;

public class GameLoadableImageView extends LoadableImageView {
    /**
     * -1 means no number; only values above 0 enter the overlay branch of onDraw.
     */
    public int num = -1;
    public Paint paint;

    public GameLoadableImageView(Context context) {
        super(context);
        init();
    }

    public GameLoadableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GameLoadableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    @Override
    public void show(int resId) {
        // Clearing the number keeps a previous one from affecting the next draw.
        num = -1;
        setImageResource(resId);
    }

    public void show(int resId, int num) {
        this.num = num;
        setImageResource(resId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (num > 0){
            Bitmap numBtm = null;
            float drawWidth = getWidth() * 0.35f * 0.64f;
            float drawHeigh = getHeight() * 0.58f * 0.64f;
            int centerX = getWidth();
            int centerY = getHeight();
            // For a 200 by 200 view: drawWidth = 44.8 and drawHeigh = 74.24, so left = round(98 -
            // 67.2) = 31 and top = round(90 - 37.12) = 53.
            int left = Math.round((getWidth() * 0.49f) - drawWidth*1.5f);
            int top =  Math.round((getHeight() * 0.45f) - drawHeigh*0.5f);

            if (numBtm != null) {
                canvas.drawBitmap(numBtm,left,top,paint);
            }
        }
    }
}
