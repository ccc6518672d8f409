/*
 * Serializable description of one membership perk, with its texts, icon addresses and an isGain
 * flag.
 */
package com.android.ralrorex.sevenle.model.bean.member;

import java.io.Serializable;

public class InterestListBean implements Serializable {
    public String vips;
    public String interest;
    public String description;
    public String iconUrl;
    public String darkUrl;
    public String exampleUrl;
    public boolean isGain;
}
