/*
 * Minimal group entry for a list: id, name, icon address and a remark type held as a string.
 */
package com.android.ralrorex.sevenle.model.bean.message;

/**===============================================
 * 群列表
 ================================================*/
public class GroupList {

    public int groupId;
    public String groupName;
    public String groupIcon;
    public String remarkType;

}
