// Stand-in for XPopup (com.lxj.xpopup.core.ImageViewerPopupView): the type of an image-viewer popup.
package com.lxj.xpopup.core;

import android.content.Context;

public class ImageViewerPopupView extends BasePopupView {
    public ImageViewerPopupView(Context context) {
        super(context);
    }
}
