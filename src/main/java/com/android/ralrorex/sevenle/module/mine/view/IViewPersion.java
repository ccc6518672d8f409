/*
 * Callbacks a profile screen implements so its presenter can deliver badge backgrounds, the full
 * gift wall response and a list of combat records from shared play.
 */
package com.android.ralrorex.sevenle.module.mine.view;

import com.android.ralrorex.sevenle.model.bean.user.WarRecorderInfo;
import com.android.ralrorex.sevenle.model.bean.user.WearBg;
import com.android.ralrorex.sevenle.module.mine.presenter.PersionPresenter;
import com.android.ralrorex.sevenle.network.bean.RoomGiftListBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewPersion extends IViewProgress<PersionPresenter> {

    void refreshHuiZhang(List<WearBg> data);

    void refreshGiftWall(RoomGiftListBean giftList);

    void commonPlaySuccess(List<WarRecorderInfo> list);
}
