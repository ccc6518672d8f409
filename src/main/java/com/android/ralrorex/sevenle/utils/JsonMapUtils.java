package com.android.ralrorex.sevenle.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads a JSON object that a bean holds loosely (as text or as Gson's own map) into a map.
 */
public class JsonMapUtils {

    private static final Gson GSON = new Gson();

    /** The object's keys and values; an empty map for null or anything not a JSON object. */
    public static Map<String, Object> getMap(Object json) {
        if (json == null) {
            return new LinkedHashMap<>();
        }
        // A value that is not text, such as a map Gson built earlier, is written back to JSON so
        // that both kinds are read the same way.
        String text = json instanceof String ? (String) json : GSON.toJson(json);
        try {
            // Numbers come back as Double and nested objects as maps, as in any untyped Gson read.
            Map<String, Object> map = GSON.fromJson(text, new TypeToken<LinkedHashMap<String, Object>>() {
            }.getType());
            // Gson gives null for empty text, so the caller gets a map in that case too.
            return map == null ? new LinkedHashMap<String, Object>() : map;
        } catch (RuntimeException e) {
            // A text that is not a JSON object, or any other parse failure, gives an empty map
            // rather than an exception.
            e.printStackTrace();
            return new LinkedHashMap<>();
        }
    }
}
