/*
 * Carries one chat's settings change as a request body: the user, the chat target, group and guild
 * ids, and the top, delete, do-not-disturb and action values. It has setters only.
 */
package com.android.ralrorex.sevenle.network.bean;

/**
 * Request body for update chat set, filled by its caller and posted as JSON.
 */
public class UpdateChatSetWriteBean {
    /**
     * All eight fields are ints, so a field the caller never sets still holds 0, and the body
     * cannot tell an unset field from an explicit 0.
     */
    private int userId;
    private int flagTop;
    private int flagDelete;
    private int notDisturb;
    private int chatAction;
    private int targetId;
    private int groupId;
    private int guildId;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setFlagTop(int flagTop) {
        this.flagTop = flagTop;
    }

    public void setFlagDelete(int flagDelete) {
        this.flagDelete = flagDelete;
    }

    public void setNotDisturb(int notDisturb) {
        this.notDisturb = notDisturb;
    }

    public void setChatAction(int chatAction) {
        this.chatAction = chatAction;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGuildId(int guildId) {
        this.guildId = guildId;
    }
}
