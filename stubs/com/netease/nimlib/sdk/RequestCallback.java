// Stand-in for the NetEase IM client (com.netease.nimlib.sdk.RequestCallback): the result of a call.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
