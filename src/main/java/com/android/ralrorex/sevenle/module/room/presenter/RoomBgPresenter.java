/*
 * Loads room background images for an IViewRoomBg view and lets the user upload a new one. getData
 * runs on onStart and again after each added background. Type 1 requests the shared list; any
 * other type requests the cached user's own backgrounds. uploadFile compresses the picked image,
 * uploads it, deletes the local sevenle folder, and hands the returned file data to addBg. addBg
 * registers the file as a user background and reloads the list. Every network callback moves to
 * the UI thread before it touches the view or shows a toast.
 */
package com.android.ralrorex.sevenle.module.room.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseBg;
import com.android.ralrorex.sevenle.module.room.view.IViewRoomBg;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;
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

public class RoomBgPresenter extends ProgressPresenter<IViewRoomBg> {
    Handler mHandler;
    public int mAllSquarePages;
    private final int pageSize = 15; // 每页数据量
    /**
     * Chooses which list getData requests: 1 for the shared backgrounds, any other value for the
     * current user's own.
     */
    public int type = 1;

    public RoomBgPresenter(AppCompatActivity activity, IViewRoomBg iView) {
        super(activity, iView);
        mHandler = new Handler();
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent presenterIntent) {
        super.onCreate(savedInstanceState, presenterIntent);
    }

    @Override
    public void onStart() {
        getData();
    }

    private void addBg(UploadFileBean bean) {
        // The small image URL is sent as picUrl and the full one as picUrl2, together with the
        // file name.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("picUrl", bean.getLittlePicUrl());
        jsonObject.addProperty("name", bean.getPicName());
        jsonObject.addProperty("picUrl2", bean.getPicUrl());

        HttpUtil.doPost("https://api.voice-app.example/voiceApi/room/upUserBackground", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String s) {
                // View and toast work is posted to the UI thread, the only thread allowed to touch
                // views.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success, the progress started in uploadFile is hidden, a toast
                        // confirms the addition, and the list reloads so the new background
                        // appears.
                        getView().hideProgress();
                        ToastUtil.show("添加成功");
                        getData();
                    }
                });
            }

            @Override
            public void onFailure(String errorMessage) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Failure hides the progress too, so both outcomes of addBg end the
                        // spinner.
                        getView().hideProgress();
                        ToastUtil.show(errorMessage);
                    }
                });
            }
        });
    }

    public void getData() {

        if (type == 1) {
            JsonObject jsonObject = new JsonObject();
            // One request for page 1 with page size 100, so this branch asks for at most 100
            // shared backgrounds and does no paging.
            jsonObject.addProperty("pageNum", 1);
            jsonObject.addProperty("pageSize", 100);
            HttpUtil.doPost("https://api.voice-app.example/voiceApi/room/getBackgrounds", jsonObject.toString(), new BaseCallback() {
                @Override
                public void onSuccess(final String result) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This branch reads the rows from getDataBean().list, while the user
                            // branch below reads getList(); the two take the list from different
                            // places in HttpResponseBg.
                            HttpResponseBg responseBg = HttpUtil.parseData(result, HttpResponseBg.class);
                            getView().setData(responseBg.getDataBean().list);
                        }
                    });
                }

                @Override
                public void onFailure(final String errorMessage) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(errorMessage);
                        }
                    });
                }
            });
        } else {
            JsonObject jsonObject = new JsonObject();
            // Uses the cached UserCache.userId, so the user must be known before this request is
            // made.
            jsonObject.addProperty("userId", UserCache.userId);
            HttpUtil.doPost("https://api.voice-app.example/voiceApi/room/getUserBackgrounds", jsonObject.toString(), new BaseCallback() {
                @Override
                public void onSuccess(final String result) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseBg responseBg = HttpUtil.parseData(result, HttpResponseBg.class);
                            getView().setData(responseBg.getList());
                        }
                    });
                }

                @Override
                public void onFailure(final String errorMessage) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(errorMessage);
                        }
                    });
                }
            });
        }
    }

    public void uploadFile(Object de, int w, int h, String path, String folderUrl) {
        // The progress shown here is hidden again when the upload fails, or when addBg finishes.
        getView().showProgress();
        // The compressed file's path is what gets uploaded, not the original path.
        String filePath = IOUtil.compressImage(path);
        JsonObject json = new JsonObject();
        // The target folder and the image's width and height, as strings, go in the request JSON.
        json.addProperty("folder", folderUrl);
        json.addProperty("w", w + "");
        json.addProperty("h", h + "");

        HttpUtil.doUploadFile("https://api.voice-app.example/manageApi/files/uploadFile", json.toString(), filePath, new UploadCallback() {
            @Override
            public void onSuccess(final String result) {
                // If the view or its activity is gone, the result is dropped without touching the
                // UI.
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UploadFileResponse uploadFileBean = JsonUtil.getBean(result, UploadFileResponse.class);
                        // The sevenle folder under the available file path is deleted on success,
                        // before addBg registers the upload, and on failure as well.
                        FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getView().getActivity_()) + "/sevenle");
                        addBg(uploadFileBean.data);
                    }
                });
            }

            @Override
            public void onFailure(int code, final String errorMessage) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getView().getActivity_()) + "/sevenle");
                        getView().hideProgress();
                        // After the same folder cleanup as on success, the error message goes to
                        // the view.
                        getView().uploadFileFail(errorMessage);
                    }
                });
            }
        });
    }
}
