/*
 * Callbacks WarRecorderPresenter calls on its Handler thread: refreshTotal with the totals from
 * the combat-info request, refreshRecently with one page from the recent-combat request.
 */
package com.android.ralrorex.sevenle.module.mine.view;

import com.android.ralrorex.sevenle.model.bean.user.WarRecorderTotalInfo;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseWarRecorder;
import com.android.ralrorex.sevenle.module.mine.presenter.WarRecorderPresenter;
import com.module.uiframe.view.IViewProgress;

public interface IViewWarRecorder extends IViewProgress<WarRecorderPresenter> {
    void refreshTotal(WarRecorderTotalInfo data);

    void refreshRecently(HttpResponseWarRecorder data);
}
