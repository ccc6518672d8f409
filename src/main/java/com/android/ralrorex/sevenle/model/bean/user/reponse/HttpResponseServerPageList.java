/*
 * Page response shape whose list field receives the AuthPlayInfo entries parsed by
 * HttpResponseServerList.
 */
package com.android.ralrorex.sevenle.model.bean.user.reponse;

import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.module.tools.network.bean.BaseHttpPageResponse;

import java.util.List;

public class HttpResponseServerPageList extends BaseHttpPageResponse {
    public List<AuthPlayInfo> list;
}
