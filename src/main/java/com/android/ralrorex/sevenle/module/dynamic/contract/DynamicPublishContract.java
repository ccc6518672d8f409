/*
 * Defines the screen that publishes a post: image uploads, the publish call, and replies, each
 * with success and failure callbacks on the view.
 */
package com.android.ralrorex.sevenle.module.dynamic.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.DynamicPublishWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReplyCommendWriteBean;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;

public interface DynamicPublishContract {
    interface View extends IBaseView {
        /**
         * index is whatever was passed to uploadFile, so the view can match a result to the upload
         * that produced it.
         */
        void uploadFileSuccess(UploadFileBean bean, int index);
        void uploadFileFail(String message);
        /**
         * isSame is echoed back from the dynamicPublish call rather than taken from the server
         * reply.
         */
        void dynamicPublishSuccess(boolean isSame);
        void dynamicPublishFail(String message);
        void replyCommendSuccess();
        void replyCommendFail(String message);
    }

    interface Presenter extends IBasePresenter {
        void uploadFile(String token, int width, int height, String filePath, String folder, int index);
        void dynamicPublish(String token, DynamicPublishWriteBean bean, boolean isSame);
        void replyCommend(String token, ReplyCommendWriteBean bean);
    }
}
