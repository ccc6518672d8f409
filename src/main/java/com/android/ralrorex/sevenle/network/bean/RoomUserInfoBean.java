package com.android.ralrorex.sevenle.network.bean;

import com.module.tools.network.bean.BaseHttpResponse;

public class RoomUserInfoBean extends BaseHttpResponse {

}
