/*
 * Static wrapper around the Tencent QQ SDK for login, user info and sharing. init must run first:
 * it stores the context and calls regToQQ, which creates the shared Tencent instance. If creation
 * throws, the exception is printed and tencent stays null. login, setQQLogin and both share
 * methods check tencent for null first, but getQQLoginInfo uses it directly, so it needs a
 * successful init beforehand.
 */
package com.android.ralrorex.sevenle.qqapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.ralrorex.sevenle.R;
import com.module.tools.util.ToastUtil;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class QQManager {

    /**
     * Set only by init. The share methods read strings through it, so they also depend on init
     * having run.
     */
    private static Context context;

    private static final String APP_ID = "YOUR_QQ_APP_ID";
    /**
     * Stays null until regToQQ succeeds. It is public, so other code can reach the SDK instance
     * directly.
     */
    public static Tencent tencent;

    public static void init(Context baseActivity) {
        context = baseActivity;
      
        regToQQ();
    }

    /**
     * 向QQ注册app
     */
    public static void regToQQ() {
        try {
            tencent = Tencent.createInstance(APP_ID, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录授权
     */
    public static void login(Activity mActivity, IUiListener uiListener) {
        // Does nothing when tencent is null. The scope string "all" is passed unchanged to the SDK
        // login.
        if (tencent != null)
            tencent.login(mActivity, "all", uiListener);
    }

    /**
     * 获取用户信息
     */
    public static void getQQLoginInfo(Activity mActivity, IUiListener uiListener) {
        // Builds UserInfo from the token tencent currently holds, so call this after login or
        // setQQLogin has set one. Results arrive on uiListener.
        UserInfo userInfo = new UserInfo(mActivity, tencent.getQQToken());
        userInfo.getUserInfo(uiListener);
    }

    public static void setQQLogin(QQLogin qqLogin) {
        // Pushes a saved login into the SDK: the open id, then the access token with its expiry
        // string. Ignored if tencent is null.
        if (tencent != null) {
            tencent.setOpenId(qqLogin.openid);
            tencent.setAccessToken(qqLogin.access_token, qqLogin.expires_in);
        }
    }

    public static void shareToQQ(Activity mActivity, String shareUrl, String title, String summary, String url) {
        if (tencent != null) {
            // Stops with the install toast only when the session is valid but no open id is set.
            // An invalid session still goes on to share.
            boolean isInstall = tencent.isSessionValid();
            if (isInstall && tencent.getOpenId() == null) {
                ToastUtil.show(context.getString(R.string.qq_client_install));
                return;
            }
            // An empty or null link aborts with a toast before any bundle is built.
            if (TextUtils.isEmpty(shareUrl)) {
                ToastUtil.show("分享链接为空");
                return;
            }
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", summary);
            params.putString("targetUrl", shareUrl);
            params.putString("imageUrl", url);
            params.putString("appName", mActivity.getResources().getString(R.string.app_name));
            // Passes null as the listener, so this method gets no callback with the share result.
            tencent.shareToQQ(mActivity, params, null);
            return;
        }
        // Reached only when tencent is null.
        ToastUtil.show(context.getString(R.string.qq_client_install));
    }

    public static void shareToQQZone(Activity mActivity, String shareUrl, String title, String summary, String url) {
        if (tencent != null) {
            boolean isInstall = tencent.isSessionValid();
            if (isInstall && tencent.getOpenId() == null) {
                ToastUtil.show(context.getString(R.string.qq_client_install));
                return;
            }
            if (TextUtils.isEmpty(shareUrl)) {
                ToastUtil.show("分享链接为空");
                return;
            }
            final Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", title);
            params.putString("summary", summary);
            params.putString("targetUrl", shareUrl);
            // The Qzone share takes imageUrl as a string list rather than the single string that
            // shareToQQ uses. The list holds the one url, even if it is null.
            ArrayList<String> ims = new ArrayList<>();
            ims.add(url);
            params.putStringArrayList("imageUrl", ims);
            params.putString("appName", mActivity.getResources().getString(R.string.app_name));
            tencent.shareToQzone(mActivity, params, null);
            return;
        }
        ToastUtil.show(context.getString(R.string.qq_client_install));
    }
}
