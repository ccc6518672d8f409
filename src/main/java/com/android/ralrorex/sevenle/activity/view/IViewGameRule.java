/*
 * View contract for a game rule screen. It takes a background resource id and the GameInfoBean to
 * show.
 */
package com.android.ralrorex.sevenle.activity.view;

import com.android.ralrorex.sevenle.activity.presenter.GameRulePresenter;
import com.android.ralrorex.sevenle.network.bean.GameInfoBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewGameRule extends IViewProgress<GameRulePresenter> {
    void setBg(int resId);

    void setData(GameInfoBean data);
}
