/*
 * View contract for a game ranking list. The presenter sets its background by resource id and
 * supplies the ranking result.
 */
package com.android.ralrorex.sevenle.activity.view;

import com.android.ralrorex.sevenle.activity.presenter.GameRankListPresenter;
import com.android.ralrorex.sevenle.model.bean.game.GameRankResult;
import com.module.uiframe.view.IViewProgress;

public interface IViewGameRankList extends IViewProgress<GameRankListPresenter> {
    void setBgView(int resId);

    void setData(GameRankResult data);
}
