/*
 * Sends two independent requests through HttpModel and reports each outcome to the view. decorate
 * returns a DecorateBean, while consumption reports only success or a failure message. This class
 * does not enforce any order between the two calls.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import com.android.ralrorex.sevenle.module.mine.contract.DecorateContract;
import com.android.ralrorex.sevenle.network.bean.ConsumptionWriteBean;
import com.android.ralrorex.sevenle.network.bean.DecorateBean;
import com.android.ralrorex.sevenle.network.bean.DecorateWriteBean;
import com.android.ralrorex.sevenle.network.http.HttpModel;
import com.android.ralrorex.sevenle.network.http.IHttpModel;

public class DecoratePresenter implements DecorateContract.Presenter {

    private final HttpModel mModel;
    private DecorateContract.View mView;

    public DecoratePresenter(DecorateContract.View v) {
        mView = v;
        mModel = new HttpModel();
    }

    @Override
    public void decorate(String token, DecorateWriteBean bean) {
        // The caller builds the write bean, and it is passed through unchanged. The reply bean is
        // handed to the view without inspection.
        mModel.decorate(token, bean, new IHttpModel.decorateListener() {
            @Override
            public void decorateSuccess(DecorateBean bean) {
                mView.decorateSuccess(bean);
            }

            @Override
            public void decorateFail(String msg) {
                mView.decorateFail(msg);
            }
        });
    }

    @Override
    public void consumption(String token, ConsumptionWriteBean bean) {
        // A successful consumption brings no bean back, so any refreshed data has to come from a
        // separate request such as decorate.
        mModel.consumption(token, bean, new IHttpModel.consumptionListener() {
            @Override
            public void consumptionSuccess() {
                mView.consumptionSuccess();
            }

            @Override
            public void consumptionFail(String msg) {
                mView.consumptionFail(msg);
            }
        });
    }
}
