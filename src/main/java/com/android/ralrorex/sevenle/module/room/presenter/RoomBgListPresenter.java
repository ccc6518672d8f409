/*
 * Holds the room background sent in the launching intent under "roomBg" for its IViewRoomBgList
 * view. It starts no requests, and onStart does nothing. roomBg is null until doGetArgsFromIntent
 * runs, and stays null when the intent has no such extra.
 */
package com.android.ralrorex.sevenle.module.room.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.module.room.view.IViewRoomBgList;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class RoomBgListPresenter extends ProgressPresenter<IViewRoomBgList> {

    public String roomBg;

    public RoomBgListPresenter(AppCompatActivity activity, IViewRoomBgList iView) {
        super(activity, iView);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        roomBg = intent.getStringExtra("roomBg");
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent presenterIntent) {
        super.onCreate(savedInstanceState, presenterIntent);
    }

    @Override
    public void onStart() {}
}
