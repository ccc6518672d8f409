package com.module.tools.util;

import android.text.TextUtils;

/**
 * Asks the image host for a scaled-down copy of an image by adding a resize rule to its url.
 */
public class ChangeImgUrlRule {

    private static final String RULE = "x-oss-process=image/resize,";

    /** The url of the image scaled to the given width in pixels, e.g. ("a.png", "100"). */
    public static String ChangeUrlWithRule(String url, String width) {
        return addRule(url, "w_" + width);
    }

    /** The url of the image scaled by a factor, e.g. 0.3 for 30 percent. */
    public static String ChangeUrlWithRule2(String url, float scale) {
        // The percentage is clamped to 1..100. For example, 0.3 gives p_30 and 2.0 gives p_100.
        return addRule(url, "p_" + Math.max(1, Math.min(100, Math.round(scale * 100))));
    }

    private static String addRule(String url, String size) {
        // Empty urls and urls that already carry a processing rule come back unchanged, so a rule
        // is never added twice.
        if (TextUtils.isEmpty(url) || url.contains("x-oss-process")) {
            return url;
        }
        // The rule is joined with "&" when the url already has a query. For example, a.png?v=1
        // becomes a.png?v=1&x-oss-process=image/resize,w_100.
        return url + (url.contains("?") ? "&" : "?") + RULE + size;
    }
}
