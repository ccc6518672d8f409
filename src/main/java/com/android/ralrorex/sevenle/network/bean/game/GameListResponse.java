/*
 * Decodes the data field into a GameListBean, running it through AESEncoder.decrypt with the
 * signature unless it already starts with a brace or bracket.
 */
package com.android.ralrorex.sevenle.network.bean.game;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.GameListBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class GameListResponse extends BaseHttpResponse {
    private GameListBean dataBean;

    public GameListBean getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String temp = this.data;
            if (!this.data.startsWith("{") && !this.data.startsWith("[")) {
                temp = AESEncoder.decrypt(signature, data);
            }
            // Each call re-parses and overwrites dataBean, and with a zero signature or empty data
            // the previous value is returned instead.
            dataBean = (GameListBean) JsonUtil.getBean(temp, GameListBean.class);
        }
        return dataBean;
    }
}
