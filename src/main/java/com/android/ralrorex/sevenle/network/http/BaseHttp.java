package com.android.ralrorex.sevenle.network.http;

import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit services behind HttpModel, one per base URL index: 3 is the WeChat open API, every
 * other index the app's own server. They share HttpUtil's OkHttp client.
 */
public class BaseHttp {

    /**
     * Only this index uses the WeChat host; every other index, including unknown ones, uses
     * HOST_VOICE.
     */
    private static final int INDEX_WECHAT = 3;
    /**
     * Guarded by the synchronized getBaseHttp; do not read or write it from anywhere else.
     */
    private static final Map<Integer, NetService> services = new HashMap<>();

    /** The service for this base URL index, built on first use. */
    public static synchronized NetService getBaseHttp(int index) {
        NetService service = services.get(index);
        if (service == null) {
            // Retrofit requires a base URL that ends in "/", so one is always appended to the
            // host.
            String baseUrl = (index == INDEX_WECHAT ? HttpUtil.HOST_WX : HttpUtil.HOST_VOICE) + "/";
            // Built once per index, so different indexes that share a host still get separate
            // services.
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(HttpUtil.getDefaultOkHttp(baseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(NetService.class);
            services.put(index, service);
        }
        return service;
    }

    /** The bean (or JsonObject) as a JSON request body. */
    public static RequestBody getBody(Object bean) {
        // Every body is sent as UTF-8 JSON, whatever bean is given.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.getJson(bean));
    }
}
