package com.android.enuos.sevenle.module.storedeco.view;

import com.android.enuos.sevenle.module.storedeco.presenter.DecorateListPresenter;
import com.android.enuos.sevenle.network.bean.DecorateBean;
import com.module.uiframe.view.IViewProgress;

import java.util.List;

/**
 * View contract for one decoration list page.
 */
public interface IViewDecorateList extends IViewProgress<DecorateListPresenter> {
    /**
     * Receives the full item list for the page to show.
     */
    void refreshData(List<DecorateBean.DataBean.ListBean> datas);
}
