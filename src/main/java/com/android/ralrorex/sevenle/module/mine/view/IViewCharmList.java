/*
 * Callback through which the charm list presenter delivers a loaded CharmBean to its screen.
 */
package com.android.ralrorex.sevenle.module.mine.view;

import com.android.ralrorex.sevenle.module.mine.presenter.CharmListPresenter;
import com.android.ralrorex.sevenle.network.bean.CharmBean;
import com.module.uiframe.view.IViewProgress;

public interface IViewCharmList extends IViewProgress<CharmListPresenter> {

    void charmSuccess(CharmBean bean);
}
