/*
 * Edits one guild, identified by the id taken from the launching intent. On creation it loads the
 * guild's details and the current user's member role; after that the view can update the name,
 * icon and introduction, upload a new icon image, or dismiss the guild. Every request posts JSON
 * containing UserCache.userId and id, and every callback does its view work on the host activity's
 * UI thread. A successful update finishes the activity and posts RefreshGuideInforEvent. A
 * successful dismissal hands control back through finishAndResult. Failures hide progress and
 * toast the server message.
 */
package com.android.ralrorex.sevenle.module.guild.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.event.RefreshGuideInforEvent;
import com.android.ralrorex.sevenle.model.bean.guild.response.HttpReponseGuildInfo;
import com.android.ralrorex.sevenle.module.guild.view.IViewGuildEdit;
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

import org.greenrobot.eventbus.EventBus;

public class GuildEditPresenter extends ProgressPresenter<IViewGuildEdit> {

    /**
     * Guild id from the "id" intent extra. If the extra is missing it stays null, and addProperty
     * then writes guildId as a JSON null in every request.
     */
    public String id;


    public GuildEditPresenter(AppCompatActivity context, IViewGuildEdit view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        id = intent.getStringExtra("id");
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        // Both requests read id, so it must already be set when they are built. They run
        // concurrently, and either one may hide the progress indicator first.
        getGuildInfo();
        getMemberRole();
    }

    @Override
    public void onStart() {

    }

    /**
     * Argument order differs from field order: tag is sent as guildName, path as guildIcon and des
     * as introduce. For example, ("Name", url, "Hello") sets the name to "Name", the icon to url
     * and the introduction to "Hello".
     */
    public void updateGuild(String tag, String path, String des) {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("guildId", id);
        object.addProperty("guildIcon", path);
        object.addProperty("guildName", tag);
        object.addProperty("introduce", des);
        HttpUtil.doPost("https://api.guild-app.example/userApi/guild/details/update", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("提交成功");
                        // The activity is finished first and the refresh event is posted
                        // afterwards. Because the event goes through the EventBus default
                        // instance, subscribers outside this screen can still reload the edited
                        // details.
                        getView().getActivity_().finish();
                        EventBus.getDefault().post(new RefreshGuideInforEvent());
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

    /**
     * Loads the guild's details and passes the parsed data bean to setGuildInfo, hiding progress
     * whether it succeeds or fails.
     */
    public void getGuildInfo() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("guildId", id);
        HttpUtil.doPost("https://api.guild-app.example/userApi/guild/details/info", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(() -> {
                    getView().hideProgress();
                    HttpReponseGuildInfo responseWelfare = HttpUtil.parseData(result, HttpReponseGuildInfo.class);
                    getView().setGuildInfo(responseWelfare.getDataBean());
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


    /**
     * Compresses the chosen image first and uploads the compressed path, not the original, with
     * folder "header". The parsed response's data goes to uploadFileSuccess.
     */
    public void uploadFile(String imagePath) {
        String path = IOUtil.compressImage(imagePath);
        JsonObject params = new JsonObject();
        params.addProperty("folder", "header");


        HttpUtil.doUploadFile("https://api.guild-app.example/manageApi/files/uploadFile", params.toString(), path, new UploadCallback() {
            @Override
            public void onSuccess(String result) {

                // The upload may finish after the screen is gone. Both callbacks therefore check
                // the view and its activity before scheduling UI work, and drop the result if
                // either is null.
                if (getView() != null && getView().getActivity_() != null) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            UploadFileResponse uploadFileResponse = (UploadFileResponse) JsonUtil.getBean(result, UploadFileResponse.class);
                            // The sevenle directory under the available file path is deleted on
                            // success and on failure, so it is cleared whichever way the upload
                            // ends.
                            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(getView().getActivity_()) + "/sevenle");
                            getView().uploadFileSuccess(uploadFileResponse.data);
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
                            getView().hideProgress();
                            ToastUtil.show(message);
                        }
                    });

                }
            }
        });

    }


    /**
     * Uses the same response type as getGuildInfo but reads only memberRole, which it passes to
     * setJieSanVisibility.
     */
    private void getMemberRole() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("guildId", id);
        HttpUtil.doPost("https://api.guild-app.example/userApi/guild/member/role", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(() -> {
                    getView().hideProgress();
                    HttpReponseGuildInfo responseWelfare = HttpUtil.parseData(result, HttpReponseGuildInfo.class);
                    getView().setJieSanVisibility(responseWelfare.getDataBean().memberRole);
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


    /**
     * 公会解散
     */
    public void dissmissGuild() {
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("guildId", id);
        HttpUtil.doPost("https://api.guild-app.example/userApi/guild/voiceRoom/dismiss", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show("解散成功");
                        // Unlike updateGuild, the presenter does not call finish here and posts no
                        // refresh event; closing is left to the view's finishAndResult.
                        getView().finishAndResult();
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
}
