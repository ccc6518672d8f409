/*
 * Collects one report: content text, a cause, the target and report type as ints, the reporting
 * userId and a reportFile string. It has setters only, and any int left unset stays 0.
 */
package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for report info, filled by its caller and posted as JSON.
 */
public class ReportInfoWriteBean {
    private String content;
    private String reportCause;
    /**
     * targetId and userId are ints here, unlike the string ids in most other request bodies in
     * this package.
     */
    private int targetId;
    private int reportType;
    private int userId;
    private String reportFile;

    public void setContent(String content) {
        this.content = content;
    }

    public void setReportCause(String reportCause) {
        this.reportCause = reportCause;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setReportFile(String reportFile) {
        this.reportFile = reportFile;
    }
}
