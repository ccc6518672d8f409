package com.android.ralrorex.sevenle.model.bean.active;

/**
 * 现金记录
 */

public class CrashRecord {

    /**
     * 描述
     */
    public String description;

    /**
     * 变更时间
     */
    public String getTime;

   /**
    * 变更金额 单位 分
    */
   public int getMoney;
}
