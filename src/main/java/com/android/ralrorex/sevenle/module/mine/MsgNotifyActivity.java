/*
 * Notification settings screen. On start it reads the saved login token and user id, asks
 * MsgNotifyPresenter for the user's settings, and shows each of six integer flags as an icon's
 * selected state. Tapping a toggle icon builds a full UserSetWriteBean copied from the last loaded
 * bean with only the tapped field flipped, flips that icon at once, and sends the write. On
 * success the settings are fetched again and every icon is redrawn from the returned values.
 * mSaving blocks new taps from the send until the reload or a failure callback clears it.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.module.mine.contract.MsgNotifyContract;
import com.android.ralrorex.sevenle.module.mine.presenter.MsgNotifyPresenter;
import com.android.ralrorex.sevenle.network.bean.UserSetBean;
import com.android.ralrorex.sevenle.network.bean.UserSetWriteBean;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public class MsgNotifyActivity extends BaseActivity implements MsgNotifyContract.View {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_receive)
    ImageView mIvReceive;
    @BindView(R.id.iv_msg)
    ImageView mIvMsg;
    @BindView(R.id.iv_system)
    ImageView mIvSystem;
    @BindView(R.id.iv_voice)
    ImageView mIvVoice;
    @BindView(R.id.iv_sound)
    ImageView mIvSound;
    @BindView(R.id.iv_shake)
    ImageView mIvShake;
    /**
     * Created in initPresenter and nulled in onDestroyActivity; modifyStatus checks for null, so a
     * tap after destroy does nothing.
     */
    private MsgNotifyPresenter mPresenter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MsgNotifyActivity.class));
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_msg_notify;
    }

    @Override
    public void initToolBar() {
        // The light status bar flag only exists from API 23, so older versions keep their default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = mActivity.getWindow();
            // The window has to draw the system bar backgrounds itself for the light status bar
            // flag to show.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new MsgNotifyPresenter(this);
    }

    /**
     * Read once in initData and reused for every load and write.
     */
    private String mToken, mUserId;
    /**
     * Last settings received; null until the first load succeeds, and every write is built from
     * it.
     */
    private UserSetBean mBean;
    /**
     * True from sending a write until the reload answers or a call fails.
     */
    private boolean mSaving;

    @Override
    public void initData(Bundle savedInstanceState) {
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        // The answer arrives in getUserSetSuccess or getUserSetFail.
        mPresenter.getUserSet(mToken, mUserId);
    }


    @OnClick({R.id.iv_back, R.id.iv_msg, R.id.iv_receive, R.id.iv_shake, R.id.iv_sound, R.id.iv_system, R.id.iv_voice})
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Each toggle case passes its own id to modifyStatus, which flips only the matching field.
        switch (v.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.iv_msg:
                if (StringUtils.isNotFastClick()) {
                    modifyStatus(R.id.iv_msg);
                }
                break;
            case R.id.iv_receive:
                if (StringUtils.isNotFastClick()) {
                    modifyStatus(R.id.iv_receive);
                }
                break;
            case R.id.iv_shake:
                if (StringUtils.isNotFastClick()) {
                    modifyStatus(R.id.iv_shake);
                }
                break;
            case R.id.iv_sound:
                if (StringUtils.isNotFastClick()) {
                    modifyStatus(R.id.iv_sound);
                }
                break;
            case R.id.iv_system:
                if (StringUtils.isNotFastClick()) {
                    modifyStatus(R.id.iv_system);
                }
                break;
            case R.id.iv_voice:
                if (StringUtils.isNotFastClick()) {
                    modifyStatus(R.id.iv_voice);
                }
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void modifyStatus(int id) {
        // settings not loaded yet, or a write and its reload still pending: nothing to toggle
        if (mPresenter == null || mBean == null || mSaving) {
            return;
        }
        // Every field is copied from mBean, so the write keeps the untapped settings exactly as
        // last loaded.
        UserSetWriteBean bean = new UserSetWriteBean();
        bean.setId(mBean.getId());
        bean.setUserId(mBean.getUserId());
        if (id == R.id.iv_receive) {
            // Flip rule: 0 becomes 1 and any other value becomes 0; e.g. 1 gives 0 and 2 also
            // gives 0. The icon changes at once, before the server answers.
            bean.setNotReceiveNotice(mBean.getNotReceiveNotice() == 0 ? 1 : 0);
            mIvReceive.setSelected(!mIvReceive.isSelected());
        } else {
            bean.setNotReceiveNotice(mBean.getNotReceiveNotice());
        }
        if (id == R.id.iv_msg) {
            bean.setChatNotice(mBean.getChatNotice() == 0 ? 1 : 0);
            mIvMsg.setSelected(!mIvMsg.isSelected());
        } else {
            bean.setChatNotice(mBean.getChatNotice());
        }
        // Position and friendRecommend have no icon here and are always sent unchanged.
        bean.setPosition(mBean.getPosition());
        if (id == R.id.iv_voice) {
            bean.setRoomNotice(mBean.getRoomNotice() == 0 ? 1 : 0);
            mIvVoice.setSelected(!mIvVoice.isSelected());
        } else {
            bean.setRoomNotice(mBean.getRoomNotice());
        }
        if (id == R.id.iv_shake) {
            bean.setShock(mBean.getShock() == 0 ? 1 : 0);
            mIvShake.setSelected(!mIvShake.isSelected());
        } else {
            bean.setShock(mBean.getShock());
        }
        if (id == R.id.iv_sound) {
            bean.setSound(mBean.getSound() == 0 ? 1 : 0);
            mIvSound.setSelected(!mIvSound.isSelected());
        } else {
            bean.setSound(mBean.getSound());
        }
        if (id == R.id.iv_system) {
            bean.setSystemNotice(mBean.getSystemNotice() == 0 ? 1 : 0);
            mIvSystem.setSelected(!mIvSystem.isSelected());
        } else {
            bean.setSystemNotice(mBean.getSystemNotice());
        }
        bean.setFriendRecommend(mBean.getFriendRecommend());
        // Set before the request, so a second tap before any callback is ignored.
        mSaving = true;
        mPresenter.modifyUserSet(mToken, bean);
    }

    @Override
    public void getUserSetSuccess(UserSetBean bean) {
        // Storing the new bean and clearing mSaving ends a write cycle, because
        // modifyUserSetSuccess triggers this reload.
        mBean = bean;
        mSaving = false;
        int receive = bean.getNotReceiveNotice();//不接受申请消息通知
        int chat = bean.getChatNotice();//私信消息通知
        int system = bean.getSystemNotice();//在线时，系统消息通知
        int voice = bean.getRoomNotice();//语音房通知
        int sound = bean.getSound();//声音
        int shake = bean.getShock();//振动

        // Any non-zero value shows selected and only 0 shows unselected, matching the flip rule in
        // modifyStatus.
        if (receive == 0){
            mIvReceive.setSelected(false);
        }else {
            mIvReceive.setSelected(true);
        }

        if (chat == 0){
            mIvMsg.setSelected(false);
        }else {
            mIvMsg.setSelected(true);
        }

        if (system == 0){
            mIvSystem.setSelected(false);
        }else {
            mIvSystem.setSelected(true);
        }

        if (voice == 0){
            mIvVoice.setSelected(false);
        }else {
            mIvVoice.setSelected(true);
        }

        if (sound == 0){
            mIvSound.setSelected(false);
        }else {
            mIvSound.setSelected(true);
        }

        if (shake == 0){
            mIvShake.setSelected(false);
        }else {
            mIvShake.setSelected(true);
        }

        hideLoading();
    }

    @Override
    public void getUserSetFail(String msg) {
        // Taps are enabled again, but mBean keeps its older value; after a failed first load it
        // stays null, so taps still do nothing.
        mSaving = false;
        hideLoading();
        showToast(msg);
    }

    @Override
    public void modifyUserSetSuccess(UserSetBean bean) {
        hideLoading();
        // mSaving stays true here and clears only when this reload answers; the returned bean is
        // not used, the icons come from the reload.
        mPresenter.getUserSet(mToken, mUserId);
    }

    @Override
    public void modifyUserSetFail(String msg) {
        // Taps are enabled again; mBean still holds the last loaded values, so the next write
        // starts from those.
        mSaving = false;
        hideLoading();
        showToast(msg);
    }


    @Override
    public void onDestroyActivity() {
        // After this, modifyStatus returns early for any late tap.
        mPresenter = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base class's setup falls inside the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Begin and end hooks bracket the super call so the restart is timed.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        // Same bracketing around onResume.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The state monitor is told before super runs, for both start and stop.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
