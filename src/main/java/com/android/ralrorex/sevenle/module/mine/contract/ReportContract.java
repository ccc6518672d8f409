/*
 * Connects the report screen to a presenter that loads report reasons by type, commits a report
 * bean with a token and uploads files.
 */
package com.android.ralrorex.sevenle.module.mine.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.ReportInfoWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReportReasonBean;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;

public interface ReportContract {

    interface View extends IBaseView {

        void reportReasonSuccess(ReportReasonBean reportReasonBean);

        void reportReasonFail(String error);

        void reportCommitSuccess();

        void reportCommitFail(String error);


        void uploadFileSuccess(UploadFileBean uploadFileBean, int code);

        void uploadFileFail(String error);
    }

    interface Presenter extends IBasePresenter {

        void reportReason(int type);

        void reportCommit(String token, ReportInfoWriteBean reportInfoWriteBean);


        /**
         * The int code has the same type as the code that uploadFileSuccess receives, which lets a
         * view tell several uploads apart. UserEditContract declares the identical uploadFile
         * signature.
         */
        void uploadFile(String token, final int code, int type, String objectName, String filePath, int retryTimes);

    }
}
