/*
 * Callback through which the server presenter gives its screen the list of play entries to show.
 */
package com.android.ralrorex.sevenle.module.mine.view;

import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.android.ralrorex.sevenle.module.mine.presenter.ServerPresenter;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewServer extends IViewProgress<ServerPresenter> {
    void refreshPlayList(List<AuthPlayInfo> data);
}
