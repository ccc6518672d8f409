/*
 * Keeps a type, a total page count and a fixed page size of 15 for a gift list view. Its lifecycle
 * hooks add nothing beyond the base presenter's onCreate, and it sends no requests of its own.
 */
package com.android.ralrorex.sevenle.fragment.present;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.fragment.view.IViewRoomGiftList;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class RoomGiftListPresenter extends ProgressPresenter<IViewRoomGiftList> {

    public RoomGiftListPresenter(AppCompatActivity activity, IViewRoomGiftList view) {
        super(activity, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
    }

    public int type;
    public int mAllSquarePages;
    private final int pageSize = 15;

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {
    }

}
