/*
 * View contract for GuildInfoPresenter, with a no-argument setMoreVisibility and a hot tip string
 * setter.
 */
package com.android.ralrorex.sevenle.module.guild.view;

import com.android.ralrorex.sevenle.module.guild.presenter.GuildInfoPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewGuildInfo extends IViewProgress<GuildInfoPresenter> {
    void setMoreVisibility();
    void setHotTip(String hot);
}
