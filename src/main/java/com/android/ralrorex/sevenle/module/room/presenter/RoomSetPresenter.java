/*
 * Drives the room settings screen: it loads available room themes when created, fetches the
 * current room info, submits setting changes and uploads images. Theme loading and setting changes
 * run through loaders started with restartLoader, each loader being handed this presenter. Room
 * info and uploads use direct HTTP posts whose callbacks move to the UI thread before touching the
 * view. A successful setting change updates the chat room and then refetches room info, so the
 * screen shows the saved values. The user id read in onCreate feeds every request, so onCreate
 * must run before fetchRoomInfo or getRoomTheme.
 */
package com.android.ralrorex.sevenle.module.room.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.model.bean.main.MarxWH;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseRoomInfo;
import com.android.ralrorex.sevenle.model.loader.RoomSetLoader;
import com.android.ralrorex.sevenle.model.loader.RoomThemeLoader;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.room.view.IViewRoomSet;
import com.android.ralrorex.sevenle.network.bean.RoomThemeBean;
import com.android.ralrorex.sevenle.network.bean.user.UploadFileResponse;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.android.ralrorex.sevenle.utils.IOUtil;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.UploadCallback;
import com.module.tools.util.FileUtils;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.List;
import java.util.Random;

public class RoomSetPresenter extends ProgressPresenter<IViewRoomSet> {
    /**
     * User id read from shared preferences in onCreate; it is null before then and is sent with
     * the room info and theme requests.
     */
    private String mUserId;

    public RoomSetPresenter(AppCompatActivity context, IViewRoomSet view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // Read before getRoomTheme, because the theme request includes this id.
        mUserId = SharedPreferenceUtils.getInstance(getContext()).getString("user_id");
        getRoomTheme();
    }

    @Override
    public void onStart() {
    }

    public void fetchRoomInfo() {
        JsonObject data = new JsonObject();
        data.addProperty("userId", mUserId);
        data.addProperty("roomId", NewRoomManager.getInstance().getRoomId());

        HttpUtil.doPost("https://api.voiceroom.example/voiceApi/room/info", data.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // A response arriving after the presenter has lost its activity is dropped.
                if (getContext() == null)
                    return;

                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final HttpResponseRoomInfo bean = (HttpResponseRoomInfo) JsonUtil.getBean(result, HttpResponseRoomInfo.class);
                        getView().refreshUI(bean.getData());
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getContext() == null)
                    return;

                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                        // Only codes 102 and 30603 make the user leave the room and close this
                        // screen; any other code just shows the toast.
                        if (code == 102 || code == 30603) {//退出房间并关闭当前页面
                            NewRoomManager.getInstance().quitRoom();
                            // The no-argument Handler binds to the current thread's looper, which
                            // is the main thread because this runs inside runOnUiThread; the
                            // activity closes about 500 ms after quitRoom.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getContext().finish();
                                }
                            }, 500);
                        }
                    }
                });
            }
        });
    }

    //房间主题
    private void getRoomTheme() {
        Bundle bundle = new Bundle();
        JsonObject json = new JsonObject();
        json.addProperty("userId", mUserId);
        bundle.putString("data", JsonUtil.getJson(json));
        // A fresh random loader id in 0 to 9999 is drawn on each call, so repeated requests
        // normally get different ids.
        restartLoader(new Random().nextInt(10000), bundle, new RoomThemeLoader(getContext(), this));
    }

    //房间主题
    public void roomThemeSuccess(List<RoomThemeBean.DataBean> dataBeans) {
        // Returns quietly if the view is already gone when the theme result arrives.
        if (getView() == null)
            return;
        // The progress indicator is hidden before the theme list is applied.
        getView().hideProgress();
        getView().updateRoomTheme(dataBeans);
    }

    //修改房间信息
    public void roomSet(String data) {
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        // The caller supplies the complete JSON body, and it is passed to RoomSetLoader unchanged
        // under the key data.
        restartLoader(new Random().nextInt(10000), bundle, new RoomSetLoader(getContext(), this));
    }

    public void roomSetSuccess() {
        getView().hideProgress();
        ToastUtil.show("修改成功");

        // Integer.parseInt throws if the current room id is not numeric. The chat room update runs
        // before the refetch, and fetchRoomInfo then reloads the screen with the saved values.
        ChatRoomManager.updateRoomInfo(Integer.parseInt(NewRoomManager.getInstance().getRoomId()));
        fetchRoomInfo();
    }

    //上传文件
    public void uploadFile(String path, final String fileType, final int selPos) {
        // The compressed copy is what gets uploaded, but the width and height are read from the
        // original file at path.
        String compressPath = IOUtil.compressImage(path);
        final MarxWH wh = IOUtil.getImageOutMarx_W_H(path);
        JsonObject json = new JsonObject();
        // Dimensions are sent as strings by appending an empty string, so a width of 1080 becomes
        // "1080".
        json.addProperty("w", wh.width + "");
        json.addProperty("h", wh.height + "");
        // fileType is sent as the server folder for the upload.
        json.addProperty("folder", fileType);
        HttpUtil.doUploadFile("https://api.voiceroom.example/manageApi/files/uploadFile", json.toString(), compressPath, new UploadCallback() {

            @Override
            public void onSuccess(String result) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final UploadFileResponse bean = (UploadFileResponse) JsonUtil.getBean(result, UploadFileResponse.class);
                        // The sevenle directory under the app's available file path is deleted on
                        // both success and failure, before the view is told the outcome.
                        FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getContext()) + "/sevenle");
                        // selPos comes back unchanged, so the view can match the uploaded file to
                        // the selection that started it.
                        getView().uploadFileSuccess(bean.data, selPos);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (getView() == null || getView().getActivity_() == null)
                    return;
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getContext()) + "/sevenle");
                        // Progress is hidden here only on failure; on success, hiding it is left
                        // to uploadFileSuccess.
                        getView().hideProgress();
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

}
