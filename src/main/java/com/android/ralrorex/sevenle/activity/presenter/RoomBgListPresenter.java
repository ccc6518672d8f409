/*
 * Loads the list of available room backgrounds and keeps the background passed in by the caller.
 * doGetArgsFromIntent reads the roomBg intent extra, and onStart calls getData. getData requests
 * the first page of backgrounds and passes its list to IViewRoomBgList on the UI thread, or shows
 * the error in a toast.
 */
package com.android.ralrorex.sevenle.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.activity.view.IViewRoomBgList;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseBg;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class RoomBgListPresenter extends ProgressPresenter<IViewRoomBgList> {

    /**
     * Null when the intent has no roomBg extra, because getStringExtra returns null in that case.
     */
    public String roomBg;

    public RoomBgListPresenter(AppCompatActivity activity, IViewRoomBgList view) {
        super(activity, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        roomBg = intent.getStringExtra("roomBg");
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {
        // Runs on every start, so the list is fetched again whenever the activity comes back.
        getData();
    }

    private void getData() {
        JsonObject json = new JsonObject();
        // Asks for one page of up to 100 entries; backgrounds after the first 100 are never
        // requested.
        json.addProperty("pageNum", 1);
        json.addProperty("pageSize", 100);

        HttpUtil.doPost("https://api.app.example/voiceApi/room/getBackgrounds", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseBg bean = HttpUtil.parseData(result, HttpResponseBg.class);
                        // Only the list field of the parsed data bean reaches the view.
                        getView().setData(bean.getDataBean().list);
                    }
                });
            }

            @Override
            public void onFailure(final String error) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The error text is shown unchanged, and the list already shown stays as
                        // it was.
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }
}
