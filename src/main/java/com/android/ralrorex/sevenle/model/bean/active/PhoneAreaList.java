/*
 * Groups phone regions into a hot-pick list and a second attribution list.
 */
package com.android.ralrorex.sevenle.model.bean.active;

import java.util.List;

/**
 * 电话的地区信息
 */

public class PhoneAreaList {

    /**
     * 热选
     */
    public List<PhoneArea> hot;

    public List<PhoneArea> attribution;
}
