/*
 * Label title paired with a numeric background id, matching the JSON sample shown below.
 */
package com.android.ralrorex.sevenle.model.bean.help;

public class SubjectBean {

    /**
     * labelTitle : title
     * bgId : 1
     */

    public String labelTitle;
    public int bgId;

}
