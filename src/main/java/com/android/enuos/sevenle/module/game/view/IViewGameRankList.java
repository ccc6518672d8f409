package com.android.enuos.sevenle.module.game.view;

import com.android.enuos.sevenle.model.bean.game.GameRankResult;
import com.android.enuos.sevenle.module.game.presenter.GameRankListPresenter;
import com.module.uiframe.view.IViewProgress;

/**
 * View for a game ranking list: a background chosen by game code plus the ranking data.
 */
public interface IViewGameRankList extends IViewProgress<GameRankListPresenter> {
    void setBgView(int gameCode);
    void setData(GameRankResult gameRankResult);
}
