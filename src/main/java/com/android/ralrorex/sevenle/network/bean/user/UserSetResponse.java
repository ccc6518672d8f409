/*
 * Converts the data string into a UserSetBean whenever getData runs, overwriting dataBean with
 * each new parse.
 */
package com.android.ralrorex.sevenle.network.bean.user;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.UserSetBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class UserSetResponse extends BaseHttpResponse {

    private UserSetBean dataBean;

    public UserSetBean getData() {
        // Zero signature or empty data leaves dataBean as it is and returns it, null before the
        // first parse.
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        String des = data;


        if (!data.startsWith("{") && !data.startsWith("["))
            des = AESEncoder.decrypt(signature, data);
        dataBean = JsonUtil.getBean(des, UserSetBean.class);
        return dataBean;
    }

}
