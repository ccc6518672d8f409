/*
 * Runs the capsule-egg screen, which has two modes fed by one grid: a draw list where each item
 * runs a live countdown, and an exchange list where tickets are spent on rewards. Requests go
 * through CapsuleEggPresenter, and its success or fail callbacks replace the shared mDataBeans
 * list and redraw the inner adapter. The adapter reads mIsExchange, mMap and mPresenter straight
 * from the activity. Tapping an item leads to an attend request through a popup, or an exchange
 * request through a confirm dialog. Each success reloads the ticket count and the active list.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.mine.contract.CapsuleEggContract;
import com.android.ralrorex.sevenle.module.mine.presenter.CapsuleEggPresenter;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggAttendWriteBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggExchangeWriteBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggListBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggNumberBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggResultBean;
import com.android.ralrorex.sevenle.network.bean.CapsuleEggResultWriteBean;
import com.android.ralrorex.sevenle.utils.DateUtil;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.popup.CapsuleEggPopup;
import com.android.ralrorex.sevenle.view.popup.CapsuleEggResultPopup;
import com.module.tools.util.TimeUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

/**
 * Implements the presenter's view callbacks and the confirm-dialog callback. The dialog's ok()
 * carries the chosen exchange item back here.
 */
public class CapsuleEggActivity extends BaseActivity implements CapsuleEggContract.View, ConfirmNoTitleDialog.ConfirmDialogCallback {

    /**
     * Public trace handle left for the NBS instrumentation agent. Nothing in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_capsule_egg)
    ImageView mIvCapsuleEgg;
    @BindView(R.id.iv_capsule_egg_exchange)
    ImageView mIvCapsuleEggExchange;
    @BindView(R.id.tv_exchange_record)
    TextView mTvExchangeRecord;
    @BindView(R.id.rv_item)
    RecyclerView mRvItem;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.tv_capsule_egg_number)
    TextView mTvCapsuleEggNumber;

    /**
     * Set to null on destroy. Timer finishes, the item click handler and some result callbacks
     * check for null so that nothing is requested after teardown.
     */
    private CapsuleEggPresenter mPresenter;
    /**
     * Login token and user id are read once in initData and passed with every presenter request.
     */
    private String mToken;
    private String mUserId;
    /**
     * Rows of whichever list loaded last, draw or exchange. Both list callbacks overwrite it, and
     * the adapter indexes it by position.
     */
    private List<CapsuleEggListBean.DataBean> mDataBeans;
    /**
     * True after the exchange list loads and false after the draw list loads. It decides how rows
     * bind, what a tap does, and which record type opens.
     */
    private boolean mIsExchange = false;
    private CapsuleEggAdapter mAdapter;

    /**
     * Holds the draw popup last shown, so a later draw result can dismiss it before showing the
     * result popup.
     */
    CapsuleEggPopup popup;

    /**
     * Remaining countdown in milliseconds for each draw item that is being drawn, keyed by item
     * code. It outlives rebinds and list reloads, so the countdown resumes instead of restarting.
     */
    Map<String, Integer> mMap = new HashMap<>();

