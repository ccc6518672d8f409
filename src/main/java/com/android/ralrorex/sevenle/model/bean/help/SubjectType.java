/*
 * Selectable label with a title and code; isSelect carries the selection state alongside them.
 */
package com.android.ralrorex.sevenle.model.bean.help;

public class SubjectType {
    public String labelTitle;
    public String labelCode;
    public boolean isSelect;
}
