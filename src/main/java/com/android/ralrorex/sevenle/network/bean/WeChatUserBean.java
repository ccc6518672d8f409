package com.android.ralrorex.sevenle.network.bean;

import com.module.tools.network.bean.BaseHttpResponse;

public class WeChatUserBean extends BaseHttpResponse {
    private String openid;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
