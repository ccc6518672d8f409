/*
 * View contract for GuildAddRoomPresenter, which supplies a guild list and asks the view to remove
 * one entry by position.
 */
package com.android.ralrorex.sevenle.module.guild.view;

import com.android.ralrorex.sevenle.model.bean.guild.Guild;
import com.android.ralrorex.sevenle.module.guild.presenter.GuildAddRoomPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewGuildAddRoom extends IViewProgress<GuildAddRoomPresenter> {
    void refreshInvite(List<Guild> list);

    void removeData(int position);
}
