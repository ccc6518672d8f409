// Stand-in for XPopup (com.lxj.xpopup.photoview.PhotoView): an ImageView that shows a whole picture.
package com.lxj.xpopup.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * This stub has no pinch zoom, unlike XPopup's PhotoView.
 */
public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
