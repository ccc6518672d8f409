package com.android.ralrorex.sevenle.model.bean.room;

/**
 * Effect emoji with separate animation urls for each side and phase.
 */
public class RoomAction {

    /**
     * 表情code
     */
    public int emId;
    /**
     * Leave Left表情播放动画
     */
    public String moveAnimToLeft;
    /**
     * Enter Left表情播放动画
     */
    public String moveAnimToRight;
    /**
     * Leave Left表情播放Start动画
     */
    public String staticToLeft;
    /**
     * Enter Left表情播放Start动画
     */
    public String staticToRight;
    /**
     * Leave Left表情播放End动画
     */
    public String endAnimToLeft;

    /**
     * Enter Left表情播放End动画
     */
    public String endAnimToRight;
    //定价
    public int emPrice;

    //定价类型 0:金币, 1:彩钻
    public int priceType;


    // 特效表情缩略图
    public String emUrl;

    //特效表情名称
    public String emName;
}
