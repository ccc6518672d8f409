package com.android.ralrorex.sevenle.sinaapi;

import android.app.Activity;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

/**
 * Weibo share through the Weibo SDK. The share's answer comes back to the sharing screen through
 * mWBAPI.doResultIntent; nothing here reports success by itself.
 */
public class SinaManager {

    private static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
    private static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    private static final String SCOPE = "";

    /**
     * Set once: shareSina calls init only while this is null, so later shares keep the API made
     * for the first activity.
     */
    public static IWBAPI mWBAPI;

    /**
     * Creates the API for the sharing screen and registers the app with Weibo.
     */
    public static void init(Activity activity) {
        mWBAPI = WBAPIFactory.createWBAPI(activity);
        try {
            mWBAPI.registerApp(activity, new AuthInfo(activity, APP_KEY, REDIRECT_URL, SCOPE));
        } catch (Throwable e) {
            // The SDK's native part is missing where the Weibo engine cannot load (e.g. on a JVM).
            e.printStackTrace();
        }
    }

    /**
     * Shares the title, text and link as one Weibo post.
     */
    public static void shareSina(Activity activity, String title, String content, String url) {
        if (mWBAPI == null) {
            init(activity);
        }
        WeiboMultiMessage message = new WeiboMultiMessage();
        TextObject text = new TextObject();
        text.text = title + " " + content + " " + url;
        message.textObject = text;
        mWBAPI.shareMessage(activity, message, false);
    }
}
