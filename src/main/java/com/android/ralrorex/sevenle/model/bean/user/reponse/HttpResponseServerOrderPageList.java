/*
 * Page response shape whose list field receives the PlayOrderInfo entries parsed by
 * HttpResponseServerOrderList.
 */
package com.android.ralrorex.sevenle.model.bean.user.reponse;

import com.android.ralrorex.sevenle.model.bean.user.PlayOrderInfo;
import com.module.tools.network.bean.BaseHttpPageResponse;

import java.util.List;

public class HttpResponseServerOrderPageList extends BaseHttpPageResponse {
    public List<PlayOrderInfo> list;
}
