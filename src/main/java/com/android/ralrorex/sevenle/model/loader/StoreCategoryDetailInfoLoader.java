/*
 * Fetches a store product's details with the bundle's request string and hands the parsed data to
 * a StoreCategoryPresenter through setList. loadInBackground returns a CategoryDetailBean, which
 * onLoadFinished checks before delivery.
 */
package com.android.ralrorex.sevenle.model.loader;

import android.content.Context;
import android.os.Bundle;

import com.android.ralrorex.sevenle.module.storedeco.presenter.StoreCategoryPresenter;
import com.android.ralrorex.sevenle.network.bean.CategoryDetailBean;
import com.module.tools.network.HttpUtil;
import com.module.uiframe.model.loader.ProgressLoader;
import com.module.uiframe.presenter.IPresenterProgress;

/**
 * @remarks 商店商品详情
 */
public class StoreCategoryDetailInfoLoader extends ProgressLoader<CategoryDetailBean, IPresenterProgress> {

    public StoreCategoryDetailInfoLoader(Context context, IPresenterProgress iPresenter) {
        super(context, iPresenter);
    }

    @Override
    public CategoryDetailBean loadInBackground(Bundle o) {
        // The Bundle o must not be null, since getString is called on it directly. A missing
        // "data" key only gives a null string.
        String url = "/orderApi/product/getProductInfo";
        String data = o.getString("data");
        return (CategoryDetailBean) HttpUtil.getResponse(url, data, CategoryDetailBean.class);
    }

    @Override
    public void onLoadFinished(CategoryDetailBean o) {
        if (o != null && o.data != null) {
            if (getPresenter() instanceof StoreCategoryPresenter) {
                ((StoreCategoryPresenter) getPresenter()).setList(o.getData());
            }
        }
    }
}
