/*
 * View contract bound by its type parameter to ActiveListPresenter, adding one callback that
 * receives a list of Active items.
 */
package com.android.ralrorex.sevenle.activity.view;

import com.android.ralrorex.sevenle.activity.presenter.ActiveListPresenter;
import com.android.ralrorex.sevenle.model.bean.active.Active;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewActiveList extends IViewProgress<ActiveListPresenter> {
    void setData(List<Active> newsModelList);
}
