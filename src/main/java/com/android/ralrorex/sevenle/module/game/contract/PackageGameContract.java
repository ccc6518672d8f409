/*
 * Pairs a single payStore request, which sends a token and a PayWriteBean, with a view that also
 * accepts a list of PackBack goods and consumption results. Only payStore has a presenter method
 * here, so nothing in this contract requests the goods list or the consumption results.
 */
package com.android.ralrorex.sevenle.module.game.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.model.bean.store.PackBack;
import com.android.ralrorex.sevenle.network.bean.PayBean;
import com.android.ralrorex.sevenle.network.bean.PayWriteBean;

import java.util.List;

public interface PackageGameContract {
    interface Presenter extends IBasePresenter {
        void payStore(String idToken, PayWriteBean payWriteBean);
    }

    interface View extends IBaseView {
        void payStoreSuccess(PayBean payBean);
        void payStoreFail(String msg);
        void categoryGoodListSuccess(List<PackBack> goodList);

        void consumptionSuccess();

        void consumptionFail();
    }
}
