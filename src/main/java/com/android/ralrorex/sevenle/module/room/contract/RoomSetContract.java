/*
 * Declares the view and presenter for fetching room themes and for uploading a file with its
 * width, height, image path, keyword and keyId. uploadFileSuccess hands back that same keyId, so
 * the View can match a result to its request. refreshUI and setBgData have no Presenter
 * counterpart in this contract.
 */
package com.android.ralrorex.sevenle.module.room.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.model.bean.room.RoomBg;
import com.android.ralrorex.sevenle.network.bean.RoomInfoBean;
import com.android.ralrorex.sevenle.network.bean.RoomThemeBean;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;

public interface RoomSetContract {
    interface View extends IBaseView {
        void roomThemeFail(String message);

        void roomThemeSuccess(RoomThemeBean bean);

        void uploadFileFail(String message);

        void uploadFileSuccess(UploadFileBean bean, int keyId);

        void refreshUI(RoomInfoBean bean);

        void setBgData(RoomBg bean);
    }

    interface Presenter extends IBasePresenter {
        void roomTheme(String id);

        void uploadFile(String filePath, int width, int height, String imagePath, String keyWord, int keyId);
    }
}
