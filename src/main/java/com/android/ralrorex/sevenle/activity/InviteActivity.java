/*
 * Shows an invite-rewards screen with reward totals, a looping list of notices, and buttons that
 * share an invite link or open other screens and dialogs. InvitePresenter sends a MyReward into
 * setData and supplies the shareUrl that every share click reads. setData fills the list and, when
 * there are notices, posts a Handler runnable that scrolls the list one row every two seconds
 * until onDestroy removes it. Weibo share results come back through onActivityResult into the
 * WbShareCallback methods, which show toasts.
 */
package com.android.ralrorex.sevenle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.adapter.InviteNoticeAdapter;
import com.android.ralrorex.sevenle.activity.presenter.InvitePresenter;
import com.android.ralrorex.sevenle.activity.view.IViewInvite;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.custom_view.SmothLayoutManager;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;
import com.android.ralrorex.sevenle.dialog.FaceToFaceDialog;
import com.android.ralrorex.sevenle.dialog.SharePicDialog;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.active.InviteNotice;
import com.android.ralrorex.sevenle.model.bean.active.MyReward;
import com.android.ralrorex.sevenle.qqapi.QQManager;
import com.android.ralrorex.sevenle.sinaapi.SinaManager;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.android.ralrorex.sevenle.wxapi.WXManager;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ScreenUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

import java.util.ArrayList;
import java.util.List;

public class InviteActivity extends BaseNewActivity<InvitePresenter> implements IViewInvite, WbShareCallback {

    private static final String KEY_DATA = "chatGroupSet";

    public NBSTraceUnit _nbs_trace;

