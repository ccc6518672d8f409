/*
 * Turns the response's data string into a GameInfoBean on each getData call, decrypting it with
 * AESEncoder first unless it already looks like JSON.
 */
package com.android.ralrorex.sevenle.network.bean.game;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.GameInfoBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class GameInfoResponse extends BaseHttpResponse {
    private GameInfoBean dataBean;

    public GameInfoBean getData() {
        // A zero signature or empty data skips parsing, so the stored bean is returned as is,
        // which is null before any parse.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String temp = this.data;
            if (!temp.startsWith("{") && !temp.startsWith("[")) {
                temp = AESEncoder.decrypt(signature, data);
            }
            dataBean = (GameInfoBean) JsonUtil.getBean(temp, GameInfoBean.class);
        }
        return dataBean;
    }
}
