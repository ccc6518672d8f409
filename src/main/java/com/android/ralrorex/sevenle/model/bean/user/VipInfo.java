/*
 * Serializable VIP profile: vip, level and growth values, int switches such as giftTips,
 * rankingShow, forbidFollow, hideShow and shieldWhisper, and display fields.
 */
package com.android.ralrorex.sevenle.model.bean.user;

import java.io.Serializable;

public class VipInfo implements Serializable {
    public int userId;
    public int vip;
    public int level;
    public int growth;
    public int giftTips;
    public int rankingShow;
    public int forbidFollow;
    public int hideShow;
    public String thumbIconUrl;
    public String msgTips;
    public int sex;
    public String nickName;
    public int isMember;
    public int shieldWhisper;
}
