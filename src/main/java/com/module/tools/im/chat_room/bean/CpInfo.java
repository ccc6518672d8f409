/*
 * A Serializable bean that describes one CP record, with a plain getter and setter for each field.
 * Setters store values as given and do no checks. Int fields start at 0 and String fields start at
 * null until set. An unset cpStatus therefore reads as 0, which the field comment lists as the
 * first of its two values.
 */
package com.module.tools.im.chat_room.bean;

import java.io.Serializable;

public class CpInfo implements Serializable {
    private int recordId;//CP记录ID
    private int cpId;//CpID
    private int promoter;//推动者
    private int respondent;//应答者
    private int cpStatus; //（是否成为常cp 0是 1否）
    /**
     * Held as a String, so compare it with "1", "2" or "3" as text and not as numbers.
     */
    private String recordStatus;//CP最新状态（1匹配中、2成功、3解除）
    /**
     * Stored as a plain String, and nothing here parses it or fixes its format.
     */
    private String statusTime; //	CP最新状态的变更时间
    private String cpName;//CP名字
    /**
     * No comments define the four fields below; they have the same plain accessors and 0 or null
     * defaults as the rest.
     */
    private int intiTime;
    private int intiValue;
    private int openStatus;
    private String remarks;

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getCpId() {
        return cpId;
    }

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    public int getPromoter() {
        return promoter;
    }

    public void setPromoter(int promoter) {
        this.promoter = promoter;
    }

    public int getRespondent() {
        return respondent;
    }

    public void setRespondent(int respondent) {
        this.respondent = respondent;
    }

    public int getCpStatus() {
        return cpStatus;
    }

    public void setCpStatus(int cpStatus) {
        this.cpStatus = cpStatus;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public String getStatusTime() {
        return statusTime;
    }

    public void setStatusTime(String statusTime) {
        this.statusTime = statusTime;
    }

    public String getCpName() {
        return cpName;
    }

    public void setCpName(String cpName) {
        this.cpName = cpName;
    }

    public int getIntiTime() {
        return intiTime;
    }

    public void setIntiTime(int intiTime) {
        this.intiTime = intiTime;
    }

    public int getIntiValue() {
        return intiValue;
    }

    public void setIntiValue(int intiValue) {
        this.intiValue = intiValue;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
