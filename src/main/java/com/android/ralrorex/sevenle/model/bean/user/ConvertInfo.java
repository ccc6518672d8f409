/*
 * Serializable account summary filled by HttpResponseConvertInfo: two ConvertData buckets, 0/1
 * flags for WeChat pay binding, bank card binding and real-name completeness, profile fields, and
 * a nested BlankInfo for the card.
 */
package com.android.ralrorex.sevenle.model.bean.user;

import java.io.Serializable;

public class ConvertInfo implements Serializable {
    public ConvertData userConvert1;
    public ConvertData userConvert2;
    public int userId;
    public int isBindWeChatPay; // 是否绑定了微信 0:未绑定，1：已绑定
    public int isBindBankCard;//  是否绑定了银行卡  0:未绑定，1：已绑定
    public String weChatNickName;
    public int verifiedCompleteness;//  是否完善实名认证  0:未完善，1：已完善
    public int sex;
    public String thumbIconUrl;
    public String nickName;
    public String iDCard;
    public String userName;
    public int level;
    public BlankInfo bankInfo;
}
