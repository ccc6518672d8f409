/*
 * Loads the list of system notices for the current user. Each onStart calls getData, which posts
 * the user id, parses the reply on the UI thread and passes the list to the view. A failure only
 * shows the returned message as a toast.
 */
package com.android.ralrorex.sevenle.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.activity.view.IViewNoticeList;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.message.response.HttpReponseNoticeList;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class NoticeListPresenter extends ProgressPresenter<IViewNoticeList> {

    public NoticeListPresenter(AppCompatActivity activity, IViewNoticeList view) {
        super(activity, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {
        // Running in onStart rather than onCreate refreshes the list each time the screen returns
        // to the foreground.
        getData();
    }

    /**
     * desc:
     * 系统通知
     * param:
     * return:
     **/
    public void getData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.game.example/chatApi/notice/systemNotice", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String string) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // HttpUtil.parseData maps the raw reply to HttpReponseNoticeList, and its
                        // data list goes to the view unchanged.
                        HttpReponseNoticeList reponseNotice = HttpUtil.parseData(string, HttpReponseNoticeList.class);
                        getView().setData(reponseNotice.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(String string) {
                // The error string from the callback is shown as is, on the UI thread.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(string);
                    }
                });
            }
        });
    }
}
