/*
 * Drives the player skill certification screen. It checks the validation status for one skill
 * type, submits a certification with icon and voice URLs, and uploads files to the shared upload
 * endpoint. The public authPlayInfo field must be set before getAuthInfo or sendAuthInfo, because
 * both read its skillType. A successful submission chains straight into getAuthInfo, so the view
 * receives the new status. Upload callbacks first check that the view and its activity still exist
 * and then post to the UI thread; both uploads compress the image first, and uploadPic also clears
 * the sevenle folder afterwards.
 */
package com.android.ralrorex.sevenle.module.order.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.main.MarxWH;
import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseAuthInfo;
import com.android.ralrorex.sevenle.module.auth.view.IViewAuthServer;
import com.android.ralrorex.sevenle.network.bean.user.UploadFileResponse;
import com.android.ralrorex.sevenle.utils.IOUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.UploadCallback;
import com.module.tools.util.FileUtils;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class AuthServerPresenter extends ProgressPresenter<IViewAuthServer> {
    /**
     * Supplies skillType to the status and submit requests. If this is null, getAuthInfo and
     * sendAuthInfo throw when they read it.
     */
    public AuthPlayInfo authPlayInfo;

    public AuthServerPresenter(AppCompatActivity context, IViewAuthServer view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle bundle, Intent intent) {
        super.onCreate(bundle, intent);
    }

    /**
     * Posts {userId, skillType} to the validation status endpoint and reports both outcomes
     * through the single resultAuthState method.
     */
    public void getAuthInfo() {
        JsonObject objectParams = new JsonObject();
        objectParams.addProperty("userId", UserCache.userId);
        objectParams.addProperty("skillType", authPlayInfo.skillType);

        HttpUtil.doPost("https://api.backend.example/userApi/player/validation/status", objectParams.toString(),
                new BaseStringCallback() {
                    @Override
                    public void onSuccess(String result) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HttpResponseAuthInfo responseAuthInfo = (HttpResponseAuthInfo) HttpUtil.parseData(result, HttpResponseAuthInfo.class);
                                getView().resultAuthState(responseAuthInfo);

                            }
                        });
                    }

                    @Override
                    public void onFailure(final int code, final String message) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failure is turned into a new HttpResponseAuthInfo carrying the
                                // error code and message. That way the view reads the status from
                                // one object type whether or not the request succeeded.
                                HttpResponseAuthInfo responseAuthInfo = new HttpResponseAuthInfo();
                                responseAuthInfo.code = code;
                                responseAuthInfo.msg = message;
                                getView().resultAuthState(responseAuthInfo);
                            }
                        });
                    }
                });
    }

    /**
     * Submits a certification for authPlayInfo.skillType with the given URLs and description. They
     * are sent as given, with no check here for null or empty values.
     */
    public void sendAuthInfo(final String voiceURL, final String iconURL, final String skillDescribe){
        JsonObject objectParams = new JsonObject();
        objectParams.addProperty("userId", UserCache.userId);
        objectParams.addProperty("skillType", authPlayInfo.skillType);
        objectParams.addProperty("iconURL", iconURL);
        objectParams.addProperty("voiceURL", voiceURL);
        objectParams.addProperty("skillDescribe", skillDescribe);

        HttpUtil.doPost("https://api.backend.example/userApi/player/auth", objectParams.toString(),
                new BaseCallback() {
                    @Override
                    public void onSuccess(String result) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getView().hideProgress();
                                ToastUtil.show("提交成功");
                                // Re-queries the status after a successful submit so
                                // resultAuthState reflects the new state. This runs on the UI
                                // thread after the toast.
                                getAuthInfo();
                            }
                        });
                    }

                    // The progress indicator is hidden here as on success, and the
                    // message is shown.
                    @Override
                    public void onFailure(final String message) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getView().hideProgress();
                                ToastUtil.show(message);
                            }
                        });
                    }
                });
    }

    /**
     * Compresses the image at filePath, then uploads the compressed copy to the header folder and
     * hands the returned data to uploadFileSuccess. On success the progress indicator is left to
     * the view, while the failure handler hides it.
     */
    public void uploadFile(String filePath) {
        String imagePath = IOUtil.compressImage(filePath);

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("folder", "header");

        HttpUtil.doUploadFile("https://api.backend.example/manageApi/files/uploadFile", jsonObject.toString(), imagePath,
                new UploadCallback() {

                    @Override
                    public void onSuccess(final String response) {
                        // The upload may finish after the screen is gone, so a missing view or
                        // activity makes the callback return without doing anything.
                        if (getView() == null || getView().getActivity_() == null) {
                            return;
                        }
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UploadFileResponse uploadFileResponse = (UploadFileResponse) JsonUtil.getBean(response, UploadFileResponse.class);
                                getView().uploadFileSuccess(uploadFileResponse.data);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, final String message) {
                        if (getView() == null || getView().getActivity_() == null) {
                            return;
                        }
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getView().hideProgress();
                                ToastUtil.show(message);
                            }
                        });

                    }
                });
    }

    /**
     * Works like uploadFile but also sends the image's width and height as strings, measured from
     * the file at filePath rather than from the compressed copy. It reports through
     * uploadPicSuccess.
     */
    public void uploadPic(String filePath) {
        String imagePath = IOUtil.compressImage(filePath);

        MarxWH marxWH = IOUtil.getImageOutMarx_W_H(filePath);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("w", marxWH.width + "");
        jsonObject.addProperty("h", marxWH.height + "");
        jsonObject.addProperty("folder", "header");

        HttpUtil.doUploadFile("https://api.backend.example/manageApi/files/uploadFile", jsonObject.toString(), imagePath,
                new UploadCallback() {

                    @Override
                    public void onSuccess(final String response) {
                        if (getView() == null || getView().getActivity_() == null) {
                            return;
                        }
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UploadFileResponse uploadFileResponse = (UploadFileResponse) JsonUtil.getBean(response, UploadFileResponse.class);
                                // The sevenle folder under the activity's available file path is
                                // deleted before uploadPicSuccess runs and again on failure. It is
                                // cleared whichever way the upload ends, as long as the view is
                                // still present.
                                FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getView().getActivity_())
                                        + "/sevenle");
                                getView().uploadPicSuccess(uploadFileResponse.data);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, final String message) {
                        if (getView() == null || getView().getActivity_() == null) {
                            return;
                        }
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getView().getActivity_())
                                        + "/sevenle");
                                ToastUtil.show(message);
                            }
                        });

                    }
                });
    }
}
