/*
 * Loads the gift wall for a given user. Callers set the public toUserId and type fields, then call
 * getGiftWall, which posts them with the current userId and shows the parsed list in the view. The
 * lifecycle hooks do no work, so nothing loads until getGiftWall is called.
 */
package com.android.ralrorex.sevenle.module.mine.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.mine.view.IViewGiftWall;
import com.android.ralrorex.sevenle.network.bean.RoomGiftListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class GiftWallPresenter extends ProgressPresenter<IViewGiftWall> {

    /**
     * Read anew on each getGiftWall call, so changing it and calling again requests a different
     * user's wall.
     */
    public String toUserId;
    /**
     * Sent as the request's type field and stays 0 if never set.
     */
    public int type;

    public GiftWallPresenter(AppCompatActivity context, IViewGiftWall iViewGiftWall) {
        super(context, iViewGiftWall);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    /**
     * Both callbacks switch to the UI thread through the view's activity before parsing or showing
     * anything. A failure only shows a toast and leaves the current list in place.
     */
    public void getGiftWall() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("toUserId", toUserId);
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("type", type);
        HttpUtil.doPost("https://api.app.example/userApi/gift/wall", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomGiftListBean giftBean = HttpUtil.parseData(result, RoomGiftListBean.class);
                        getView().refreshGift(giftBean.getData());
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

}
