/*
 * Shows one system notice. The notice id comes from the intent's id extra, and each onStart posts
 * it with the current user id. The parsed notice then goes to the view, or the error message is
 * shown as a toast.
 */
package com.android.ralrorex.sevenle.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.activity.view.IViewNoticeDetail;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.message.response.HttpReponseNoticeData;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class NoticeDetailPresenter extends ProgressPresenter<IViewNoticeDetail> {

    /**
     * Kept as the string from the intent and only parsed to an int when the request is built; it
     * stays null when the intent is null.
     */
    String noticeId;

    public NoticeDetailPresenter(AppCompatActivity activity, IViewNoticeDetail view) {
        super(activity, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        if (intent != null) {
            // getStringExtra yields null when the extra is absent.
            noticeId = intent.getStringExtra("id");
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

    private void getData() {
        JsonObject jsonObject = new JsonObject();
        // Integer.parseInt needs a decimal integer string here, such as "42" giving 42; null or
        // any other text throws NumberFormatException before a request is sent.
        jsonObject.addProperty("noticeId", Integer.parseInt(noticeId));
        jsonObject.addProperty("userId", UserCache.userId);

        HttpUtil.doPost("https://api.game.example/chatApi/notice/getSystemNoticeInfo", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String string) {
                // Both callbacks switch to the UI thread before touching the view or showing a
                // toast.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpReponseNoticeData noticeDate = JsonUtil.getBean(string, HttpReponseNoticeData.class);
                        getView().showData(noticeDate.getDataBean());
                    }
                });
            }


            @Override
            public void onFailure(String string) {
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
