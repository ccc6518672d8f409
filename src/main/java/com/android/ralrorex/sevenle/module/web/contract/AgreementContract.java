/*
 * Pairs a view that receives parsed agreement data or a failure message with a presenter that
 * requests an agreement by integer type.
 */
package com.android.ralrorex.sevenle.module.web.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.AgreementBean;

public interface AgreementContract {

    interface View extends IBaseView {
        void agreementSuccess(AgreementBean bean);

        void agreementFail(String msg);

    }

    interface Presenter extends IBasePresenter {

        void agreement(int type);
    }

}
