/*
 * Callbacks a user profile screen implements: an empty state, a friend-add success for a user id,
 * a title list of play entries and stranger data.
 */
package com.android.ralrorex.sevenle.module.mine.view;

import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.android.ralrorex.sevenle.module.mine.presenter.UserInfoNewPresenter;
import com.android.ralrorex.sevenle.network.bean.StrangerBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewUserInfoNew extends IViewProgress<UserInfoNewPresenter> {

    public void showDefaultEmpty();

    void addFriendSuccess(int userId);

    void refreshTitle(List<AuthPlayInfo> list);

    void successPersionStranger(StrangerBean strangerBean);
}
