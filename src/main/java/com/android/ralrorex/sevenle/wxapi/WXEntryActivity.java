/*
 * Lets the WeChat SDK parse the launching intent into onReq or onResp. Only a successful
 * authorisation answer starts work: two GET calls on the WeChat host turn the code into an access
 * token and openid, then into the profile posted on EventBus. onReq and onResp both finish the
 * screen at once, so the requests run on after it closes.
 */
package com.android.ralrorex.sevenle.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.android.ralrorex.sevenle.event.WechatEvent;
import com.android.ralrorex.sevenle.network.bean.WeChatInfoBean;
import com.android.ralrorex.sevenle.wxapi.bean.WXUserInfo;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat hands its answers to this screen. A granted authorisation's code is exchanged for the
 * user's profile, which goes out as a WechatEvent with the answer's state; the screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Sent with the code in the token request.
     */
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent returns false for an intent the SDK cannot handle; the screen then closes
        // at once.
        if (!WXManager.getApi().handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Share and pay answers, and refused or cancelled logins, skip the requests and only close
        // the screen.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Copied out so the nested callbacks can post it with the profile.
            String state = ((SendAuth.Resp) resp).state;
            HttpUtil.doGet(HttpUtil.HOST_WX + "/sns/oauth2/access_token?appid=" + WXManager.APP_ID + "&secret=" + APP_SECRET
                    + "&code=" + ((SendAuth.Resp) resp).code + "&grant_type=authorization_code", new BaseStringCallback() {
                @Override
                public void onSuccess(String body) {
                    WeChatInfoBean token = JsonUtil.getBean(body, WeChatInfoBean.class);
                    HttpUtil.doGet(HttpUtil.HOST_WX + "/sns/userinfo?access_token=" + token.getAccess_token() + "&openid=" + token.getOpenid(), new BaseStringCallback() {
                        @Override
                        public void onSuccess(String body) {
                            // Posted from OkHttp's callback thread; subscribers choose which
                            // thread they handle it on.
                            EventBus.getDefault().post(new WechatEvent(JsonUtil.getBean(body, WXUserInfo.class), state));
                        }

                        @Override
                        public void onFailure(int code, String message) {
                            ToastUtil.show(message);
                        }
                    });
                }

                @Override
                public void onFailure(int code, String message) {
                    ToastUtil.show(message);
                }
            });
        }
        finish();
    }
}
