/*
 * Serializable invite share data made of a jump address, an image address and a share title.
 */
package com.android.ralrorex.sevenle.network.bean;

import java.io.Serializable;

public class VoiceInvite implements Serializable {

    /**
     * "inviteUrl":"inviteUrl",//邀请跳转地址
     * "inviteImageURL":"inviteImageURL",//邀请图片地址
     * "inviteTitle":"inviteTitle"//邀请分享标题
     */

    public String inviteUrl;
    public String inviteImageURL;
    public String inviteTitle;
}
