/*
 * View contract bound to ChatGroupManagePresenter, whose single callback receives one ChatGroupSet
 * object rather than a list.
 */
package com.android.ralrorex.sevenle.activity.view;

import com.android.ralrorex.sevenle.activity.presenter.ChatGroupManagePresenter;
import com.android.ralrorex.sevenle.model.bean.message.ChatGroupSet;
import com.module.uiframe.view.IViewProgress;

public interface IViewChatGroupManage extends IViewProgress<ChatGroupManagePresenter> {
    void setData(ChatGroupSet groupSet);
}
