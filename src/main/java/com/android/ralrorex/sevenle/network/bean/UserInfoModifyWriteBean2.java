/*
 * Request body carrying a user id string and a HeartVoice value.
 */
package com.android.ralrorex.sevenle.network.bean;

import com.android.ralrorex.sevenle.model.bean.user.HeartVoice;

public class UserInfoModifyWriteBean2 {
    /**
     * 用户id
     */
    public String userId;
    /**
     * 配音
     */
    public HeartVoice heartVoice;


}
