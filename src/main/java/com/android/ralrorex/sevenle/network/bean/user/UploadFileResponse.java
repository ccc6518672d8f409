/*
 * Holds code, msg, signature and data typed directly as UploadFileBean, with no string parsing
 * step.
 */
package com.android.ralrorex.sevenle.network.bean.user;

import com.android.ralrorex.sevenle.network.bean.UploadFileBean;

public class UploadFileResponse  {

    public int code;
    public String msg;
    public long signature;
    public UploadFileBean data;
}
