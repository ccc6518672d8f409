/*
 * View contract bound to NoticeListPresenter, adding one callback that receives the list of
 * NoticeList items to show.
 */
package com.android.ralrorex.sevenle.activity.view;

import com.android.ralrorex.sevenle.activity.presenter.NoticeListPresenter;
import com.android.ralrorex.sevenle.model.bean.message.NoticeList;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewNoticeList extends IViewProgress<NoticeListPresenter> {
    void setData(List<NoticeList> noticeList);
}
