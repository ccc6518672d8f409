/*
 * Shows the room background settings screen as two tabs. Each tab is a RoomBgFragment created with
 * type 1 or 2, placed in R.id.container and switched by a CommonTabLayout. Other screens open it
 * for a result through startForResult, which passes the current background under KEY_ROOM_BG. A
 * successful result with request code 102 is passed on to the second tab, and on each resume the
 * screen closes itself when the room is neither live nor has a room id.
 */
package com.android.ralrorex.sevenle.module.room;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.module.room.fragment.RoomBgFragment;
import com.android.ralrorex.sevenle.module.room.presenter.RoomBgListPresenter;
import com.android.ralrorex.sevenle.module.room.view.IViewRoomBgList;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;

import java.util.ArrayList;

/**
 * des:房间背景设置
 */

public class RoomBgListActivity extends BaseNewActivity<RoomBgListPresenter> implements IViewRoomBgList {

    public static final String KEY_ROOM_BG = "roomBg";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.vv_line)
    View vvLine;

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mCustomTabEntities = new ArrayList<>();

    /**
     * Starts the screen expecting a result. requestCode comes back unchanged in the caller's
     * onActivityResult, and a null roomBg is stored as a null extra.
     */
    public static void startForResult(Activity activity, String roomBg, int requestCode) {
        Intent intent = new Intent(activity, RoomBgListActivity.class);
        intent.putExtra(KEY_ROOM_BG, roomBg);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setStatusBar() {
        // Paints the status bar with the white background color and switches its icons to dark, so
        // they stay visible on it.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_romm_bg);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        String[] mTitles = {getString(R.string.suggestion),
                getString(R.string.room_bg_custom)
        };
        tvTitle.setText(getString(R.string.room_bg));

        // Tab positions and fragment types are tied: index 0 gets type 1 and index 1 gets type 2.
        // Adding a title therefore adds a fragment with the next type number.
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(RoomBgFragment.newInstance(i + 1));
            mCustomTabEntities.add(new TabEntity(mTitles[i]));
        }
        tab.setTabData(mCustomTabEntities, this, R.id.container, mFragments);
        // INVISIBLE hides the line but keeps its space in the layout, unlike GONE.
        vvLine.setVisibility(View.INVISIBLE);
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new RoomBgListPresenter(this, this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 将自定义背景的选图结果转给第二个页签
        if (RESULT_OK == resultCode && 102 == requestCode) {
            // The size check stops the forward from failing when the list does not hold both
            // fragments. Only the fragment at index 1 receives the result.
            if (mFragments.size() == 2) {
                mFragments.get(1).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //如果房间已关闭或正在退出房间，关闭背景设置页
        if (!NewRoomManager.getInstance().isLive() && TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())) {
            finish();
        }
    }
}
