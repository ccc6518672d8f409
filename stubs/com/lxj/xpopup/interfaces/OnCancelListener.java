// Stand-in for XPopup (com.lxj.xpopup.interfaces.OnCancelListener): the cancel button was pressed.
package com.lxj.xpopup.interfaces;

public interface OnCancelListener {
    void onCancel();
}
