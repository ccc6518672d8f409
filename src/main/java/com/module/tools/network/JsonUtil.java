/*
 * Wraps two Gson instances and converts JSON text into nested maps. init must run before getJson
 * or getBean, because both use static Gson fields that start out null. Incoming dates are parsed
 * with a time of day, while outgoing dates are written as the date only.
 */
package com.module.tools.network;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    static JsonUtil jsonUtil;
    static Gson gsonIn;
    static Gson gsonOut;

    public static void init() {
        jsonUtil = new JsonUtil();
        gsonIn = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        gsonOut = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd")
                .create();
    }

    public static String getJson(Object o) {
        return gsonOut.toJson(o);
    }

    public static <T> T getBean(String json, Type type) {
        return gsonIn.fromJson(json, type);
    }

    /**
     * Builds the map recursively. Array elements are keyed by their index as a string, nested
     * arrays and objects become nested maps, and every other value becomes its string form. For
     * example, [1,{"a":2}] yields {"0"="1", "1"={"a"="2"}}.
     */
    public static Map<String, Object> jsonToMap(String json) {
        Map<String, Object> map = new HashMap<>();
        if (TextUtils.isEmpty(json)) {
            // Null or empty input gives an empty map, not null.
            return map;
        }
        json = json.trim();
        try {
            // 定义为数组
            if (json.charAt(0) == '[') {
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object value = jsonArray.get(i);
                    // 如果内部还是数组的话，继续解析
                    if (value instanceof JSONArray || value instanceof JSONObject) {
                        map.put("" + i, jsonToMap(value.toString().trim()));
                    } else {
                        // Array elements use getString and are not trimmed, unlike object values
                        // below.
                        map.put("" + i, jsonArray.getString(i));
                    }
                }
                // 定义为对象
            } else if (json.charAt(0) == '{') {
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = jsonObject.get(key);
                    // 如果内部还是数组的话，继续解析
                    if (value instanceof JSONArray || value instanceof JSONObject) {
                        map.put(key, jsonToMap(value.toString().trim()));
                    } else {
                        map.put(key, value.toString().trim());
                    }
                }
            } else {
                // Text that starts with neither bracket is logged and returns the empty map.
                Log.e("异常", "json2Map: 字符串格式错误");
            }
        } catch (JSONException e) {
            Log.e("异常", "json2Map: ", e);
            // Malformed JSON returns null rather than a partial map, so callers must check for
            // null.
            map = null;
        }
        return map;
    }
}
