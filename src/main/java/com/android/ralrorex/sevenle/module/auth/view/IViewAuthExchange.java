/*
 * View contract tied to AuthExchangePresenter through IViewProgress, with callbacks for an
 * uploaded file's result and for setting the auth index.
 */
package com.android.ralrorex.sevenle.module.auth.view;

import com.android.ralrorex.sevenle.module.auth.presenter.AuthExchangePresenter;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewAuthExchange extends IViewProgress<AuthExchangePresenter> {

    void uploadFileSuccess(UploadFileBean bean);

    void setAuthIndex();

}
