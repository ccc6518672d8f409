/*
 * Response wrapper for a list of RoomAction entries. It adds plain accessors for the inherited
 * code, msg and signature fields, and a setter for the cached list. getData decrypts non-JSON data
 * with the signature, writes the plain text back into data, then parses it.
 */
package com.android.ralrorex.sevenle.model.bean.room.reponse;

import android.text.TextUtils;

import com.android.ralrorex.sevenle.model.bean.room.RoomAction;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.lang.reflect.Type;
import java.util.List;

public class HttpResponseRoomAction extends BaseHttpResponse {
    private List<RoomAction> dataBean;

    /**
     * These overrides only read or assign the inherited fields, with no extra logic.
     */
    @Override
    public int getCode() {
        return code;
    }

    @Override
    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<RoomAction> getData() {
        // A zero signature or empty data returns dataBean unchanged, which may be a list supplied
        // through setDataBean.
        if (0 == signature || TextUtils.isEmpty(data)) {
            return dataBean;
        }
        Type type = new TypeToken<List<RoomAction>>() {
        }.getType();
        if (!data.startsWith("{") && !data.startsWith("[")) {
            data = AESEncoder.decrypt(signature, data);
        }
        dataBean = JsonUtil.getBean(data, type);
        return dataBean;
    }

    /**
     * A list set here is what getData returns while the signature is zero or data is empty.
     * Otherwise getData replaces it with the parsed result.
     */
    public void setDataBean(List<RoomAction> dataBean) {
        this.dataBean = dataBean;
    }

    public long getSignature() {
        return signature;
    }

    /**
     * Setting the signature to zero makes getData stop parsing and return the cached list.
     */
    public void setSignature(long signature) {
        this.signature = signature;
    }
}
