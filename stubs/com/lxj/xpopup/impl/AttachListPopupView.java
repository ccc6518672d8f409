// Stand-in for XPopup (com.lxj.xpopup.impl.AttachListPopupView): the list of BottomListPopupView, shown at the
// last touch point recorded by XPopup.fixLongClick / Builder.watchView.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AttachListPopupView extends BottomListPopupView {
    public AttachListPopupView(Context context, String[] data, OnSelectListener selectListener) {
        super(context, null, data, selectListener);
    }

    @Override
    protected FrameLayout.LayoutParams createContentParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
        // Placed at the raw touch point with no adjustment; XPopup's attach list shifts or flips
        // to stay on screen.
        params.leftMargin = (int) XPopup.longClickX;
        params.topMargin = (int) XPopup.longClickY;
        return params;
    }
}
