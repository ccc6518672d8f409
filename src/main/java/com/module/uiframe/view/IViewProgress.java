/*
 * View contract for screens that can show and hide a progress indicator, with or without a type,
 * and that react to a back press. ProgressType has a single constant, NORMAL.
 */
package com.module.uiframe.view;

import com.module.mvpframe.view.IViewBase;
import com.module.uiframe.presenter.IPresenterProgress;

public interface IViewProgress<P extends IPresenterProgress> extends IViewBase<P> {

    public enum ProgressType {
        NORMAL,
    }

    void onBackPressed(boolean isBackPressed);
    void showProgress();
    void showProgress(ProgressType type);
    void hideProgress();
    void hideProgress(ProgressType type);

}
