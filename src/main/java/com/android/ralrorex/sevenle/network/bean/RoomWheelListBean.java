/*
 * Response wrapper for wheel prize data that can read one payload in two ways. getData parses it
 * as a bare list of prize entries and caches the result. getDataPage parses it as a page object
 * with totals and its own list, and keeps nothing. Both accept plain JSON when the payload starts
 * with a bracket or brace, and decrypt it otherwise. setData lets a caller supply the list that
 * getData falls back to.
 */
package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

public class RoomWheelListBean extends BaseHttpResponse implements Serializable {

    /**
     * "number":14//奖品编号,
     * "life":1,//存续的流数,流数小于0时展示，大于0时不展示
     * "hasShowAnimation":是否显示通天特效，可以调用房间用的通天特效
     * "giftCode":1,//奖品ID
     * "giftPrice":1.0,//奖品价格
     * "giftUrl":"http://",//礼物圖標或者其他圖標
     * "giftNum":10 //奖品数量
     * "giftName":"玫瑰花" //礼物名称
     * "ctime":"" //奖品时间
     **/

    public static class DataBean implements Serializable {
        public int number;
        public int life;
        public String giftCode;
        public String giftPrice;
        public String giftUrl;
        public String giftNum;
        public String giftName;
        public String ctime;
        public boolean hasShowAnimation;
    }

    public static class DataPage {
        public int total;
        public int pageNum;
        public int pageSize;
        public int pages;
        public List<DataBean> list;
    }

    private List<DataBean> dataBean;

    /**
     * Re-parses and overwrites the cached list on every call that has a nonzero signature and a
     * non-empty payload, so a list supplied through setData is lost at that point. Otherwise it
     * returns the cache.
     */
    public List<DataBean> getData() {
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String dataTmp;
            if (data.startsWith("[") || data.startsWith("{")) {
                dataTmp = data;
            } else {
                dataTmp = AESEncoder.decrypt(signature, data);
            }
            dataBean = JsonUtil.getBean(dataTmp, new TypeToken<List<DataBean>>() {
            }.getType());
            return dataBean;
        }
        return dataBean;
    }

    public DataPage getDataPage() {
        // Stays null when the signature is zero or the payload is empty, since no cached page
        // exists to fall back on.
        DataPage dataPage = null;
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String dataTmp;
            if (data.startsWith("[") || data.startsWith("{")) {
                dataTmp = data;
            } else {
                dataTmp = AESEncoder.decrypt(signature, data);
            }
            dataPage = JsonUtil.getBean(dataTmp, new TypeToken<DataPage>() {
            }.getType());
        }
        return dataPage;
    }

    public void setData(List<DataBean> dataBean) {
        this.dataBean = dataBean;
    }

}
