/*
 * Browser view contract: a progress view tied to the browser presenter type.
 */
package com.android.ralrorex.sevenle.module.web.view;

import com.android.ralrorex.sevenle.module.web.presenter.BrowserPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewBrowser extends IViewProgress<BrowserPresenter> {
}
