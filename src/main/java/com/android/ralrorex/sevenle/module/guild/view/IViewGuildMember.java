/*
 * View contract for GuildMemberPresenter, covering the member list refresh and a hot tip string.
 */
package com.android.ralrorex.sevenle.module.guild.view;

import com.android.ralrorex.sevenle.model.bean.guild.Guild;
import com.android.ralrorex.sevenle.module.guild.presenter.GuildMemberPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewGuildMember extends IViewProgress<GuildMemberPresenter> {
    void refreshGuildMember(List<Guild> list);

    void setHotTip(String hot);

    /**
     * Updates a single entry, given its list index and an isManage value.
     */
    void updateItem(int index, int isManage);
}
