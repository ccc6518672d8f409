package com.android.ralrorex.sevenle.module.login.view;

import com.android.ralrorex.sevenle.module.login.presenter.BindPhonePresenter;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeBean;
import com.module.uiframe.view.IViewProgress;

/**
 * The view side of BindPhonePresenter: the SMS code was sent, the phone is bound, or the server
 * asks to confirm binding a phone already in use.
 */
public interface IViewBindPhone extends IViewProgress<BindPhonePresenter> {

    void sendVerifyCodeSuccess(VerifyCodeBean bean);

    /**
     * Called once the phone is bound and the app can go on to the main screen.
     */
    void jumpToMain();

    /**
     * msg is the server's text, shown as is, asking to confirm binding a phone already in use.
     */
    void showConfirmDialog(String msg);
}
