/*
 * View contract GuildInfoFrPresenter uses to set a Guild, show an authentication dialog and hide
 * the agree layout.
 */
package com.android.ralrorex.sevenle.module.guild.view;

import com.android.ralrorex.sevenle.model.bean.guild.Guild;
import com.android.ralrorex.sevenle.module.guild.presenter.GuildInfoFrPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewGuildInfoFr extends IViewProgress<GuildInfoFrPresenter> {
    void setGuildInfo(Guild bean);

    void showAuthenticationDialog();

    void hideAgreeLayout();
}
