/*
 * View side of the room main screen, which receives the tab fragments and titles that
 * RoomMainPresenter builds.
 */
package com.android.ralrorex.sevenle.fragment.view;

import androidx.fragment.app.Fragment;

import com.android.ralrorex.sevenle.fragment.present.RoomMainPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.ArrayList;

public interface IViewRoomMain extends IViewProgress<RoomMainPresenter> {

    void setTabData(ArrayList<Fragment> fragments,String[] tabTitles);
}
