/*
 * Page response shape whose list field receives the WarRecorderInfo entries parsed by
 * HttpResponseWarRecorderInfo.
 */
package com.android.ralrorex.sevenle.model.bean.user.reponse;

import com.android.ralrorex.sevenle.model.bean.user.WarRecorderInfo;
import com.module.tools.network.bean.BaseHttpPageResponse;

import java.util.List;

public class HttpResponseWarRecorder extends BaseHttpPageResponse {
    public List<WarRecorderInfo> list;
}
