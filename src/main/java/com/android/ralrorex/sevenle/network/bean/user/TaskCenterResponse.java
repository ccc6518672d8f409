/*
 * Holds its own code, msg, signature and data fields and converts data to a TaskCenterListBean via
 * getData.
 */
package com.android.ralrorex.sevenle.network.bean.user;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.TaskCenterListBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;

public class TaskCenterResponse {
    public int code;
    public String msg;
    public long signature;
    public String data;
    private TaskCenterListBean dataBean;

    public TaskCenterListBean getData() {
        if (signature == 0 || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        // Every non-empty data with a nonzero signature goes through AESEncoder.decrypt; there is
        // no plain-JSON branch here.
        String des = AESEncoder.decrypt(signature, data);
        dataBean = JsonUtil.getBean(des, TaskCenterListBean.class);
        return dataBean;
    }
}
