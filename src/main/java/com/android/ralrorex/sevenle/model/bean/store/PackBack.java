/*
 * Holds one product record tied to a user, as parsed from JSON, with its ids, count, status,
 * timing and display fields.
 */
package com.android.ralrorex.sevenle.model.bean.store;

import com.module.tools.network.bean.BaseHttpResponse;

public class PackBack extends BaseHttpResponse {

    /**
     * "id": 1101,
     * "productId": 967,
     * "userId": 59,
     * "useTime": "60",
     * "productNum": 0,
     * "attribute4": "42",
     * "descript": "",
     * "termDescribe": "7天",
     * "createTime": "2019-08-14 17:14:52",
     * "productStatus": 1,
     * "productName": "searisco",
     * "timeLimit": 7,
     * "sort": 1
     */
    public int id;
    public int productId;
    public int userId;
    /**
     * useTime is kept as text, while timeLimit is kept as a number.
     */
    public String useTime;
    public int productNum;
    public String attribute4;
    public String descript;
    public String termDescribe;
    public String createTime;
    public int productStatus;
    public String productName;
    /**
     * picUrl does not appear in the sample above, so it may be absent from the JSON and stay null.
     */
    public String picUrl;
    public int timeLimit;
    public int sort;
}
