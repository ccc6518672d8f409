/*
 * Links the decorate screen to a presenter that loads decoration data from a DecorateWriteBean and
 * records a consumption from a ConsumptionWriteBean, each with a token.
 */
package com.android.ralrorex.sevenle.module.mine.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.ConsumptionWriteBean;
import com.android.ralrorex.sevenle.network.bean.DecorateBean;
import com.android.ralrorex.sevenle.network.bean.DecorateWriteBean;

public interface DecorateContract {

    interface View extends IBaseView {
        void decorateSuccess(DecorateBean decorateBean);

        void decorateFail(String error);


        /**
         * Returns no bean, so refreshed decoration data has to come from another decorate call.
         */
        void consumptionSuccess();

        void consumptionFail(String error);
    }

    interface Presenter extends IBasePresenter {
        void decorate(String token, DecorateWriteBean decorateWriteBean);


        void consumption(String token, ConsumptionWriteBean consumptionWriteBean);

    }
}
