package com.android.ralrorex.sevenle.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.presenter.MainPresenter;
import com.android.ralrorex.sevenle.activity.view.IViewMain;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.dialog.ActiveDialog;
import com.android.ralrorex.sevenle.dialog.OverlyDialog;
import com.android.ralrorex.sevenle.dialog.PwdInputDialog;
import com.android.ralrorex.sevenle.dialog.TeenagerDialog;
import com.android.ralrorex.sevenle.dialog.TipDialog;
import com.android.ralrorex.sevenle.dialog.VersionDialog;
import com.android.ralrorex.sevenle.fragment.DynamicFragment;
import com.android.ralrorex.sevenle.model.bean.active.Active;
import com.android.ralrorex.sevenle.model.bean.main.Version;
import com.android.ralrorex.sevenle.model.bean.room.RoomBase;
import com.android.ralrorex.sevenle.module.game.GameFragment;
import com.android.ralrorex.sevenle.module.message.MessageFragment;
import com.android.ralrorex.sevenle.module.mine.MineFragment;
import com.android.ralrorex.sevenle.module.voice.NewVoiceFragment;
import com.android.ralrorex.sevenle.network.bean.UserSetBean;
import com.android.ralrorex.sevenle.socketmanager.WsManagerGameSocket;
import com.android.ralrorex.sevenle.socketmanager.WsManagerRoomAndChat;
import com.android.ralrorex.sevenle.widget.BarItem_Main;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * The main screen: five tabs (voice, game, dynamic, message, mine) shown one at a time in
 * fl_contain, picked from the bottom bar or by the index given to start. MainPresenter does the
 * start-up work (current room, settings, versions, sockets, pushes) and calls back here.
 */
public class MainActivity extends BaseNewActivity<MainPresenter> implements IViewMain {

    /** Tab tags, in the order of the tab indexes that start takes (0 to 4). */
    public static final String[] TABS = {"voice_fragment", "game_fragment", "dynamic_fragment",
            "message_fragment", "mine_fragment"};

    /** Set by the room screens when a room is left running, so it can be shown floating. */
    public static boolean showHovering;

    public BarItem_Main mItemGame;
    public BarItem_Main mItemVoice;
    public BarItem_Main mItemMessage;
    public BarItem_Main mItemMine;
    public BarItem_Main mItemDynamic;
    public FrameLayout mFlContain;
    public TextView iv_unread;
    public ImageView iv_unread_mine;
    public View vv_margin;
    public LinearLayout ll_root;

    /** The tag of the tab on show. */
    public String mCurrentIndex = TABS[0];
    public PwdInputDialog pwdInputDialog;
    /** The message tab's fragment, once made; MainPresenter fetches the notices itself until then. */
    public MessageFragment mMessageFragment;
    /** The mine tab's fragment, once made; the dynamic lists stop its refresh when they load. */
    public MineFragment mMineFragment;

    public static void start(Context context) {
        context.startActivity(newIntent(context));
    }

    /** jumpData: a link's JSON ({"index", "topTabIndex"}) read by getJumpData. */
    public static void start(Context context, String jumpData) {
        context.startActivity(newIntent(context).putExtra("jumpData", jumpData));
    }

    public static void start(Context context, int index) {
        context.startActivity(newIntent(context).putExtra("index", index));
    }

    public static void start(Context context, int index, int topTabIndex) {
        context.startActivity(newIntent(context).putExtra("index", index).putExtra("topTabIndex", topTabIndex));
    }

    /** An open main screen is brought back (onNewIntent) rather than opened twice. */
    private static Intent newIntent(Context context) {
        // CLEAR_TOP closes the screens above a running main screen, and SINGLE_TOP hands it the
        // intent through onNewIntent instead of making a second one.
        return new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        // With no "index" extra the screen opens on tab 0, the voice tab.
        showTab(getIntent().getIntExtra("index", 0));
    }

