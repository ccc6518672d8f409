/*
 * Shows the room music library as tabs, each one a RoomMusicFragment. initData picks the tab set
 * from the user's role, building the fragments and the tab entries in matching order. It then
 * hands both lists to the CommonTabLayout, which swaps fragments into the container view. The back
 * icon closes the screen, with a guard against fast repeated taps.
 */
package com.android.ralrorex.sevenle.module.room;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.room.fragment.RoomMusicFragment;
import com.android.ralrorex.sevenle.tool.room.UserRoleUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class RoomMusicLibraryActivity extends BaseActivity {

    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mCustomTabEntities = new ArrayList<>();

    /***
     * 启动音乐
     *
     * @param activity
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RoomMusicLibraryActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_room_music_library;
    }

    @Override
    public void initToolBar() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onDestroyActivity() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Managers, system users and whoever holds the first mic seat also get the local music tab
        if (UserRoleUtil.isMasterOrManager() || UserRoleUtil.isSystem()
                || NewRoomManager.getInstance().getMicIndexInfo().statusList.get(0).userId.equals(String.valueOf(UserCache.userId))) {
            String[] mTitles = {
                    getString(R.string.room_music_data), getString(R.string.room_music_native)
            };
            for (int i = 0; i < mTitles.length; i++) {
                // The fragment gets i + 1, so the first tab is built with 1 and the second with 2;
                // the tab order decides which value each fragment receives.
                mFragments.add(RoomMusicFragment.newInstance(i + 1));
                mCustomTabEntities.add(new TabEntity(mTitles[i]));
            }
        } else {
            String[] mTitles = {
                    getString(R.string.room_music_data)
            };
            for (int i = 0; i < mTitles.length; i++) {
                // With one title this branch builds only newInstance(1), the same fragment as the
                // first tab above.
                mFragments.add(RoomMusicFragment.newInstance(i + 1));
                mCustomTabEntities.add(new TabEntity(mTitles[i]));
            }
        }

        // Fragments and tab entries are matched by index, so both lists must have the same length
        // and order.
        tab.setTabData(mCustomTabEntities, this, R.id.container, mFragments);

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
            }
        });
    }

}
