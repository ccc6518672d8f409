/*
 * View contract bound to AddChatGroupManagePresenter, adding to the progress view one callback
 * that receives a list of GroupUser entries.
 */
package com.android.ralrorex.sevenle.activity.view;

import com.android.ralrorex.sevenle.activity.presenter.AddChatGroupManagePresenter;
import com.android.ralrorex.sevenle.model.bean.message.GroupUser;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewAddChatGroupManage extends IViewProgress<AddChatGroupManagePresenter> {
    void setData(List<GroupUser> friendModelList);
}
