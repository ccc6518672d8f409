/*
 * View contract for a crash history screen, whose presenter hands it the list of CrashRecord
 * entries to show through setData.
 */
package com.android.ralrorex.sevenle.activity.view;

import com.android.ralrorex.sevenle.activity.presenter.CrashHistoryPresenter;
import com.android.ralrorex.sevenle.model.bean.active.CrashRecord;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewCrashHistory extends IViewProgress<CrashHistoryPresenter> {

    void setData(List<CrashRecord> records);
}
