/*
 * Callbacks by which RoomGiftPresenter delivers gift entries: refreshGift for one gift type's list
 * and refreshGiftPopup for the popup list.
 */
package com.android.ralrorex.sevenle.fragment.view;

import com.android.ralrorex.sevenle.fragment.present.RoomGiftPresenter;
import com.android.ralrorex.sevenle.network.bean.RoomGiftListBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewRoomGift extends IViewProgress<RoomGiftPresenter> {

    void refreshGift(List<RoomGiftListBean.DataBean> data);

    void refreshGiftPopup(List<RoomGiftListBean.DataBean> data);
}
