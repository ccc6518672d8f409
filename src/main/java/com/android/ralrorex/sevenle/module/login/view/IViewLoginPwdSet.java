package com.android.ralrorex.sevenle.module.login.view;

import com.android.ralrorex.sevenle.module.login.presenter.LoginPwdSetPresenter;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.module.uiframe.view.IViewProgress;

/**
 * The view side of LoginPwdSetPresenter: the password was set for a login that goes on to the
 * main screen, and the user's base info arrived.
 */
public interface IViewLoginPwdSet extends IViewProgress<LoginPwdSetPresenter> {

    /**
     * Only for a login that goes on to the main screen once the password is set.
     */
    void jumpToMain();

    void getBaseUserInfoSuccess(UserBaseInfoBean bean);
}
