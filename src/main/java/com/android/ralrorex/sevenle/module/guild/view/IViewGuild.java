/*
 * View contract GuildPresenter drives with guild lists, a hot tip string and an authentication
 * prompt.
 */
package com.android.ralrorex.sevenle.module.guild.view;

import com.android.ralrorex.sevenle.model.bean.guild.Guild;
import com.android.ralrorex.sevenle.module.guild.presenter.GuildPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewGuild extends IViewProgress<GuildPresenter> {
    /**
     * Receives lists from searches with an empty term; results for a non-empty term go to
     * refreshSearch.
     */
    void refreshRecommend(List<Guild> list);

    void refreshSearch(List<Guild> list);

    void setHotTip(String hot);

    void showAuthenticationDialog();

}
