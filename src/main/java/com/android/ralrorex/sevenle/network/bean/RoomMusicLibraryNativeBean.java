/*
 * Response wrapper that turns its payload into a list of RoomMusicLibraryBean.DataBean.ListBean
 * entries.
 */
package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

public class RoomMusicLibraryNativeBean extends BaseHttpResponse {

    public List<RoomMusicLibraryBean.DataBean.ListBean> getData() {
        // Each call with a nonzero signature and a non-empty payload re-parses and replaces the
        // cached list. Otherwise the cached list comes back, and it is null until the first parse.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String dataTmp;
            if (data.startsWith("[") || data.startsWith("{")) {
                dataTmp = data;
            } else {
                dataTmp = AESEncoder.decrypt(signature, data);
            }
            dataBean = JsonUtil.getBean(dataTmp, new TypeToken<List<RoomMusicLibraryBean.DataBean.ListBean>>() {
            }.getType());
            return dataBean;
        }
        return dataBean;
    }

    /**
     * Cache for the last parsed list; it has no setter.
     */
    private List<RoomMusicLibraryBean.DataBean.ListBean> dataBean;

}
