/*
 * Uploads images for a new post, publishes the post, and creates comments or replies, forwarding
 * each result to the stored view on its activity's UI thread. An upload first compresses the
 * image. It then sends a JSON string holding one measured dimension and a folder along with the
 * compressed file. Afterwards it removes the compressed copy whether the upload worked or not. The
 * index and isSame arguments are never sent in a request; they are only carried back through the
 * success callbacks.
 */
package com.android.ralrorex.sevenle.module.dynamic.presenter;

import com.android.ralrorex.sevenle.model.bean.main.MarxWH;
import com.android.ralrorex.sevenle.module.dynamic.contract.DynamicPublishContract;
import com.android.ralrorex.sevenle.network.bean.DynamicPublishWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReplyCommendWriteBean;
import com.android.ralrorex.sevenle.network.bean.user.UploadFileResponse;
import com.android.ralrorex.sevenle.utils.IOUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.UploadCallback;
import com.module.tools.util.FileUtils;

import java.io.File;

public class DynamicPublishPresenter implements DynamicPublishContract.Presenter {
    /**
     * Read by every callback; if it is null, or its activity is, results are dropped.
     */
    private DynamicPublishContract.View mView;

    public DynamicPublishPresenter(DynamicPublishContract.View view) {
        this.mView = view;
    }

    /**
     * width and height only choose which measured dimension is sent. The measured values come from
     * the uncompressed filePath, not from the compressed file that is uploaded.
     */
    @Override
    public void uploadFile(String token, int width, int height, String filePath, String folder, final int index) {
        // path may equal filePath or point to a separate copy; both values are captured so the
        // callbacks can tell which case applies.
        final String path = IOUtil.compressImage(filePath);
        MarxWH wh = IOUtil.getImageOutMarx_W_H(filePath);
        final JsonObject object = new JsonObject();
        // Only the dominant dimension is sent to the server
        if (width > height) {
            object.addProperty("w", "" + wh.width);
        } else {
            object.addProperty("h", "" + wh.height);
        }
        object.addProperty("folder", folder);
        // The JSON string and the compressed path both go to doUploadFile, whose UploadCallback
        // has the same success and failure hooks used here for plain POSTs.
        HttpUtil.doUploadFile("https://api.service.example/manageApi/files/uploadFile", object.toString(), path, new UploadCallback() {
            @Override
            public void onSuccess(final String result) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // JsonUtil.getBean parses the upload reply, and only its data field
                        // reaches the view, together with the caller's index.
                        UploadFileResponse bean = JsonUtil.getBean(result, UploadFileResponse.class);
                        // The compressed copy for this upload is deleted after the upload,
                        // success or failure; other uploads keep their own files.
                        if (path != null && !path.equals(filePath)) new File(path).delete();
                        mView.uploadFileSuccess(bean.data, index);
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The equality check keeps the caller's original file when compression
                        // returns the input path unchanged.
                        if (path != null && !path.equals(filePath)) new File(path).delete();
                        // Only the message is passed on; the index of the failed upload is not.
                        mView.uploadFileFail(message);
                    }
                });
            }
        });
    }

    @Override
    public void dynamicPublish(String token, DynamicPublishWriteBean bean, final boolean isSame) {
        HttpUtil.doPost("https://api.service.example/postApi/post/createPost", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.dynamicPublishSuccess(isSame);
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.dynamicPublishFail(message);
                    }
                });
            }
        });
    }

    @Override
    public void replyCommend(String token, ReplyCommendWriteBean bean) {
        HttpUtil.doPost("https://api.service.example/postApi/post/createCommentOrReply", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.replyCommendSuccess();
                    }
                });
            }

            @Override
            public void onFailure(int code, final String message) {
                if (mView == null || mView.getActivity() == null) return;
                mView.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mView.replyCommendFail(message);
                    }
                });
            }
        });
    }
}
