package com.android.ralrorex.sevenle.network.bean;

import com.module.tools.network.bean.BaseHttpResponse;

/**
 * Server answer for pay: code and msg.
 */
public class PayBean extends BaseHttpResponse {

}
