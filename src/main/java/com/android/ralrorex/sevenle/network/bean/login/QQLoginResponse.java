/*
 * Parses the data field into a QQLoginBean, running it through AESEncoder.decrypt with the
 * signature unless it already begins like JSON.
 */
package com.android.ralrorex.sevenle.network.bean.login;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.QQLoginBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class QQLoginResponse extends BaseHttpResponse {
    private QQLoginBean dataBean;

    public QQLoginBean getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String temp = this.data;
            if (!temp.startsWith("{") && !temp.startsWith("[")) {
                temp = AESEncoder.decrypt(signature, data);
            }
            // The parsed result is kept in dataBean but overwritten each time getData passes the
            // checks above.
            dataBean = (QQLoginBean) JsonUtil.getBean(temp, QQLoginBean.class);
        }
        return dataBean;
    }
}
