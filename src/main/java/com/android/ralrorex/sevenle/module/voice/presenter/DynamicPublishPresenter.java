/*
 * Backs the publish screen: it uploads each image through one of two size-specific model calls,
 * publishes the finished dynamic and posts replies, passing each model result to the view. The
 * anonymous listeners capture the values the view needs back, the upload position and the
 * sameCommend flag, as final parameters instead of sending them to the model. The presenter keeps
 * no other state.
 */
package com.android.ralrorex.sevenle.module.voice.presenter;

import com.android.ralrorex.sevenle.module.voice.contract.DynamicPublishContract;
import com.android.ralrorex.sevenle.network.bean.DynamicPublishWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReplyCommendWriteBean;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;
import com.android.ralrorex.sevenle.network.http.HttpModel;
import com.android.ralrorex.sevenle.network.http.IHttpModel;

public class DynamicPublishPresenter implements DynamicPublishContract.Presenter {

    private DynamicPublishContract.View mView;
    private final HttpModel mModel;

    public DynamicPublishPresenter(DynamicPublishContract.View view){
        this.mView = view;
        this.mModel = new HttpModel();
    }

    @Override
    public void uploadFile(String token, int width, int height, String fileName, String key, final int position) {
        // Upload sized by the longer side of the image
        if(width > height){
            mModel.uploadFileWidth(token, width, fileName, key, new IHttpModel.uploadFileWidthListener() {
                @Override
                public void uploadFileSuccess(UploadFileBean mUploadFileBean) {
                    // position never reaches the model. The listener closes over it and returns it
                    // with the result, so the view knows which upload finished.
                    mView.uploadFileSuccess(mUploadFileBean, position);
                }

                @Override
                public void uploadFileFail(String msg) {
                    // Failure reports only the message and no position, so the view cannot tell
                    // from this call which upload failed.
                    mView.uploadFileFail(msg);
                }
            });
        }else {
            mModel.uploadFileHeight(token, height, fileName, key, new IHttpModel.uploadFileHeightListener() {
                @Override
                public void uploadFileSuccess(UploadFileBean mUploadFileBean) {
                    mView.uploadFileSuccess(mUploadFileBean, position);
                }

                @Override
                public void uploadFileFail(String msg) {
                    mView.uploadFileFail(msg);
                }
            });
        }
    }

    @Override
    public void dynamicPublish(String token, DynamicPublishWriteBean writerInfo, final boolean sameCommend) {
        mModel.dynamicPublish(token, writerInfo, new IHttpModel.dynamicPublishListener() {
            @Override
            public void dynamicPublishSuccess() {
                // sameCommend only round-trips through the closure. It does not change the
                // request, just what the view is told on success.
                mView.dynamicPublishSuccess(sameCommend);
            }

            @Override
            public void dynamicPublishFail(String msg) {
                mView.dynamicPublishFail(msg);
            }
        });
    }

    @Override
    public void replyCommend(String token, ReplyCommendWriteBean writeBean) {
        mModel.replyCommend(token, writeBean, new IHttpModel.replyCommendListener() {
            @Override
            public void replyCommendSuccess() {
                mView.replyCommendSuccess();
            }

            @Override
            public void replyCommendFail(String msg) {
                mView.replyCommendFail(msg);
            }
        });
    }
}
