/*
 * Shows the user's level screen: a profile header from the bean passed to start, a horizontal row
 * of level items loaded through LevelPresenter, and a gift panel for the selected level. initData
 * reads the bean and login values, requests the list and wires the clicks. The presenter answers
 * through the LevelContract.View callbacks, where levelListSuccess rebuilds mDataBeans with two
 * placeholders in front and refreshes the row. mCurrentPosition is the shared selection read by
 * the gift panel, the adapter and the scroll handler. Tapping the gift fetches award details, the
 * popup's choice claims one award, and a successful claim reloads the list.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.custom_view.CenterLayoutManager;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.mine.contract.LevelContract;
import com.android.ralrorex.sevenle.module.mine.presenter.LevelPresenter;
import com.android.ralrorex.sevenle.network.bean.LevelAwardBean;
import com.android.ralrorex.sevenle.network.bean.LevelListBean;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.popup.LevelPopup;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class LevelActivity extends BaseActivity implements LevelContract.View {
    /**
     * Extra key shared by start, which writes the bean, and initData, which reads it back with
     * getSerializable.
     */
    private static final String KEY_PERSON_INFO = "person_info";

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_sex)
    ImageView mIvSex;
    @BindView(R.id.rv_level_item)
    RecyclerView mRvLevelItem;
    @BindView(R.id.tv_experience_value)
    TextView mTvExperienceValue;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.iv_gift_icon)
    ImageView iv_gift_icon;
    @BindView(R.id.rl_gift)
    RelativeLayout mRlGift;
    @BindView(R.id.btn_getAll)
    Button btn_getAll;
    /**
     * Null until the first list result. Once loaded, indexes 0 and 1 hold placeholder entries with
     * level -1, and server levels follow from index 2.
     */
    private List<LevelListBean.DataBean> mDataBeans;
    private LevelAdapter mAdapter;
    private PersonCenterBean mBean;
    private LevelPresenter mPresenter;
    /**
     * Adapter index of the selected item, not a level: level L sits at index L + 1 because of the
     * two placeholders.
     */
    private int mCurrentPosition;
    private String mToken;
    private String mUserId;
    /**
     * The user's own level; experience text is shown only while the selected item has this level.
     */
    private int currentLevel;
    CenterLayoutManager centerLayoutManager;

    public static void start(Activity act, PersonCenterBean bean) {
        Intent intent = new Intent(act, LevelActivity.class);
        intent.putExtra(KEY_PERSON_INFO, bean);
        act.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_level;
    }

    @Override
    public void initToolBar() {
        // The light status bar flag needs API 23 (M), and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
        // the window draw the status bar background itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new LevelPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            mBean = (PersonCenterBean) getIntent().getExtras().getSerializable(KEY_PERSON_INFO);
        }

        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        // The request is sent before the adapter is attached; the result comes back through
        // levelListSuccess or levelListFail.
        mPresenter.levelList(mToken, mUserId);

        if (!TextUtils.isEmpty(mBean.getIconUrl())) {
            ImageLoad.loadImageCircle(this.getActivity(), mBean.getIconUrl(), this.mIvIcon);
        }
        this.mTvName.setText(mBean.getNickName());
        if (mBean.getSex() == 1) {
            this.mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
        } else {
            this.mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
        }

        // Example: level 3 gives mCurrentPosition 3 - 1 + 2 = 4, which is the fifth entry after
        // the two placeholders. Level 1 gives 2, the first real item.
        int level = mBean.getLevel();
        currentLevel=mBean.getLevel();
        // the list starts with two placeholder items
        mCurrentPosition = level - 1+2;

        // Level 1 hides the gift panel completely; any other level shows it labelled with that
        // level.
        if (level == 1) {
            this.mRlGift.setVisibility(View.GONE);
        } else {
            this.mRlGift.setVisibility(View.VISIBLE);
            this.mTvLevel.setText("Lv" + level);
        }

        // Horizontal and not reversed; its smoothScrollToPosition is what the click and handler
        // code use to bring an item into view.
        centerLayoutManager = new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mRvLevelItem.setLayoutManager(centerLayoutManager);
        mAdapter = new LevelAdapter();
        mRvLevelItem.setAdapter(mAdapter);

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isNotFastClick drops repeated taps, so a double tap cannot call finish twice.
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
            }
        });

        mRlGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    if (StringUtils.isNotFastClick()) {

                        // Skips the request while the list has not loaded yet or the selection
                        // lies past its end, and level 1 never asks for an award.
                        if (mDataBeans != null && mDataBeans.size() > mCurrentPosition) {
                            if (mDataBeans.get(mCurrentPosition).getLevel() != 1) {
                                mPresenter.levelAward(mToken, mUserId, mDataBeans.get(mCurrentPosition).getLevel());
                            }
                        }
                    }
                }
            }
        });

    }

    @Override
    public void onDestroyActivity() {
        mPresenter = null;
    }

    /**
     * Rebuilds the whole list, refreshes the row, sets the gift panel for the current selection,
     * schedules a scroll and enables or disables the claim-all button. Any exception thrown along
     * the way is caught and printed, so later steps are skipped.
     */
    @Override
    public void levelListSuccess(LevelListBean levelListBean) {
        try {
            hideLoading();
            mDataBeans = new ArrayList<>();
            LevelListBean.DataBean bean1 = new LevelListBean.DataBean();
            // One placeholder object with level -1 is added twice. The adapter recognises level -1
            // and leaves those rows blank.
            bean1.setLevel(-1);
            mDataBeans.add(bean1);
            mDataBeans.add(bean1);
            mDataBeans.addAll(levelListBean.getData());
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }

            //默认选中等级
            if (mDataBeans.get(mCurrentPosition).getLevel() != currentLevel) {
                mTvExperienceValue.setText("");
            } else {
                mTvExperienceValue.setText(mDataBeans.get(mCurrentPosition).getExperience() + "/" + mDataBeans.get(mCurrentPosition).getThreshold());
            }
            // isGot 1 means the gift is claimed, so the opened icon is shown.
            if (mDataBeans.get(mCurrentPosition).getIsGot() == 1) {
                ImageLoad.loadImage(mActivity, R.mipmap.ic_level_gift_opened, iv_gift_icon);
            } else {
                ImageLoad.loadImage(mActivity, R.mipmap.ic_level_gift, iv_gift_icon);
            }

            //滚动到选中位置
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(mCurrentPosition - 1);
                }
            }, 200);


            //修改领取按钮显示
            int isNo=0;
            // Starts at 2 to skip the placeholders. isGot 0 marks an unclaimed award, so the
            // button is enabled when at least one is counted.
            for (int i = 2; i < mDataBeans.size(); i++) {
                if (mDataBeans.get(i).getIsGot() == 0) {
                    isNo=isNo+1;
                }
            }
            if(isNo>0){
                btn_getAll.setBackgroundResource(R.drawable.shape_red_r_20);
                btn_getAll.setEnabled(true);
                // Each reload installs a fresh listener that replaces the previous one. In the
                // disabled branch the old listener stays attached, but a disabled button receives
                // no clicks.
                btn_getAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPresenter != null) {
                            mPresenter.levelGetAwardAll();
                        }
                    }
                });

            }else{
                btn_getAll.setBackgroundResource(R.drawable.shape_gray_btn_20);
                btn_getAll.setEnabled(false);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void levelListFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void levelAwardSuccess(LevelAwardBean bean) {
        if (bean.getData() == null) {
            ToastUtil.show(getString(R.string.level_no_grade_data));
        } else {
            hideLoading();
            // The popup is built from the level and claim state of the selected item together with
            // the award details. The value it reports back is passed straight to levelGetAward.
            LevelPopup mPopup = new LevelPopup(this.mActivity,
                    mDataBeans.get(mCurrentPosition).getLevel(),
                    mDataBeans.get(mCurrentPosition).getIsGot(),
                    bean.getData());
            mPopup.showPopupWindow();
            mPopup.setListener(new LevelPopup.onListener() {
                @Override
                public void onClick(int value) {
                    if (mPresenter != null) {
                        mPresenter.levelGetAward(mToken, mUserId, value);
                    }
                }
            });
        }
    }

    @Override
    public void levelAwardFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void levelGetAwardSuccess() {
        hideLoading();
        if (mPresenter != null) {
            // The list reload is asynchronous, so the line below still indexes the old mDataBeans.
            // The new mCurrentPosition keeps the +2 placeholder offset used in initData.
            mPresenter.levelList(mToken, mUserId);
            mCurrentPosition = mBean.getLevel() - 1 + 2;
            mTvLevel.setText("Lv" + mDataBeans.get(mCurrentPosition).getLevel());
        }

    }

    @Override
    public void levelGetAwardFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * Called after every award has been claimed. It greys out the button, marks the list locally
     * and refreshes the panel without reloading from the server.
     */
    @Override
    public void hideGetAll() {

        try {
            btn_getAll.setBackgroundResource(R.drawable.shape_gray_btn_20);
            btn_getAll.setEnabled(false);
            //改变所有数据已领取
            for (int i = 2; i < mDataBeans.size(); i++) {
                // Only 0 becomes 1, and every other state stays as it is; for example, isGot
                // values 1, 0, 2 become 1, 1, 2.
                mDataBeans.get(i).setIsGot( mDataBeans.get(i).getIsGot() == 0 ? 1 : mDataBeans.get(i).getIsGot());
            }
            mAdapter.notifyDataSetChanged();


            //刷新右边显示
            //默认选中等级
            if (mDataBeans.get(mCurrentPosition).getLevel() != currentLevel) {
                mTvExperienceValue.setText("");
            } else {
                mTvExperienceValue.setText(mDataBeans.get(mCurrentPosition).getExperience() + "/" + mDataBeans.get(mCurrentPosition).getThreshold());
            }

            if (mDataBeans.get(mCurrentPosition).getIsGot() == 1) {
                ImageLoad.loadImage(mActivity, R.mipmap.ic_level_gift_opened, iv_gift_icon);
            } else {
                ImageLoad.loadImage(mActivity, R.mipmap.ic_level_gift, iv_gift_icon);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Created without a looper argument, so it uses the looper of the thread that constructs the
     * activity. The message value is an adapter index minus one.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (mRvLevelItem != null) {
                // Trace for level 3: mCurrentPosition 4 sends what 3, so pos is 1. The jump scroll
                // below goes to item 1, and the smooth scroll goes to 1 + 3 = 4, the selected
                // item.
                pos=msg.what-2;
                ((LinearLayoutManager) mRvLevelItem.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // pos is read when this runnable runs, not when it was posted, so
                                // another message arriving within the 200 ms moves this scroll as
                                // well.
                                centerLayoutManager.smoothScrollToPosition(mRvLevelItem, new RecyclerView.State(), pos+3);
                            }
                        });
                    }
                }, 200);
            }
        }
    };
    /**
     * Written by the handler and read by its delayed runnable.
     */
    int pos;

    /**
     * Reads mDataBeans and mCurrentPosition straight from the activity, so it must be notified
     * after either one changes.
     */
    class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.LevelViewHolder> {

        @NonNull
        @Override
        public LevelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LevelViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_level, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LevelViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // Placeholder rows are made invisible rather than gone, so they still take up their
            // width at the start of the row. The early return leaves them without a new click
            // listener.
            if (mDataBeans.get(position).getLevel() == -1) {
                holder.mTvLevel.setVisibility(View.INVISIBLE);
                holder.mIvStar.setVisibility(View.INVISIBLE);
                return;
            } else {
                holder.mTvLevel.setVisibility(View.VISIBLE);
                holder.mIvStar.setVisibility(View.VISIBLE);
                holder.mTvLevel.setText("Lv" + mDataBeans.get(position).getLevel());
            }
            int isGot=mDataBeans.get(position).getIsGot();
            // The selected item always shows the flower. Other items use isGot: 1 gives a blue
            // star, 0 a red star, and any other value the second red star.
            if (mCurrentPosition == position) {
                holder.mIvStar.setImageResource(R.mipmap.ic_level_flower);
            }else{
                if (isGot == 1) {
                    //已领取
                    holder.mIvStar.setImageResource(R.mipmap.ic_level_blue_star);
                } else if(isGot == 0) {
                    //未领取
                    holder.mIvStar.setImageResource(R.mipmap.ic_level_red_star);
                }else{
                    //锁定
                    holder.mIvStar.setImageResource(R.mipmap.ic_level_red_star_2);
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Level 1 makes the panel invisible but keeps its space, whereas initData
                    // removes it with GONE.
                    if (mDataBeans.get(position).getLevel() == 1) {
                        mRlGift.setVisibility(View.INVISIBLE);
                    } else {
                        mRlGift.setVisibility(View.VISIBLE);
                        mTvLevel.setText("Lv" + mDataBeans.get(position).getLevel());
                    }

                    if (mDataBeans.get(position).getIsGot() == 1) {
                        ImageLoad.loadImage(mActivity, R.mipmap.ic_level_gift_opened, iv_gift_icon);
                    } else {
                        ImageLoad.loadImage(mActivity, R.mipmap.ic_level_gift, iv_gift_icon);
                    }


                    // Both the old and the new index are notified, so the old item loses the
                    // flower and the new one gains it. Tapping the already selected item only
                    // re-centres it.
                    if (mCurrentPosition != position) {
                        notifyItemChanged(mCurrentPosition);
                        mCurrentPosition = position;
                        notifyItemChanged(mCurrentPosition);
                        //默认选中等级
                        if (mDataBeans.get(position).getLevel() != currentLevel) {
                            mTvExperienceValue.setText("");
                        } else {
                            mTvExperienceValue.setText(mDataBeans.get(position).getExperience() + "/" + mDataBeans.get(position).getThreshold());
                        }
                        mTvLevel.setText("Lv" + mDataBeans.get(position).getLevel());
                    }


                    //滚动到选中位置
                    centerLayoutManager.smoothScrollToPosition(mRvLevelItem, new RecyclerView.State(), position);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Returns 0 while mDataBeans is null, so the row stays empty until the first list
            // result.
            return mDataBeans == null ? 0 : mDataBeans.size();
        }

        class LevelViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_star)
            ImageView mIvStar;
            @BindView(R.id.tv_level)
            TextView mTvLevel;

            public LevelViewHolder(@NonNull View itemView) {
                super(itemView);
                // Binds mIvStar and mTvLevel from this row's view through the row's view binding.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
