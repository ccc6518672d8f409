/*
 * Parses the inherited data text straight into a GameInfoBean, without any decryption. The result
 * is cached in dataBean, and that cached value is what comes back when nothing is parsed.
 */
package com.android.ralrorex.sevenle.model.bean.game.response;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.GameInfoBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseGameInfo extends BaseHttpResponse {
    private GameInfoBean dataBean;

    public GameInfoBean getDataBean() {
        // Both a nonzero signature and non-empty data are needed before parsing. Each such call
        // replaces the stored bean.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            Type t = new TypeToken<GameInfoBean>(){}.getType();
            dataBean = (GameInfoBean) JsonUtil.getBean(data, t);
            return dataBean;
        } else {
            return dataBean;
        }
    }
}
