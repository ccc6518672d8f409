package com.android.ralrorex.sevenle.network.bean;

import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Server answer for notice msg: code and msg.
 */
public class NoticeMsgBean extends BaseHttpResponse {

}
