/*
 * Page payload holding a WearBg list; paging fields come from BaseHttpPageResponse, and
 * HttpResponseBadgeList parses into it.
 */
package com.android.ralrorex.sevenle.model.bean.user.reponse;

import com.android.ralrorex.sevenle.model.bean.user.WearBg;
import com.module.tools.network.bean.BaseHttpPageResponse;

import java.util.List;

public class HttpResponseBgadList extends BaseHttpPageResponse {
    public List<WearBg> list;
}
