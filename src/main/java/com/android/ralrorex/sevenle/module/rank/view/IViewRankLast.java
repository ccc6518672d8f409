/*
 * View contract for the past-ranking screen, adding nothing beyond IViewProgress.
 */
package com.android.ralrorex.sevenle.module.rank.view;

import com.android.ralrorex.sevenle.module.rank.presenter.RankLastPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewRankLast extends IViewProgress<RankLastPresenter> {
}
