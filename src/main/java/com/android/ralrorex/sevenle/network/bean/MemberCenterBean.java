package com.android.ralrorex.sevenle.network.bean;

import com.android.ralrorex.sevenle.model.bean.member.VipCategory;

import java.io.Serializable;
import java.util.List;

/**
 * Member center snapshot. The level, growth and line fields are ints, while relegation and
 * relegationLine are Strings.
 */
public class MemberCenterBean implements Serializable {
    /** "userId":1,//用户编号ID
    "nickName":"tb昵称", //昵称
    "isMember":0, //是否开通会员(0:否,1:是)
    "expirationStr":"2200年11月11日", //到期时间(文字描述)
    "expirationTime":"万年", //到期时间
    "expiration":"万年", //到期时间(一个月后文字描述)
    "vip":1,//当前VIP等级
    "growth":199,//当前成长值
    "growthLine":200,//升级成长线
    "vipLine":1,//升级仍需VIP等级
    "relegation":"2", //降级成长线
    "relegationLine":"2",//降级VIP等级
    "thumbIconUrl":"http://",//用户头像
    "shipUrl":"http://",//坐骑页面
    "vipIconUrl":"http://",
    "vipCategoryList":[
     {
         "categoryName":"vip等级",
         "categoryOneContent": "vip 1",
         "categoryTwoContent": "vip 1",
         "categoryThreeContent": "vip 1",
         "categoryThreeContent": "vip 1"
         },
     ]*/
    public int userId;
    public String nickName;
    public int isMember;
    public String expirationStr;
    public String expiration;
    public int vip;
    public int growth;
    public int growthLine;
    public int vipLine;
    public String relegation;
    public String relegationLine;
    public String thumbIconUrl;
    public String shipUrl;
    public String vipIconUrl;
    /**
     * Listed in the sample together with expirationStr and expiration. All three are texts, not
     * timestamps.
     */
    public String expirationTime;

    /**
     * Stays null when the response omits the list, so check it before iterating.
     */
    public List<VipCategory> vipCategoryList;

}
