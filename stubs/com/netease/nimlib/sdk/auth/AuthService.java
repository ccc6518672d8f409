// Stand-in for the NetEase IM client (com.netease.nimlib.sdk.auth.AuthService): sign-in to the IM service.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public interface AuthService {
    InvocationFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
