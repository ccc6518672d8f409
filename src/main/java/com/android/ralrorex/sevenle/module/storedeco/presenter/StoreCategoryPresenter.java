/*
 * Loads the product page for one store category. The owner sets categoryId first. getCategoryList
 * then posts userId, that id, the requested page number and a fixed page size of 50, and passes
 * the data part of the parsed response to the view's refreshData on the UI thread. setList hands
 * already available data to the same view method without any request.
 */
package com.android.ralrorex.sevenle.module.storedeco.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.storedeco.view.IViewStoreCategory;
import com.android.ralrorex.sevenle.network.bean.CategoryDetailBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class StoreCategoryPresenter extends ProgressPresenter<IViewStoreCategory> {
    /**
     * This must be set before getCategoryList is called. It is sent as oneCategoryId.
     */
    public int categoryId;
    public int mAllPages;
    public StoreCategoryPresenter(AppCompatActivity activity, IViewStoreCategory view){
        super(activity, view);
    }

    @Override
    public void doGetArgsFromIntent(@NonNull Intent intent) {

    }

    @Override
    public void onCreate(@Nullable Bundle mSavedState, @NonNull Intent intent) {
        super.onCreate(mSavedState, intent);

    }

    @Override
    public void onStart() {

    }

    public void getCategoryList(final int pageNum) {
            try {
                JsonObject json = new JsonObject();
                json.addProperty("userId", UserCache.userId);
                // pageNum is sent exactly as given. Paging state belongs to the caller.
                json.addProperty("oneCategoryId", categoryId);
                json.addProperty("pageNum", pageNum);
                // The page size is fixed, so each request asks for at most 50 products whatever
                // pageNum is.
                json.addProperty("pageSize", 50);
                HttpUtil.doPost("https://api.store.example/orderApi/product/getProductInfo", json.toString(), new BaseCallback() {
                    @Override
                    public void onSuccess(String msg) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CategoryDetailBean bean = HttpUtil.parseData(msg, CategoryDetailBean.class);
                                // The view gets only the data part of the response, through the
                                // same method that setList uses.
                                getView().refreshData(bean.getData());
                            }
                        });
                    }

                    @Override
                    public void onFailure(String msg) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A failure shows the message from the callback and leaves the
                                // view's current data unchanged.
                                ToastUtil.show(msg);
                            }
                        });
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    public void setList(CategoryDetailBean.DataBean bean) {
        // This shows data the caller already holds, with no network request.
        getView().refreshData(bean);
    }

}
