/*
 * Yields a GameTodayExpBean from the response body's data string, decrypting it first unless it is
 * already JSON text.
 */
package com.android.ralrorex.sevenle.network.bean.game;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.GameTodayExpBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class GameTodayResponse extends BaseHttpResponse {
    private GameTodayExpBean dataBean;

    public GameTodayExpBean getData() {
        // Both a nonzero signature and non-empty data are required; otherwise nothing is parsed
        // and dataBean stays as it was, null at first.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String content = this.data;
            if (!content.startsWith("{") && !content.startsWith("[")) {
                content = AESEncoder.decrypt(signature, data);
            }
            dataBean = (GameTodayExpBean) JsonUtil.getBean(content, GameTodayExpBean.class);
        }
        return dataBean;
    }
}
