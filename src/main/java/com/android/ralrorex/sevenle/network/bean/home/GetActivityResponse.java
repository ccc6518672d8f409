/*
 * Parses the data field into a GetActivityBean, decrypting it first when its first character is
 * neither "[" nor "{".
 */
package com.android.ralrorex.sevenle.network.bean.home;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.GetActivityBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class GetActivityResponse extends BaseHttpResponse {
    private GetActivityBean dataBean;

    public GetActivityBean getData() {
        // If signature is 0 or data is empty, the method returns dataBean untouched, which is null
        // before any parse.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String temp = this.data;
            if (!temp.startsWith("[") && !temp.startsWith("{")) {
                temp = AESEncoder.decrypt(signature, data);
            }
            dataBean = (GetActivityBean) JsonUtil.getBean(temp, GetActivityBean.class);
        }
        return dataBean;
    }
}
