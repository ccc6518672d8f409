/*
 * Fetches the groups the current user belongs to and opens a chosen group's chat screen. onStart
 * posts the cached user id to the group list endpoint and passes the parsed list to the view on
 * the UI thread. A failure shows the returned message as a toast. jumpToChatGroup converts a
 * GroupList entry into the chat-list bean that ChatGroupActivity.start takes.
 */
package com.android.ralrorex.sevenle.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.activity.view.IViewChatGroupList;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.message.GroupList;
import com.android.ralrorex.sevenle.model.bean.message.response.HttpReponseGroupList;
import com.android.ralrorex.sevenle.module.message.ChatGroupActivity;
import com.android.ralrorex.sevenle.network.bean.MessageListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class ChatGroupListPresenter extends ProgressPresenter<IViewChatGroupList> {
    public ChatGroupListPresenter(AppCompatActivity context, IViewChatGroupList view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent data) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {
        // Called on every onStart, so the group list refreshes whenever the screen comes back to
        // the foreground.
        getData();
    }

    public void getData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);

        HttpUtil.doPost("https://api.app.example/chatApi/group/getUserGroupList", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // Network callbacks can run off the main thread, so parsing and the view update
                // are posted to the UI thread.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpReponseGroupList reponseLine = HttpUtil.parseData(result, HttpReponseGroupList.class);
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


    public void jumpToChatGroup(GroupList userBean) {
        // Only id, alias, sort and icon are copied, and the other ChatListBean fields keep their
        // defaults.
        MessageListBean.DataBean.ChatListBean bean = new MessageListBean.DataBean.ChatListBean();
        bean.setGroupId(userBean.groupId);
        bean.setAlias(userBean.groupName);
        // sort is set to 2, the same value ChatGroupManagePresenter falls back to when its sort
        // extra is missing.
        bean.setSort(2);
        bean.setThumbIconURL(userBean.groupIcon);

        ChatGroupActivity.start(getContext(), bean);

    }
}
