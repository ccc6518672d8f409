package com.android.ralrorex.sevenle.wxapi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.ralrorex.sevenle.base.BaseApplication;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * WeChat login, share and pay through the WeChat SDK. Each call only hands a request to the
 * WeChat app; its answer comes back to the app's WeChat entry screen, so nothing here reports
 * success by itself.
 */
public class WXManager {

    static final String APP_ID = "YOUR_WECHAT_APP_ID";

    private static IWXAPI api;

    /**
     * The API of the application context, registered once on first use.
     */
    static IWXAPI getApi() {
        if (api == null) {
            // The API is built on the application context so it outlives any one screen. The true
            // flag asks the SDK to check the app signature.
            api = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), APP_ID, true);
            // The app id must be registered before WeChat accepts requests from this app.
            api.registerApp(APP_ID);
        }
        return api;
    }

    public static boolean isWXAppInstalled() {
        return getApi().isWXAppInstalled();
    }

    /**
     * Asks WeChat for the user's authorisation; state comes back with the answer so the screen
     * that asked can recognise it.
     */
    public static void sendOauthRequest(String state) {
        SendAuth.Req req = new SendAuth.Req();
        // This scope lets the returned code be exchanged for the profile that WXEntryActivity
        // fetches.
        req.scope = "snsapi_userinfo";
        req.state = state;
        getApi().sendReq(req);
    }

    /**
     * Shares a web page to Moments (timeline true) or to a chat.
     */
    public static void shareToWechat(boolean timeline, String url, String title, String content) {
        getApi().sendReq(shareReq(timeline, url, title, content, null));
    }

    /**
     * As above with the picture at picUrl as the thumbnail; the picture is loaded off the main
     * thread and the page is shared without it when it cannot be loaded.
     */
    public static void shareToWechat(boolean timeline, String url, String title, String content, String picUrl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] thumb = null;
                // The picture is downloaded on this worker thread, because Android does not allow
                // network access on the main thread.
                try (InputStream in = new URL(picUrl).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        // The thumbnail is scaled to 120x120 and compressed as JPEG at quality 80
                        // to keep its bytes small.
                        Bitmap.createScaledBitmap(bitmap, 120, 120, true).compress(Bitmap.CompressFormat.JPEG, 80, out);
                        thumb = out.toByteArray();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The request is sent from the worker thread. thumb is still null when the picture
                // failed to load or decode.
                getApi().sendReq(shareReq(timeline, url, title, content, thumb));
            }
        }).start();
    }

    private static SendMessageToWX.Req shareReq(boolean timeline, String url, String title, String content, byte[] thumb) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = title;
        msg.description = content;
        msg.thumbData = thumb;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // WeChat echoes this tag in its answer, and the time stamp keeps successive shares apart.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return req;
    }

    /**
     * Hands a payment order to WeChat; the payment's result comes back from WeChat, not from here.
     */
    public static void pay(Activity activity, PayReq req) {
        getApi().sendReq(req);
    }
}
