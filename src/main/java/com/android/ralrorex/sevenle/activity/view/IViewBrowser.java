/*
 * Marker view for the browser screen that adds nothing beyond binding BrowserPresenter to
 * IViewProgress.
 */
package com.android.ralrorex.sevenle.activity.view;

import com.android.ralrorex.sevenle.activity.presenter.BrowserPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewBrowser extends IViewProgress<BrowserPresenter> {

}
