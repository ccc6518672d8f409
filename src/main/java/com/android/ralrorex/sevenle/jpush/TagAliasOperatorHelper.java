package com.android.ralrorex.sevenle.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Hands tag and alias requests to JPush. Each request carries a sequence number, which JPush
 * gives back with the request's result.
 */
public class TagAliasOperatorHelper {
    /** Sets the alias (or tags). */
    public static final int ACTION_SET = 2;
    /** The last sequence number used; callers increment it before each request. */
    public static int sequence = 1;

    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    /** One request: what to do (action) with the alias (isAliasAction) or the tags. */
    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }

    /**
     * The sequence argument hides the static field; only the argument is sent to JPush.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        // Only alias requests are handled; null and tag requests do nothing.
        if (tagAliasBean == null || !tagAliasBean.isAliasAction) {
            return;
        }
        // Any action other than ACTION_SET is ignored.
        if (tagAliasBean.action == ACTION_SET) {
            JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
        }
    }
}
