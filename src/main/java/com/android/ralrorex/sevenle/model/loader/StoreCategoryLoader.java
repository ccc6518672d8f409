/*
 * Fetches the store's product category list with the request string in the bundle and gives the
 * parsed categories to a StoreNewPresenter. loadInBackground returns a CategoryGoodListBean, and
 * onLoadFinished forwards its data when present.
 */
package com.android.ralrorex.sevenle.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.android.ralrorex.sevenle.module.storedeco.presenter.StoreNewPresenter;
import com.android.ralrorex.sevenle.network.bean.CategoryGoodListBean;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**
 * @remarks 商店商品分类列表
 */
public class StoreCategoryLoader extends ProgressLoader<CategoryGoodListBean, IPresenterProgress> {

    public StoreCategoryLoader(Context context, IPresenterProgress iPresenter) {
        super(context, iPresenter);
    }

    @Override
    public CategoryGoodListBean loadInBackground(Bundle o) {
        String url = "/orderApi/product/getCategoryList";
        String data = o.getString("data");
        return (CategoryGoodListBean) HttpUtil.getResponse(url, data, CategoryGoodListBean.class);
    }

    @Override
    public void onLoadFinished(CategoryGoodListBean o) {
        // Only a StoreNewPresenter is served. With another presenter type, a null reply or null
        // data, the result is dropped without notice.
        if (o != null && o.data != null) {
            if (getPresenter() instanceof StoreNewPresenter) {
                ((StoreNewPresenter) getPresenter()).setStoreCategory(o.getData());
            }
        }
    }
}
