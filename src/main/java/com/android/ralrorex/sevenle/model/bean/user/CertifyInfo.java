/*
 * Serializable certification record holding a URL string, an id string and a boolean result.
 */
package com.android.ralrorex.sevenle.model.bean.user;

import java.io.Serializable;

public class CertifyInfo implements Serializable {
    public String certifyUrl;
    public String certifyId;
    public boolean certifyResult;
}
