package com.android.ralrorex.sevenle.custom_view.view;

import com.android.ralrorex.sevenle.custom_view.presenter.impl.GameViewPresenter;
import com.module.mvpframe.view.IViewBase;

/**
 **
 * 游戏表现
 *
 */
public interface IViewGame2 extends IViewBase<GameViewPresenter>  {
}
