/*
 * Declares the profile-edit screen's contract. The presenter loads base user info and uploads
 * files, and the view receives user info, modify results, upload results, a modify dialog and
 * loading control.
 */
package com.android.ralrorex.sevenle.module.mine.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.android.ralrorex.sevenle.network.bean.UserInfoModifyBean;
import com.android.ralrorex.sevenle.network.bean.UserSexLeft;

public interface UserEditContract {
    interface View extends IBaseView {
        void getBaseUserInfoSuccess(UserBaseInfoBean userBaseInfoBean);

        void getBaseUserInfoFail(String error);

        /**
         * Has no matching presenter request in this contract.
         */
        void userInfoModifySuccess(UserInfoModifyBean userInfoModifyBean);

        void userInfoModifyFail(String error);

        /**
         * uploadFileSuccess is overloaded: this version gets the file path, and the later one gets
         * an int code of the same type as the code parameter of uploadFile.
         */
        void uploadFileSuccess(UploadFileBean uploadFileBean, String filePath);

        void uploadFileFail(String error);


        void uploadFileSuccess(UploadFileBean uploadFileBean, int code);

        void showModyDialog(UserSexLeft mine, int i);

        void hideLoading();

    }

    interface Presenter extends IBasePresenter {

        void getBaseUserInfo(String token, String userId);

        void uploadFile(String token, final int code, int type, String objectName, String filePath, int retryTimes);

    }


}
