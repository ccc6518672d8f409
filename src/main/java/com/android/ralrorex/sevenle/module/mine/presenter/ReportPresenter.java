/*
 * Drives the report flow. It fetches the list of report reasons for a type, uploads a picture as
 * evidence and submits the finished report. Each step posts to the server through HttpUtil and
 * returns at once. The callbacks then switch to the UI thread through the view's activity and call
 * the matching success or fail method. They skip delivery if the view or its activity is null. The
 * upload also compresses the picture first and clears a working folder afterwards. The number it
 * receives comes back with the result, so several uploads can be told apart by the caller.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import com.android.ralrorex.sevenle.model.bean.main.MarxWH;
import com.android.ralrorex.sevenle.module.mine.contract.ReportContract;
import com.android.ralrorex.sevenle.network.bean.ReportInfoWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReportReasonBean;
import com.android.ralrorex.sevenle.network.bean.user.UploadFileResponse;
import com.android.ralrorex.sevenle.utils.IOUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.UploadCallback;
import com.module.tools.util.FileUtils;

/**
 * @ClassName: ReportPresenter
 * @Description: 举报
 */
public class ReportPresenter implements ReportContract.Presenter {

    private ReportContract.View mView;

    public ReportPresenter(ReportContract.View view) {
        mView = view;
    }

    /**
     * reportReason 举报原因
     * @param type 类型
     */
    @Override
    public void reportReason(int type) {
        JsonObject jsonObject = new JsonObject();
        // The type goes in as a JSON number, so type 2 is sent as {"type":2}.
        jsonObject.addProperty("type", type);

        HttpUtil.doPost("https://api.app.example/manageApi/tip-offs/getCauseList", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String response) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The whole parsed ReportReasonBean is handed over, not just a data
                            // field, unlike the other presenters' getData calls.
                            ReportReasonBean reportReasonBean = HttpUtil.parseData(response, ReportReasonBean.class);
                            mView.reportReasonSuccess(reportReasonBean);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int status, String message) {
                if (mView != null && mView.getActivity() != null) {
                    // Like the success path, this calls the view through runOnUiThread.
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.reportReasonFail(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * uploadFile 上传图片
     * @param tokenId tokenId
     * @param w w
     * @param h h
     * @param pictureName 文件名
     * @param folder 文件夹
     * @param number number
     */
    @Override
    public void uploadFile(String tokenId, int w, int h, String pictureName, String folder, int number) {
        // 图片压缩
        String path = IOUtil.compressImage(pictureName);
        // Width and height are read from the original file named by pictureName, while the upload
        // sends the compressed copy at path.
        MarxWH marxWH = IOUtil.getImageOutMarx_W_H(pictureName);
        // 请求参数
        JsonObject jsonObject = new JsonObject();
        // Concatenating with "" turns the int into a string, so a width of 1080 is sent as "1080"
        // rather than as a number.
        jsonObject.addProperty("w", "" + marxWH.width);
        jsonObject.addProperty("h", "" + marxWH.height);
        jsonObject.addProperty("folder", folder);

        // The compressed file at path is uploaded together with the JSON body of w, h and folder.
        HttpUtil.doUploadFile("https://api.app.example/manageApi/files/uploadFile", jsonObject.toString(), path, new UploadCallback() {
            @Override
            public void onSuccess(String response) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This reply is parsed with JsonUtil.getBean, and its data field is
                            // read directly.
                            UploadFileResponse bean = JsonUtil.getBean(response, UploadFileResponse.class);
                            // The sevenle folder under the available file path is deleted before
                            // the view is told. Both the success and failure paths do this, so it
                            // is cleared whatever the outcome.
                            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mView.getActivity()) + "/sevenle");
                            // number is returned unchanged next to the uploaded file data, so the
                            // view can match this result to the slot that started the upload.
                            mView.uploadFileSuccess(bean.data, number);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int status, String message) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The same folder cleanup as on success runs here before the failure
                            // is reported.
                            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mView.getActivity()) + "/sevenle");
                            mView.uploadFileFail(message);
                        }
                    });
                }
            }
        });
    }

    /**
     * reportCommit 举报提交
     * @param token tokenId
     * @param reportInfoWriteBean 用户信息
     */
    @Override
    public void reportCommit(String token, ReportInfoWriteBean reportInfoWriteBean) {
        // The body is the whole ReportInfoWriteBean serialized by JsonUtil, so uploaded file data
        // must already be placed in the bean by the caller.
        HttpUtil.doPost("https://api.app.example/manageApi/tip-offs/report", JsonUtil.getJson(reportInfoWriteBean), new BaseStringCallback() {
            @Override
            public void onSuccess(String response) {
                if (mView != null && mView.getActivity() != null) {
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The reply is not parsed; reaching onSuccess alone counts as a
                            // submitted report.
                            mView.reportCommitSuccess();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int status, String message) {
                if (mView != null && mView.getActivity() != null) {
                    // As in reportReason, failure is delivered on the UI thread.
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.reportCommitFail(message);
                        }
                    });
                }
            }
        });

    }

}
