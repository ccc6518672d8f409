/*
 * Logs a user into the messaging SDK with an account and token, saving both to preferences before
 * the request is sent. With the default overload, the shared instance is the callback. On success
 * it copies the saved account into the in-memory cache. On failure or exception it wipes the saved
 * credentials, and on failure it also shows an error message. The custom-callback overload saves
 * the credentials too, but success and cleanup are left to the caller's callback.
 */
package com.module.tools.im.login;

import com.module.tools.im.database.IMCache;
import com.module.tools.im.database.IMPreferences;
import com.module.tools.util.ToastUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * 登陆
 * 这是使用云信登陆才采用的方式
 */
public class IMLoginManager implements RequestCallback {

    private static IMLoginManager imLoginManager;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static IMLoginManager getInstance() {
        if (imLoginManager == null) {
            imLoginManager = new IMLoginManager();
        }
        return imLoginManager;
    }

    /**
     * 登陆
     * 保存账号和token
     * <p>
     * 使用默认回调的
     */
    public static void doLogin(String account, String token) {
        // Saved before login because onSuccess reads the account back from preferences, not from
        // the SDK result.
        IMPreferences.saveUserAccount(account);
        IMPreferences.saveUserToken(token);
        //参数为账户名token
        LoginInfo loginInfo = new LoginInfo(account, token);
        NIMClient.getService(AuthService.class)
                .login(loginInfo)
                .setCallback(getInstance());
    }

    /**
     * 登陆
     * 保存账号和token
     * <p>
     * 自定义回调的
     */
    public static void doLogin(String account, String token, RequestCallback callback) {
        IMPreferences.saveUserAccount(account);
        IMPreferences.saveUserToken(token);
        //参数为账户名token
        LoginInfo loginInfo = new LoginInfo(account, token);
        NIMClient.getService(AuthService.class)
                .login(loginInfo)
                .setCallback(callback);
    }

    /**
     * 退出登陆
     */
    public static void doLogout() {
        NIMClient.getService(AuthService.class).logout();
    }


    /**
     * 登陆成功回调
     */
    @Override
    public void onSuccess(Object o) {
        // Depends on doLogin having saved the account first; the argument o is not used.
        IMCache.setAccount(IMPreferences.getUserAccount());// 设置用户账号
    }

    /**
     * 登陆失败回调
     */
    @Override
    public void onFailed(int code) {
        // 清除所存储的登陆数据
        clearPreference();
        // The SDK's numeric failure code is turned into readable text before it is shown.
        String errorInfo = IMErrorCode.getErrorInfo(code);
        ToastUtil.show(errorInfo);
    }

    /**
     * 登陆异常回调
     */
    @Override
    public void onException(Throwable e) {
        // 清除所存储的登陆数据
        clearPreference();
    }

    /**
     * 清除保存的账号和token
     */
    public void clearPreference() {
        // Both values are overwritten with null, so a failed login leaves no stale credentials
        // behind.
        IMPreferences.saveUserAccount(null);
        IMPreferences.saveUserToken(null);
    }
}
