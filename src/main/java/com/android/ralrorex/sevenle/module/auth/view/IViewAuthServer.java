/*
 * View contract for AuthServerPresenter, from the order package. It receives the wrapped HTTP
 * auth-state response and the results of two upload paths, files and pictures, both carried as
 * UploadFileBean.
 */
package com.android.ralrorex.sevenle.module.auth.view;

import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseAuthInfo;
import com.android.ralrorex.sevenle.module.order.presenter.AuthServerPresenter;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewAuthServer extends IViewProgress<AuthServerPresenter> {

    void resultAuthState(HttpResponseAuthInfo bean);

    void uploadFileSuccess(UploadFileBean bean);

    void uploadPicSuccess(UploadFileBean bean);


}
