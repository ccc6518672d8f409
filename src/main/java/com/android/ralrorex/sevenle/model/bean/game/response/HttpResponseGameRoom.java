/*
 * One page of GameRoom entries, paged by BaseHttpPageResponse and produced by
 * HttpResponseBaseGameRoom.
 */
package com.android.ralrorex.sevenle.model.bean.game.response;

import com.android.ralrorex.sevenle.model.bean.game.GameRoom;
import com.module.tools.network.bean.BaseHttpPageResponse;

import java.util.List;

public class HttpResponseGameRoom extends BaseHttpPageResponse {
    public List<GameRoom> list;
}
