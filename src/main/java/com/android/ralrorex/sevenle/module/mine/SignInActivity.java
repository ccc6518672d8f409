/*
 * Shows a sign-in screen with a month calendar grid, the sign-in count and a list of streak
 * rewards, all filled from one detail request to SignInPresenter. initData reads the token, user
 * id and member flag from preferences and fires that request. signInDetailSuccess then copies the
 * reply into the lists that both adapters read. Taps on calendar cells send a day-sign or
 * back-sign request and taps on reward buttons send a claim request. The day-sign, claim and gold
 * callbacks call signInDetail again so the screen is rebuilt from the server reply, and dialogs
 * show sign results and reward details.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.dialog.SignProducDialog;
import com.android.ralrorex.sevenle.module.mine.contract.SignInContract;
import com.android.ralrorex.sevenle.module.mine.presenter.SignInPresenter;
import com.android.ralrorex.sevenle.network.bean.BackSignBean;
import com.android.ralrorex.sevenle.network.bean.BackSignWriteBean;
import com.android.ralrorex.sevenle.network.bean.ContinuousAwardWriteBean;
import com.android.ralrorex.sevenle.network.bean.SignBean;
import com.android.ralrorex.sevenle.network.bean.SignInDetailBean;
import com.android.ralrorex.sevenle.network.bean.SignWriteBean;
import com.android.ralrorex.sevenle.utils.DateUtil;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the View side of SignInContract. Each success or fail callback below hides the loading
 * state first, and each fail callback only shows its message as a toast.
 */
public class SignInActivity extends BaseActivity implements SignInContract.View {
    @BindView(R.id.iv_constellation)
    ImageView mIvConstellation;
    @BindView(R.id.tv_constellation)
    TextView mTvConstellation;
    @BindView(R.id.tv_sign_day_number)
    TextView mTvSignDayNumber;
    @BindView(R.id.rv_calender)
    RecyclerView mRvCalender;
    @BindView(R.id.rv_award)
    RecyclerView mRvAward;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    private SignInPresenter mPresenter;
    /**
     * Backing list of the calendar grid. It is created once and then cleared and refilled on each
     * detail reply, so the adapter always reads the same list instance. Placeholder beans come
     * first, followed by the real days.
     */
    private List<SignInDetailBean.CalendarBean> mCalendarBeanList = new ArrayList<>();
    /**
     * Streak tasks from the latest reply. The field is null until the first reply arrives, so the
     * award list reports zero items until then.
     */
    private List<SignInDetailBean.SignTaskListBean> mTaskListBeans;
    private SignCalenderAdapter mCalenderAdapter;
    private SignAwardAdapter mAwardAdapter;

    private String mToken;
    private String mUserId;
    /**
     * Template code from the detail reply, sent with every day-sign and back-sign request. It is
     * null until the first reply.
     */
    private String mCode;
    /**
     * Member flag read from preferences. Only the value 1 lets the day-sign dialog show the member
     * bonus row.
     */
    private int mIsMember;

    /**
     * Created on first use in showSignProDialog and reused after that.
     */
    private SignProducDialog mSignProducDialog;

