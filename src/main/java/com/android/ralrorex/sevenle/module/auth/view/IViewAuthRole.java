/*
 * View contract for AuthRolePresenter, with callbacks for the current AuthInfo auth state and for
 * the result of a file upload.
 */
package com.android.ralrorex.sevenle.module.auth.view;

import com.android.ralrorex.sevenle.model.bean.user.AuthInfo;
import com.android.ralrorex.sevenle.module.auth.presenter.AuthRolePresenter;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewAuthRole extends IViewProgress<AuthRolePresenter> {

    void resultAuthState(AuthInfo bean);

    void uploadFileSuccess(UploadFileBean bean);

}