    @Override
    public void doRegisterSubViews() {
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new MainPresenter(this, this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Kept as the screen's intent, so later getIntent reads such as getJumpData see the new
        // extras.
        setIntent(intent);
        // An intent without "index" leaves the tab that is on show.
        if (intent.hasExtra("index")) {
            showTab(intent.getIntExtra("index", 0));
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_voice:
                showTab(0);
                break;
            case R.id.item_game:
                showTab(1);
                break;
            case R.id.item_dynamic:
                showTab(2);
                break;
            case R.id.item_message:
                showTab(3);
                break;
            case R.id.item_mine:
                showTab(4);
                break;
        }
    }

    /**
     * Shows tab 0 to 4 (an index out of range shows tab 0): its bar item is selected, the other
     * tabs' fragments are hidden and its own is added on first show.
     */
    public void showTab(int index) {
        if (index < 0 || index >= TABS.length) {
            index = 0;
        }
        mCurrentIndex = TABS[index];
        // Same order as TABS, so items[i] is the bar item of tab TABS[i].
        BarItem_Main[] items = {mItemVoice, mItemGame, mItemDynamic, mItemMessage, mItemMine};
        for (int i = 0; i < items.length; i++) {
            items[i].setSelected(i == index);
        }
        // Tabs that were never shown have no fragment yet and are skipped; only the chosen tab
        // stays visible.
        for (String tag : TABS) {
            Fragment shown = get_fragment(tag);
            if (shown != null && !tag.equals(mCurrentIndex)) {
                hide_fragment(shown);
            }
        }
        Fragment fragment = get_fragment(mCurrentIndex);
        if (fragment != null) {
            show_fragment(fragment);
        } else {
            fragment = newTabFragment(mCurrentIndex);
            if (fragment != null) {
                add_fragment(R.id.fl_contain, fragment, mCurrentIndex);
            }
        }
    }

    /**
     * The fragment of a tab, made on its first show; a tab whose fragment is not in the build
     * gets none, and fl_contain stays empty while it is on show.
     */
    private Fragment newTabFragment(String tag) {
        switch (tag) {
            case "voice_fragment":
                return NewVoiceFragment.newInstance();
            case "game_fragment":
                return GameFragment.newInstance();
            case "dynamic_fragment":
                return DynamicFragment.newInstance(3);
            case "message_fragment":
                // Kept in a field so the rest of the screen can reach the tab once it exists.
                return mMessageFragment = new MessageFragment();
            case "mine_fragment":
                return mMineFragment = new MineFragment();
        }
        return null;
    }

    /** Leaves the app: every screen of the task closes. */
    public void exitApp() {
        // finishAffinity closes this screen and every screen below it in the task.
        ActivityCompat.finishAffinity(this);
    }

    /** The mine tab's red dot: shown when any of the tips the server lists is on. */
    @Override
    public void setHotTip(String showHot) {
        boolean anyTip = false;
        try {
            JSONObject tips = new JSONObject(showHot);
            Iterator<String> keys = tips.keys();
            while (keys.hasNext()) {
                // One true value is enough to show the dot; a value that optBoolean cannot read as
                // true counts as off.
                anyTip |= tips.optBoolean(keys.next());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        iv_unread_mine.setVisibility(anyTip ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTeenagerDialog() {
        new TeenagerDialog(this).show(R.id.dialog_notice);
    }

    @Override
    public void showActiveDialog(List<Active> activeList) {
        new ActiveDialog(this).show(R.id.dialog_notice, activeList);
    }

    @Override
    public void showPwdError(String target) {
        // The error reaches only a password dialog that is still open; otherwise it is dropped.
        if (pwdInputDialog != null && pwdInputDialog.isShowing()) {
            pwdInputDialog.setError(target);
        }
    }

    /** The message tab's badge: the count, or hidden at 0; above 99 it reads "99+". */
    @Override
    public void showUnreadNum(int unreadMsgCount) {
        if (unreadMsgCount > 0) {
            // E.g. 7 shows "7" and 150 shows "99+".
            iv_unread.setText(unreadMsgCount > 99 ? "99+" : String.valueOf(unreadMsgCount));
            iv_unread.setVisibility(View.VISIBLE);
        } else {
            iv_unread.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            // cancelAll removes every notification this app has posted.
            manager.cancelAll();
        }
    }

    /** Asks for the floating-window permission; ok opens the system setting for it. */
    @Override
    public void showOverlayDialog(int code) {
        OverlyDialog dialog = new OverlyDialog(this);
        dialog.setCallback(new OverlyDialog.OverlyDialogCallback() {
            @Override
            public void overlayOk(int id) {
                // The "package:" URI opens the overlay setting for this app alone.
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
            }

            @Override
            public void overlayCancel(int id) {
            }
        });
        dialog.show(code);
    }

    /** A link's JSON given to start: shows the tab it names by "index". */
    @Override
    public void getJumpData() {
        String jumpData = getIntent().getStringExtra("jumpData");
        if (TextUtils.isEmpty(jumpData)) {
            return;
        }
        try {
            // getInt throws when "index" is missing, and the catch leaves the tab as it was;
            // showTab turns an out-of-range index into tab 0. "topTabIndex" is not read here.
            showTab(new JSONObject(jumpData).getInt("index"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showUpgradeDialog(Version version) {
        showVersionDialog(version, false);
    }

    @Override
    public void showForceUpgradeDialog(Version version) {
        showVersionDialog(version, true);
    }

    /** ok opens the new version's download address; a forced update has no cancel. */
    private void showVersionDialog(final Version version, boolean force) {
        VersionDialog dialog = new VersionDialog(this);
        dialog.setCallback(new VersionDialog.ConfirmDialogCallback() {
            @Override
            public void startDownApk(int id, Object data) {
                // Opens the address with whatever app handles ACTION_VIEW for it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.downloadUrl)));
            }
        });
        dialog.show(R.id.dialog_upgrade, force, version.introduction, version);
    }

    /**
     * The room left running last time is still live: offers to go back in, asking for its password
     * when it is locked.
     */
    @Override
    public void showLiveRoomTipDialog(final RoomBase info) {
        TipDialog dialog = new TipDialog(this);
        dialog.setCallback(new TipDialog.TipDialogCallback() {
            @Override
            public void tipEnter(int id, Object data) {
                // isLock 1 means the room needs a password.
                if (info.isLock == 1) {
                    showPwdInputDialog(info.roomId);
                } else {
                    // An open room is entered with an empty password.
                    getPresenter().enterRoom(info.roomId, "", false);
                }
            }
        });
        dialog.show(R.id.dialog_notice, info.name, "", info);
    }

    private void showPwdInputDialog(final int roomId) {
        // Kept in a field so showPwdError and closeInputDialog can reach it; each call replaces
        // the previous dialog.
        pwdInputDialog = new PwdInputDialog(this);
        pwdInputDialog.setCallback(new PwdInputDialog.PwdInputDialogCallback() {
            @Override
            public void inputPwdFinish(String pwd) {
                getPresenter().enterRoom(roomId, pwd, false);
            }

            @Override
            public void inputPwdCancel() {
            }
        });
        pwdInputDialog.show(R.id.dialog_input);
    }

    @Override
    public void closeInputDialog() {
        if (pwdInputDialog != null && pwdInputDialog.isShowing()) {
            pwdInputDialog.dismiss();
        }
    }

    /** Teenager mode (teensModel 1) hides the game and dynamic tabs. */
    @Override
    public void showOrHideMoudel(UserSetBean bean) {
        // A null setting keeps both tabs visible.
        int visibility = bean != null && bean.getTeensModel() == 1 ? View.GONE : View.VISIBLE;
        mItemGame.setVisibility(visibility);
        mItemDynamic.setVisibility(visibility);
    }

    /** Connects the room-and-chat and the game sockets, once UserCache holds the login. */
    @Override
    public void initSocketManager() {
        WsManagerRoomAndChat.getInstance().init();
        WsManagerGameSocket.getInstance().init();
    }
}
