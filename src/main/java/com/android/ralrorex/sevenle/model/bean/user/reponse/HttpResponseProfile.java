package com.android.ralrorex.sevenle.model.bean.user.reponse;

import com.android.ralrorex.sevenle.model.bean.user.UserInfo;
import com.module.tools.network.bean.BaseHttpResponse;

import java.util.List;

/**
 * Redeclares data as a list, so it hides the base field and Gson fills it with no decryption.
 */
public class HttpResponseProfile extends BaseHttpResponse {
    public List<UserInfo> data;
}
