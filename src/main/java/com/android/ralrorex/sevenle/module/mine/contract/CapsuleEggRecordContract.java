/*
 * Pairs a record view with a presenter that loads two paged record lists, the plain record and the
 * exchange record, both returned as CapsuleEggRecordBean.
 */
package com.android.ralrorex.sevenle.module.mine.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggRecordBean;

public interface CapsuleEggRecordContract {

    interface View extends IBaseView {

        void capsuleEggRecordSuccess(CapsuleEggRecordBean capsuleEggRecordBean);

        void capsuleEggRecordFail(String error);


        void capsuleEggExchangeRecordSuccess(CapsuleEggRecordBean capsuleEggRecordBean);

        void capsuleEggExchangeRecordFail(String error);

    }

    interface Presenter extends IBasePresenter {
        /**
         * Takes a page index and a page size beside the token and user id, and the exchange-record
         * request takes the same paging arguments.
         */
        void capsuleEggRecord(String token, int pageIndex, int pageSize, String userId);

        void capsuleEggExchangeRecord(String token, int pageIndex, int pageSize, String userId);

    }
}
