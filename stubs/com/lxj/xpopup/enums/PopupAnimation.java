// Stand-in for XPopup (com.lxj.xpopup.enums.PopupAnimation): the animations a popup may ask for.
package com.lxj.xpopup.enums;

/**
 * Only two of XPopup's animations are here; the library defines many more.
 */
public enum PopupAnimation {
    ScaleAlphaFromCenter, TranslateFromBottom
}
