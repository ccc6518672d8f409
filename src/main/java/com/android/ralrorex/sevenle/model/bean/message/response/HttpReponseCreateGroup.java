/*
 * Response wrapper whose getter returns data run through AESEncoder.decrypt with the signature, as
 * a string group id.
 */
package com.android.ralrorex.sevenle.model.bean.message.response;

import com.module.tools.network.AESEncoder;
import com.module.tools.network.bean.BaseHttpResponse;

public class HttpReponseCreateGroup extends BaseHttpResponse {

    private String gruopId;

    /**
     * Calls AESEncoder.decrypt on every invocation and overwrites gruopId, so the field only
     * mirrors the latest call.
     */
    public String getGroupId() {
        gruopId = AESEncoder.decrypt(signature, data);
        return gruopId;
    }


}
