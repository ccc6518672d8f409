package com.android.ralrorex.sevenle.network.bean;

import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Server answer for room manager: code and msg.
 */
public class RoomManagerBean extends BaseHttpResponse {

}
