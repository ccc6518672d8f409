package com.android.ralrorex.sevenle.ali.alipay;

import android.text.TextUtils;

/**
 * The pay SDK's result as its caller hands it over: the text of the result map,
 * "{resultStatus=..., result=..., memo=...}". resultStatus 9000 means paid.
 */
public class PayResult {
    private String resultStatus;

    private static final String[] KEYS = {"resultStatus", "result", "memo"};

    public PayResult(String rawResult) {
        // A null or empty result leaves resultStatus null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // The braces are stripped only when both are there; otherwise the text is read as it
        // stands.
        String raw = rawResult.startsWith("{") && rawResult.endsWith("}") ? rawResult.substring(1, rawResult.length() - 1) : rawResult;
        resultStatus = valueOf(raw, "resultStatus");
    }

    /**
     * The value of key in "k1=v1, k2=v2"; a value runs up to the next known key, so it may hold commas.
     */
    private static String valueOf(String raw, String key) {
        int start = 0;
        // A key at the very start has no ", " in front of it.
        if (!raw.startsWith(key + "=")) {
            start = raw.indexOf(", " + key + "=");
            if (start < 0) {
                return null;
            }
            start += 2;
        }
        // Skips the key and its "=", so start is the first character of the value.
        start += key.length() + 1;
        int end = raw.length();
        for (String other : KEYS) {
            int i = raw.indexOf(", " + other + "=", start);
            // The nearest following known key ends the value; e.g. "resultStatus=9000, result=a,
            // b, memo=" gives "9000" for resultStatus and "a, b" for result.
            if (i >= 0 && i < end) {
                end = i;
            }
        }
        return raw.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