    /**
     * Opens this screen from any activity. It needs no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CapsuleEggActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
    }

    @Override
    public void initPresenter() {
        mPresenter = new CapsuleEggPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both values come from shared preferences, saved there under the keys "login_token" and
        // "user_id".
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        // Fetches the ticket count and the draw list in parallel. Their callbacks fill the counter
        // and the grid on their own.
        mPresenter.capsuleEggNumber(mToken, mUserId);
        mPresenter.capsuleEggList(mToken, mUserId);

        // Starts on the draw tab to match the draw list requested just above.
        mIvCapsuleEgg.setSelected(true);
        mIvCapsuleEggExchange.setSelected(false);

        mAdapter = new CapsuleEggAdapter();
        // Two-column grid. The adapter reads rows from mDataBeans, not from its own copy.
        mRvItem.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRvItem.setAdapter(mAdapter);
    }

    @OnClick({R.id.iv_back, R.id.iv_capsule_egg, R.id.iv_capsule_egg_exchange, R.id.tv_exchange_record})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.iv_capsule_egg:
                // Changes the selected tab before the request returns. mIsExchange flips only when
                // the matching list callback arrives.
                if (!mIvCapsuleEgg.isSelected()) {
                    mIvCapsuleEgg.setSelected(true);
                    mIvCapsuleEggExchange.setSelected(false);
                    mPresenter.capsuleEggList(mToken, mUserId);
                }
                break;
            case R.id.iv_capsule_egg_exchange:
                if (!mIvCapsuleEggExchange.isSelected()) {
                    mIvCapsuleEgg.setSelected(false);
                    mIvCapsuleEggExchange.setSelected(true);
                    mPresenter.exchangeList(mToken, mUserId);
                }
                break;
            case R.id.tv_exchange_record:
                if (StringUtils.isNotFastClick()) {
                    // Passes 2 for exchange records and 1 for draw records. The value follows
                    // mIsExchange, so it matches the list last loaded, not the tab last tapped.
                    CapsuleEggRecordActivity.start(mActivity, mIsExchange ? 2 : 1);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onDestroyActivity() {
        // Clearing the presenter makes pending timer finishes and item clicks return early.
        // Cancelling timers stops onFinish from firing after the screen is gone.
        mPresenter = null;
        if (mAdapter != null) {
            mAdapter.cancelAllTimers();
        }
    }

    @Override
    public void capsuleEggNumberSuccess(CapsuleEggNumberBean capsuleEggNumberBean) {
        hideLoading();
        // Shows the count from the response's getGashapon field. A null data block leaves the old
        // text in place.
        if (mTvCapsuleEggNumber != null && capsuleEggNumberBean.getData() != null) {
            mTvCapsuleEggNumber.setText(capsuleEggNumberBean.getData().getGashapon() + "");
        }
    }

    @Override
    public void capsuleEggNumberFail(String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    public void capsuleEggListSuccess(CapsuleEggListBean capsuleEggListBean) {
        hideLoading();
        mDataBeans = capsuleEggListBean.getData();
        if (mAdapter != null) {
            mIsExchange = false;
            mAdapter.cancelAllTimers();
            mAdapter.notifyDataSetChanged();
        }

        // A null or empty draw list hides the grid and shows the empty view.
        if (mDataBeans == null || mDataBeans.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            mRvItem.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            mRvItem.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed draw load always shows the empty view, even if rows from an earlier load are still
     * in mDataBeans.
     */
    @Override
    public void capsuleEggListFail(String message) {
        hideLoading();
        showToast(message);

        empty.setVisibility(View.VISIBLE);
        mRvItem.setVisibility(View.GONE);
    }

    @Override
    public void exchangeListSuccess(CapsuleEggListBean capsuleEggListBean) {
        mDataBeans = capsuleEggListBean.getData();
        if (mAdapter != null) {
            mIsExchange = true;
            mAdapter.cancelAllTimers();
            mAdapter.notifyDataSetChanged();
        }

        empty.setVisibility(View.GONE);
        mRvItem.setVisibility(View.VISIBLE);
    }

    @Override
    public void exchangeListFail(String message) {
        hideLoading();
        showToast(message);

        // On exchange failure the grid stays visible with whatever rows it already had.
        empty.setVisibility(View.GONE);
        mRvItem.setVisibility(View.VISIBLE);
    }

    @Override
    public void capsuleEggAttendSuccess() {
        hideLoading();
        if (mPresenter != null) {
            mPresenter.capsuleEggNumber(mToken, mUserId);
            mPresenter.capsuleEggList(mToken, mUserId);
        }
    }

    @Override
    public void capsuleEggAttendFail(String message) {
        hideLoading();
        showToast(message);
    }

    @Override
    public void capsuleEggExchangeSuccess() {
        hideLoading();
        if (mPresenter != null) {
            mPresenter.capsuleEggNumber(mToken, mUserId);
            mPresenter.exchangeList(mToken, mUserId);
        }
    }

    @Override
    public void capsuleEggExchangeFail(String message) {
        showToast(message);
    }

