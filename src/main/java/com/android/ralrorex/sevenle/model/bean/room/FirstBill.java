/*
 * JSON-mapped bean with an image URL, a list of price and product id pairs, and an int status
 * array, in the shape shown by the sample comment.
 */
package com.android.ralrorex.sevenle.model.bean.room;

import java.util.List;

public class FirstBill {


    /**
     * imgUrl : string
     * params : [{"priceId":0,"productId":0}]
     * status : [0,0]
     */
    public String imgUrl;
    public List<Params> params;
    public int[] status;

    /**
     * Params is a non-static inner class, so every instance belongs to an enclosing FirstBill.
     */
    public class Params {

        /**
         * priceId : 0
         * productId : 0
         */
        public int priceId;
        public int productId;
    }
}
