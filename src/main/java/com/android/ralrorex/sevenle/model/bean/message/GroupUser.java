/*
 * Serializable group member with profile fields, int flags and a boolean select toggle.
 */
package com.android.ralrorex.sevenle.model.bean.message;

import java.io.Serializable;

public class GroupUser implements Serializable {

    public int userId;
    public int level;
    public int sex;
    public int flag;
    public int flagAuthority;
    public String nickName;
    public String thumbIconUrl;
    public boolean select;

    /**
     * This is the only constructor, so every instance is created with a flag. The other fields
     * start at 0, null or false.
     */
    public GroupUser(int flag) {
        this.flag = flag;
    }
}
