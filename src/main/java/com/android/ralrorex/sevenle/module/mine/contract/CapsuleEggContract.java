/*
 * Declares the capsule-egg screen's presenter requests and the view callbacks that answer them.
 * The count, list and exchange-list lookups take a token and a user id. The attend, exchange and
 * result submissions take a token and a write bean. Every request has a matching success and fail
 * callback, and each fail callback takes an error string.
 */
package com.android.ralrorex.sevenle.module.mine.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggAttendWriteBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggExchangeWriteBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggListBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggNumberBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggResultBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggResultWriteBean;

public interface CapsuleEggContract {

    interface View extends IBaseView {
        void capsuleEggNumberSuccess(CapsuleEggNumberBean capsuleEggNumberBean);

        void capsuleEggNumberFail(String error);

        void capsuleEggListSuccess(CapsuleEggListBean capsuleEggListBean);

        void capsuleEggListFail(String error);

        void capsuleEggAttendSuccess();

        void capsuleEggAttendFail(String error);


        /**
         * Reuses CapsuleEggListBean for the exchange list, so both lists share one bean shape.
         */
        void exchangeListSuccess(CapsuleEggListBean capsuleEggListBean);

        void exchangeListFail(String error);


        void capsuleEggExchangeSuccess();

        void capsuleEggExchangeFail(String error);

        /**
         * Takes a CapsuleEggListBean.DataBean beside the result, the same type as the extra
         * argument of the presenter's capsuleEggResult, so the view can tell which list entry a
         * result belongs to.
         */
        void capsuleEggResultSuccess(CapsuleEggResultBean capsuleEggResultBean, CapsuleEggListBean.DataBean dataBean);

        void capsuleEggResultFail(String error);


    }

    interface Presenter extends IBasePresenter {

        void capsuleEggNumber(String token, String userId);

        void capsuleEggList(String token, String userId);

        void capsuleEggAttend(String token, CapsuleEggAttendWriteBean capsuleEggAttendWriteBean);

        void exchangeList(String token, String userId);

        void capsuleEggExchange(String token, CapsuleEggExchangeWriteBean capsuleEggExchangeWriteBean);

        void capsuleEggResult(String token, CapsuleEggResultWriteBean capsuleEggResultWriteBean, CapsuleEggListBean.DataBean dataBean);

    }
}
