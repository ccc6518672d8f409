/*
 * Response wrapper whose payload is one wheel configuration object. The object holds menu amounts,
 * tips, draw effect, payment product and price ids, pool type, draw count, balances, remaining
 * time and an activity address. getData decrypts non-JSON payloads, parses the object and caches
 * it.
 */
package com.android.ralrorex.sevenle.network.bean;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.bean.BaseHttpResponse;

public class RoomWheelNumBean extends BaseHttpResponse {

    /**
     * "junior":1,//菜单栏金额
     * "senior":1,//菜单栏金额
     * "tips":"提示文案"//提示文案
     * "drawEffect":1//转盘效果(0:无效果,1:白银轮盘,2:黄金轮盘)
     * "productId": "007197", //支付商品ID
     * "priceId": "SDKT0001", //支付PriceID
     * "price": "100",//支付价格
     * "poolType": 0,//奖池类型
     * "chanceNum": 0,//抽奖次数
     * "diamond": 1,//钻石
     * "remainingTime": 0,//剩余时间
     * "billie" :1,//佰麗
     * "activityUrl" :"" //輪盤活動入口
     **/

    public static class DataBean {
        public String junior;
        public String senior;
        public String tips;
        public int drawEffect;
        public String productId;
        public String priceId;
        public String price;
        public int poolType;
        public int chanceNum;
        public int diamond;
        /**
         * Not among the sample keys above.
         */
        public int userId;
        /**
         * Declared as a long, unlike the other numeric fields, so large remaining-time values fit.
         */
        public long remainingTime;
        public int billie;
        public String activityUrl;
    }

    private DataBean dataBean;

    public DataBean getData() {
        // Falls back to the cached object when the signature is zero or the payload is empty; that
        // object is null before any successful parse.
        if (signature != 0 && !TextUtils.isEmpty(data)) {
            String dataTmp;
            if (data.startsWith("[") || data.startsWith("{")) {
                dataTmp = data;
            } else {
                dataTmp = AESEncoder.decrypt(signature, data);
            }
            dataBean = (DataBean) JsonUtil.getBean(dataTmp, new TypeToken<DataBean>() {
            }.getType());
            return dataBean;
        }
        return dataBean;
    }

}
