package com.android.ralrorex.sevenle.module.login.view;

import com.android.ralrorex.sevenle.module.login.presenter.LoginPwdPhonePresenter;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeBean;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeLoginBean;
import com.module.uiframe.view.IViewProgress;

/**
 * The view side of LoginPwdPhonePresenter: the SMS code was sent, the code was verified, or the
 * phone has no account and the view offers the code login.
 */
public interface IViewLoginPwdPhone extends IViewProgress<LoginPwdPhonePresenter> {

    void sendVerifyCodeSuccess(VerifyCodeBean bean);

    /**
     * The code was verified. The bean carries the server's result for the next step.
     */
    void verifyCodeLoginSuccess(VerifyCodeLoginBean bean);

    /**
     * Called when the phone has no account, offering the code login instead.
     */
    void showCodeLoginDialog();
}
