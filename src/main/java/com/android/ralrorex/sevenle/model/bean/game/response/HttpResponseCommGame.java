/*
 * Reads the inherited data string as a JSON list of CommonPlayGameBean.DataBean and keeps it in
 * dataBean. No AESEncoder step exists here, so data reaches JsonUtil exactly as received.
 */
package com.android.ralrorex.sevenle.model.bean.game.response;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.CommonPlayGameBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseCommGame extends BaseHttpResponse {
    private List<CommonPlayGameBean.DataBean> dataBean;

    public List<CommonPlayGameBean.DataBean> getDataBean() {
        // Each call with a nonzero signature and non-empty data parses again and overwrites
        // dataBean. Other calls return the earlier value.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            // Type erasure would drop the List element type; the TypeToken subclass keeps it.
            Type t = new TypeToken<List<CommonPlayGameBean.DataBean>>(){}.getType();
            dataBean = (List<CommonPlayGameBean.DataBean>) JsonUtil.getBean(data, t);
            return dataBean;
        } else {
            return dataBean;
        }
    }
}
