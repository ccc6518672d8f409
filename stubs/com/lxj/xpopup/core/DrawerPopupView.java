// Stand-in for XPopup (com.lxj.xpopup.core.DrawerPopupView): a popup whose content fills the height of the
// window at its right edge (left edge with PopupPosition.Left).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DrawerPopupView extends BasePopupView {
    public DrawerPopupView(Context context) {
        super(context);
    }

    @Override
    protected FrameLayout.LayoutParams createContentParams() {
        // Always at the end edge here, while XPopup reads the popup's position setting.
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.END);
    }
}
