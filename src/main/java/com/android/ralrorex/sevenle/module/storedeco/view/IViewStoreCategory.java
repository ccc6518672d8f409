/*
 * Lets the category presenter hand a loaded category's details to its page for display.
 */
package com.android.ralrorex.sevenle.module.storedeco.view;

import com.android.ralrorex.sevenle.module.storedeco.presenter.StoreCategoryPresenter;
import com.android.ralrorex.sevenle.network.bean.CategoryDetailBean;
import com.module.uiframe.view.IViewProgress;

/**
 * View contract for one store category page.
 */
public interface IViewStoreCategory extends IViewProgress<StoreCategoryPresenter> {
    /**
     * Receives the whole detail payload at once, rather than an item list like the decoration list
     * page.
     */
    void refreshData(CategoryDetailBean.DataBean datas);
}
