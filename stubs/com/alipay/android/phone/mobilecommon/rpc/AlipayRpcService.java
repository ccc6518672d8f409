// Stand-in for mPaaS RPC (com.alipay.android.phone.mobilecommon.rpc.AlipayRpcService), which no registry serves:
// its proxies reach no gateway, so every call answers null (no result).
package com.alipay.android.phone.mobilecommon.rpc;

import java.lang.reflect.Proxy;

public class AlipayRpcService {
    private String remoteUrl;

    public void setRemoteUrl(String url) {
        remoteUrl = url;
    }

    /** A proxy of the facade whose calls all answer null. */
    @SuppressWarnings("unchecked")
    public <T> T getRpcProxy(Class<T> facade) {
        return (T) Proxy.newProxyInstance(facade.getClassLoader(), new Class<?>[]{facade}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return facade.getName();
                default:
                    return null;
            }
        });
    }
}
