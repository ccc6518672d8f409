/*
 * View contract through which GuildManagePresenter hands a single Guild to setGuildInfo.
 */
package com.android.ralrorex.sevenle.module.guild.view;

import com.android.ralrorex.sevenle.model.bean.guild.Guild;
import com.android.ralrorex.sevenle.module.guild.presenter.GuildManagePresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewGuildManage extends IViewProgress<GuildManagePresenter> {
    void setGuildInfo(Guild bean);
}
