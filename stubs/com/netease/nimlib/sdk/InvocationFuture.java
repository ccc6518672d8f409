// Stand-in for the NetEase IM client (com.netease.nimlib.sdk.InvocationFuture): the pending result of a call.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
