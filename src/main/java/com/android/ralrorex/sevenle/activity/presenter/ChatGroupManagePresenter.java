/*
 * Loads the current user's chat settings for one group and lets the user raise the group's grade.
 * The launching intent supplies groupId and sort. onStart then posts them with the user id to the
 * chat settings endpoint, stores the parsed ChatGroupSet in a field and passes it to the view. The
 * screen closes if the response has no data. upPeople posts to the grade upgrade endpoint and, on
 * success, sets groupGrade to 1 on the stored object instead of reloading. Every callback moves to
 * the UI thread before touching state.
 */
package com.android.ralrorex.sevenle.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.activity.view.IViewChatGroupManage;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.message.ChatGroupSet;
import com.android.ralrorex.sevenle.model.bean.message.response.HttpReponseGroupSet;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class ChatGroupManagePresenter extends ProgressPresenter<IViewChatGroupManage> {
    /**
     * Last loaded settings. It is null until getData succeeds, and upPeople writes into this
     * object in place.
     */
    public ChatGroupSet chatGroupSet;
    public int groupId;
    public int sort;

    public ChatGroupManagePresenter(AppCompatActivity context, IViewChatGroupManage view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent data) {
        groupId = data.getIntExtra("groupId", -1);
        // sort falls back to 2 when the extra is absent. Only groupId is checked for a missing
        // value.
        sort = data.getIntExtra("sort", 2);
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
        getData();
    }

    public void getData() {
        JsonObject jsonObject = new JsonObject();
        // The settings endpoint takes the group id under the name targetId together with sort,
        // while the group endpoints use groupId.
        jsonObject.addProperty("targetId", groupId);
        jsonObject.addProperty("sort", sort);
        jsonObject.addProperty("userId", UserCache.userId);

        HttpUtil.doPost("https://api.app.example" + "/chatApi/chat/getUserChatSetting", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpReponseGroupSet reponseLine = HttpUtil.parseData(result, HttpReponseGroupSet.class);
                        chatGroupSet = reponseLine.getDataBean();
                        // A response with no data bean ends the screen instead of handing null to
                        // the view.
                        if(chatGroupSet == null){
                            ToastUtil.show("获取数据异常");
                            getContext().finish();
                        }else{
                            // The local groupId is written onto the response object so the view
                            // receives it with the settings.
                            chatGroupSet.groupId = groupId;
                            getView().setData(chatGroupSet);
                        }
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


    public void upPeople() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("groupId", groupId);
        jsonObject.addProperty("userId", UserCache.userId);

        HttpUtil.doPost("https://api.app.example/chatApi/group/upgradeGroupGrade", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String s) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the stored object changes. No getData call follows, so nothing new
                        // is sent to the view here.
                        chatGroupSet.groupGrade = 1;
                        ToastUtil.show("提升成功");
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
