/*
 * Pairs the presenter and view roles for identity authentication: the presenter takes an
 * AuthRequest, and the view receives certification ids, two separate loading-state calls and the
 * bound-account list.
 */
package com.android.ralrorex.sevenle.module.auth.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.AuthRequest;
import com.android.ralrorex.sevenle.network.bean.BindListBean;

public interface AuthContract {

    interface Presenter extends IBasePresenter {
        void sendAuth(AuthRequest authRequest);
    }

    interface View extends IBaseView {
        void doVertify(String certifyId, String certifyUrl);
        void hideLoading();
        void hideLoad();
        public void bindListSuccess(BindListBean certifyInfo);
    }
}
