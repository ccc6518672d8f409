/*
 * View contract CreateGuildPresenter calls with an UploadFileBean after a file upload.
 */
package com.android.ralrorex.sevenle.module.guild.view;

import com.android.ralrorex.sevenle.module.guild.presenter.CreateGuildPresenter;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewCreateGuild extends IViewProgress<CreateGuildPresenter> {
    void uploadFileSuccess(UploadFileBean bean);

    /**
     * Receives a message string for the view to present in a dialog.
     */
    void showErrorDialog(String message);
}
