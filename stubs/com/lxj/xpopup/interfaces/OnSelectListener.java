// Stand-in for XPopup (com.lxj.xpopup.interfaces.OnSelectListener): an item of a list popup was chosen.
package com.lxj.xpopup.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
