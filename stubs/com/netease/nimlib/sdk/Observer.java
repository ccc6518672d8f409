// Stand-in for the NetEase IM client (com.netease.nimlib.sdk.Observer): receives pushed events.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T event);
}
