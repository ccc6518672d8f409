package com.android.ralrorex.sevenle.model.bean.active;

/**
 * 邀请提现公告
 */

public class InviteNotice {

    /**
     * 昵称
     */
    public String nickName;

    /**
     * 获得金额
     */
    public String getMoney;
}
