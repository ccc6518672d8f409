/*
 * Image view that shows resources, bitmaps or URLs, with optional blur, and clips its drawing to a
 * circle or rounded corners. URL loads go through LoadableImageViewPresenter with a random request
 * id and the lastLoadFromPresenter flag. The show and showBlur overloads each update that flag.
 * onLayout caches the size that onDraw uses to clip before the image is drawn.
 */
package com.android.ralrorex.sevenle.custom_view.view.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.ralrorex.sevenle.custom_view.presenter.IPresenterLoadableImage;
import com.android.ralrorex.sevenle.custom_view.presenter.impl.LoadableImageViewPresenter;
import com.android.ralrorex.sevenle.custom_view.view.IViewLoadableImage;
import com.module.mvpframe.view.customer_view.BaseImageView;
import com.module.tools.util.BlurUtil;

import java.util.Random;

/**
 * 具有加载图片功能的ImageView
 */

public class LoadableImageView extends BaseImageView<IPresenterLoadableImage> implements IViewLoadableImage {
    /**
     * True when the image on screen came from a bitmap overload called with fromPresenter set to
     * true. Resource and plain bitmap calls reset it, and URL loads pass it on to the presenter.
     */
    public boolean lastLoadFromPresenter;

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_ROUND = 1;
    public static final int TYPE_ROUND_CORNER = 2;

    public int type = TYPE_NORMAL;


    /**
     * Eight values in the layout Path.addRoundRect expects: an x and a y radius for each corner,
     * clockwise from the top-left. All zeros gives square corners.
     */
    public float[] radiusArray = {0, 0, 0, 0, 0, 0, 0, 0};
    public int width;
    public int height;

    public LoadableImageView(Context context) {
        super(context);
    }

    public LoadableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void doInflateContentView() {

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new LoadableImageViewPresenter(getActivity_(), this));
    }

    @Override
    public void doInitViews() {
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Takes effect at the next draw, because no redraw is requested here.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setRadius(int radius) {
        setRadius(radius, radius, radius, radius);
    }

    @Override
    public void show(int thumb) {
        setImageResource(thumb);

        lastLoadFromPresenter = false;
    }

    /**
     * 申请一个随机数，以便之前申请的ID失效
     */
    public void show(String url) {
        // Resource id 0 sets no drawable, so the old image is cleared while the URL loads.
        // showBlur(String) does not do this.
        setImageResource(0);
        getPresenter().load(new Random().nextInt(10000), url, false, lastLoadFromPresenter);
    }

    @Override
    public void show(Bitmap bitmap) {
        show(bitmap, false);

        lastLoadFromPresenter = false;
    }

    @Override
    public void show(Bitmap bitmap, boolean fromPresenter) {
        setImageBitmap(bitmap);

        lastLoadFromPresenter = fromPresenter;
    }

    public void showBlur(String url) {
        getPresenter().load(new Random().nextInt(10000), url, true, lastLoadFromPresenter);
    }

    @Override
    public void showBlur(Bitmap bitmap) {
        showBlur(bitmap, false);
    }

    @Override
    public void showBlur(Bitmap bitmap, boolean fromPresenter) {
        // The bitmap goes through BlurUtil.fastblur, and only its result is displayed.
        setImageBitmap(BlurUtil.fastblur(bitmap, 4));

        lastLoadFromPresenter = fromPresenter;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for the circle clip in onDraw. Before the first layout both are 0, so the circle
        // has radius 0.
        width = getWidth();
        height = getHeight();
    }

    public void setRadius(float topLeft, float topRight, float bottomRight,
                          float bottomLeft) {
        radiusArray[0] = topLeft;
        radiusArray[1] = topLeft;
        radiusArray[2] = topRight;
        radiusArray[3] = topRight;
        radiusArray[4] = bottomRight;
        radiusArray[5] = bottomRight;
        radiusArray[6] = bottomLeft;
        radiusArray[7] = bottomLeft;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (TYPE_ROUND == type) {
            Path path = new Path();
            // Uses integer halves: for a 201 by 120 view the centre is (100, 60) and the radius is
            // min(100, 60) = 60.
            path.addCircle(width / 2, height / 2, Math.min(width / 2, height / 2), Path.Direction.CW);
            canvas.clipPath(path);
        } else if (TYPE_ROUND_CORNER == type) {
            Path path = new Path();
            path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()),
                    radiusArray, Path.Direction.CW);

            // Clipping before super.onDraw limits the drawn image to this path. TYPE_NORMAL and
            // any other type draw unclipped.
            canvas.clipPath(path);
        }

        super.onDraw(canvas);
    }
}
