/*
 * Drives an identity-card exchange screen. uploadFile compresses a chosen image and uploads it
 * with its width and height, and auth posts two image URLs, sent as faceUrl and backUrl, for the
 * current user. Every network callback checks that the view and its activity still exist, then
 * switches to the UI thread before touching them. Progress is hidden by this presenter on both
 * failures and on auth success, but not on upload success, where the view receives the data
 * through uploadFileSuccess.
 */
package com.android.ralrorex.sevenle.module.auth.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.main.MarxWH;
import com.android.ralrorex.sevenle.module.auth.view.IViewAuthExchange;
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

public class AuthExchangePresenter extends ProgressPresenter<IViewAuthExchange> {


    public AuthExchangePresenter(AppCompatActivity context, IViewAuthExchange view) {
        super(context, view);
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

    /**
     * The compressed copy, not the original, is measured and uploaded. Width and height go out as
     * strings, so a 1080 by 1920 image sends w "1080" and h "1920".
     */
    public void uploadFile(String localUrl){
        String path = IOUtil.compressImage(localUrl);
        MarxWH marxWH = IOUtil.getImageOutMarx_W_H(path);

        JsonObject object = new JsonObject();
        object.addProperty("w",marxWH.width+"");
        object.addProperty("h",marxWH.height+"");
        object.addProperty("folder","post");
        HttpUtil.doUploadFile("https://api.voiceapp.example/manageApi/files/uploadFile", object.toString(), path, new UploadCallback() {
            @Override
            public void onSuccess(String result) {
                // The response can arrive after the screen is gone, so the view and its activity
                // are both checked before posting work to the UI thread.
                if (getView()!=null&&getView().getActivity_()!=null){
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UploadFileResponse response = JsonUtil.getBean(result,UploadFileResponse.class);
                            // The sevenle folder under the app's available file path is deleted on
                            // both success and failure, so this cleanup runs however the upload
                            // ends.
                            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getView().getActivity_())+"/sevenle");
                            getView().uploadFileSuccess(response.data);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (getView()!=null&&getView().getActivity_()!=null){
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getView().getActivity_())+"/sevenle");
                            getView().hideProgress();
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    public void auth(String faceUrl,String backUrl){
        JsonObject object = new JsonObject();
        // The user id comes from the in-memory UserCache, whereas AuthPresenter reads it from
        // shared preferences.
        object.addProperty("userId",UserCache.userId);
        object.addProperty("faceUrl",faceUrl);
        object.addProperty("backUrl",backUrl);
        HttpUtil.doPost("https://api.voiceapp.example/userApi/aliCertify/Information/supplement",object.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                if (getView()!=null&&getView().getActivity_()!=null){
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            ToastUtil.show(getContext().getString(R.string.success));
                            // On success the screen closes itself after hiding progress and
                            // showing the localized success text.
                            getView().getActivity_().finish();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (getView()!=null&&getView().getActivity_()!=null){
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            ToastUtil.show(message);
                            // On failure the activity stays open, and the view's setAuthIndex is
                            // called after the message is shown.
                            getView().setAuthIndex();
                        }
                    });
                }
            }
        });
    }
}
