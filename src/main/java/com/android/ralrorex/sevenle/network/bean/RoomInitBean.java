package com.android.ralrorex.sevenle.network.bean;

import com.module.tools.network.bean.BaseHttpResponse;

public class RoomInitBean extends BaseHttpResponse {

}
