/*
 * View contract that RankListPresenter drives: refreshRank receives parsed ranking entries on
 * success, and finishRefresh ends the refresh state on failure.
 */
package com.android.ralrorex.sevenle.module.rank.view;

import com.android.ralrorex.sevenle.model.bean.user.RankInfo;
import com.android.ralrorex.sevenle.module.rank.presenter.RankListPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewRankList extends IViewProgress<RankListPresenter> {

    void refreshRank(List<RankInfo> dataBean);

    void finishRefresh();
}
