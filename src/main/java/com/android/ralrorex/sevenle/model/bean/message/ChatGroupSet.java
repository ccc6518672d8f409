/*
 * Serializable snapshot of one chat group: its id, size, grade, texts, several int flags and its
 * member list.
 */
package com.android.ralrorex.sevenle.model.bean.message;

import java.io.Serializable;
import java.util.List;

public class ChatGroupSet implements Serializable {
    public int groupId;
    public int groupNum;
    public int groupGrade;
    public String groupName;
    public String groupNotice;
    public String groupIntro;
    public int notDisturb;
    public int flagTop;
    public int flagAuthority;
    public int isMember;
    public List<GroupUser> groupUser;
}
