/*
 * Callbacks that DynamicPresenter uses to push dynamic-feed results to its screen: whole-list
 * loads with nearby-people data, appended pages, per-item updates addressed by list position, and
 * loading and empty-state signals.
 */
package com.android.ralrorex.sevenle.fragment.view;

import com.android.ralrorex.sevenle.fragment.present.DynamicPresenter;
import com.android.ralrorex.sevenle.network.bean.DynamicBean;
import com.android.ralrorex.sevenle.network.bean.PeopleNearbyBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

/**
*@Description:动态页面view
*/
public interface IViewDynamic extends IViewProgress<DynamicPresenter> {
    void refreshDynamic(List<DynamicBean> data, PeopleNearbyBean nearby);
    void refreshPraise(int position);
    void finishLoading();
    void addDynimic(List<DynamicBean> data);
    void addFriendSuccess(int position);
    void blockOrShieldSuccess();
    void hideOrBlockSuccess(int position);
    void deleteDynamicSuccess(int position);
    void squareSuccessOne(DynamicBean bean);
    void showNetEmptyView();
}
