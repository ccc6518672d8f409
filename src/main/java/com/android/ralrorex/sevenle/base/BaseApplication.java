package com.android.ralrorex.sevenle.base;

import android.app.Application;
import android.text.TextUtils;

import com.android.ralrorex.sevenle.event.LoginInvalidEvent;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.network.http.HttpModel;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.NetWorkUtil;
import com.module.tools.network.LoginInvalidCallback;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.StringUtil;
import com.module.tools.util.ToastUtil;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

/**
 * The application: the one instance for code with no Context at hand, and what every screen
 * expects ready before the first one opens: the tools module's stores, strings, toasts and HTTP,
 * and the stored login in UserCache.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /** The radio's player, shared by the room screens and their music popup. */
    public XmPlayerManager mPlayerManager;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so anything the setup below calls can already use getInstance.
        instance = this;
        // The store has to be ready before the language is read just below.
        SharedPreferenceUtil.init(this);
        // The app's language ("zh" or "en", chosen in LanguageActivity) is read by every request;
        // a fresh install starts with the device's.
        if (TextUtils.isEmpty(SharedPreferenceUtil.getString("key_language"))) {
            // getLanguage gives "zh" for every Chinese locale; any other language is stored as
            // "en".
            SharedPreferenceUtil.saveString("key_language", Locale.getDefault().getLanguage().equals("zh") ? "zh" : "en");
        }
        StringUtil.init(this);
        ToastUtil.init(this);
        JsonUtil.init();
        HttpModel.init(this);
        NetWorkUtil.init(this);
        // A server answer of "login invalid" is posted as LoginInvalidEvent, which the main
        // screen's presenter handles by logging out.
        HttpUtil.init(this, new LoginInvalidCallback() {
            @Override
            public void loginInvalid() {
                EventBus.getDefault().post(new LoginInvalidEvent());
            }
        });
        mPlayerManager = XmPlayerManager.getInstance(this);
        // The stored login, if any, is what the screens read from UserCache.
        String userId = SharedPreferenceUtils.getInstance(this).getString("user_id");
        // With no stored id, UserCache keeps its logged-out values.
        if (!TextUtils.isEmpty(userId)) {
            // user_id is stored as decimal text, which parseInt turns back into a number.
            UserCache.userId = Integer.parseInt(userId);
            UserCache.mToken = SharedPreferenceUtils.getInstance(this).getString("login_token");
        }
    }

    /**
     * Takes down WhiteService's "back to room" notification. The service is named by its class
     * name, so this foundation class does not need the room screens in the build.
     */
    public void stopWhiteService() {
        // Stopping a service that is not running does nothing.
        stopService(new android.content.Intent().setClassName(this, getPackageName() + ".service.WhiteService"));
    }
}
