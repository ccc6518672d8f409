/*
 * Implementations stored in HttpUtil.callback are notified when a reply carries code 1010.
 */
package com.module.tools.network;

/**
 * 无效登录凭证回调
 */
public interface LoginInvalidCallback {
    void loginInvalid();
}
