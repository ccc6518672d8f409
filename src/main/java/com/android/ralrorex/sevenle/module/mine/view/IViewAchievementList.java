/*
 * Callbacks an achievement list screen implements so its presenter can push list data, the outcome
 * of an action on one row (code and position), and a count.
 */
package com.android.ralrorex.sevenle.module.mine.view;

import com.android.ralrorex.sevenle.module.mine.presenter.AchievementListPresenter;
import com.android.ralrorex.sevenle.network.bean.AchievementListBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewAchievementList extends IViewProgress<AchievementListPresenter> {

    void refreshData(AchievementListBean.DataBean bean);

    void AchievementSuccess(int code, int position);

    void refreshNum(int num);

}
