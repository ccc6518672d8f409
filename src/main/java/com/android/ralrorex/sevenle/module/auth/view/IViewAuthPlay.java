/*
 * View contract for AuthPlayPresenter, which lives in the order package. It receives two separate
 * AuthPlayInfo lists, a fresh order count, and a description update for the single list item at a
 * given position.
 */
package com.android.ralrorex.sevenle.module.auth.view;

import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.android.ralrorex.sevenle.model.bean.user.OrderNumInfo;
import com.android.ralrorex.sevenle.module.order.presenter.AuthPlayPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewAuthPlay extends IViewProgress<AuthPlayPresenter> {

    /**
     * 刷新可接单游戏列表
     * @param list
     */
    void refreshPassList(List<AuthPlayInfo> list);

    /**
     * 刷新待审核列表
     * @param list
     */
    void refreshPlayList(List<AuthPlayInfo> list);

    /**
     * 刷新订单个数
     * @param orderNumInfo
     */
    void refreshOderNum(OrderNumInfo orderNumInfo);

    /**
     * 更新游戏介绍
     */
    void updateDesc(int pos, String desc);

}
