/*
 * One membership category with int code, threshold and code type, a name, an address and its list
 * of perks.
 */
package com.android.ralrorex.sevenle.model.bean.member;

import java.util.List;

public class VipCategory {
    public int code;
    public String vips;
    public String name;
    public int threshold;
    public int codeType;
    public String url;
    public List<InterestListBean> interestList;
}
