/*
 * Request body carrying a list of category ids and the acting user id.
 */
package com.android.ralrorex.sevenle.model.bean.user.request;

public class TipRequest {

    public int[] categoryList;
    public int userId;
}
