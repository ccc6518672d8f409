/*
 * Sends the app's HTTP calls through one shared OkHttp client and holds the endpoint strings they
 * target. Callers must run init first, because the stored Context supplies error strings, version
 * lookups, the cache folder and the bundled certificate. JSON posts encrypt the argument string
 * with AESEncoder, attach token, version, platform and language headers, and on HTTP 200 parse the
 * reply into a BaseHttpResponse subclass whose data field is then decrypted with its signature.
 * getResponse wraps that path with toasts and a hook for code 1010; asynchronous variants hand the
 * call to an OkHttp Callback instead.
 */
package com.module.tools.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.module.tools.network.bean.BaseHttpResponse;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static-only helper: all state lives in static fields set by init or filled lazily on first use.
 */
public class HttpUtil {

    /**
     * Called by getResponse whenever a reply carries code 1010; may be null, in which case only
     * the toast is shown.
     */
    public static LoginInvalidCallback callback;

    /**
     * Must run before any request or version lookup, since those read context and would fail on a
     * null value.
     */
    public static void init(Context _context, LoginInvalidCallback _callback) {
        callback = _callback;
        context = _context;
    }

    /**
     * Same as the four-argument form with showError true, so any code other than 0 yields null.
     */
    public static <T extends BaseHttpResponse> T getResponse(String url, String arg, Class cls) {
        return getResponse(url, arg, cls, true);
    }

    /**
     * Returns the parsed reply, or null on failure; with showError true only code 0 passes
     * through. Example: code 0 returns res; code 2001 toasts res.msg and returns null; code 1010
     * toasts, fires the login callback and returns null without a second toast. With showError
     * false, res is returned whatever its code.
     */
    public static <T extends BaseHttpResponse> T getResponse(String url, String arg, Class cls, boolean showError) {
        T res = null;
        try {
            // url is a path here; the host is prefixed, so callers must not pass the full
            // constants below, which already contain it.
            url = HOST_VOICE + url;
            try {
                // Any failure while sending, parsing or decrypting is reported with a generic
                // toast and ends the call with null.
                res = doPost(url, arg, cls);
            } catch (Exception e) {
                ToastUtil.show(context.getString(R.string.response_error));
                return res;
            }
            // Code 1010 is handled before showError is checked, so the login-invalid hook fires
            // even when showError is false.
            if (res.code == 1010) {
                ToastUtil.show(res.msg);
                if (callback != null) callback.loginInvalid();
            }
        } catch (Exception e) {
            // When doPost returns null (non-200 status), reading res.code throws, and this catch
            // turns that into a null result with no further toast.
            return res;
        }
        if (showError) {
            if (res.code == 0) {
                return res;
            } else {
                if (res.code != 1010) {
                    ToastUtil.show(res.msg);
                }
            }
            return null;
        } else {
            return res;
        }
    }

    /**
     * Synchronous post with status checking on; blocks the calling thread, so it must not run on
     * the main thread.
     */
    public static <T extends BaseHttpResponse> T doPost(String url, String args, Class cls) throws Exception {
        return doPost(url, args, true, cls);
    }

