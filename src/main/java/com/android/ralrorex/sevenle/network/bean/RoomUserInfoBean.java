package com.android.ralrorex.sevenle.network.bean;

import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Server answer for room user info: code and msg.
 */
public class RoomUserInfoBean extends BaseHttpResponse {

}
