/*
 * View contract for ChatGroupUserPresenter: it sets a title string, receives a list of GroupUser
 * entries, and can hide the right-hand button.
 */
package com.android.ralrorex.sevenle.activity.view;

import com.android.ralrorex.sevenle.activity.presenter.ChatGroupUserPresenter;
import com.android.ralrorex.sevenle.model.bean.message.GroupUser;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewChatGroupUser extends IViewProgress<ChatGroupUserPresenter> {
    void setTitle(String title);
    void setData(List<GroupUser> noticeList);
    void hideRightBtn();
}
