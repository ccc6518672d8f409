/*
 * View contract bound to GameListPresenter, whose one callback receives a list of
 * LabelBean.GameSortBean items as page data.
 */
package com.android.ralrorex.sevenle.activity.view;

import com.android.ralrorex.sevenle.activity.presenter.GameListPresenter;
import com.android.ralrorex.sevenle.network.bean.LabelBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewGameList extends IViewProgress<GameListPresenter>{
    void setPageData(List<LabelBean.GameSortBean> homeBaseData);
}
