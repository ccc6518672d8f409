/*
 * Drives a registration screen: it registers the user, uploads a compressed copy of a chosen image
 * with its measured size, and fetches the base profile. Requests go through HttpUtil, and replies
 * are parsed into response beans before reaching the view's success or fail methods. Every
 * callback skips delivery when the view or its activity is missing. The upload and profile
 * callbacks post to the UI thread, while the registration callbacks call the view directly from
 * whichever thread runs them.
 */
package com.android.ralrorex.sevenle.module.login.presenter;

import android.os.Environment;

import com.android.ralrorex.sevenle.model.bean.main.MarxWH;
import com.android.ralrorex.sevenle.module.login.contract.RegisterInfoContract;
import com.android.ralrorex.sevenle.network.bean.RegisterInfoWriteBean;
import com.android.ralrorex.sevenle.network.bean.login.BaseUserInfoResponse;
import com.android.ralrorex.sevenle.network.bean.login.RegisterUserInfoResponse;
import com.android.ralrorex.sevenle.network.bean.user.UploadFileResponse;
import com.android.ralrorex.sevenle.utils.IOUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.UploadCallback;
import com.module.tools.util.FileUtils;

public class RegisterInfoPresenter implements RegisterInfoContract.Presenter {
    private RegisterInfoContract.View mView;

    public RegisterInfoPresenter(RegisterInfoContract.View mView) {
        this.mView = mView;
    }

    @Override
    public void registerInfo(RegisterInfoWriteBean bean) {
        // Success forwards only the data payload of RegisterUserInfoResponse, and failure forwards
        // only the message.
        HttpUtil.doPost("https://app-server.example/userApi/account/regist", JsonUtil.getJson(bean), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if ( mView != null && mView.getActivity() != null){
                    RegisterUserInfoResponse response = (RegisterUserInfoResponse) HttpUtil.parseData(result, RegisterUserInfoResponse.class);
                    mView.registerInfoSuccess(response.getData());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if ( mView != null && mView.getActivity() != null){
                    mView.registerInfoFail(msg);
                }
            }
        });
    }

    @Override
    public void uploadFile(final String name, int width, int height, String image, final String folder) {
        // The file that gets uploaded is the compressed copy returned here. The width and height
        // sent come from measuring the original image path, not from the compressed file and not
        // from the width and height arguments.
        String compressedPath = IOUtil.compressImage(image);
        MarxWH marxWH = IOUtil.getImageOutMarx_W_H(image);
        JsonObject object = new JsonObject();
        // Dimensions are sent as JSON strings built by concatenation, so a width of 1080 goes as
        // "1080" rather than as a number.
        object.addProperty("w",marxWH.width + "");
        object.addProperty("h",marxWH.height + "");
        object.addProperty("folder", folder);

        // The metadata JSON and the compressed file path go together to the upload endpoint. The
        // reply is parsed inside the UI-thread Runnable.
        HttpUtil.doUploadFile("https://app-server.example/manageApi/files/uploadFile", object.toString(), compressedPath, new UploadCallback() {
            @Override
            public void onSuccess(final String result) {
                if ( mView != null && mView.getActivity() != null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This reply is parsed with JsonUtil.getBean rather than
                            // HttpUtil.parseData, and the result is read through the public data
                            // field.
                            UploadFileResponse response = (UploadFileResponse) JsonUtil.getBean(result,UploadFileResponse.class);
                            // Remove the temporary image directories
                            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mView.getActivity()) + "/sevenle");
                            // The same two directories are cleared in the failure path too, so
                            // cleanup happens whatever the outcome, always before the view is
                            // notified.
                            FileUtils.deleteDir(Environment.getExternalStorageDirectory() + "/chico");
                            mView.uploadFileSuccess(response.data);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, final String msg) {
                if ( mView != null && mView.getActivity() != null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(mView.getActivity()) + "/sevenle");
                            FileUtils.deleteDir(Environment.getExternalStorageDirectory() + "/chico");
                            mView.uploadFileFail(msg);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getBaseUserInfo(String token, String userId) {
        JsonObject object = new JsonObject();
        // Unlike the phone-login presenter, userId is added as a JSON string, such as
        // {"userId":"42"}, with no parsing, so a non-numeric id does not throw here.
        object.addProperty("userId",userId);
        HttpUtil.doPost("https://app-server.example/userApi/user/getBase", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                if ( mView != null && mView.getActivity() != null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The profile reply is parsed as BaseUserInfoResponse. Because this is
                            // a BaseCallback, the failure path below carries only a message.
                            BaseUserInfoResponse response = (BaseUserInfoResponse) HttpUtil.parseData(result, BaseUserInfoResponse.class);
                            mView.getBaseUserInfoSuccess(response.getData());
                        }
                    });
                }
            }

            @Override
            public void onFailure(final String message) {
                if ( mView != null && mView.getActivity() != null){
                    mView.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.getBaseUserInfoFail(message);
                        }
                    });
                }
            }
        });
    }
}
