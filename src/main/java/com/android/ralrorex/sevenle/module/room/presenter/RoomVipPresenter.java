/*
 * Loads pages of the current room's user list for the VIP screen. fetchUser reads the room id from
 * NewRoomManager and picks the list kind from the public type field. It then hands only the page
 * part of the parsed reply to refreshUsers on the UI thread. On failure it shows the message as a
 * toast and calls finishFresh.
 */
package com.android.ralrorex.sevenle.module.room.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.room.view.IViewRoomVip;
import com.android.ralrorex.sevenle.network.bean.RoomUserListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class RoomVipPresenter extends ProgressPresenter<IViewRoomVip> {
    public int mAllSquarePages;
    /**
     * Set by the caller before fetchUser runs; it decides which list kind is requested.
     */
    public int type = 1;
    private final int pageSize = 15;

    public RoomVipPresenter(AppCompatActivity context, IViewRoomVip view) {
        super(context, view);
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
    }

    /**
     * mPageNum is sent unchanged as the page number, and each request asks for 10 users.
     */
    public void fetchUser(int mPageNum) {
        JsonObject object = new JsonObject();
        object.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        object.addProperty("pageNum", mPageNum);
        object.addProperty("pageSize", 10);
        // With type = 1 the request carries 0; with type = 2, or any value other than 1, it
        // carries 1.
        object.addProperty("type", type == 1 ? 0 : 1);
        HttpUtil.doPost("https://api.voice.example/voiceApi/room/getRoomUserList", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomUserListBean scBean = HttpUtil.parseData(result, RoomUserListBean.class);
                        RoomUserListBean.PageBean pageInfo = scBean.getData();
                        getView().refreshUsers(pageInfo);
                    }
                });
            }

            @Override
            public void onFailure(String errMsg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errMsg);
                        // finishFresh follows the toast so the view's refresh state ends even
                        // though no page arrived.
                        getView().finishFresh();
                    }
                });
            }
        });
    }
}
