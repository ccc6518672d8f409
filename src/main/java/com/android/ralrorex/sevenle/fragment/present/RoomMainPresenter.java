/*
 * Builds the tabbed room list for its screen: onCreate starts a background loader with the current
 * user id, and setCommonLabel turns a LabelBean result into tabs. That method puts two fixed
 * entries in front of the returned room themes. It then creates one VoiceRoomFragment per entry,
 * up to five, and passes the fragments with matching titles to the view through setTabData.
 */
package com.android.ralrorex.sevenle.fragment.present;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.fragment.view.IViewRoomMain;
import com.android.ralrorex.sevenle.model.loader.CommonLabelLoader;
import com.android.ralrorex.sevenle.module.voice.VoiceRoomFragment;
import com.android.ralrorex.sevenle.network.bean.LabelBean;
import com.google.gson.JsonObject;
import com.module.tools.network.JsonUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class RoomMainPresenter extends ProgressPresenter<IViewRoomMain> {
    /**
     * Rebuilt from scratch on each setCommonLabel call, and changed nowhere else: index 0 and 1
     * are always the two fixed entries, and the room themes follow.
     */
    private List<LabelBean.RoomThemeBean> mRoomSort;
    private List<LabelBean.GameSortBean> mGameSort;
    public RoomMainPresenter(AppCompatActivity context, IViewRoomMain view) {
        super(context, view);
        mRoomSort = new ArrayList<>();
        mGameSort = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        getLabel();
    }

    private void getLabel() {
        Bundle bundle = new Bundle();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        bundle.putString("data", JsonUtil.getJson(jsonObject));
        // The loader id is drawn at random from 0 to 9999 on each call, and the request JSON
        // travels under the bundle key "data".
        initLoader(new Random().nextInt(10000), bundle, new CommonLabelLoader(getContext(), this));
    }

    public void setCommonLabel(LabelBean labelBean) {
        // Tab titles come from this array, five entries, capped by the number of mRoomSort entries.
        String[] tabTitles = new String[]{"全部","关注","互动","娱乐","电台"};
        // Clearing first keeps a repeated result from stacking duplicate tabs.
        mRoomSort.clear();
        LabelBean.RoomThemeBean trendingBean = new LabelBean.RoomThemeBean();
        trendingBean.setName("全部");
        mRoomSort.add(trendingBean);
        LabelBean.RoomThemeBean followBean = new LabelBean.RoomThemeBean();
        followBean.setName("关注");
        // Only the follow entry gets the id -1; the first entry keeps whatever id a new bean
        // holds, and each id reaches its fragment as text.
        followBean.setId(-1);
        mRoomSort.add(followBean);

        // With no themes, mRoomSort holds just the two fixed entries and two tabs appear; with one
        // theme, three tabs appear, titled 全部, 关注 and 互动.
        if (labelBean.getRoomTheme().size() > 0) {
            mRoomSort.addAll(labelBean.getRoomTheme());
        }

       ArrayList<Fragment> fragments = new ArrayList<>();
        // Reads up to the first five entries of mRoomSort, one per tab title.
        for (int i = 0; i < Math.min(tabTitles.length, mRoomSort.size()); i++) {
            fragments.add(VoiceRoomFragment.newInstance(String.valueOf(mRoomSort.get(i).getId())));
        }
        // Titles are trimmed to the fragment count so both arrays match by index; they are taken
        // by position from tabTitles, not from the theme names.
        getView().setTabData(fragments, Arrays.copyOf(tabTitles, fragments.size()));

    }


    public void getData() {
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onStart() {
        getData();
    }
}
