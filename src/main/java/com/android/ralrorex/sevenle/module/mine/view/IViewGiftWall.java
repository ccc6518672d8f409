/*
 * Callback through which the gift wall presenter hands its screen the list of gift entries to
 * show.
 */
package com.android.ralrorex.sevenle.module.mine.view;

import com.android.ralrorex.sevenle.module.mine.presenter.GiftWallPresenter;
import com.android.ralrorex.sevenle.network.bean.RoomGiftListBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewGiftWall extends IViewProgress<GiftWallPresenter> {

    void refreshGift(List<RoomGiftListBean.DataBean> list);

}
