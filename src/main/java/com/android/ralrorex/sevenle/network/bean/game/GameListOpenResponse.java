/*
 * Parses the response's data string into a list of GameList items, decrypting it first when it
 * does not begin like a JSON object or array.
 */
package com.android.ralrorex.sevenle.network.bean.game;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.game.GameList;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class GameListOpenResponse extends BaseHttpResponse {
    private List<GameList> dataBean;

    public List<GameList> getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String temp = this.data;
            // Payloads starting with "{" or "[" are taken as plain JSON, and anything else is
            // treated as ciphertext.
            if (!this.data.startsWith("{") && !this.data.startsWith("[")) {
                temp = AESEncoder.decrypt(signature, data);
            }
            // The anonymous TypeToken subclass keeps the List<GameList> element type, which a
            // plain class literal would lose to erasure.
            Type type = new TypeToken<List<GameList>>(){}.getType();
            dataBean = (List<GameList>) JsonUtil.getBean(temp, type);
        }
        return dataBean;
    }
}
