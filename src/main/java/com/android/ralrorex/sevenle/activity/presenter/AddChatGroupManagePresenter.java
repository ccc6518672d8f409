/*
 * Shows a chat group's members and lets the user change one member's admin status.
 * doGetArgsFromIntent reads groupId from the launching intent and closes the screen if it is
 * missing. onResume then fetches the member list for that group. updateManage posts the chosen
 * member to the admin update endpoint and, on success, fetches the list again so the view shows
 * the server's current roles. Every view update and toast runs on the UI thread.
 */
package com.android.ralrorex.sevenle.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.activity.view.IViewAddChatGroupManage;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.message.response.HttpReponseGroupUser;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class AddChatGroupManagePresenter extends ProgressPresenter<IViewAddChatGroupManage> {
    /**
     * Group id taken from the intent. It stays -1 when the extra was absent, and the screen is
     * then finished.
     */
    public int groupId;
    public AddChatGroupManagePresenter(AppCompatActivity context, IViewAddChatGroupManage view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent data) {
        // -1 is the default used to detect a missing extra. In that case an error toast is shown
        // and the activity is finished.
        groupId = data.getIntExtra("groupId", -1);
        if(groupId == -1){
            ToastUtil.show("获取信息失败");
            getContext().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here instead of in the empty onStart reloads the members whenever the screen
        // resumes, including after returning from another screen.
        getData(groupId);
    }

    public void getData(int groupId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("groupId", groupId);
        jsonObject.addProperty("userId", UserCache.userId);

        HttpUtil.doPost("https://api.app.example/chatApi/group/getGroupUserList", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpReponseGroupUser reponseLine = HttpUtil.parseData(result, HttpReponseGroupUser.class);
                        getView().setData(reponseLine.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    public void updateManage(int userId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("groupId", groupId);
        jsonObject.addProperty("userId", UserCache.userId);
        // userId is the acting user and targetId is the member whose admin status changes.
        jsonObject.addProperty("targetId", userId);
        // type is always sent as 2 from this method.
        jsonObject.addProperty("type", 2);

        HttpUtil.doPost("https://api.app.example/chatApi/group/updateGroupAdmin", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String s) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("操作成功");
                        // Refetches after a successful update so the displayed list matches the
                        // server.
                        getData(groupId);
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }
}
