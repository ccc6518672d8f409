/*
 * View contract bound to NoticeDetailPresenter, whose single callback shows one NoticeData object.
 */
package com.android.ralrorex.sevenle.activity.view;

import com.android.ralrorex.sevenle.activity.presenter.NoticeDetailPresenter;
import com.android.ralrorex.sevenle.model.bean.message.NoticeData;
import com.module.uiframe.view.IViewProgress;

public interface IViewNoticeDetail extends IViewProgress<NoticeDetailPresenter> {
    void showData(NoticeData noticeData);
}
