/*
 * Pairs a code-sending request for a phone number with an account bind. The bind takes a token and
 * an AccountBindWriteBean, the same bean AccountSafeContract uses.
 */
package com.android.ralrorex.sevenle.module.mine.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.AccountBindWriteBean;

public interface PhoneNumberVerifyContract {

    interface View extends IBaseView {
        /**
         * Takes no VerifyCodeBean, unlike the version in PhoneNumberBindContract.
         */
        void sendVerifyCodeSuccess();

        void sendVerifyCodeFail(String error);

        void accountBindSuccess();

        void accountBindFail(String error);
    }

    interface Presenter extends IBasePresenter {
        void sendVerifyCode(String phone);

        void accountBind(String token, AccountBindWriteBean accountBindWriteBean);
    }
}
