/*
 * Submits a real-name authentication write bean with a token through the presenter. The view
 * learns only of success, with no data, or of failure, with an error string.
 */
package com.android.ralrorex.sevenle.module.mine.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.RealNameAuthenticationWriteBean;

public interface RealNameAuthenticationContract {

    interface View extends IBaseView {
        void realNameAuthenticationSuccess();

        void realNameAuthenticationFail(String error);
    }

    interface Presenter extends IBasePresenter {
        void realNameAuthentication(String token, RealNameAuthenticationWriteBean realNameAuthenticationWriteBean);
    }
}
