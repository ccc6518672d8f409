/*
 * Drives the store screen. onCreate starts a loader for the store categories and, in parallel, a
 * POST for the banner campaigns. The loader's result arrives at setStoreCategory, which builds one
 * tab per category. onStart reloads the user's base info, which reaches setUserInfo. payStore
 * posts an exchange request, and on success it reloads the user info so the diamond display
 * updates. All HTTP callbacks do their view work inside runOnUiThread.
 */
package com.android.ralrorex.sevenle.module.storedeco.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.loader.StoreCategoryLoader;
import com.android.ralrorex.sevenle.model.loader.UserBaseInfoLoader;
import com.android.ralrorex.sevenle.module.storedeco.fragment.StoreCategoryFragment;
import com.android.ralrorex.sevenle.module.storedeco.view.IViewStore;
import com.android.ralrorex.sevenle.network.bean.CategoryGoodListBean;
import com.android.ralrorex.sevenle.network.bean.PayWriteBean;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.android.ralrorex.sevenle.network.bean.home.GetActivityResponse;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.ArrayList;
import java.util.List;

public class StoreNewPresenter extends ProgressPresenter<IViewStore> {

    /**
     * Rebuilt on each setStoreCategory call and index-aligned with the tab titles.
     */
    public ArrayList<Fragment> mFragmentList;

    public StoreNewPresenter(AppCompatActivity activity, IViewStore view) {
        super(activity, view);
    }

    @Override
    public void doGetArgsFromIntent(@NonNull Intent intent) {
    }

    @Override
    public void onCreate(@Nullable Bundle mSavedState, @NonNull Intent intent) {
        super.onCreate(mSavedState, intent);
        // The category loader and the banner request are both asynchronous and independent, so
        // either may finish first.
        categoryGoodList();
        getActivtys();
    }

    //商城分类列表
    private void categoryGoodList() {
        // The bundle carries {"userId": ...} under "data". The loader slot is R.id.store, and the
        // loader gets this presenter, which exposes setStoreCategory for the result.
        Bundle bundle = new Bundle();
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        bundle.putString("data", json.toString());
        restartLoader(R.id.store, bundle, new StoreCategoryLoader(getContext(), this));
    }

    @Override
    public void onStart() {
        // This runs on every start, so the diamond display is refreshed each time the screen
        // returns.
        getUserInfo();
    }

    private void getUserInfo() {
        //钻石
        Bundle bundle = new Bundle();
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        bundle.putString("data", json.toString());
        // This uses the R.id.user slot, separate from the R.id.store slot used for categories, so
        // the two loads are independent.
        restartLoader(R.id.user, bundle, new UserBaseInfoLoader(getContext(), this));
    }

    public void setUserInfo(UserBaseInfoBean bean) {
        // The bean goes to the view unchanged.
        getView().setDiamond(bean);
    }

    /**
     * Called with the loader result; titles and fragments are index-aligned, and each fragment
     * receives only its category id and fetches its own products. An empty list sets up no tabs,
     * since the tab strip refuses an empty title list.
     */
    public void setStoreCategory(List<CategoryGoodListBean.DataBean> list) {
        String[] mTitles = new String[list.size()];
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            mTitles[i] = list.get(i).getCategoryName();
            mFragmentList.add(StoreCategoryFragment.newInstance(list.get(i).getId()));
        }
        if (mTitles.length > 0) {
            getView().setTabView(mTitles, mFragmentList);
        }
    }

    /**
     * Asks for page 1, up to 20 entries, type 3. Only the list inside the response data reaches
     * setBanner.
     */
    public void getActivtys() {
        try {
            JsonObject json = new JsonObject();
            json.addProperty("pageNum", 1);
            json.addProperty("pageSize", 20);
            json.addProperty("type", 3);
            HttpUtil.doPost("https://api.store.example/manageApi/homeMessage/getCampaign", json.toString(), new BaseCallback() {
                @Override
                public void onSuccess(String msg) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GetActivityResponse bean = HttpUtil.parseData(msg, GetActivityResponse.class);
                            getView().setBanner(bean.getData().getList());
                        }
                    });
                }

                @Override
                public void onFailure(String msg) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A failure shows the callback message, and no banner is set.
                            ToastUtil.show(msg);
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The bean is serialised as the request body. Both outcomes call hideProgress, so the progress
     * indicator closes whether the exchange succeeds or fails.
     */
    public void payStore(PayWriteBean bean) {   //兑换商品
        try {
            HttpUtil.doPost("https://api.store.example/orderApi/payment/pricePayment", JsonUtil.getJson(bean), new BaseCallback() {
                @Override
                public void onSuccess(String msg) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Success shows a fixed message, not the server's response text.
                            ToastUtil.show("兑换成功");
                            getView().hideProgress();
                            // User info reloads so the diamond display matches the server after
                            // the exchange.
                            getUserInfo();
                        }
                    });

                }

                @Override
                public void onFailure(String msg) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(msg);
                            getView().hideProgress();
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
