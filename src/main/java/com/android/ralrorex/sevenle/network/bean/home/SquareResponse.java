/*
 * Decodes the response data into a SquareBean, decrypting with AESEncoder unless the text already
 * begins like JSON, and hands the resulting text to Logger.e before parsing.
 */
package com.android.ralrorex.sevenle.network.bean.home;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.network.bean.SquareBean;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;
import com.module.tools.util.Logger;

public class SquareResponse extends BaseHttpResponse {
    private SquareBean dataBean;

    public SquareBean getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String temp = this.data;
            // Text starting with "{" or "[" is parsed as is, and any other non-empty text is
            // decrypted first.
            if (!temp.startsWith("{") && !temp.startsWith("[")) {
                temp = AESEncoder.decrypt(signature, data);
            }
            Logger.e("SquareBean==>" + temp);
            dataBean = (SquareBean) JsonUtil.getBean(temp, SquareBean.class);
        }
        return dataBean;
    }
}
