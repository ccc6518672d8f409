/*
 * Declares the requests of a registration flow (uploading a file, submitting registration info and
 * fetching base user info), each answered by a success and a failure callback on View.
 */
package com.android.ralrorex.sevenle.module.login.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.RegisterInfoBean;
import com.android.ralrorex.sevenle.network.bean.RegisterInfoWriteBean;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;

public interface RegisterInfoContract {
    interface Presenter extends IBasePresenter {

        /**
         * Takes the file's path, a width and height, a duration passed as a string and a type
         * string, and the result comes back as an UploadFileBean.
         */
        void uploadFile(final String filePath, final int width, final int height, String duration, final String type);

        void registerInfo(final RegisterInfoWriteBean bean);

        void getBaseUserInfo(String token, String userId);
    }

    interface View extends IBaseView {

        void uploadFileSuccess(UploadFileBean bean);

        void uploadFileFail(String rspMsg);

        void registerInfoSuccess(RegisterInfoBean bean);

        void registerInfoFail(String rspMsg);

        void getBaseUserInfoSuccess(UserBaseInfoBean infoBean);

        void getBaseUserInfoFail(String rspMsg);
    }
}
