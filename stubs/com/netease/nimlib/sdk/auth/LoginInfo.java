// Stand-in for the NetEase IM client (com.netease.nimlib.sdk.auth.LoginInfo): an account and its token.
package com.netease.nimlib.sdk.auth;

/**
 * This stub has no getters, unlike the SDK's LoginInfo.
 */
public class LoginInfo {
    private final String account;
    private final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }
}
