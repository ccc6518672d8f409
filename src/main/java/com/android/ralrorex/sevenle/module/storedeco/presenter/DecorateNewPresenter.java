/*
 * Drives the backpack screen. onCreate fetches the categories by HTTP POST and turns each category
 * into one titled tab holding a DecorateFragment. onStart reloads the user's base info through a
 * loader, which arrives at setUserInfo. consumption posts a use-item request and, on success,
 * reloads the user info and tells the view which item positions changed. Every network callback
 * does its view work inside runOnUiThread, and the fields list and mFragmentList are replaced
 * whole on each backpack response.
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
import com.android.ralrorex.sevenle.model.loader.UserBaseInfoLoader;
import com.android.ralrorex.sevenle.module.storedeco.fragment.DecorateFragment;
import com.android.ralrorex.sevenle.module.storedeco.view.IViewDecorate;
import com.android.ralrorex.sevenle.network.bean.ConsumptionWriteBean;
import com.android.ralrorex.sevenle.network.bean.DecorateBean;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.ArrayList;
import java.util.List;

public class DecorateNewPresenter extends ProgressPresenter<IViewDecorate> {

    public DecorateNewPresenter(AppCompatActivity activity, IViewDecorate view) {
        super(activity, view);
    }

    /**
     * Categories from the last successful backpack query. It is replaced whole on each response
     * and is an empty list, never null, when the response has no data.
     */
    public List<DecorateBean.DataBean> list;
    /**
     * Fragments rebuilt on each backpack response, index-aligned with list, so fragment i shows
     * category i.
     */
    public ArrayList<Fragment> mFragmentList;

    @Override
    public void onCreate(@Nullable Bundle mSavedState, @NonNull Intent intent) {
        super.onCreate(mSavedState, intent);
        // The backpack is fetched once per creation, while user info reloads on every onStart.
        queryBackpack();
    }

    @Override
    public void onStart() {
        // This runs on every start, including a return from another screen, so the diamond display
        // is refreshed each time.
        getUserInfo();
    }

    private void getUserInfo() {
        //钻石
        Bundle bundle = new Bundle();
        // Sends {"userId": ...} as the "data" string in the bundle. Each call reuses the R.id.user
        // slot and passes this presenter to the loader, and the presenter exposes setUserInfo for
        // the result.
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        bundle.putString("data", json.toString());
        restartLoader(R.id.user, bundle, new UserBaseInfoLoader(getContext(), this));
    }

    @Override
    public void doGetArgsFromIntent(@NonNull Intent intent) {

    }

    public void setUserInfo(UserBaseInfoBean bean) {
        // The bean passes to the view as received, with no checks here.
        getView().setDiamond(bean);
    }

    public void queryBackpack() {  //背包分类列表
        // The catch covers only errors thrown while building or sending the request. Server or
        // network failures arrive through onFailure instead.
        try {
            JsonObject json = new JsonObject();
            json.addProperty("userId", UserCache.userId);
            HttpUtil.doPost("https://api.store.example/orderApi/productBackpack/queryBackpack", json.toString(), new BaseCallback() {
                @Override
                public void onSuccess(String msg) {
                    // Parsing and view updates are posted with runOnUiThread, so they run on the
                    // main thread whatever thread the callback uses.
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DecorateBean decorateBean = HttpUtil.parseData(msg, DecorateBean.class);
                            // A null response or null data both become an empty list. The loop
                            // below then makes no tabs, and setTabView is skipped.
                            list = decorateBean != null && decorateBean.getData() != null ? decorateBean.getData() : new ArrayList<DecorateBean.DataBean>();
                            // One title and one fragment per category, index-aligned, so tab i
                            // shows category i; an empty data list sets up no tabs, since the tab
                            // strip refuses an empty title list.
                            String[] mTitles = new String[list.size()];
                            mFragmentList = new ArrayList<>();
                            for (int i = 0; i < mTitles.length; i++) {
                                mTitles[i] = list.get(i).getCategoryName();
                                // Each fragment gets its category's items as a JSON string, so it
                                // can show them without its own request.
                                mFragmentList.add(DecorateFragment.newInstance(JsonUtil.getJson(list.get(i).getList())));
                            }
                            if (mTitles.length > 0) {
                                getView().setTabView(mTitles, mFragmentList);
                            }
                        }
                    });
                }

                @Override
                public void onFailure(String msg) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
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
     * lastPos and currentPos are not used here and go unchanged to refreshItemState. hideProgress
     * is called on both success and failure, so the progress indicator closes either way.
     */
    public void consumption(int lastPos, int currentPos, ConsumptionWriteBean bean) {  //使用商品
        try {
            HttpUtil.doPost("https://api.store.example/orderApi/productBackpack/consumption", JsonUtil.getJson(bean), new BaseCallback() {
                @Override
                public void onSuccess(String msg) {
                    getView().getActivity_().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getView().hideProgress();
                            // User info reloads after an item is used, so the diamond display
                            // matches the server.
                            getUserInfo();
                            getView().refreshItemState(lastPos, currentPos, bean);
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
