package com.android.ralrorex.sevenle.network.bean;

import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Answer to a friendship status query; callers read only its code and message.
 */
public class FriendSocialStatusQueryBean extends BaseHttpResponse {
}
