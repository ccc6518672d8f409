// Stand-in for XPopup (com.lxj.xpopup.enums.PopupPosition): the sides a popup may ask for.
package com.lxj.xpopup.enums;

/**
 * Only two of XPopup's sides are here; the library also has Left and Top.
 */
public enum PopupPosition {
    Bottom, Right
}
