package com.android.ralrorex.sevenle.model.bean.active;

import java.util.List;

/**
 * 我的 里程收益
 */
public class MyReward {
    /**
     * 可提现金额 单位 分
     */
    public int ableMoney;

    /**
     * 已发放 单位 分
     */
    public int sumMoney;

    /**
     * 审核中 单位 分
     */
    public int auditMoney;

    /**
     * 已邀请好友数
     */
    public int inviteNum;

    /**
     * 邀请好友的proto 地址
     */
    public String ruleUrl;

    /**
     *  微信绑定状态   0-未绑定  1-已绑定
     */
    public int isBindWeChatPay;

    /**
     * 公告列表
     */
    public List<InviteNotice> noticeList;

    /**
     * 绑定昵称
     */
    public String weChatNickName;

    /**
     * Background image for the reward page; not in cents like the money fields above.
     */
    public String backgroundUrl;

}