    @Override
    public void capsuleEggResultSuccess(CapsuleEggResultBean capsuleEggResultBean, CapsuleEggListBean.DataBean dataBean) {
        if (mPresenter != null && !mIsExchange) {
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
            CapsuleEggResultPopup capsuleEggResultPopup = new CapsuleEggResultPopup(mActivity, dataBean, capsuleEggResultBean.getData().getResult());
            capsuleEggResultPopup.showPopupWindow();
            capsuleEggResultPopup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mPresenter.capsuleEggList(mToken, mUserId);
                }
            });
        }
    }

    @Override
    public void capsuleEggResultFail(String message) {
        hideLoading();
        showToast(message);
    }

    /**
     * Inner adapter that reads the activity's list and flags directly. It owns one countdown timer
     * per bound time view.
     */
    class CapsuleEggAdapter extends RecyclerView.Adapter<CapsuleEggAdapter.CapsuleEggViewHolder> {

        /**
         * Shared scratch value. It holds the last type-0 countdown in milliseconds, set during a
         * bind just before that bind's timer is built.
         */
        private int mCountDown = 0;
        /**
         * Live timers keyed by the hash code of each holder's time TextView. A rebind of the same
         * view can then find and cancel its old timer.
         */
        private SparseArray<CountDownTimer> countDownCounters = new SparseArray<>();

        @Override
        public CapsuleEggViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CapsuleEggViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_capsule_egg, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CapsuleEggViewHolder holder, int position) {
            // Bind time, captured so a tap can later cut the popup's countdown by the seconds that
            // have passed. Draw mode takes it again just before starting the timer.
            long timeStamp = new Date().getTime();
            int type;
            if (mIsExchange) {
                holder.mRlTime.setVisibility(View.GONE);
                holder.mLlExchange.setVisibility(View.VISIBLE);
                holder.mLlAttend.setVisibility(View.GONE);
                int joinCount = mDataBeans.get(position).getJoinCount();
                int joinCountLine = mDataBeans.get(position).getJoinCountLine();
                holder.mTvExchangeNumber.setText(joinCount + "/" + joinCountLine);
                // A row counts as fully exchanged only when joinCount equals joinCountLine
                // exactly. Then the button is deselected and shows the exchanged label.
                if (joinCount == joinCountLine) {
                    holder.mTvExchange.setSelected(false);
                    holder.mTvExchange.setText("已兑换");
                } else {
                    holder.mTvExchange.setSelected(true);
                    holder.mTvExchange.setText("兑 换");
                }
            } else {
                holder.mRlTime.setVisibility(View.VISIBLE);
                holder.mLlExchange.setVisibility(View.GONE);
                holder.mLlAttend.setVisibility(View.VISIBLE);
                // Type 0 is an open draw counting down to its draw time. Any other type is treated
                // as being drawn, with a local 15-second countdown.
                type = mDataBeans.get(position).getType();

                if (type == 0) {
                    // The server countdown is in seconds. For example, 90 becomes 90000 ms for the
                    // timer.
                    mCountDown = mDataBeans.get(position).getCountdown() * 1000;
                } else {
                    // items being drawn count down from 15 seconds, kept per code across rebinds
                    if (mMap.get(mDataBeans.get(position).getCode()) == null) {
                        mMap.put(mDataBeans.get(position).getCode(), 15000);
                    }
                }
                // A recycled holder may still carry a running timer from another row. It is
                // cancelled first so two timers never write to one view.
                CountDownTimer remove = countDownCounters.get(holder.mTvTimeStatus.hashCode());
                if (remove != null) {
                    remove.cancel();
                }
                timeStamp = new Date().getTime();
                // For example, a new type-1 code starts at 15000. After three ticks mMap holds
                // 12000, so a rebind at that point builds a timer for 12000.
                int countdown = type == 1 ? mMap.get(mDataBeans.get(position).getCode()) : mCountDown;
                CountDownTimer countDownTimer = new CountDownTimer(countdown, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Type 0 shows the remaining time as hours, minutes and seconds. Type 1
                        // puts a drawing label in front and takes 1000 from the code's mMap entry
                        // on each tick.
                        if (type == 0) {
                            holder.mTvTimeStatus.setText(DateUtil.getStringByFormatHour(millisUntilFinished, "HH时mm分ss秒"));
                        } else {
                            holder.mTvTimeStatus.setText("开奖中" + DateUtil.getStringByFormatHour(millisUntilFinished, "HH时mm分ss秒"));
                            int count = mMap.get(mDataBeans.get(position).getCode()) - 1000;
                            mMap.put(mDataBeans.get(position).getCode(), count);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (mPresenter == null) {
                            return;
                        }
                        if (mIsExchange) {
                            return;
                        }
                        if (type == 0) {
                            mPresenter.capsuleEggList(mToken, mUserId);
                        } else {
                            // Asks for the result only if the user joined this draw. The mMap
                            // entry is removed first, so any later round with the same code starts
                            // again at 15 seconds.
                            if (mDataBeans.get(position).getJoinCount() > 0) {
                                mMap.remove(mDataBeans.get(position).getCode());
                                mPresenter.capsuleEggList(mToken, mUserId);
                                CapsuleEggResultWriteBean capsuleEggResultWriteBean = new CapsuleEggResultWriteBean();
                                capsuleEggResultWriteBean.setCode(mDataBeans.get(position).getCode());
                                capsuleEggResultWriteBean.setUserId(mUserId);
                                mPresenter.capsuleEggResult(mToken, capsuleEggResultWriteBean, mDataBeans.get(position));
                            } else {
                                mPresenter.capsuleEggList(mToken, mUserId);
                            }
                        }
                    }
                };
                countDownTimer.start();
                countDownCounters.put(holder.mTvTimeStatus.hashCode(), countDownTimer);

                // Draw rows show the join number. The button is active only while joinCount
                // differs from joinCountLine, and rows being drawn are always inactive.
                holder.mTvAttendNumber.setText(mDataBeans.get(position).getJoinNum() + "");
                if (type == 0) {
                    if (mDataBeans.get(position).getJoinCount() == mDataBeans.get(position).getJoinCountLine()) {
                        holder.mTvExchange.setSelected(false);
                    } else {
                        holder.mTvExchange.setSelected(true);
                    }
                    holder.mTvExchange.setText("参与(" + mDataBeans.get(position).getJoinCount() + "/" + mDataBeans.get(position).getJoinCountLine() + ")");
                } else {
                    holder.mTvExchange.setSelected(false);
                    holder.mTvExchange.setText("待开奖(" + mDataBeans.get(position).getJoinCount() + "/" + mDataBeans.get(position).getJoinCountLine() + ")");
                }
            }
            // Default text is "name number". Category 100 uses "namexnumber". Category 14 shows
            // only the name, with a day count added when life converts to at least one day.
            holder.mTvPrice.setText(mDataBeans.get(position).getRewardName() + " " + mDataBeans.get(position).getNumber());
            if (mDataBeans.get(position).categoryId == 100) {
                holder.mTvPrice.setText(mDataBeans.get(position).getRewardName() + "x" + mDataBeans.get(position).getNumber());
            } else if (mDataBeans.get(position).categoryId == 14) {
                holder.mTvPrice.setText(mDataBeans.get(position).getRewardName());
                if (mDataBeans.get(position).life > 0) {
                    long day = TimeUtils.second2Days(mDataBeans.get(position).life);
                    if (day > 0) {
                        holder.mTvPrice.setText(mDataBeans.get(position).getRewardName() + "(" + day + "天)");
                    }
                }
            }
            // Image, price and ticket cost are set in both modes. Only the timer and button parts
            // depend on the mode.
            ImageLoad.loadImage(mActivity, mDataBeans.get(position).getUrl(), holder.mIvMoneyType);
            holder.mTvCapsuleEggNumber.setText(mDataBeans.get(position).getExpend() + "");

            // Copied to a final local so the click handler can measure the time since bind.
            long finalTimeStamp = timeStamp;
            holder.mTvExchange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every exit path calls onClickEventExit, including the early return, so
                    // instrumentation enter and exit stay paired.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (StringUtils.isNotFastClick()) {
                        if (mPresenter == null) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        if (mIsExchange) {
                            // In exchange mode a tap only asks for confirmation. The request
                            // itself is sent from ok().
                            showConfirmDialog(mDataBeans.get(position));
                        } else {
                            // Builds a fresh bean so the popup never changes the row in
                            // mDataBeans.
                            CapsuleEggListBean.DataBean dataBean = new CapsuleEggListBean.DataBean();
                            dataBean.setCountdown(mDataBeans.get(position).getCountdown());
                            dataBean.setBackgroundUrl(mDataBeans.get(position).getBackgroundUrl());
                            dataBean.setCode(mDataBeans.get(position).getCode());
                            dataBean.setDescription(mDataBeans.get(position).getDescription());
                            dataBean.setEndTime(mDataBeans.get(position).getEndTime());
                            dataBean.setExpend(mDataBeans.get(position).getExpend());
                            dataBean.setJoinCount(mDataBeans.get(position).getJoinCount());
                            dataBean.setJoinCountLine(mDataBeans.get(position).getJoinCountLine());
                            dataBean.setJoinNum(mDataBeans.get(position).getJoinNum());
                            dataBean.setRewardName(mDataBeans.get(position).getRewardName());
                            dataBean.setType(mDataBeans.get(position).getType());
                            dataBean.setNumber(mDataBeans.get(position).getNumber());
                            dataBean.setUrl(mDataBeans.get(position).getUrl());
                            // Takes the whole seconds since bind from the stored countdown. For
                            // example, a 120 s countdown tapped 45 s after bind gives the popup
                            // 75.
                            int second = (int) ((new Date().getTime() - finalTimeStamp) / 1000);
                            dataBean.setCountdown(mDataBeans.get(position).getCountdown() - second);

                            // Stored in the field so a later draw result can dismiss this popup.
                            popup = new CapsuleEggPopup(mActivity, dataBean, -1);
                            popup.showPopupWindow();
                            popup.setListener(new CapsuleEggPopup.onListener() {
                                @Override
                                public void onClick(int joinCount, String id) {
                                    CapsuleEggAttendWriteBean capsuleEggAttendWriteBean = new CapsuleEggAttendWriteBean();
                                    capsuleEggAttendWriteBean.setCode(id);
                                    capsuleEggAttendWriteBean.setJoinCount(joinCount);
                                    capsuleEggAttendWriteBean.setUserId(mUserId);
                                    mPresenter.capsuleEggAttend(mToken, capsuleEggAttendWriteBean);
                                }
                            });
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        /**
         * Cancels every stored timer. Entries stay in the array, and a later bind on the same view
         * finds and cancels its entry anyway.
         */
        public void cancelAllTimers() {
            if (countDownCounters == null) {
                return;
            }
            int length = countDownCounters.size();
            for (int i = 0; i < length; i++) {
                CountDownTimer cdt = countDownCounters.get(countDownCounters.keyAt(i));
                if (cdt != null) {
                    cdt.cancel();
                }
            }
        }

        @Override
        public int getItemCount() {
            // Returns zero before any list has loaded, so the grid is empty until the first
            // callback arrives.
            return mDataBeans == null ? 0 : mDataBeans.size();
        }

        class CapsuleEggViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.rl_time)
            RelativeLayout mRlTime;
            @BindView(R.id.ll_exchange)
            LinearLayout mLlExchange;
            @BindView(R.id.ll_attend)
            LinearLayout mLlAttend;
            @BindView(R.id.tv_price)
            TextView mTvPrice;
            @BindView(R.id.tv_capsule_egg_number)
            TextView mTvCapsuleEggNumber;
            @BindView(R.id.iv_money_type)
            ImageView mIvMoneyType;
            @BindView(R.id.tv_exchange)
            TextView mTvExchange;
            @BindView(R.id.tv_time_status)
            TextView mTvTimeStatus;
            @BindView(R.id.tv_exchange_number)
            TextView mTvExchangeNumber;
            @BindView(R.id.tv_attend_number)
            TextView mTvAttendNumber;
            /**
             * Binds the row's views by their ids in item_capsule_egg.
             */
            public CapsuleEggViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Created on first use and reused for later exchange confirmations.
     */
    ConfirmNoTitleDialog confirmNoTitleDialog;

    /**
     * The item passed in is handed to the dialog as its data, so ok() can read its code back.
     */
    private void showConfirmDialog(CapsuleEggListBean.DataBean dataBean) {
        if (confirmNoTitleDialog == null) {
            confirmNoTitleDialog = new ConfirmNoTitleDialog(this);
            confirmNoTitleDialog.setCallback(this);
        }
        // The prompt shows the ticket cost, the reward count and the reward name taken from the
        // item.
        confirmNoTitleDialog.show(R.id.dialog_upgrade, "是否消耗" + dataBean.getExpend() + "个扭蛋券兑换" + dataBean.getNumber() + "个" + dataBean.getRewardName() + "?", null, null, dataBean);
    }

    @Override
    public void ok(int requestCode, Object data) {
        CapsuleEggListBean.DataBean dataBean = (CapsuleEggListBean.DataBean) data;
        CapsuleEggExchangeWriteBean capsuleEggExchangeWriteBean = new CapsuleEggExchangeWriteBean();
        capsuleEggExchangeWriteBean.setCode(dataBean.getCode());
        capsuleEggExchangeWriteBean.setUserId(mUserId);
        mPresenter.capsuleEggExchange(mToken, capsuleEggExchangeWriteBean);
    }

    @Override
    public void cancel(int requestCode, Object data) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before the base activity setup, and the views are bound after it. The
        // creation-end mark is taken once both are done.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to the instrumentation agent, then keeps the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The restart, resume and start overrides each bracket the default lifecycle call with
        // agent begin and end marks.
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
        // Tells the agent the activity stopped before running the default stop handling.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_capsule_egg;
    }
}
