package com.android.ralrorex.sevenle;

/**
 * Permission names are prefixed with the application package, so each constant here changes if the
 * package name changes.
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission to C2D message. The final permission string will look something like:
     * com.android.ralrorex.sevenle.permission.C2D_MESSAGE
     */
    public static final String C2D_MESSAGE = "com.android.ralrorex.sevenle.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE = "com.android.ralrorex.sevenle.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.android.ralrorex.sevenle.permission.MIPUSH_RECEIVE";
  }
}
