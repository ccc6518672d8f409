/*
 * Pairs a WXUserInfo with a reqState string; both are stored as given, nulls included.
 */
package com.android.ralrorex.sevenle.event;

import com.android.ralrorex.sevenle.wxapi.bean.WXUserInfo;

public class WechatEvent {/*微信*/
    public WXUserInfo mWXUserInfo;
    public String reqState;

    public WechatEvent(WXUserInfo mWXUserInfo, String reqState) {
        this.mWXUserInfo = mWXUserInfo;
        this.reqState = reqState;
    }
}