    /**
     * Launches this screen from the given activity with no extras, because initData reads
     * everything it needs from preferences.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SignInActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(getActivity(), 0, null);
    }

    @Override
    public void initPresenter() {
        mPresenter = new SignInPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The token and user id read here are passed with every presenter call on this screen.
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        mIsMember = SharedPreferenceUtils.getInstance(mActivity).getInt("VIP");
        // The request starts before the adapters are set up below. signInDetailSuccess null-checks
        // both adapters, so a reply that arrives first only fills the data.
        mPresenter.signInDetail(mToken, mUserId);
        mCalenderAdapter = new SignCalenderAdapter();
        // Seven columns, one per weekday, so the placeholder padding added in signInDetailSuccess
        // lines the first date up with its weekday column.
        mRvCalender.setLayoutManager(new GridLayoutManager(mActivity, 7));
        mRvCalender.setAdapter(mCalenderAdapter);

        mAwardAdapter = new SignAwardAdapter();
        mRvAward.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvAward.setAdapter(mAwardAdapter);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Ignores a repeat tap that comes too soon after the previous one.
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void signInDetailSuccess(SignInDetailBean signInDetailBean) {
        // Loading is hidden before the early return, so it never stays visible when the views are
        // gone.
        hideLoading();
        // Skips every view update when this bound view field is null.
        if (mTvConstellation == null)
            return;
        mCalendarBeanList.clear();
        Glide.with(mActivity).load(signInDetailBean.getIconUrl()).into(mIvConstellation);
        mTvConstellation.setText(signInDetailBean.getConstellation());
        mTvSignDayNumber.setText(signInDetailBean.getSignCount());
        mCode = signInDetailBean.getTemplateCode();
        List<SignInDetailBean.CalendarBean> calendarBeans = signInDetailBean.getCalendar();
        // Requires at least one calendar entry. The weekday number of the first date decides how
        // many empty cells lead the grid. For example, if it returns 3, the loop adds two
        // placeholder beans and the first real day lands in the third column.
        int number = DateUtil.getWeekNumber(calendarBeans.get(0).getDate(), "yyyy-MM-dd");
        for (int i = 0; i < number - 1; i++) {
            // A placeholder made with the no-arg constructor; it is given no date here. The
            // calendar adapter hides cells whose date is empty and ignores taps on them.
            SignInDetailBean.CalendarBean calendarBean = new SignInDetailBean.CalendarBean();
            mCalendarBeanList.add(calendarBean);
        }
        mCalendarBeanList.addAll(calendarBeans);
        if (mCalenderAdapter != null)
            mCalenderAdapter.notifyDataSetChanged();
        // The award adapter reads this field directly, so the field is replaced before the adapter
        // is told to redraw.
        mTaskListBeans = signInDetailBean.getSignTaskList();
        if (mAwardAdapter != null)
            mAwardAdapter.notifyDataSetChanged();
    }

    @Override
    public void signInDetailFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void daySignSuccess(SignBean signBean, int signType) {
        hideLoading();
        // The dialog is built only while the activity is not finishing. A reply that arrives
        // during finish shows nothing and also skips the refresh below.
        if (!isFinishing()) {
            AlertDialog mAlertDialog = new AlertDialog.Builder(mActivity).create();
            // A default ColorDrawable is transparent, so the inflated popup layout alone gives the
            // dialog its look.
            mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
            View view = View.inflate(mActivity, R.layout.popup_sign, null);
            // Zero spacing on every side lets the popup fill the dialog.
            mAlertDialog.setView(view, 0, 0, 0, 0);
            ((TextView) view.findViewById(R.id.tv_title)).setText(getString(R.string.sign_success));
            ((TextView) view.findViewById(R.id.tv_content)).setText(getString(R.string.sign_success_has) + signBean.getContinueSignCount() + getString(R.string.sign_day));
            ((TextView) view.findViewById(R.id.tv_money)).setText(signBean.getGold());

            // The member bonus row appears only when the stored member flag is 1 and the reply
            // carries a positive member gold value. Otherwise the row is removed from the layout.
            if (mIsMember == 1 && signBean.getVipGold() > 0) {
                ((TextView) view.findViewById(R.id.tv_vip_award)).setText(signBean.getVipGold() + "");
                view.findViewById(R.id.rl_vip).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.rl_vip).setVisibility(View.GONE);
            }

            mAlertDialog.setCanceledOnTouchOutside(true);
            mAlertDialog.show();

            // Refreshes the calendar and the award list, so the signed day and the streak count
            // come from the server.
            if (mPresenter != null)
                mPresenter.signInDetail(mToken, mUserId);
        }
    }

    @Override
    public void daySignFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void backSignSuccess(BackSignBean backSignBean, String time) {
        hideLoading();
        // Shows nothing once the activity is finishing or the presenter is gone, since the
        // dialog's button needs the presenter.
        if (isFinishing() || mPresenter == null)
            return;
        AlertDialog mAlertDialog = new AlertDialog.Builder(mActivity).create();
        mAlertDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        View view = View.inflate(mActivity, R.layout.popup_back_sign, null);
        mAlertDialog.setView(view, 0, 0, 0, 0);
        ((TextView) view.findViewById(R.id.tv_title)).setText(getString(R.string.sign_bu));
        ((TextView) view.findViewById(R.id.tv_content)).setText(getString(R.string.sign_bu_has) + backSignBean.getBackSignCount() + getString(R.string.sign_day));
        ((TextView) view.findViewById(R.id.tv_money)).setText(backSignBean.getGold());
        // Confirming the back-sign offer sends a day sign with sign type 1, the back-sign type
        // according to the comment below. The date is the time passed in with this reply.
        view.findViewById(R.id.ll_get).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPresenter != null) {
                    SignWriteBean signWriteBean = new SignWriteBean();
                    signWriteBean.setTemplateCode(mCode);//模板code
                    signWriteBean.setSignTime(time);//签到时间
                    signWriteBean.setSignType(String.valueOf(1));//签到类型(0:正常签到 1:补签)
                    signWriteBean.setUserId(mUserId);//用户id
                    mPresenter.daySign(mToken, signWriteBean, 1);
                    // The dialog closes only after the request is sent. With no presenter, the tap
                    // leaves the dialog open.
                    mAlertDialog.dismiss();
                }
            }
        });

        mAlertDialog.setCanceledOnTouchOutside(true);
        mAlertDialog.show();
    }

    @Override
    public void backSignFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void continuousAwardSuccess() {
        // A claimed streak reward changes its state, so the detail is fetched again to redraw the
        // award list.
        hideLoading();
        if (mPresenter != null)
            mPresenter.signInDetail(mToken, mUserId);
    }

    @Override
    public void continuousAwardFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void signGetGoldSuccess() {
        // Also reloads the detail, so the gold change shows on screen.
        hideLoading();
        if (mPresenter != null)
            mPresenter.signInDetail(mToken, mUserId);
    }

    @Override
    public void signGetGoldFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onDestroyActivity() {
        // Nulling the presenter makes later clicks and refreshes in this class do nothing, since
        // each of them checks the presenter first.
        mPresenter = null;
    }

    /**
     * Draws one cell for each entry of mCalendarBeanList and turns a tap on a cell into a day-sign
     * or back-sign request.
     */
    class SignCalenderAdapter extends RecyclerView.Adapter<SignCalenderAdapter.SignCalenderViewHolder> {
        @NonNull
        @Override
        public SignCalenderViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_sign_calender, viewGroup, false);
            SignCalenderViewHolder viewHolder = new SignCalenderViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull SignCalenderViewHolder holder, @SuppressLint("RecyclerView") int position) {
            String date = mCalendarBeanList.get(position).getDate();
            if (TextUtils.isEmpty(date)) {
                // Placeholder cells stay invisible but keep their grid space, so the columns don't
                // shift.
                holder.mIvStatus.setVisibility(View.INVISIBLE);
            } else {
                holder.mIvStatus.setVisibility(View.VISIBLE);
                int signType = mCalendarBeanList.get(position).getSignType();
                int isSign = mCalendarBeanList.get(position).getIsSign();
                // Icon choice: signType -1 (expired) shows the third icon. For both normal and
                // back-sign days, isSign 0 shows the second icon and isSign 1 shows the first.
                if (signType == -1) {//已过期
                    holder.mIvStatus.setImageResource(R.mipmap.ic_calender_3);
                } else {
                    if (signType == 0) {//正常签到   isSign ==  0 待签到      ==1  已签到
                        if (isSign == 0) {
                            holder.mIvStatus.setImageResource(R.mipmap.ic_calender_2);
                        } else {
                            holder.mIvStatus.setImageResource(R.mipmap.ic_calender_1);
                        }
                    } else {//补签   isSign ==  0 可补签      ==1  已签到
                        if (isSign == 0) {
                            holder.mIvStatus.setImageResource(R.mipmap.ic_calender_2);
                        } else {
                            holder.mIvStatus.setImageResource(R.mipmap.ic_calender_1);
                        }
                    }
                }
            }
            // The listener reads the bean again at tap time, so it sees changes that an earlier
            // tap on the same cell made.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (StringUtils.isNotFastClick() && mPresenter != null) {
                        if (!TextUtils.isEmpty(date)) {
                            int signType = mCalendarBeanList.get(position).getSignType();
                            int isSign = mCalendarBeanList.get(position).getIsSign();
                            // Expired days and placeholder cells send nothing when tapped.
                            if (signType == -1) {//已过期
                                return;
                            } else {
                                if (signType == 0) {//正常签到   isSign ==  0 待签到      ==1  已签到
                                    if (isSign == 0) {
                                        // The cell is marked signed at once and its type is set to
                                        // -1. A second tap before the reply then returns early
                                        // instead of sending the request again, and the refresh
                                        // after success replaces the bean.
                                        holder.mIvStatus.setImageResource(R.mipmap.ic_calender_1);
                                        mCalendarBeanList.get(position).setSignType(-1);
                                        mCalendarBeanList.get(position).setIsSign(1);
                                        SignWriteBean signWriteBean = new SignWriteBean();
                                        signWriteBean.setTemplateCode(mCode);//模板code
                                        signWriteBean.setSignTime(mCalendarBeanList.get(position).getDate());//签到时间
                                        signWriteBean.setSignType(String.valueOf(signType));//签到类型(0:正常签到 1:补签)
                                        signWriteBean.setUserId(mUserId);//用户id
                                        mPresenter.daySign(mToken, signWriteBean, signType);
                                    }
                                } else {//补签   isSign ==  0 可补签      ==1  已签到
                                    // An open back-sign day is not signed directly. The tap asks
                                    // for the back-sign offer, and backSignSuccess shows the
                                    // dialog whose button sends the actual sign with this date.
                                    if (isSign == 0) {
                                        BackSignWriteBean backSignWriteBean = new BackSignWriteBean();
                                        backSignWriteBean.setCode(mCode);
                                        backSignWriteBean.setUserId(mUserId);
                                        mPresenter.backSign(mToken, backSignWriteBean, mCalendarBeanList.get(position).getDate());
                                    }
                                }
                            }
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mCalendarBeanList == null ? 0 : mCalendarBeanList.size();
        }

        class SignCalenderViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_status)
            ImageView mIvStatus;

            public SignCalenderViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * One row per streak task. The first reward is shown as the main icon and count, the remaining
     * rewards go into a horizontal nested list, and the button claims the task's reward.
     */
    class SignAwardAdapter extends RecyclerView.Adapter<SignAwardAdapter.SignAwardViewHolder> {
        @NonNull
        @Override
        public SignAwardViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_sign_award, viewGroup, false);
            SignAwardViewHolder viewHolder = new SignAwardViewHolder(view);
            return viewHolder;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull SignAwardViewHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.mTvDayNumber.setText(mTaskListBeans.get(position).getSignContinueType());
            List<SignInDetailBean.SignTaskListBean.SignRewardListBean> signRewardListBeans = mTaskListBeans.get(position).getSignRewardList();
            // When a first reward exists, it fills the icon and the count, and a tap on the icon
            // opens that reward's details.
            if (signRewardListBeans.size() > 0) {
                Glide.with(mActivity).load(signRewardListBeans.get(0).getUrl()).into(holder.mIvIcon);
                holder.mTvMoney.setText(" " + signRewardListBeans.get(0).getNumber());
                holder.mIvIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSignProDialog(signRewardListBeans.get(0));
                    }
                });
            }
            int isGot = mTaskListBeans.get(position).getIsGot();
            // The selected state marks the only claimable case. isGot -1 (not reached) and 0
            // (ready) share the claim label, but only 0 is selected, while 1 (claimed) switches to
            // the claimed label. The click listener below checks this state, so it also works as
            // the enabled flag.
            if (isGot == -1) {//-1 未达成  0 待领取  1 已领取
                holder.mTvGet.setSelected(false);
                holder.mTvGet.setText(getString(R.string.sign_award_get));
            } else if (isGot == 0) {
                holder.mTvGet.setSelected(true);
                holder.mTvGet.setText(getString(R.string.sign_award_get));
            } else {
                holder.mTvGet.setSelected(false);
                holder.mTvGet.setText(getString(R.string.achievement_get2));
            }

            // Extra rewards start at index 1. With three rewards, index 0 goes to the header
            // above, and indices 1 and 2 go into a new medal adapter built for this row.
            if (signRewardListBeans.size() <= 1) {
                holder.mRvMedal.setVisibility(View.GONE);
            } else {
                holder.mRvMedal.setVisibility(View.VISIBLE);
                List<SignInDetailBean.SignTaskListBean.SignRewardListBean> mRewardListBeans = new ArrayList<>();
                for (int i = 1; i < signRewardListBeans.size(); i++) {
                    mRewardListBeans.add(signRewardListBeans.get(i));
                }
                SignMedalAdapter mAdapter = new SignMedalAdapter(mRewardListBeans);
                holder.mRvMedal.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
                holder.mRvMedal.setAdapter(mAdapter);
            }

            holder.mTvGet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the claim only when the row was bound as claimable, that is, when
                    // isGot is 0.
                    if (mPresenter != null && holder.mTvGet.isSelected()) {
                        ContinuousAwardWriteBean continuousAwardWriteBean = new ContinuousAwardWriteBean();
                        continuousAwardWriteBean.setCode(mTaskListBeans.get(position).getCode());
                        continuousAwardWriteBean.setUserId(mUserId);
                        mPresenter.continuousAward(mToken, continuousAwardWriteBean);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero until the first detail reply sets the task list.
            return mTaskListBeans == null ? 0 : mTaskListBeans.size();
        }

        class SignAwardViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_day_number)
            TextView mTvDayNumber;
            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.tv_money)
            TextView mTvMoney;
            @BindView(R.id.tv_get)
            TextView mTvGet;
            @BindView(R.id.rv_medal)
            RecyclerView mRvMedal;

            public SignAwardViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

    /**
     * Shows the extra rewards of one award row as icons. The list is fixed when the adapter is
     * constructed, and a new adapter is made each time a row with extras is bound.
     */
    class SignMedalAdapter extends RecyclerView.Adapter<SignMedalAdapter.SignMedalViewHolder> {
        private List<SignInDetailBean.SignTaskListBean.SignRewardListBean> mRewardListBeans;

        public SignMedalAdapter(List<SignInDetailBean.SignTaskListBean.SignRewardListBean> rewardListBeans) {
            mRewardListBeans = rewardListBeans;
        }

        @NonNull
        @Override
        public SignMedalViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_sign_medal, viewGroup, false);
            SignMedalViewHolder viewHolder = new SignMedalViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull SignMedalViewHolder holder, @SuppressLint("RecyclerView") int position) {
            String url = mRewardListBeans.get(position).getUrl();
            // A reward without an image URL takes no space and cannot be tapped.
            if (!TextUtils.isEmpty(url)) {
                holder.mIvIcon.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(url).into(holder.mIvIcon);
                holder.mIvIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showSignProDialog(mRewardListBeans.get(position));
                    }
                });
            } else {
                holder.mIvIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return mRewardListBeans == null ? 0 : mRewardListBeans.size();
        }

        class SignMedalViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_icon)
            ImageView mIvIcon;


            public SignMedalViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Opens the shared reward-detail dialog for one reward. The reward number is appended to the
     * name only when the category id is 2; for example, name "X" with number 5 shows as "X 5".
     */
    private void showSignProDialog(SignInDetailBean.SignTaskListBean.SignRewardListBean signRewardListBean) {
        if (mSignProducDialog == null) {
            mSignProducDialog = new SignProducDialog(this);
        }
        String name = signRewardListBean.getRewardName();
        if (signRewardListBean.getCategoryId() == 2) {
            name = name + " " + signRewardListBean.getNumber();
        }
        mSignProducDialog.show(R.id.dialog_sign, signRewardListBean.getUrl(), name, signRewardListBean.getDescription(), null, null);
    }

}
