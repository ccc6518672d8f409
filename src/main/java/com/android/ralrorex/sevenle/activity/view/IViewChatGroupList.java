/*
 * View contract bound to ChatGroupListPresenter, adding one callback that receives the list of
 * GroupList items to show.
 */
package com.android.ralrorex.sevenle.activity.view;

import com.android.ralrorex.sevenle.activity.presenter.ChatGroupListPresenter;
import com.android.ralrorex.sevenle.model.bean.message.GroupList;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewChatGroupList extends IViewProgress<ChatGroupListPresenter> {
    void setData(List<GroupList> noticeList);
}
