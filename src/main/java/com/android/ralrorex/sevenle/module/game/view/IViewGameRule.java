/*
 * View contract for a game rule screen tied to GameRulePresenter; takes a background by game code
 * or image, plus game info.
 */
package com.android.ralrorex.sevenle.module.game.view;

import com.android.ralrorex.sevenle.module.game.presenter.GameRulePresenter;
import com.android.ralrorex.sevenle.network.bean.GameInfoBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewGameRule extends IViewProgress<GameRulePresenter> {
    void setBg(int gameCode);
    void setData(GameInfoBean bean);
    void setGameBg(String gameImage);
}
