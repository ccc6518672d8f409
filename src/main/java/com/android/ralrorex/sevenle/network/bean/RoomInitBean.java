package com.android.ralrorex.sevenle.network.bean;

import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Server answer for room init: code and msg.
 */
public class RoomInitBean extends BaseHttpResponse {

}
