/*
 * Pairs the publish screen's view and presenter: the presenter uploads files, publishes a dynamic
 * and posts a reply, and the view gets a success or failure callback for each.
 */
package com.android.ralrorex.sevenle.module.voice.contract;

import com.android.ralrorex.sevenle.base.IBasePresenter;
import com.android.ralrorex.sevenle.base.IBaseView;
import com.android.ralrorex.sevenle.network.bean.DynamicPublishWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReplyCommendWriteBean;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;

public interface DynamicPublishContract {

    interface View extends IBaseView {
        /**
         * The position given to the presenter's uploadFile comes back here, so the view can match
         * a finished upload to its slot.
         */
        void uploadFileSuccess(UploadFileBean mUploadFileBean, int position);
        void uploadFileFail(String msg);
        void dynamicPublishSuccess(boolean sameCommend);
        void dynamicPublishFail(String msg);
        void replyCommendSuccess();
        void replyCommendFail(String msg);

    }

    interface Presenter extends IBasePresenter {
        void uploadFile(String token, int width, int height, String fileName, String key, int position);
        void dynamicPublish(String token, DynamicPublishWriteBean writerInfo, boolean sameCommend);
        void replyCommend(String token, ReplyCommendWriteBean writeBean);
    }
}
