/*
 * Pairs a payStore request with a store view that handles the payment result, the category detail
 * and the category goods lists, each as a success or a failure message. categoryDetailSuccess
 * receives a tyId string along with the detail, and only payStore has a matching request in this
 * contract.
 */
package com.android.ralrorex.sevenle.module.game.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.model.bean.store.Category;
import com.android.ralrorex.sevenle.network.bean.CategoryDetail;
import com.android.ralrorex.sevenle.network.bean.PayBean;
import com.android.ralrorex.sevenle.network.bean.PayWriteBean;

import java.util.List;

public interface StoreGameContract {
    interface Presenter extends IBasePresenter {
        void payStore(String idToken, PayWriteBean payWriteBean);
    }

    interface View extends IBaseView {
        void payStoreSuccess(PayBean payBean);
        void payStoreFail(String msg);
        void categoryDetailSuccess(CategoryDetail category, String tyId);
        void categoryDetailFail(String msg);
        void categoryGoodListSuccess(List<Category> goodList);
        void categoryGoodListFail(String msg);
    }
}
