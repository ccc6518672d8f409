/*
 * Response wrapper that turns the inherited data string into a list of BusinessEntry through
 * JsonUtil and a Gson TypeToken.
 */
package com.android.ralrorex.sevenle.model.bean.main.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.main.BusinessEntry;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseBusinessEntry extends BaseHttpResponse {

    private List<BusinessEntry> dataBean;

    public List<BusinessEntry> getDataBean() {
        // Parses only when signature is non-zero and data is non-empty. Otherwise it returns the
        // last parsed list, or null if none was parsed. Data is handed to JsonUtil as it is.
        if (signature != 0 && !TextUtils.isEmpty(data)) {

            // The anonymous TypeToken subclass keeps the generic List<BusinessEntry> type at
            // runtime, which List.class alone could not express.
            Type t = new TypeToken<List<BusinessEntry>>() {
            }.getType();
            dataBean = JsonUtil.getBean(data, t);
        }
        return dataBean;
    }
}
