// Stand-in for XPopup (com.lxj.xpopup.interfaces.OnConfirmListener): the confirm button was pressed.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