    /**
     * Opens this screen from the given activity with no extras, so all data comes from the
     * presenter.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, InviteActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        // The status bar is made translucent here, which is why doInitViews pushes the title bar
        // down by the status bar height.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_invite);
        // Binding must follow setContentView so that the @BindView fields below find their views
        // in the inflated layout.
        ButterKnife.bind(this);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rv)
    RecyclerView rv;
    InviteNoticeAdapter adapter;

    List<InviteNotice> list = new ArrayList<>();

    @BindView(R.id.iv_back)
    BackButton ivBack;

    @BindView(R.id.tv_comment_right)
    TextView tvRight;

    @BindView(R.id.iv_comment_right)
    ImageView iv_right;

    @BindView(R.id.tv_rule)
    TextView tvRule;

    @BindView(R.id.iv_invite)
    ImageView ivInvite;

    @BindView(R.id.iv_crash)
    ImageView ivCrash;

    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    @BindView(R.id.ll_wechat_circle)
    LinearLayout llWechatCircle;
    @BindView(R.id.ll_zing)
    LinearLayout llZing;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;

    @BindView(R.id.tv_invite_num)
    TextView tvInviteNum;

    @BindView(R.id.tv_crash_num)
    TextView tvCrashNum;

    @BindView(R.id.tv_sheng_num)
    TextView tvShengNum;


    @Override
    public void doInitViews() {
        tvTitle.setText("");
        adapter = new InviteNoticeAdapter(this, list);
        centerLayoutManager = new SmothLayoutManager(this, 1, false);
        rv.setLayoutManager(centerLayoutManager);
        rv.setAdapter(adapter);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_bg.getLayoutParams();
        // Sizes the background to screen width at a 750:2220 ratio using integer math, e.g. 1080
        // wide gives 1080 * 2220 / 750 = 3196 tall.
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        layoutParams.height = layoutParams.width * 2220 / 750;
        iv_bg.setLayoutParams(layoutParams);
        ImageLoad.loadImage(this, R.drawable.bg_invite, iv_bg);

        RelativeLayout.LayoutParams ll_title_params = (RelativeLayout.LayoutParams) ll_title.getLayoutParams();
        // Keeps the title row below the translucent status bar instead of under it.
        ll_title_params.topMargin = ScreenUtils.getStatusHeight(this);
        ll_title.setLayoutParams(ll_title_params);

        // Must run before onActivityResult, which reads SinaManager.mWBAPI.
        SinaManager.init(this);
    }

    @Override
    public void doRegisterSubViews() {
        // Hands the back button to the base class as a sub view.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        // The presenter is built with this activity as both context and view, and it supplies the
        // shareUrl used by the share buttons.
        setPresenter(new InvitePresenter(this, this));
    }

    @Override
    public void setData(MyReward myReward) {
        // A null or empty notice list hides the list, and no scroll loop is started.
        if (myReward.noticeList != null && myReward.noticeList.size() != 0) {
            List<InviteNotice> inviteNotices = new ArrayList<>();
            inviteNotices.addAll(myReward.noticeList);
            // Each pass doubles the copy until it holds at least 500 rows, so the scroll loop has
            // a long run. For example, 3 notices grow to 6, 12, and so on up to 384, then stop at
            // 768.
            while (inviteNotices.size() < 500) {
                inviteNotices.addAll(inviteNotices);
            }
            adapter.setDatas(inviteNotices);
            rv.setVisibility(View.VISIBLE);
            // The first scroll tick comes two seconds after the data arrives; later ticks
            // reschedule themselves.
            handler.postDelayed(runnable, 2000);
        } else {
            rv.setVisibility(View.INVISIBLE);
        }
        // The three totals are shown as their raw string form, with no formatting.
        tvCrashNum.setText(myReward.ableMoney + "");
        tvInviteNum.setText(myReward.inviteNum + "");
        tvShengNum.setText(myReward.auditMoney + "");
    }

    @OnClick({R.id.tv_rule, R.id.iv_invite, R.id.iv_crash, R.id.ll_weixin, R.id.ll_qq, R.id.ll_wechat_circle, R.id.ll_zing, R.id.ll_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The invite image and the "more" entry share one case, so both open the same
            // picture-share dialog.
            case R.id.iv_invite:
            case R.id.ll_more:
                showSharePicDialog();
                break;
            case R.id.iv_crash:
                InviteWardActivity.start(this);
                break;
            case R.id.tv_rule:
                InviteRuleActivity.start(this);
                break;
            case R.id.ll_weixin:
                // The link comes from the presenter, so it depends on whatever the presenter has
                // set by the time of the click. The two WeChat entries differ only in the boolean
                // flag passed.
                WXManager.shareToWechat(false, getPresenter().shareUrl, "就差你啦，点击链接马上开局！", "谁是卧底，你说我猜...更多好玩游戏尽在七乐，还不赶快加入？");
                break;
            case R.id.ll_qq:
                QQManager.shareToQQ(this, getPresenter().shareUrl, "就差你啦，点击链接马上开局！", "谁是卧底，你说我猜...更多好玩游戏尽在七乐，还不赶快加入？", "https://store.example/file/ic_logo.png");
                break;
            case R.id.ll_wechat_circle:
                WXManager.shareToWechat(true, getPresenter().shareUrl, "就差你啦，点击链接马上开局！", "谁是卧底，你说我猜...更多好玩游戏尽在七乐，还不赶快加入？");
                break;
            case R.id.ll_zing:
                showFaceToFaceDialog();
                break;
        }
    }

    SharePicDialog mSharePicDialog;

    private void showSharePicDialog() {
        // The dialog is created on the first call and reused after that, so its state lasts
        // between openings.
        if (mSharePicDialog == null) {
            mSharePicDialog = new SharePicDialog(InviteActivity.this);
        }
        mSharePicDialog.show(R.id.dialog_share);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the returned intent to the Weibo SDK with this activity as the callback, which
        // leads to onComplete, onError or onCancel below.
        SinaManager.mWBAPI.doResultIntent(data, this);
    }

    @Override
    public void onComplete() {
        Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(UiError uiError) {
        // The SDK's error message is added to the toast text.
        Toast.makeText(this, "分享失败:" + uiError.errorMessage, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onCancel() {
        Toast.makeText(this, "分享取消", Toast.LENGTH_SHORT).show();
    }

    FaceToFaceDialog mFaceToFaceDialog;

    private void showFaceToFaceDialog() {
        // Created lazily and reused, like the share picture dialog.
        if (mFaceToFaceDialog == null) {
            mFaceToFaceDialog = new FaceToFaceDialog(this);
        }
        mFaceToFaceDialog.show();
    }


    /**
     * Delay in milliseconds between scroll ticks.
     */
    final int speedScroll = 2000;
    final Handler handler = new Handler();
    // Scrolls the notice list forward to the end, then back to the start, one item per tick
    final Runnable runnable = new Runnable() {
        // Current target row. It persists across ticks because the same Runnable instance is
        // posted again each time.
        int count = 0;
        // True while moving toward the end of the list, false while moving back toward row 0.
        boolean flag = true;

        public void run() {
            // The loop stops rescheduling itself once count is no longer below the item count, for
            // example if the adapter's data shrinks.
            if (count < adapter.getItemCount()) {
                // The direction flips at each end. With 768 rows the target runs 1 to 767, then
                // 766 down to 0, then climbs again.
                if (count == (adapter.getItemCount() - 1)) {
                    flag = false;
                } else if (count == 0) {
                    flag = true;
                }
                if (flag) count++;
                else count--;
                // A smooth scroll is used so that each tick animates one row instead of jumping.
                centerLayoutManager.smoothScrollToPosition(rv, new RecyclerView.State(), count);
                // Posting itself again is what keeps the loop going; nothing else schedules later
                // ticks.
                handler.postDelayed(this, speedScroll);
            }
        }
    };

    /**
     * Kept as a field because the scroll runnable calls smoothScrollToPosition on it directly.
     */
    SmothLayoutManager centerLayoutManager;

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so that the base class setup falls inside the
        // measured span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The restart, resume and start hooks all wrap their super call with begin and end
        // instrumentation calls.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Reports the stop before the super call, matching the start report made in onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Removing pending ticks stops the runnable from scrolling views after the activity is
        // gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

}
