/*
 * Defines three distinct integer request codes as shared constants.
 */
package com.android.ralrorex.sevenle.tools;

public class CodeConstant {
    public static final int REQUEST_CODE_ROOM = 1001;
    public static final int REQUEST_CODE_OVERLAY = 1002;
    public static final int REQUEST_CODE_OVERLAY_FALL = 1003;
}
