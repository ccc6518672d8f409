/*
 * Callbacks the visitor list screen implements: list rows, ending a refresh, the full record
 * response, and showing or hiding a VIP prompt built from VipInfo.
 */
package com.android.ralrorex.sevenle.module.mine.view;

import com.android.ralrorex.sevenle.model.bean.user.VipInfo;
import com.android.ralrorex.sevenle.module.mine.presenter.VisitorListPresenter;
import com.android.ralrorex.sevenle.network.bean.VisitorRecordBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewVisitorList extends IViewProgress<VisitorListPresenter> {

    void refreshTrace(List<VisitorRecordBean.DataBean.ListBean> data);

    void finishRefresh();

    void visitorRecordSuccess(VisitorRecordBean bean);

    void showOpenVipView(VipInfo vipInfo);

    void hideVipView();
}
