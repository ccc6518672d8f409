/*
 * Declares a logout-account flow. The presenter loads reasons by an int type and submits a
 * LogoutAccountWriteBean with a token, and the view gets a success or fail callback for each
 * request.
 */
package com.android.ralrorex.sevenle.module.mine.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.LogoutAccountWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReportReasonBean;

public interface LogoutAccountContract {

    interface View extends IBaseView {

        void reportReasonSuccess(ReportReasonBean reportReasonBean);

        void reportReasonFail(String error);

        void logoutAccountSuccess();

        void logoutAccountFail(String error);
    }

    interface Presenter extends IBasePresenter {
        /**
         * Has the same reportReason(int type) signature as ReportContract.
         */
        void reportReason(int type);

        void logoutAccount(String token, LogoutAccountWriteBean logoutAccountWriteBean);
    }
}
