/*
 * View contract for GuildInvateMemberPresenter, which supplies a guild list and removes a member
 * entry at a given position.
 */
package com.android.ralrorex.sevenle.module.guild.view;

import com.android.ralrorex.sevenle.model.bean.guild.Guild;
import com.android.ralrorex.sevenle.module.guild.presenter.GuildInvateMemberPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewGuildInvateMember extends IViewProgress<GuildInvateMemberPresenter> {
    void refreshInvite(List<Guild> list);

    void removeMember(int position);
}
