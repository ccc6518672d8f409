package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * The games a user played most; each entry is also what a game invite in chat carries.
 */
public class CommonPlayGameBean extends BaseHttpResponse {

    private List<DataBean> dataBean;

    /**
     * Parses data when signature and data are set, decrypting it first unless it is already JSON
     * text; otherwise returns the last parsed value, null at first.
     */
    public List<DataBean> getData() {
        // When signature is 0 or data is empty, the cached list is returned, which is null before
        // the first parse.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String json = data.startsWith("{") || data.startsWith("[") ? data
                    : AESEncoder.decrypt(signature, data);
            // Each call parses again and replaces the cached list.
            dataBean = JsonUtil.getBean(json, new TypeToken<List<DataBean>>() {
            }.getType());
        }
        return dataBean;
    }

    public static class DataBean implements Serializable {

        private int gameCode;
        private String gameName;
        private String gameCover;
        private String gameLink;
        private int gameMode;
        private int roomId;

        public int getGameCode() {
            return gameCode;
        }

        /**
         * The setters let an entry be built by hand for an invite rather than parsed.
         */
        public void setGameCode(int gameCode) {
            this.gameCode = gameCode;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public String getGameCover() {
            return gameCover;
        }

        public void setGameCover(String gameCover) {
            this.gameCover = gameCover;
        }

        /**
         * gameLink, gameMode and roomId have setters only, so they are read back only when the
         * entry is serialized.
         */
        public void setGameLink(String gameLink) {
            this.gameLink = gameLink;
        }

        public void setGameMode(int gameMode) {
            this.gameMode = gameMode;
        }

        public void setRoomId(int roomId) {
            this.roomId = roomId;
        }
    }
}
