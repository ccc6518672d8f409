package com.android.ralrorex.sevenle.network.bean;

import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Server answer for room banned black: code and msg.
 */
public class RoomBannedBlackBean extends BaseHttpResponse {

}
