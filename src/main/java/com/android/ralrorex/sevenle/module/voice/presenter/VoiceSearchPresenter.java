/*
 * Drives a search screen built on ProgressPresenter. It reads an id from the launching intent and
 * uses it in two requests: a room search and a guild invitation. Only doGetArgsFromIntent fills
 * the id field, and both requests read it, once as roomType and once as guildId. In every callback
 * the presenter reaches the view through getView() and its activity, hides the progress indicator
 * on the UI thread, and then shows a result or a toast.
 */
package com.android.ralrorex.sevenle.module.voice.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.voice.view.IViewVoiceSearch;
import com.android.ralrorex.sevenle.network.bean.RoomListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class VoiceSearchPresenter extends ProgressPresenter<IViewVoiceSearch> {

    /**
     * The "id" extra from the launching intent, sent as a string property. getStringExtra leaves
     * it null when the extra is absent.
     */
    public String id;

    public VoiceSearchPresenter(AppCompatActivity activity, IViewVoiceSearch iViewVoiceSearch) {
        super(activity, iViewVoiceSearch);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        String newId = intent.getStringExtra("id");
        this.id = newId;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    public void getIn(String personId) {
        // Null or empty search text returns at once, with no request and no view call.
        if (TextUtils.isEmpty(personId)) return;
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("roomType", id);
        jsonObject.addProperty("pageNum", 1);
        // Only the first page of up to 50 rooms is requested, and personId is sent as the
        // searchRoom text.
        jsonObject.addProperty("pageSize", 50);
        jsonObject.addProperty("searchRoom", personId);
        HttpUtil.doPost("https://api.example/voiceApi/room/getList", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Progress is hidden before parsing. refreshData then gets the list taken
                        // from the response's data.
                        getView().hideProgress();
                        RoomListBean info = HttpUtil.parseData(result, RoomListBean.class);
                        getView().refreshData(info.getData().getList());
                    }
                });

            }

            @Override
            public void onFailure(String error) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

    /**
     * Invites the user personId into the guild whose id came from the intent. The cached user is
     * sent as the inviting userId.
     */
    public void invateMember(int personId,int index) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("guildId", id);
        jsonObject.addProperty("invitationUserId", personId);
        HttpUtil.doPost("https://api.example/userApi/guild/invitation", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        // On success the view only hides its progress, and a fixed toast is shown;
                        // no data from the response is used.
                        ToastUtil.show("邀请成功,等待对方确认");
                    }
                });

            }

            @Override
            public void onFailure(String error) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getView().hideProgress();
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }
}
