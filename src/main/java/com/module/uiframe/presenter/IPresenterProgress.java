/*
 * Presenter contract for progress views, adding close() to the base presenter contract.
 */
package com.module.uiframe.presenter;

import com.module.mvpframe.presenter.IPresenterBase;
import com.module.uiframe.view.IViewProgress;

public interface IPresenterProgress<V extends IViewProgress> extends IPresenterBase<V> {
   void close();
}
