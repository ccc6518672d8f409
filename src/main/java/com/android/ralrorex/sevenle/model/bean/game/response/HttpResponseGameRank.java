/*
 * Builds a GameRankResult, with its ranking list and personal row, from the inherited data string
 * using JsonUtil. Data is parsed as given, without AESEncoder.
 */
package com.android.ralrorex.sevenle.model.bean.game.response;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.game.GameRankResult;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;

public class HttpResponseGameRank extends BaseHttpResponse {
    /**
     * Package-visible cache of the last parse; it is returned as is when the guard fails.
     */
    GameRankResult mGameRankResult;

    public GameRankResult getDataBean() {
        // When signature is 0 or data is empty, no parse happens.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            Type t = new TypeToken<GameRankResult>(){}.getType();
            mGameRankResult = (GameRankResult) JsonUtil.getBean(data, t);
            return mGameRankResult;
        } else {
            return mGameRankResult;
        }
    }
}
