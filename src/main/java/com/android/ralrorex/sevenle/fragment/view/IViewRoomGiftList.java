/*
 * View contract for RoomGiftListPresenter that declares nothing beyond IViewProgress.
 */
package com.android.ralrorex.sevenle.fragment.view;

import com.android.ralrorex.sevenle.fragment.present.RoomGiftListPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewRoomGiftList extends IViewProgress<RoomGiftListPresenter> {
}
