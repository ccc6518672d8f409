/*
 * Holds its own code, signature, msg and data fields rather than extending BaseHttpResponse, and
 * always decrypts data before parsing it into an AgreementBean.
 */
package com.android.ralrorex.sevenle.network.bean.login;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.AgreementBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;

public class AgreementResponse {
    public int code;
    public long signature;
    public String msg;
    public String data;

    private AgreementBean dataBean;

    public AgreementBean getData() {
        // There is no plain-JSON check here, so non-empty data with a nonzero signature always
        // goes through AESEncoder.decrypt.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            dataBean = (AgreementBean) JsonUtil.getBean(AESEncoder.decrypt(signature, data), AgreementBean.class);
        }
        return dataBean;
    }
}
