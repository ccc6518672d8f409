/*
 * View contract through which GuildCrashPresenter passes a ConvertInfo and separately triggers
 * refreshWxPayUI.
 */
package com.android.ralrorex.sevenle.module.guild.view;

import com.android.ralrorex.sevenle.model.bean.user.ConvertInfo;
import com.android.ralrorex.sevenle.module.guild.presenter.GuildCrashPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewGuildCrash extends IViewProgress<GuildCrashPresenter> {
    void refreshConverInfo(ConvertInfo info);
    void refreshWxPayUI();
}
