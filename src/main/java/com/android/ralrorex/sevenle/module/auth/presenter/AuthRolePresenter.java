/*
 * Runs the role-authentication screen. It reads the user's validation status for a role type,
 * uploads an image to the header folder and submits a party-user application. It also opens one of
 * two play screens depending on the user's pass info. The public type field is shared state sent
 * by both getAuthInfo and partyUser, so callers set it before either call. After a successful
 * partyUser it re-runs getAuthInfo, so the view gets a fresh status through resultAuthState.
 * Responses are posted to the view's activity UI thread.
 */
package com.android.ralrorex.sevenle.module.auth.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseAuthInfo;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseAuthPlay;
import com.android.ralrorex.sevenle.module.auth.view.IViewAuthRole;
import com.android.ralrorex.sevenle.module.order.AuthPlayListActivity;
import com.android.ralrorex.sevenle.module.order.AuthPlayServerActivity;
import com.android.ralrorex.sevenle.network.bean.user.UploadFileResponse;
import com.android.ralrorex.sevenle.utils.IOUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.UploadCallback;
import com.module.tools.util.FileUtils;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class AuthRolePresenter extends ProgressPresenter<IViewAuthRole> {

    /**
     * This field stays 0 unless a caller assigns it. getAuthInfo sends it as type and partyUser
     * sends it as autType.
     */
    public int type;

    public AuthRolePresenter(AppCompatActivity context, IViewAuthRole view) {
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

    public void getAuthInfo(){
        JsonObject object = new JsonObject();
        // The user id is read from UserCache at call time, so it must already be set when this
        // runs.
        object.addProperty("userId",UserCache.userId);
        object.addProperty("type",type);
        HttpUtil.doPost("https://api.voiceapp.example/userApi/player/validation/status",object.toString(),
                new BaseCallback(){

                    @Override
                    public void onSuccess(String result) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HttpResponseAuthInfo info =
                                        HttpUtil.parseData(result,HttpResponseAuthInfo.class);
                                // Parsing happens on the UI thread, and only the data bean is
                                // passed to resultAuthState.
                                getView().resultAuthState(info.getDataBean());
                            }
                        });
                    }

                    @Override
                    public void onFailure(String message) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A status failure only shows the message and never touches
                                // progress.
                                ToastUtil.show(message);
                            }
                        });
                    }
                });
    }

    public void getPlayerPassInfo(){
        JsonObject object = new JsonObject();
        object.addProperty("userId",UserCache.userId);
        // The current user is sent as both userId and toUserId, so the request asks for the user's
        // own pass info.
        object.addProperty("toUserId",UserCache.userId);
        HttpUtil.doPost("https://api.voiceapp.example/userApi/player/pass/info",object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseAuthPlay play =
                                HttpUtil.parseData(result,HttpResponseAuthPlay.class);
                        // Progress is hidden before either screen is opened.
                        getView().hideProgress();
                        // A non-null list with at least one entry opens AuthPlayServerActivity,
                        // and a null or empty list opens AuthPlayListActivity. For example, two
                        // entries lead to the server screen and zero lead to the list screen.
                        if (play.getDataBean()!=null&&play.getDataBean().size()>0){
                            AuthPlayServerActivity.start(getContext());
                        }else {
                            AuthPlayListActivity.start(getContext());
                        }
                    }
                });
            }

            @Override
            public void onFailure(String message) {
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

    public void uploadFile(String localUrl){
        // Only the compressed copy is uploaded. Unlike the exchange upload, no width or height is
        // sent, only the folder name header.
        String path = IOUtil.compressImage(localUrl);
        JsonObject object = new JsonObject();
        object.addProperty("folder","header");
        HttpUtil.doUploadFile("https://api.voiceapp.example/manageApi/files/uploadFile", object.toString(), path, new UploadCallback() {
            @Override
            public void onSuccess(String result) {
                // Only this upload checks the view and its activity before posting, so it does
                // nothing once the screen is gone.
                if (getView()!=null&&getView().getActivity_()!=null){
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UploadFileResponse response = JsonUtil.getBean(result,UploadFileResponse.class);
                            // The sevenle folder is deleted on both outcomes. Progress is hidden
                            // only on failure, which leaves it to the view after
                            // uploadFileSuccess.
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

    public void partyUser(String url){
        JsonObject object = new JsonObject();
        object.addProperty("userId",UserCache.userId);
        object.addProperty("autType",type);
        // url is sent as voiceFile, together with the current type as autType.
        object.addProperty("voiceFile",url);
        HttpUtil.doPost("https://api.voiceapp.example/userApi/authenticate/partyUser",object.toString(),new BaseCallback(){
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("提交成功");
                        // Refreshing the status here lets the view show the post-submission state
                        // through resultAuthState.
                        getAuthInfo();
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        // A failed submission hides progress and shows the message without
                        // refreshing the status.
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

}
