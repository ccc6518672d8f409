/*
 * Single-method callback reporting a dialog view click with an id and payload.
 */
package com.android.ralrorex.sevenle.dialog;

public interface DialogCallBack {
    public void onDialogViewClick(int id, Object data);
}
