/*
 * Holds one store category as parsed from JSON, with name, code and type fields; it extends
 * BaseHttpResponse.
 */
package com.android.ralrorex.sevenle.model.bean.store;

import com.module.tools.network.bean.BaseHttpResponse;

public class Category extends BaseHttpResponse {

    /**
     * "categoryName": "新的一级分类"
     * "categoryCode": "100000003"
     * "categoryType": 1
     */
    public String categoryName;
    public String categoryCode;
    public int categoryType;
}
