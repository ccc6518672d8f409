/*
 * View contract for ChatGroupSetPresenter with four callbacks: one takes a ChatGroupSet, one an
 * integer count, one a new name string, and one a list of GroupUser entries for jumpToAddress.
 */
package com.android.ralrorex.sevenle.activity.view;

import com.android.ralrorex.sevenle.activity.presenter.ChatGroupSetPresenter;
import com.android.ralrorex.sevenle.model.bean.message.ChatGroupSet;
import com.android.ralrorex.sevenle.model.bean.message.GroupUser;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewChatGroupSet extends IViewProgress<ChatGroupSetPresenter> {
    void setData(ChatGroupSet friendModelList);

    void setAllUser(int count);

    void updateName(String name);

    void jumpToAddress(List<GroupUser> userIds);
}
