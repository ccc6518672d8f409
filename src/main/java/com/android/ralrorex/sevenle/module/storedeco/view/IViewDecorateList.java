/*
 * Defines the one callback a DecorateListPresenter uses to give its list view the nested ListBean
 * entries of a DecorateBean.
 */
package com.android.ralrorex.sevenle.module.storedeco.view;

import com.android.ralrorex.sevenle.module.storedeco.presenter.DecorateListPresenter;
import com.android.ralrorex.sevenle.network.bean.DecorateBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

public interface IViewDecorateList extends IViewProgress<DecorateListPresenter> {
    void refreshData(List<DecorateBean.DataBean.ListBean> datas);
}
