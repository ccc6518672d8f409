/*
 * Has the presenter send a verification code to a phone number without a token, and returns either
 * a VerifyCodeBean or an error string to the view.
 */
package com.android.ralrorex.sevenle.module.mine.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.VerifyCodeBean;

public interface PhoneNumberBindContract {

    interface View extends IBaseView {
        void sendVerifyCodeSuccess(VerifyCodeBean verifyCodeBean);

        void sendVerifyCodeFail(String error);
    }

    interface Presenter extends IBasePresenter {
        void sendVerifyCode(String phone);
    }
}
