/*
 * Declares its own response fields and maps data to a ModifySexBean whenever getData is called.
 */
package com.android.ralrorex.sevenle.network.bean.user;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.ModifySexBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;

public class ModifySexResponse {
    public int code;
    public String msg;
    public long signature;
    public String data;
    private ModifySexBean dataBean;

    public ModifySexBean getData() {
        // A zero signature or empty data returns dataBean unchanged, null unless an earlier call
        // parsed it.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String des = AESEncoder.decrypt(signature, data);
        dataBean = JsonUtil.getBean(des, ModifySexBean.class);
        return dataBean;
    }
}
