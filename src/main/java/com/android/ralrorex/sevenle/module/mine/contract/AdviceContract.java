/*
 * Connects the advice screen to its presenter. One request sends a token and an AdviceWriteBean,
 * and the view hears back through a success callback or a fail callback with an error string.
 */
package com.android.ralrorex.sevenle.module.mine.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.AdviceWriteBean;

public interface AdviceContract {

    interface View extends IBaseView {
        void adviceSuccess();

        void adviceFail(String error);
    }

    interface Presenter extends IBasePresenter {
        void advice(String token, AdviceWriteBean adviceWriteBean);
    }
}
