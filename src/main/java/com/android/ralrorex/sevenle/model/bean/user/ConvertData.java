/*
 * One balance bucket of ConvertInfo; the balance userConvert is a String while the other two
 * amounts are longs.
 */
package com.android.ralrorex.sevenle.model.bean.user;

import java.io.Serializable;

public class ConvertData implements Serializable {
    public long consumeConvert; // 特有的鼎健币余额
    public long withdrawRmb; //该类型鼎健币可提现
    public String userConvert; //该类型鼎健币余额
}
