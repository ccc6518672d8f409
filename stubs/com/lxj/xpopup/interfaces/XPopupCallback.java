// Stand-in for XPopup (com.lxj.xpopup.interfaces.XPopupCallback): a popup's lifecycle events.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
    void onCreated();

    void beforeShow();

    void onShow();

    void onDismiss();

    /** Back was pressed; true when handled, so the popup stays. */
    boolean onBackPressed();

    /** Back was pressed on the popup; by default as onBackPressed(). */
    default boolean onBackPressed(BasePopupView popupView) {
        return onBackPressed();
    }
}
