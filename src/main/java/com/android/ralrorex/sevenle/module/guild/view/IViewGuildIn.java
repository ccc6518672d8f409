/*
 * View contract for GuildInPresenter, which supplies a guild list and removes an entry by its list
 * position.
 */
package com.android.ralrorex.sevenle.module.guild.view;

import com.android.ralrorex.sevenle.model.bean.guild.Guild;
import com.android.ralrorex.sevenle.module.guild.presenter.GuildInPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewGuildIn extends IViewProgress<GuildInPresenter> {
    void refreshInvite(List<Guild> list);

    void removeData(int position);
}