    /**
     * With checkCode true, a 200 reply is parsed and decrypted; any other status shows a
     * network-error toast and returns null. With checkCode false the call is sent and its reply
     * ignored, so the result is always null.
     */
    public static <T extends BaseHttpResponse> T doPost(String url, String args, boolean checkCode, Class cls) throws Exception {
        MediaType json = MediaType.parse("application/json; charset=utf-8");
        // An empty argument string sends a body with no content type instead of JSON.
        if (TextUtils.isEmpty(args)) {
            args = "";
            json = null;
        }
        Logger.d("url===>" + url);
        Logger.d("arg===>" + args);

        // The body carries the encrypted argument string, not the plain JSON, so the server must
        // decrypt it.
        RequestBody body = RequestBody.create(json, AESEncoder.encryptArgs(args));
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", TextUtils.isEmpty(getToken()) ? "" : getToken())
                .addHeader("version", String.valueOf(getVersionCode()))
                .addHeader("platform", "Android")
                .addHeader("version_name", getVersionName())
                .addHeader("Accept-Language", getLanguage())
                .post(body)
                .build();

        // the login token is left out of the log
        Logger.d("header===>" + request.headers().newBuilder().removeAll("token").build().toString());
        // The url does not choose the client; every request shares the single lazily built
        // instance.
        Call call = getDefaultOkHttp(url).newCall(request);
        if (checkCode) {
            Response response = call.execute();
            if (HttpURLConnection.HTTP_OK == response.code()) {
                String resultStr = response.body().string();
                Logger.d("HttpUtils===>resultStr=" + resultStr);
                // The unchecked cast trusts cls to match T; a mismatch surfaces only where the
                // caller uses the result.
                T info = (T) JsonUtil.getBean(resultStr, cls);
                // data arrives encrypted and is replaced in place by its plain form, keyed by the
                // reply's own signature.
                info.data = AESEncoder.decrypt(info.signature, info.data);
                Logger.d("HttpUtils===>resultStr=" + JsonUtil.getJson(info));
                return info;
            } else {
                String message;
                // Offline gets the bare message; online appends the status, e.g. a 500 reply
                // toasts the net_error text followed by "500".
                if (!NetWorkUtil.isNetworkAvailable()) {
                    message = context.getString(R.string.net_error);
                } else {
                    message = context.getString(R.string.net_error) + response.code();
                }
                ToastUtil.show(message);
            }
        } else {
            call.execute();
        }

        return null;
    }

    public static String doGet(String url) throws Exception {
        return doGet(url, true);
    }

    /**
     * Returns the raw body on 200 and null otherwise; unlike doPost it sends only the token header
     * and does no decryption.
     */
    public static String doGet(String url, boolean checkCode) throws Exception {
        Request request = new Request.Builder()
                .addHeader("token", getToken())
                .url(url)
                .get()
                .build();

        Call call = getDefaultOkHttp(url).newCall(request);
        if (checkCode) {
            Response response = call.execute();
            if (HttpURLConnection.HTTP_OK == response.code()) {
                String resultStr = response.body().string();
                Logger.d("HttpUtils===>resultStr=" + resultStr);

                return resultStr;
            } else {
                String message;
                if (!NetWorkUtil.isNetworkAvailable()) {
                    message = context.getString(R.string.net_error);
                } else {
                    message = context.getString(R.string.net_error) + response.code();
                }
                ToastUtil.show(message);
            }
        } else {
            // Fire-and-forget: the request runs to completion but its response is discarded.
            call.execute();
        }

        return null;
    }

    /**
     * Asynchronous GET with no headers at all; the result and any failure go to the callback on
     * OkHttp's thread.
     */
    public static void doGet(String url, Callback callback) {
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        getDefaultOkHttp(url).newCall(request).enqueue(callback);
    }

    /**
     * Asynchronous encrypted JSON post with the same headers as the synchronous form; the callback
     * gets the raw reply, which parseData can decode.
     */
    public static void doPost(String url, @Nullable String args, Callback callback) {
        // A null args value sends nothing and the callback is never invoked; an empty string still
        // sends.
        if (args == null) return;
        MediaType json = MediaType.parse("application/json; charset=utf-8");
        Logger.d("doPost url==>" + url);
        Logger.d("doPost arg==>" + args);
        RequestBody body = RequestBody.create(json, AESEncoder.encryptArgs(args));

        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", TextUtils.isEmpty(getToken()) ? "" : getToken())
                .addHeader("version", String.valueOf(getVersionCode()))
                .addHeader("platform", "Android")
                .addHeader("version_name", getVersionName())
                .addHeader("Accept-Language", getLanguage())
                .post(body)
                .build();
        // the login token is left out of the log
        Logger.d("doPost header==>" + request.headers().newBuilder().removeAll("token").build().toString());
        getDefaultOkHttp(url).newCall(request).enqueue(callback);
    }

