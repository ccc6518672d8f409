/*
 * View contract through which GuildRoomPresenter passes the voice room list it fetched to
 * refreshGuildRoom.
 */
package com.android.ralrorex.sevenle.module.guild.view;

import com.android.ralrorex.sevenle.model.bean.guild.Guild;
import com.android.ralrorex.sevenle.module.guild.presenter.GuildRoomPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewGuildRoom extends IViewProgress<GuildRoomPresenter> {
    void refreshGuildRoom(List<Guild> list);
}
