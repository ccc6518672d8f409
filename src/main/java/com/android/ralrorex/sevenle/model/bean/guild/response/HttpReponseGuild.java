/*
 * Produces the guild list from the response data, decrypting through AESEncoder when the text does
 * not start as JSON. The parsed list is stored in the public dataBean.
 */
package com.android.ralrorex.sevenle.model.bean.guild.response;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.guild.Guild;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

/*
 *公会列表信息
 */
public class HttpReponseGuild extends BaseHttpResponse {
    public List<Guild> dataBean;

    public List<Guild> getDataBean() {
        // Parsing happens only with a nonzero signature and non-empty data. Every call that passes
        // the check parses again and replaces the list.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String json;
            // For example, "[{...}]" is parsed as is, while any text with another first character
            // is decrypted first.
            if (!data.startsWith("{") && !data.startsWith("[")) {
                json = AESEncoder.decrypt(signature, data);
            } else {
                json = data;
            }
            // The TypeToken subclass keeps List<Guild> intact for JsonUtil.
            Type t = new TypeToken<List<Guild>>(){}.getType();
            dataBean = (List<Guild>) JsonUtil.getBean(json, t);
            return dataBean;
        } else {
            return dataBean;
        }
    }

}