    /**
     * Builds a multipart form: each top-level key of the JSON args becomes a plain text field, and
     * the file goes in a part named "file" under its own name. Args are not encrypted here.
     * Returns without a request, and without calling back, if args or filePath is null.
     */
    public static void doUploadFile(String url, @Nullable String args, String filePath, Callback callback) {
        if (args == null || filePath == null) return;
        Logger.d("doPost url==>" + url);
        Logger.d("doPost arg==>" + args);
        File file = null;

        try {
            // The path is URL-decoded first, so "a%20b.mp3" becomes "a b.mp3" before the file is
            // opened.
            file = new File(URLDecoder.decode(filePath, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // body
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        try {
            // A malformed JSON string is only logged; fields parsed before the error stay in the
            // form.
            JSONObject jsonObject = new JSONObject(args);
            Iterator it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next().toString();
                // getString turns non-string values into text, so a number 5 is sent as the field
                // value "5".
                String value = jsonObject.getString(key);
                builder.addFormDataPart(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        builder.addFormDataPart("file", file.getName(), RequestBody.create(null, file));
        RequestBody body = builder.build();

        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", TextUtils.isEmpty(getToken()) ? "" : getToken())
                .addHeader("version", String.valueOf(getVersionCode()))
                .addHeader("platform", "Android")
                .addHeader("version_name", getVersionName())
                .addHeader("Accept-Language", getLanguage())
                .post(body)
                .build();
        getDefaultOkHttp(url).newCall(request).enqueue(callback);
    }

    /**
     * Posts an empty argument string, which still passes the null check and is encrypted like any
     * other.
     */
    public static void doPost(String url, Callback callback) {
        doPost(url, "", callback);
    }

    public static OkHttpClient getDefaultOkHttp(String url) {
        return getUnsafeOkHttpClient();
    }

    /**
     * Builds a TLS socket factory whose only trust manager is MyX509TrustManager.
     */
    private static SSLSocketFactory getSSLSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(null, new TrustManager[]{new MyX509TrustManager()}, new SecureRandom());
        return sslContext.getSocketFactory();
    }

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    /**
     * Constant false, so every isDebug branch picks its release value.
     */
    public static boolean isDebug() {
        return false;
    }

    public static final String HOST_WX = "https://api.weixin.qq.com";
    public static final String HOST_VOICE = "https://api.voiceapp.example";

    //Voice
    public static final String CREATEROOMTOKEN = HOST_VOICE + "/voiceApi/room/token/createToken";
    //获取房间信息
    public static final String ROOMBASE = HOST_VOICE + "/voiceApi/room/baseInfo";

    public static final String RRESHLOGIN = HOST_VOICE + "/userApi/common/refreshLogin";

    //房间进入
    public static final String ROOMIN = HOST_VOICE + "/voiceApi/room/in";
    //房间退出
    public static final String ROOMOUT = HOST_VOICE + "/voiceApi/room/out";

    public static final String ADDFRIEND = HOST_VOICE + "/userApi/friend/makeFriend";
    public static final String ADDGROUP = HOST_VOICE + "/chatApi/group/inviteJoinGroup";
    public static final String ALIPAY = HOST_VOICE + "/orderApi/payment/aliPay/app";
    public static final String BACKGROUNDLIST = HOST_VOICE + "/voiceApi/room/getBackgrounds";
    public static final String BACKPACK = HOST_VOICE + "/orderApi/gameProp/backpack";
    public static final String BACKPACKCONS = HOST_VOICE + "/orderApi/productBackpack/consumption";
    public static final String BADELIST = HOST_VOICE + "/userApi/badge/list";
    public static final String BADGEList = HOST_VOICE + "/userApi/badge/num";
    public static final String BINDLIST = HOST_VOICE + "/userApi/account/bindList";
    public static final String BINDPAY = HOST_VOICE + "/userApi/weChat/bindPay";
    public static final String CHATGROUPSETTING = HOST_VOICE + "/chatApi/notice/updateNoticeSetting";
    public static final String COMMONLABEL = HOST_VOICE + "/userApi/common/label";
    public static final String COUPONLIST = HOST_VOICE + "/voiceApi/gift/getUserCouponList";
    public static final String CREATEGROUP = HOST_VOICE + "/chatApi/group/newGroupChat";
    public static final String CREATEGROUPSET = HOST_VOICE + "/chatApi/group/getUserGroupSetting";
    public static final String CREATEPK = HOST_VOICE + "/voiceApi/pk/createPK";
    public static final String DELETECOMMENTANDRELY = HOST_VOICE + "/postApi/post/deleteCommentAndReply";
    public static final String DELETEGROUPUSER = HOST_VOICE + "/chatApi/group/deleteGroupUser";
    public static final String DELETENOTICE = HOST_VOICE + "/chatApi/notice/deleteNotice";
    public static final String DELETEPOST = HOST_VOICE + "/postApi/post/deletePost";
    public static final String DIAMONDEXGOLE = HOST_VOICE + "/orderApi/payment/diamondExGold";
    public static final String EMPTYUSERSETTING = HOST_VOICE + "/chatApi/chat/emptyChatMessage";
    public static final String ENDBROADCAST = HOST_VOICE + "/voiceApi/room/endBroadcast";
    public static final String ENJOYCHAT = HOST_VOICE + "/chatApi/emoticon/get";
    public static final String FINDPK = HOST_VOICE + "/voiceApi/pk/getPK";
    public static final String FRIENDROSTER = HOST_VOICE + "/userApi/friend/roster";
    public static final String FreshPoint = HOST_VOICE + "/userApi/common/refreshPoint";
    public static final String GAMEINFO = HOST_VOICE + "/gameApi/home/v2/getGameInformation";
    public static final String GAMEPROPLIST = HOST_VOICE + "/orderApi/gameProp/storeCategory";
    public static final String GAMERANKING = HOST_VOICE + "/gameApi/home/gameRanking";
    public static final String GAMERECENT = HOST_VOICE + "/gameApi/home/getRecentlyGameList";
    public static final String GETACTIVITY = HOST_VOICE + "/activityApi/activity/list";
    public static final String GETACTIVITYPOP = HOST_VOICE + "/activityApi/activity/popups";
    public static final String GETGIFTNUMLIST = HOST_VOICE + "/voiceApi/gift/getGiveNumList";
    public static final String GETHOMEGAME = HOST_VOICE + "/gameApi/home/getHomeGameList";
    public static final String GETNOTICELIST = HOST_VOICE + "/chatApi/notice/getNoticeList";
    public static final String GETRESOURCES = HOST_VOICE + "/voiceApi/radio/getResources";
    public static final String GETSTRANGER = HOST_VOICE + "/userApi/user/getStrangerDetail";
    public static final String GETUSERBASE = HOST_VOICE + "/userApi/user/getBase";
    public static final String GIFTALL = HOST_VOICE + "/voiceApi/gift/giveAll";
    public static final String GIFTGIVE = HOST_VOICE + "/voiceApi/gift/give";
    public static final String GIFTLIST = HOST_VOICE + "/voiceApi/gift/getList";
    public static final String GIVEORCANCELPRAISE = HOST_VOICE + "/postApi/post/giveOrCancelPraise";
    public static final String GOODLIST = HOST_VOICE + "/orderApi/gameProp/goodsList";
    public static final String HANDOVERADMIN = HOST_VOICE + "/chatApi/group/handOverGroupAdmin";
    public static final String INVITERECORD = HOST_VOICE + "/userApi/invite/record";
    public static final String INVITETOGET = HOST_VOICE + "/userApi/invite/toGet";
    public static final String ISTIP = HOST_VOICE + "/userApi/tip/isTip";
    public static final String KEY_GAME_SOCKET_URL = "wss://api.voiceapp.example/online";
    public static final String KEY_ROOM_CHAT_URL = "wss://api.voiceapp.example/visit";
    public static final String LEAVELGROUP = HOST_VOICE + "/chatApi/group/leaveGroupChat";
    public static final String LOGINWITHWECHAT = HOST_VOICE + "/userApi/login/loginWithWeChat";
    public static final String MODIFYPWD = HOST_VOICE + "/manageApi/teens/modifyPWD";
    public static final String MOMENTLIST = HOST_VOICE + "/postApi/post/getMoments";
    public static final String MUSTSTAND = HOST_VOICE + "/gameApi/questions/submitMustStandQuestions";
    public static final String MYREWARD = HOST_VOICE + "/userApi/invite/myReward";
    public static final String NERABYLIST = HOST_VOICE + "/userApi/user/nearbyList";
    public static final String PEOPLECENTER = HOST_VOICE + "/userApi/user/getDetail";
    public static final String POOLPK = HOST_VOICE + "/voiceApi/pk/poll";
    public static final String PULLBLACK = HOST_VOICE + "/userApi/blacklist/pullBlack";
    public static final String QUESTIONSLABEL = HOST_VOICE + "/gameApi/questions/getQuestionsLabel";
    public static final String REDPACKET = HOST_VOICE + "/voiceApi/redPackets/rob";
    public static final String ROOMOPEN = HOST_VOICE + "/gameApi/room/open";
    public static final String ROOMRELATE = HOST_VOICE + "/voiceApi/room/relation";
    public static final String ROOMRULE = HOST_VOICE + "/gameApi/home/getGameInformation";
    public static final String ROOMSET = HOST_VOICE + "/voiceApi/room/setting";
    public static final String ROOMSTARTBROADCAST = HOST_VOICE + "/voiceApi/room/startBroadcast";
    public static final String SEATPERSON = HOST_VOICE + "/voiceApi/room/seatPerson";
    public static final String SENDGAMEINVATE = HOST_VOICE + "/gameApi/invite/sendGameInvite";
    public static final String SHARE_URL = "http://www.voiceapp-share.example/apps/share";
    public static final String SHIELDPOST = HOST_VOICE + "/postApi/post/shield";
    public static final String SUBMITDRAW = HOST_VOICE + "/gameApi/questions/submitDrawingQuestions";
    public static final String SYSTEMNOTICE = HOST_VOICE + "/chatApi/notice/systemNotice";
    public static final String TOGETALL = HOST_VOICE + "/userApi/level/toGetAll";
    public static final String TOPICLIST = HOST_VOICE + "/postApi/topic/list";
    public static final String UPDATEGROUPADMIN = HOST_VOICE + "/chatApi/group/updateGroupAdmin";
    public static final String UPGRADEGROUP = HOST_VOICE + "/chatApi/group/upgradeGroupGrade";
    public static final String UPGROUPINFO = HOST_VOICE + "/chatApi/group/updGroupInfo";
    public static final String UPGROUPINFOUSER = HOST_VOICE + "/chatApi/group/getGroupUserList";
    public static final String UPPLAYNUM = HOST_VOICE + "/voiceApi/radio/upPlayNum";
    public static final String USERDETAIL = HOST_VOICE + "/userApi/user/getDetail";
    public static final String UserGroupList = HOST_VOICE + "/chatApi/group/getUserGroupList";
    public static final String WEARLIST = HOST_VOICE + "/userApi/badge/wearBadgeList";
    public static final String WHOISSPY = HOST_VOICE + "/gameApi/questions/submitWhoIsSpyQuestions";
    public static final String getSystemNoticeInfo = HOST_VOICE + "/chatApi/notice/getSystemNoticeInfo";
    /**
     * Chosen once at class load; with isDebug false this always holds the first address.
     */
    public static final String SHARE_SOCIAL_URL = !isDebug() ? "https://apps.voiceapp.example/wx/download"
            : "http://www.voiceapp-share.example/wx/download";

    /**
     * Built once by getUnsafeOkHttpClient and reused for every later request.
     */
    private static OkHttpClient okHttpClient = null;

    /**
     * Lazily builds the shared client on first call and returns the same instance afterwards.
     * Needs context to be set, since the cache folder comes from it; any build error is rethrown
     * unchecked.
     */
    private static OkHttpClient getUnsafeOkHttpClient() {
        try {
            if (okHttpClient == null) {

//日志显示级别
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

                OkHttpClient.Builder builder = new OkHttpClient.Builder();

                // 超时配置
                builder.connectTimeout(30L, TimeUnit.SECONDS)
                        .readTimeout(30L, TimeUnit.SECONDS)
                        .writeTimeout(30L, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(false);

                // The HTTP cache lives in the app's private files folder.
                final File httpCacheDirectory = new File(context.getFilesDir().getAbsolutePath());
                // Cap of 5 × 1024 × 1024 = 5,242,880 bytes; OkHttp evicts older entries past that
                // size.
                final Cache cache = new Cache(httpCacheDirectory, 5 * 1024 * 1024);
                builder.cache(cache)
                        .eventListener(new EventListener() {
                            @Override
                            public void responseBodyStart(Call call) {
                                super.responseBodyStart(call);
                            }
                        })
                        .protocols(Collections.singletonList(Protocol.HTTP_1_1));

                okHttpClient = builder.build();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return okHttpClient;
    }

    public static String token;

    /**
     * Re-reads the token from preferences on every call, so a login or logout takes effect on the
     * next request; the token field just mirrors the last read.
     */
    public static String getToken() {
        token = SharedPreferenceUtil.getString("login_token");
        return token;
    }

    /**
     * -1 marks "not yet looked up"; a failed lookup leaves it at -1, so the next call tries again.
     */
    public static int versionCode = -1;

    public static int getVersionCode() {
        if (versionCode == -1) {
            PackageManager pm = context.getPackageManager();
            try {
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                // versionCode is the integer build number from the installed package, cached for
                // all later headers.
                versionCode = pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return versionCode;
    }

    public static String versionName;

    /**
     * Cached like versionCode, but an empty or null name triggers a new lookup each time.
     */
    public static String getVersionName() {
        if (TextUtils.isEmpty(versionName)) {
            PackageManager pm = context.getPackageManager();
            try {
                PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
                versionName = pi.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionName;
    }

    public static String sta;

    /**
     * Builds the Accept-Language value from the stored language: "en" becomes "en_US" and any
     * other stored value, such as "zh", becomes "zh_CN". Read fresh on each call; sta keeps only
     * the last result.
     */
    public static String getLanguage() {
        sta = SharedPreferenceUtil.getString("key_language");
        if (sta.equals("en")) {
            sta = sta + "_US";
        } else {
            sta = sta + "_CN";
        }
        return sta;
    }

    /**
     * 解析返回数据（解密）
     */
    public static <T extends BaseHttpResponse> T parseData(String body, Type type) {
        // Same parse-and-decrypt step as the synchronous post, for async callers holding a raw
        // body and a generic Type.
        T info = (T) JsonUtil.getBean(body, type);
        info.data = AESEncoder.decrypt(info.signature, info.data);
        return info;
    }

    /**
     * Server trust check: the chain must first pass the platform's default trust store, then its
     * leaf must match the bundled certificate in public key, subject and issuer. Client
     * certificates are not checked, and no issuers are advertised.
     */
    public static class MyX509TrustManager implements X509TrustManager {

        public MyX509TrustManager() {
            super();
        }

        @Override
        public void checkServerTrusted(X509Certificate[] certs, String authType)
                throws CertificateException {
            if (certs == null) {
                throw new CertificateException(
                        "checkServerTrusted: X509Certificate array is null");
            }

            if (!(certs.length > 0)) {
                throw new CertificateException(
                        "checkServerTrusted: X509Certificate is empty");
            }

            // Only the ECDHE_RSA key-exchange label is accepted; any other auth type fails before
            // the chain is examined.
            if (!(null != authType && authType.equals("ECDHE_RSA"))) {
                throw new CertificateException(
                        "checkServerTrusted: AuthType is not ECDHE_RSA");
            }

            // Perform customary SSL/TLS checks
            try {
                TrustManagerFactory tmf = TrustManagerFactory
                        .getInstance("X509");
                // A null KeyStore makes the factory use the device's default trusted roots.
                tmf.init((KeyStore) null);

                // Each default manager must accept the chain; the first rejection throws and ends
                // the handshake.
                for (TrustManager trustManager : tmf.getTrustManagers()) {
                    ((X509TrustManager) trustManager).checkServerTrusted(certs,
                            authType);
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyStoreException e) {
                e.printStackTrace();
            }
            // if needed : check trusted server certificates
            String publickey_bin = "";
            String subject = "";
            String issuser = "";

            CertificateFactory factory;
            try {
                factory = CertificateFactory.getInstance("X.509");
                // The reference certificate is read from the app's assets, so context must be set
                // before any TLS handshake.
                X509Certificate x509Cert = (X509Certificate) factory.generateCertificate(context.getAssets().open("user.didiyuyin.cer"));
                // Encoded key bytes as an unsigned hex number; e.g. bytes 0x01 0xAB give "1ab".
                // The server key below is converted the same way, so the strings compare like for
                // like.
                publickey_bin = new BigInteger(1, x509Cert.getPublicKey().getEncoded()).toString(16);
                subject = x509Cert.getSubjectDN().getName();
                issuser = x509Cert.getIssuerDN().getName();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Only the first, leaf certificate is compared with the bundled one; intermediates
            // were covered by the default check.
            X509Certificate servercert = certs[0];

            PublicKey pk = servercert.getPublicKey();

            String publickey_bin_comp = new BigInteger(1, pk.getEncoded())
                    .toString(16);

            // compare server publickey to the bundled certificate
            if (publickey_bin_comp.equals(publickey_bin) == false) {
                // Any difference in key, subject or issuer aborts the TLS handshake, so a rotated
                // server certificate needs an updated asset.
                throw new CertificateException(
                        "server's PublicKey is not equals to client's PublicKey");
            }

            // compare server subject to the bundled certificate
            if (subject.equals(servercert.getSubjectDN().getName()) == false) {
                throw new CertificateException(
                        "server's subject is not equals to client's subject");
            }

            // compare server issuser to the bundled certificate
            if (issuser.equals(servercert.getIssuerDN().getName()) == false) {
                throw new CertificateException(
                        "server's issuser is not equals to client's issuser");
            }
        }

        @Override
        public void checkClientTrusted(
                java.security.cert.X509Certificate[] chain, String authType)
                throws java.security.cert.CertificateException {

        }

        @Override
        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
            return new java.security.cert.X509Certificate[]{};
        }

    }

    /**
     * When the device is offline, marks each request force-cache, so OkHttp answers only from its
     * cache and returns a 504 response if nothing is stored. Online requests pass through
     * unchanged.
     */
    public static class CacheInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Request.Builder builder = request.newBuilder();
            boolean networkAvailable = NetWorkUtil.isNetworkAvailable(context);
            if (!networkAvailable) {
                builder.cacheControl(CacheControl.FORCE_CACHE);
            }
            request = builder.build();
            return chain.proceed(request);
        }
    }

    /**
     * Checked exception with the four standard Exception constructors, so callers can attach a
     * message, a cause, both or neither.
     */
    public static class SevenLeException extends Exception {

        public SevenLeException() {

        }

        public SevenLeException(String message) {
            super(message);
        }

        public SevenLeException(String message, Throwable cause) {
            super(message, cause);
        }

        public SevenLeException(Throwable cause) {
            super(cause);
        }

    }
}
