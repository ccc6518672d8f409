/*
 * View contract for a game rank rule screen with progress support; takes a background by game code
 * or by image string.
 */
package com.android.ralrorex.sevenle.module.game.view;

import com.android.ralrorex.sevenle.module.game.presenter.GameRankRulePresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewGameRankRule extends IViewProgress<GameRankRulePresenter> {
    void setBg(int gameCode);
    void setGameBg(String gameImage);
}
