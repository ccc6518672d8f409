/*
 * View contract, with progress support, for a game rank list tied to GameRankListPresenter; takes
 * a background per game code and a rank result.
 */
package com.android.ralrorex.sevenle.module.game.view;

import com.android.ralrorex.sevenle.model.bean.game.GameRankResult;
import com.android.ralrorex.sevenle.module.game.presenter.GameRankListPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewGameRankList extends IViewProgress<GameRankListPresenter> {
    void setBgView(int gameCode);
    void setData(GameRankResult gameRankResult);
}
