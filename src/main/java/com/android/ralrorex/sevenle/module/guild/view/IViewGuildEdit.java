/*
 * View contract for GuildEditPresenter. It receives a Guild and an UploadFileBean, has JieSan
 * visibility set from an isOwn int, and gets finishAndResult called.
 */
package com.android.ralrorex.sevenle.module.guild.view;

import com.android.ralrorex.sevenle.model.bean.guild.Guild;
import com.android.ralrorex.sevenle.module.guild.presenter.GuildEditPresenter;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewGuildEdit extends IViewProgress<GuildEditPresenter> {
    void setGuildInfo(Guild bean);

    void uploadFileSuccess(UploadFileBean bean);

    void setJieSanVisibility(int isOwn);

    void finishAndResult();
}
