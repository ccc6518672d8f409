/*
 * Empty view contract that only binds PKPresenter to IViewProgress.
 */
package com.android.ralrorex.sevenle.activity.view;

import com.android.ralrorex.sevenle.activity.presenter.PKPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewPk  extends IViewProgress<PKPresenter>{
}
