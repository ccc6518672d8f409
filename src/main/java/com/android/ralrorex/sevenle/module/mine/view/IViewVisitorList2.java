/*
 * Same visitor list callbacks as IViewVisitorList for a second presenter, delivering rows, the
 * full record response and the end of a refresh.
 */
package com.android.ralrorex.sevenle.module.mine.view;

import com.android.ralrorex.sevenle.module.mine.presenter.VisitorListPresenter2;
import com.android.ralrorex.sevenle.network.bean.VisitorRecordBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewVisitorList2 extends IViewProgress<VisitorListPresenter2> {

    void refreshTrace(List<VisitorRecordBean.DataBean.ListBean> data);

    void finishRefresh();

    void visitorRecordSuccess(VisitorRecordBean bean);
}
