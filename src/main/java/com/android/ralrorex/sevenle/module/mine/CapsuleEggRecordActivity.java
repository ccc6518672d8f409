/*
 * Shows a paged list of the user's capsule egg records under one of two tabs, egg draws or
 * exchanges, with pull-to-refresh and load-more. initData reads the login token and user id from
 * shared preferences, picks a tab from the intent extra and asks the presenter for page 1. The
 * presenter answers through the four Success and Fail callbacks, which replace or extend mBeanList
 * and close the refresh indicators. The selected state of the two tab labels is the shared flag
 * that decides which request is sent and how the adapter draws rows. Egg rows still awaiting a
 * result run a per-second countdown, and onDestroyActivity cancels every timer.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.mine.contract.CapsuleEggRecordContract;
import com.android.ralrorex.sevenle.module.mine.presenter.CapsuleEggRecordPresenter;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggRecordBean;
import com.android.ralrorex.sevenle.utils.DateUtil;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class CapsuleEggRecordActivity extends BaseActivity implements CapsuleEggRecordContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_capsule_egg)
    TextView mTvCapsuleEgg;
    @BindView(R.id.tv_exchange)
    TextView mTvExchange;
    @BindView(R.id.rv_capsule_egg)
    RecyclerView mRvCapsuleEgg;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    public NBSTraceUnit _nbs_trace;
    private MaterialHeader mMaterialHeader;
    private String mToken;
    private String mUserId;
    /**
     * Value of the "currentIndex" extra that opens the egg tab; any other value, EXCHANG included,
     * opens the exchange tab.
     */
    public static final int EGG = 1;
    public static final int EXCHANG = 2;
    /**
     * Rows requested per page; mPageNum is 1-based.
     */
    private int mPageSize = 10;
    private int mPageNum = 1;
    /**
     * Total pages from the last successful response of either request. It stays 0 until one
     * arrives, so a load-more before then sends nothing and just closes the footer.
     */
    private int mAllPages;

    private CapsuleEggRecordAdapter mRecordAdapter;
    /**
     * Rows the adapter shows, in response order; page 1 replaces the contents and later pages
     * append.
     */
    private List<CapsuleEggRecordBean.DataBean.ListBean> mBeanList = new ArrayList<>();
    private CapsuleEggRecordPresenter mPresenter;

    /**
     * Pass EGG to open the egg tab; anything else shows the exchange tab.
     */
    public static void start(Activity activity, int index) {
        Intent intent = new Intent(activity, CapsuleEggRecordActivity.class);
        intent.putExtra("currentIndex", index);
        activity.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        // The light status bar flag exists only from API 23, so older versions keep the default
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //modify the status bar to black and the default is white
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_capsule_egg_record;
    }

    @Override
    public void initPresenter() {
        mPresenter = new CapsuleEggRecordPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        // A missing extra defaults to 1, the egg tab.
        int currentIndex = getIntent().getIntExtra("currentIndex", 1);
        if (currentIndex == EGG) {
            mPageNum = 1;
            // The selected tab is drawn at 17sp and the other at 16sp. The isSelected() state set
            // here is what the refresh, load-more and adapter code later read to know the current
            // tab.
            mTvCapsuleEgg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_17sp));
            mTvCapsuleEgg.setSelected(true);
            mTvExchange.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_16sp));
            mTvExchange.setSelected(false);
            mPresenter.capsuleEggRecord(mToken, mPageNum, mPageSize, mUserId);
        } else {
            mTvCapsuleEgg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_16sp));
            mTvCapsuleEgg.setSelected(false);
            mTvExchange.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_17sp));
            mTvExchange.setSelected(true);
            mPageNum = 1;
            mPresenter.capsuleEggExchangeRecord(mToken, mPageNum, mPageSize, mUserId);
        }
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        // Pull-to-refresh restarts the current tab at page 1. mPresenter is null after
        // onDestroyActivity, which stops late requests.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mPresenter == null) {
                return;
            }
            mPageNum = 1;
            if (mTvCapsuleEgg.isSelected()) {
                mPresenter.capsuleEggRecord(mToken, mPageNum, mPageSize, mUserId);
            }
            if (mTvExchange.isSelected()) {
                mPresenter.capsuleEggExchangeRecord(mToken, mPageNum, mPageSize, mUserId);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPresenter == null) {
                return;
            }
            // Example: with mAllPages 3 and mPageNum 2, the page becomes 3 and is requested. At
            // page 3 no request is sent and the footer closes after 300 ms.
            if (mPageNum < mAllPages) {
                mPageNum++;
                if (mTvCapsuleEgg.isSelected()) {
                    mPresenter.capsuleEggRecord(mToken, mPageNum, mPageSize, mUserId);
                }
                if (mTvExchange.isSelected()) {
                    mPresenter.capsuleEggExchangeRecord(mToken, mPageNum, mPageSize, mUserId);
                }
            } else {
                mRefreshLayout.finishLoadMore(300);
            }
        });
        // The adapter reads mBeanList and the tab state straight from the activity, so nothing is
        // passed to it.
        mRecordAdapter = new CapsuleEggRecordAdapter();
        mRvCapsuleEgg.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvCapsuleEgg.setAdapter(mRecordAdapter);
    }

    /**
     * Tapping the tab that is already selected does nothing. Switching tabs restyles both labels,
     * resets to page 1 and requests the new tab, whose page-1 response then clears the old rows.
     */
    @OnClick({R.id.iv_back, R.id.tv_capsule_egg, R.id.tv_exchange})
    public void onClick(View view) {
        // The enter and exit instrumentation calls bracket the whole switch, so every case uses
        // break rather than return to reach the exit call.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.tv_capsule_egg:
                if (mTvCapsuleEgg.isSelected()) {
                    break;
                }
                if (mPresenter == null) {
                    break;
                }
                mTvCapsuleEgg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_17sp));
                mTvCapsuleEgg.setSelected(true);
                mTvExchange.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_16sp));
                mTvExchange.setSelected(false);
                mPageNum = 1;
                mPresenter.capsuleEggRecord(mToken, mPageNum, mPageSize, mUserId);
                break;
            case R.id.tv_exchange:
                if (mTvExchange.isSelected()) {
                    break;
                }
                if (mPresenter == null) {
                    break;
                }
                mTvCapsuleEgg.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_16sp));
                mTvCapsuleEgg.setSelected(false);
                mTvExchange.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_17sp));
                mTvExchange.setSelected(true);
                mPageNum = 1;
                mPresenter.capsuleEggExchangeRecord(mToken, mPageNum, mPageSize, mUserId);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Stores the page count and closes both indicators. It then replaces the list for page 1 or
     * appends for later pages, and redraws all rows. Example: page 1 with 10 rows gives 10 rows;
     * page 2 with 4 more gives 14.
     */
    @Override
    public void capsuleEggRecordSuccess(CapsuleEggRecordBean bean) {
        mAllPages = bean.getData().getPages();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
        // Clearing only on page 1 is what makes a tab switch or refresh replace the old rows
        // instead of adding to them.
        if (mPageNum == 1) {
            mBeanList.clear();
        }
        mBeanList.addAll(bean.getData().getList());
        if (mRecordAdapter != null) {
            mRecordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void capsuleEggRecordFail(String msg) {
        // On failure mBeanList keeps its old rows and mPageNum steps back to the last loaded page.
        if (mPageNum > 1) {
            mPageNum--;
        }
        // Both indicators are closed so the refresh and load-more animations stop even though no
        // data arrived.
        hideLoading();
        showToast(msg);
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
    }

    /**
     * Same handling as capsuleEggRecordSuccess, for the exchange request. Both callbacks share
     * mBeanList, mPageNum and mAllPages.
     */
    @Override
    public void capsuleEggExchangeRecordSuccess(CapsuleEggRecordBean bean) {
        mAllPages = bean.getData().getPages();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
        if (mPageNum == 1) {
            mBeanList.clear();
        }
        mBeanList.addAll(bean.getData().getList());
        if (mRecordAdapter != null) {
            mRecordAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void capsuleEggExchangeRecordFail(String msg) {
        // As with egg records, a failed load-more steps mPageNum back so the next load-more asks
        // for the same page again. A failed page 1 stays at 1.
        if (mPageNum > 1) {
            mPageNum--;
        }
        hideLoading();
        showToast(msg);
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
    }

    /**
     * Nulling mPresenter makes later refresh, load-more, tab clicks and timer finishes return
     * early. Each running countdown is cancelled so none keeps writing to a row.
     */
    @Override
    public void onDestroyActivity() {
        mPresenter = null;
        if (mRecordAdapter != null) {
            for (int i = 0; i < mRecordAdapter.countDownCounters.size(); i++) {
                mRecordAdapter.countDownCounters.valueAt(i).cancel();
            }
        }
    }

    /**
     * Restarts the current tab at page 1, the same steps as the refresh listener.
     */
    private void getData() {
        if (mPresenter == null) {
            return;
        }
        mPageNum = 1;
        if (mTvCapsuleEgg.isSelected()) {
            mPresenter.capsuleEggRecord(mToken, mPageNum, mPageSize, mUserId);
        }
        if (mTvExchange.isSelected()) {
            mPresenter.capsuleEggExchangeRecord(mToken, mPageNum, mPageSize, mUserId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end mark follows it, so the instrumented
        // span covers the base class setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This and the lifecycle overrides below only add instrumentation calls around the
        // superclass behaviour. Their results are left unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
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
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Draws mBeanList rows; in the egg tab it also shows each row's draw result or a live
     * countdown. countDownCounters maps the hash code of a row's countdown TextView to the timer
     * driving it. That lets a rebound view's old timer be found and cancelled.
     */
    class CapsuleEggRecordAdapter extends RecyclerView.Adapter<CapsuleEggRecordAdapter.CapsuleEggRecordViewHolder> {
        private SparseArray<CountDownTimer> countDownCounters = new SparseArray<>();
        /**
         * Keyed by object identity, so each list entry keeps its own deadline even if two entries
         * compare equal. Because the deadline is fixed at first bind, scrolling away and back
         * resumes the countdown instead of restarting it.
         */
        private Map<CapsuleEggRecordBean.DataBean.ListBean, Long> countDownDeadlines = new IdentityHashMap<>();

        @Override
        public CapsuleEggRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CapsuleEggRecordViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_capsule_egg_record, parent, false));
        }

        @Override
        public void onBindViewHolder(CapsuleEggRecordViewHolder holder, int position) {
            // The result area is shown only in the egg tab; in the exchange tab it is hidden and
            // no timer starts.
            if (mTvCapsuleEgg.isSelected()) {
                holder.mLlCapsuleEgg.setVisibility(View.VISIBLE);
                int result = mBeanList.get(position).getResult();//	开奖状态 -1:未开启, 1:胜利, 0:失败
                if (result == -1) {
                    holder.mTvCountDown.setVisibility(View.VISIBLE);
                    holder.mIvAwardIcon.setVisibility(View.GONE);
                    // Holder views are recycled, so the timer left by the row this view showed
                    // before is cancelled first. Otherwise two timers would write to the same
                    // TextView.
                    CountDownTimer countDownCounter = countDownCounters.get(holder.mTvCountDown.hashCode());
                    if (countDownCounter != null) {
                        countDownCounter.cancel();
                    }
                    // getCountdown() is in seconds and is turned into a deadline at the row's first
                    // bind, then ticks every second. For example, 90 gives 90000 ms.
                    CapsuleEggRecordBean.DataBean.ListBean item = mBeanList.get(position);
                    Long deadline = countDownDeadlines.get(item);
                    if (deadline == null) {
                        deadline = SystemClock.elapsedRealtime() + item.getCountdown() * 1000L;
                        countDownDeadlines.put(item, deadline);
                    }
                    // Remaining time is the deadline minus now, clamped at 0 so a passed deadline
                    // finishes at once. Example: a 90000 ms deadline rebound 30000 ms after first
                    // bind leaves 60000 ms.
                    countDownCounter = new CountDownTimer(Math.max(0L, deadline - SystemClock.elapsedRealtime()), 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Each tick passes the remaining milliseconds with an hours, minutes
                            // and seconds pattern.
                            holder.mTvCountDown.setText(DateUtil.getStringByFormatHour(millisUntilFinished, "HH时mm分ss秒"));
                        }

                        @Override
                        public void onFinish() {
                            // After onDestroyActivity mPresenter is null, and the finish text is
                            // not written.
                            if (mPresenter == null) {
                                return;
                            }
                            holder.mTvCountDown.setText("请返回扭蛋页查看奖励");
                        }
                    };
                    countDownCounter.start();
                    // Stored under the key the next bind of this same view looks up.
                    countDownCounters.put(holder.mTvCountDown.hashCode(), countDownCounter);
                } else if (result == 0) {
                    holder.mTvCountDown.setVisibility(View.GONE);
                    holder.mIvAwardIcon.setVisibility(View.VISIBLE);
                    holder.mIvAwardIcon.setImageResource(R.mipmap.ic_capsule_egg_no_award);
                } else {
                    holder.mTvCountDown.setVisibility(View.GONE);
                    holder.mIvAwardIcon.setVisibility(View.VISIBLE);
                    holder.mIvAwardIcon.setImageResource(R.mipmap.ic_capsule_egg_award);
                }
            } else {
                holder.mLlCapsuleEgg.setVisibility(View.GONE);
            }
            // Icon, reward name with count, and creation time are set for every row in both tabs.
            ImageLoad.loadImage(mActivity, mBeanList.get(position).getUrl(), holder.mIvIcon);
            holder.mTvMoney.setText(mBeanList.get(position).getRewardName() + " " + mBeanList.get(position).getNumber());
            holder.mTvTime.setText(mBeanList.get(position).getCreateTime());
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return mBeanList == null ? 0 : mBeanList.size();
        }

        class CapsuleEggRecordViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.tv_money)
            TextView mTvMoney;
            @BindView(R.id.tv_time)
            TextView mTvTime;
            @BindView(R.id.tv_count_down)
            TextView mTvCountDown;
            @BindView(R.id.iv_award_icon)
            ImageView mIvAwardIcon;
            @BindView(R.id.ll_capsule_egg)
            LinearLayout mLlCapsuleEgg;

            public CapsuleEggRecordViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
