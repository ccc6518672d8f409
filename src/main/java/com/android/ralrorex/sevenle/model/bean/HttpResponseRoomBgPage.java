/*
 * Paged server response carrying one page of room backgrounds; the remaining response fields are
 * inherited from BaseHttpPageResponse.
 */
package com.android.ralrorex.sevenle.model.bean;

import com.android.ralrorex.sevenle.model.bean.room.RoomBg;
import com.module.tools.network.bean.BaseHttpPageResponse;

import java.util.List;

/**
 * 房间背景 分页
 */

public class HttpResponseRoomBgPage extends BaseHttpPageResponse {

    public List<RoomBg> list;
}
