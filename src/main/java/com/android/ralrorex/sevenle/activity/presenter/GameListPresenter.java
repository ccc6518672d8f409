/*
 * Builds the tab list for the game-category screen. onCreate starts a CommonLabelLoader with the
 * current user id, and setCommonLabel turns a LabelBean into the list held in mGameSort. That list
 * always begins with one fixed entry ahead of the server's categories, and is then passed to the
 * view.
 */
package com.android.ralrorex.sevenle.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.activity.view.IViewGameList;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.loader.CommonLabelLoader;
import com.android.ralrorex.sevenle.network.bean.LabelBean;
import com.google.gson.JsonObject;
import com.module.tools.network.JsonUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 玩法列表
 */
public class GameListPresenter extends ProgressPresenter<IViewGameList> {

    /**
     * Rebuilt from scratch by each setCommonLabel call and handed to the view as its page data.
     */
    private List<LabelBean.GameSortBean> mGameSort = new ArrayList<>();

    public GameListPresenter(AppCompatActivity activity, IViewGameList view) {
        super(activity, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        getLabel();
    }

    @Override
    public void onStart() {

    }

    private void getLabel() {

        Bundle bundle = new Bundle();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        bundle.putString("data", JsonUtil.getJson(jsonObject));
        // The loader id is drawn at random from 0 to 9999, and the bundle carries the request JSON
        // under the key data.
        initLoader(new Random().nextInt(10000), bundle, new CommonLabelLoader(getContext(), this));
    }

    public void setCommonLabel(LabelBean labelBean) {

        // Cleared first so a second call does not append a second copy of the entries.
        mGameSort.clear();
        // 添加 乐玩
        LabelBean.GameSortBean sortBean = new LabelBean.GameSortBean();
        sortBean.setName("乐玩");
        mGameSort.add(sortBean);
        // 网络返回的玩法列表
        if (labelBean != null && labelBean.getGameSort() != null && labelBean.getGameSort().size() > 0) {
            // Three categories from the server give four tabs, with the fixed entry first.
            mGameSort.addAll(labelBean.getGameSort());
        }

        // 返回的游戏玩法分类数目为空  显示乐玩一个tab
        getView().setPageData(mGameSort);
    }

}
