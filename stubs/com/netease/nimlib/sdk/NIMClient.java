// Stand-in for the NetEase IM client (com.netease.nimlib.sdk.NIMClient), whose cloud service and native engine
// are not in this build: every service accepts its calls and none is carried out; a call with a callback
// reports onFailed(CODE_NOT_DONE) on the main thread, and queries return nothing.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class NIMClient {
    /** The failure code every call reports: no IM service is reached. */
    public static final int CODE_NOT_DONE = 1000;

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            Class<?> type = method.getReturnType();
            if (method.getDeclaringClass() == Object.class) {
                return objectMethod(proxy, method.getName(), args, service);
            } else if (type == InvocationFuture.class) {
                return notDone();
            } else if (type == boolean.class) {
                return false;
            } else if (type == List.class) {
                return new ArrayList<>();
            }
            return null;
        });
    }

    /** equals, hashCode and toString of a service proxy. */
    static Object objectMethod(Object proxy, String name, Object[] args, Class<?> service) {
        if (name.equals("equals")) {
            return proxy == args[0];
        }
        return name.equals("hashCode") ? (Object) System.identityHashCode(proxy) : service.getName();
    }

    private static InvocationFuture<Object> notDone() {
        return callback -> {
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.onFailed(CODE_NOT_DONE));
            }
        };
    }
}
