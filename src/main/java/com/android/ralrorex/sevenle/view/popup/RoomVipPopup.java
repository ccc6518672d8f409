/*
 * A bottom sheet, capped at 70% of the screen height, with two tabs, each holding a
 * RoomVipFragment made by newInstance(1) or newInstance(2). On create it selects tab 1; tapping a
 * tab row sets type and calls switchToFragment, which hides both fragments, redraws the tab
 * highlight from type, then adds or shows the chosen fragment in fl_room_vip_contain. onShow
 * registers with EventBus and rebuilds the current tab if no fragment exists. dismiss unregisters,
 * removes both fragments and clears the references, so each showing starts fresh. Receiving a
 * RoomVipEvent closes the sheet.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.event.RoomVipEvent;
import com.android.ralrorex.sevenle.module.room.fragment.RoomVipFragment;
import com.android.ralrorex.sevenle.utils.ActivityUtil;
import com.lxj.xpopup.core.BottomPopupView;
import com.module.tools.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomVipPopup extends BottomPopupView implements View.OnClickListener {

    private LinearLayout ll_manager;
    private LinearLayout ll_host;
    private TextView tv_manager;
    private TextView tv_host;

    private View vv_manager;
    private View vv_host;

    private Context mContext;
    /**
     * 1 selects the first tab (ll_manager, user fragment) and 2 the second (ll_host, VIP
     * fragment). It must be updated before switchToFragment, because hideAllFragment reads it to
     * draw the tab highlight.
     */
    int type = 1;
    private static final String KEY_ROOM_USER_FRAGMENT = "room_user_fragment";
    private static final String KEY_ROOM_VIP_FRAGMENT = "room_vip_fragment";
    RoomVipFragment mRoomUserFragment;
    RoomVipFragment mRoomVipFragment;

    public RoomVipPopup(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.room_vip_popup;
    }

    @Override
    protected int getMaxHeight() {
        // For a 2000 px tall screen this caps the sheet at 1400 px; the int cast drops any
        // fraction.
        return (int) (ScreenUtils.getScreenHeight(getContext()) * 0.7);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {

        ll_manager = findViewById(R.id.ll_manager);
        ll_host = findViewById(R.id.ll_host);
        tv_manager = findViewById(R.id.tv_manager);
        tv_host = findViewById(R.id.tv_host);
        vv_manager = findViewById(R.id.vv_manager_line);
        vv_host = findViewById(R.id.vv_host_line);

        ll_manager.setOnClickListener(this);
        ll_host.setOnClickListener(this);
        type = 1;
        ll_manager.setVisibility(VISIBLE);
        switchToFragment(KEY_ROOM_USER_FRAGMENT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_manager:
                // Tapping the tab that is already selected does nothing, so no fragment
                // transaction is started.
                if (type != 1) {
                    type = 1;
                    switchToFragment(KEY_ROOM_USER_FRAGMENT);
                }
                break;
            case R.id.ll_host:
                if (type != 2) {
                    type = 2;
                    switchToFragment(KEY_ROOM_VIP_FRAGMENT);
                }
                break;
        }

    }

    /**
     * The popup's context must be an AppCompatActivity for this cast. A transaction is committed
     * only when the fragment is actually hidden.
     */
    public void showFragment(Fragment fragment) {
        if (fragment != null && fragment.isHidden()) {
            FragmentTransaction transaction = ((AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction();
            transaction.show(fragment);
            transaction.commit();
        }
    }

    public void hideFragment(Fragment fragment) {
        if (fragment != null && !fragment.isHidden()) {
            FragmentTransaction transaction = ((AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction();
            transaction.hide(fragment);
            transaction.commit();
        }
    }

    public void switchToFragment(String tag) {
        // Hiding both fragments first leaves only the chosen one visible. The call also repaints
        // the tab indicators from the current type.
        hideAllFragment();
        switch (tag) {
            case KEY_ROOM_USER_FRAGMENT:
                showUserFragment();
                break;
            case KEY_ROOM_VIP_FRAGMENT:
                showVipFragment();
                break;
        }
    }

    private void showVipFragment() {
        // Each fragment is created and added once per showing, tagged with its key, and after that only shown
        // or hidden, which keeps its state between tab switches.
        if (mRoomVipFragment == null) {
            mRoomVipFragment = RoomVipFragment.newInstance(2);
            ActivityUtil.addFragmentToActivity(((AppCompatActivity) getContext()).getSupportFragmentManager(),
                    mRoomVipFragment,
                    R.id.fl_room_vip_contain,
                    KEY_ROOM_VIP_FRAGMENT);
        } else {
            showFragment(mRoomVipFragment);
        }
    }

    private void showUserFragment() {
        if (mRoomUserFragment == null) {
            mRoomUserFragment = RoomVipFragment.newInstance(1);
            ActivityUtil.addFragmentToActivity(((AppCompatActivity) getContext()).getSupportFragmentManager(),
                    mRoomUserFragment,
                    R.id.fl_room_vip_contain,
                    KEY_ROOM_USER_FRAGMENT);
        } else {
            showFragment(mRoomUserFragment);
        }
    }

    private void hideAllFragment() {
        if (mRoomUserFragment != null) {
            hideFragment(mRoomUserFragment);
        }
        if (mRoomVipFragment != null) {
            hideFragment(mRoomVipFragment);
        }
        tv_manager.setSelected(type == 1);
        vv_manager.setVisibility(type == 1 ? VISIBLE : INVISIBLE);
        vv_host.setVisibility(type == 2 ? VISIBLE : INVISIBLE);
        tv_host.setSelected(type == 2);
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Registering here pairs with the unregister in dismiss, so the sheet listens only while
        // it is open.
        EventBus.getDefault().register(this);
        // After dismiss has cleared both fragments, reopening rebuilds whichever tab was last
        // selected, since type is kept.
        if (mRoomUserFragment == null && mRoomVipFragment == null) {
            switchToFragment(type == 1 ? KEY_ROOM_USER_FRAGMENT : KEY_ROOM_VIP_FRAGMENT);
        }
    }

    private void removeAllFragment() {
        FragmentTransaction transaction = ((AppCompatActivity) getContext()).getSupportFragmentManager().beginTransaction();
        if (mRoomUserFragment != null) {
            transaction.remove(mRoomUserFragment);
        }
        if (mRoomVipFragment != null) {
            transaction.remove(mRoomVipFragment);
        }
        // commitAllowingStateLoss lets the removal go through even after the activity has saved
        // its state, as can happen while it is closing.
        transaction.commitAllowingStateLoss();
        mRoomUserFragment = null;
        mRoomVipFragment = null;
    }

    @Override
    public void dismiss() {
        EventBus.getDefault().unregister(this);
        // The fragments are removed before the sheet closes, so the next showing adds new ones
        // instead of finding stale references.
        removeAllFragment();
        super.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callState(RoomVipEvent roomVipEvent) {
        dismiss();
    }
}
