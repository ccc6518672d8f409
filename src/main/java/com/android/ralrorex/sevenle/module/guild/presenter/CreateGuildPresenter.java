/*
 * Uploads a guild icon image and submits a guild creation request. uploadFile compresses the
 * chosen image and uploads the result under the folder "header". It clears the sevenle directory
 * under the app's file path whether the upload succeeds or fails. On success it hands the response
 * data to uploadFileSuccess. createGuild posts the name and icon strings with the cached user id;
 * success shows a toast and closes the activity, and failure picks an error dialog or a toast by
 * code.
 */
package com.android.ralrorex.sevenle.module.guild.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.guild.view.IViewCreateGuild;
import com.android.ralrorex.sevenle.network.bean.user.UploadFileResponse;
import com.android.ralrorex.sevenle.utils.IOUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.UploadCallback;
import com.module.tools.util.FileUtils;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class CreateGuildPresenter extends ProgressPresenter<IViewCreateGuild> {
    public CreateGuildPresenter(AppCompatActivity activity, IViewCreateGuild iView) {
        super(activity, iView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }

    public void createGuild(String name, String icon) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("guildName", name);

        // The icon value is sent exactly as the caller passes it.
        jsonObject.addProperty("guildIcon", icon);
        HttpUtil.doPost("https://api.example/userApi/guild/create", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("提交成功,等待审核");
                        getView().getActivity_().finish();
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        // Code -1 gets a dialog; any other code is appended straight onto the
                        // message, so "failed" with code 500 shows as "failed500".
                        if (code == -1) {
                            getView().showErrorDialog(message);
                        } else {
                            ToastUtil.show(message + code);
                        }

                    }
                });
            }
        });
    }

    public void uploadFile(final String filePath) {
        // The string returned by compressImage, not the original path, is what gets uploaded.
        String compress = IOUtil.compressImage(filePath);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("folder", "header");
        HttpUtil.doUploadFile("https://api.example/manageApi/files/uploadFile", jsonObject.toString(), compress, new UploadCallback() {
            @Override
            public void onSuccess(String result) {
                // Unlike the createGuild callbacks, these check that the view and activity still
                // exist, so a response that arrives after the screen is gone is dropped.
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UploadFileResponse head = (UploadFileResponse) JsonUtil.getBean(result, UploadFileResponse.class);
                            // The sevenle directory is cleared on both outcomes, before the view
                            // is notified.
                            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getView().getActivity_()) + "/sevenle");
                            // Passes the data field of the parsed response on to the view.
                            getView().uploadFileSuccess(head.data);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getView().getActivity_()) + "/sevenle");
                            // On failure the progress indicator is hidden before the message is
                            // shown.
                            getView().hideProgress();
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }
}
