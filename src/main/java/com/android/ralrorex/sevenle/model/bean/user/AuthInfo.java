/*
 * Serializable verification record for one user, holding audit and submit status codes, an auth
 * type and the failure reason text; HttpResponseAuthInfo parses it.
 */
package com.android.ralrorex.sevenle.model.bean.user;

import java.io.Serializable;

public class AuthInfo implements Serializable {
    public int userId;
    /**
     * 审核状态（0待召回，1审核中，2审核通过，3审核不通过)
     */
    public int auditStatus;
    /**
     * 获取审核失败原因
     */
    public String tipMsg;
    /**
     * 认证类型，默认为1身份证认证
     */
    public int autType;
    /**
     * 提交状态(0待召回,1已提交)
     */
    public int submitStatus;
}
