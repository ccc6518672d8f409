/*
 * Response wrapper whose payload is a paged rank list, parsed on demand into
 * RoomWheelRankBeanPages.
 */
package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class RoomBottleRankBean extends BaseHttpResponse {
    private RoomWheelRankBeanPages dataBean;

    public RoomWheelRankBeanPages getData() {
        // Without a nonzero signature and a non-empty payload, returns the last parsed page, which
        // is null before any parse.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String dataTmp;
            // A payload that starts with a bracket or brace is taken as plain JSON; any other
            // payload goes through AESEncoder.decrypt first.
            if (data.startsWith("[") || data.startsWith("{")) {
                dataTmp = data;
            } else {
                dataTmp = AESEncoder.decrypt(signature, data);
            }
            dataBean = (RoomWheelRankBeanPages) JsonUtil.getBean(dataTmp, new TypeToken<RoomWheelRankBeanPages>() {
            }.getType());
            return dataBean;
        }
        return dataBean;
    }

}
