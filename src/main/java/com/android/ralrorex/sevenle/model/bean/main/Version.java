/*
 * Plain record of one version entry, holding platform, version text, introduction, download
 * address, two int flags, and creation and update times kept as strings.
 */
package com.android.ralrorex.sevenle.model.bean.main;

public class Version {

    public int id;
    public String platform;
    public String version;
    public String introduction;
    public String downloadUrl;
    public int isMust;
    public int status;
    public String createTime;
    public String updateTime;

}
