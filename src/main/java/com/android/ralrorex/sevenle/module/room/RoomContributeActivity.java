/*
 * Shows the contribution ranking of one room. start() opens the screen with a room id, and
 * initData reads that id and the stored login token, asks RoomContributePresenter for the ranking
 * and attaches an empty RoomContributeAdapter to the RecyclerView. The presenter reports back
 * through roomContributeSuccess or roomContributeFail. On success the first three entries fill
 * three fixed podium blocks, and each later entry is appended to mBeanList, which the nested
 * adapter reads to draw rows ranked from 4 upward. Tapping any avatar opens that giver's profile,
 * and the lifecycle and key overrides wrap the superclass calls with NBS tracing hooks.
 */
package com.android.ralrorex.sevenle.module.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.module.room.contract.RoomContributeContract;
import com.android.ralrorex.sevenle.module.room.presenter.RoomContributePresenter;
import com.android.ralrorex.sevenle.network.bean.RoomContributeBean;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

public class RoomContributeActivity extends BaseActivity implements RoomContributeContract.View {
    /**
     * Intent extra key written by start() and read back in initData; both sides must use this same
     * constant.
     */
    private static final String KEY_ROOM_ID = "ROOM_ID";
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.iv_back)
    ImageView mIvBack;


    @BindView(R.id.iv_two_icon)
    ImageView mIvTwoIcon;

    @BindView(R.id.iv_two_sex)
    ImageView mIvTwoSex;

    @BindView(R.id.iv_one_icon)
    ImageView mIvOneIcon;

    @BindView(R.id.iv_one_sex)
    ImageView mIvOneSex;

    @BindView(R.id.iv_three_icon)
    ImageView mIvThreeIcon;

    @BindView(R.id.iv_three_sex)
    ImageView mIvThreeSex;

    @BindView(R.id.rv_item)
    RecyclerView mRvItem;

    @BindView(R.id.rl_one)
    RelativeLayout rlOne;

    @BindView(R.id.rl_two)
    RelativeLayout rlTwo;

    @BindView(R.id.rl_three)
    RelativeLayout rlThree;

    /**
     * Shown in place of ll_content when the result is null or has no entries.
     */
    @BindView(R.id.empty)
    RelativeLayout empty;


    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.tv_two_number)
    TextView mTvTwoNumber;

    @BindView(R.id.tv_two_level)
    TextView mTvTwoLevel;

    @BindView(R.id.tv_two_name)
    TextView mTvTwoName;

    @BindView(R.id.tv_one_number)
    TextView mTvOneNumber;

    @BindView(R.id.tv_one_level)
    TextView mTvOneLevel;

    @BindView(R.id.tv_one_name)
    TextView mTvOneName;

    @BindView(R.id.tv_three_number)
    TextView mTvThreeNumber;

    @BindView(R.id.tv_three_level)
    TextView mTvThreeLevel;

    @BindView(R.id.tv_three_name)
    TextView mTvThreeName;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Stays null if the activity was launched without extras, and is then passed to the presenter
     * as null.
     */
    private String mRoomId;
    private String mToken;
    private RoomContributePresenter mPresenter;
    /**
     * Holds only the entries ranked 4th and below, so index 0 is rank 4. The adapter has no list
     * of its own and reads this one directly.
     */
    private List<RoomContributeBean.DataBean> mBeanList = new ArrayList<>();
    private RoomContributeAdapter mAdapter;

    /**
     * Puts the room id into the intent under KEY_ROOM_ID, where initData looks for it.
     */
    public static void start(Context context, String roomId) {
        Intent intent = new Intent(context, RoomContributeActivity.class);
        intent.putExtra(KEY_ROOM_ID, roomId);
        context.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_room_contribute;
    }

    @Override
    public void initToolBar() {
        // Tints the status bar with the white background colour and switches it to light mode, so
        // its icons stay readable on white.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new RoomContributePresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both the intent and its extras are checked, because either can be absent when the
        // activity is started without start().
        if (getIntent() != null && getIntent().getExtras() != null) {
            mRoomId = getIntent().getExtras().getString(KEY_ROOM_ID);
        }
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        // The loading indicator goes up before the request, and both roomContributeSuccess and
        // roomContributeFail hide it.
        showLoading();
        // The request is sent before the adapter below is created. roomContributeSuccess therefore
        // checks mAdapter for null before notifying it.
        mPresenter.roomContribute(mToken, mRoomId);
        mAdapter = new RoomContributeAdapter();
        mRvItem.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvItem.setAdapter(mAdapter);

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // finish() runs only when StringUtils.isNotFastClick() lets this click through;
                // otherwise the tap is ignored.
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // INVISIBLE hides the podium blocks but keeps their layout space. A block becomes visible
        // only when the result holds an entry for its rank.
        rlOne.setVisibility(View.INVISIBLE);
        rlThree.setVisibility(View.INVISIBLE);
        rlTwo.setVisibility(View.INVISIBLE);
    }

    @Override
    public void roomContributeSuccess(RoomContributeBean bean) {
        hideLoading();
        // A null bean, null data and an empty list are all handled the same way: the empty view is
        // shown and the content is hidden.
        if (null == bean || null == bean.getData() || bean.getData().size() == 0) {

            empty.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
            return;
        }
        empty.setVisibility(View.GONE);
        ll_content.setVisibility(View.VISIBLE);


        List<RoomContributeBean.DataBean> beanList = bean.getData();
        // Each podium block is filled only if the list reaches its index. For example, with two
        // entries the first and second blocks appear and the third stays invisible.
        if (beanList.size() > 0) {
            rlOne.setVisibility(View.VISIBLE);

            RoomContributeBean.DataBean dataBean = beanList.get(0);
            // The circular avatar is loaded only for a non-empty URL; otherwise the view keeps
            // whatever image it already had.
            if (!TextUtils.isEmpty(dataBean.getThumbIconUrl())) {
                ImageLoad.loadImageCircle(getActivity(),dataBean.getThumbIconUrl(),mIvOneIcon);
            }
            // Sex 1 shows the man icon; every other value, including 0, shows the woman icon.
            if (dataBean.getSex() == 1) {
                ImageLoad.loadImage(mActivity, R.mipmap.ic_sex_man, mIvOneSex);

            } else {
                ImageLoad.loadImage(mActivity, R.mipmap.ic_sex_woman, mIvOneSex);

            }

            mTvOneNumber.setText(dataBean.getCharmValue());
            mTvOneName.setText(dataBean.getNickName());
            // Adds the "Lv" prefix to the level, so level 12 displays as "Lv12".
            mTvOneLevel.setText("Lv" + dataBean.getLevel());
            // The listener captures this dataBean, so a tap opens the profile of the giver shown
            // in this block.
            mIvOneIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // Concatenating with "" turns the giver id into the String that
                    // UserInfoActivity.start takes.
                    UserInfoActivity.start(getActivity(),"" + dataBean.getGiveUserId());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        if (beanList.size() > 1) {
            rlTwo.setVisibility(View.VISIBLE);
            RoomContributeBean.DataBean dataBean = beanList.get(1);
            if (!TextUtils.isEmpty(dataBean.getThumbIconUrl())) {
                ImageLoad.loadImageCircle(getActivity(),dataBean.getThumbIconUrl(),mIvTwoIcon);
            }
            if (dataBean.getSex() == 1) {
                ImageLoad.loadImage(mActivity, R.mipmap.ic_sex_man, mIvTwoSex);

            } else {
                ImageLoad.loadImage(mActivity, R.mipmap.ic_sex_woman, mIvTwoSex);

            }
            mTvTwoNumber.setText(dataBean.getCharmValue());
            mTvTwoName.setText(dataBean.getNickName());
            mTvTwoLevel.setText("Lv" + dataBean.getLevel());
            mIvTwoIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    UserInfoActivity.start(getActivity(),"" + dataBean.getGiveUserId());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        if (beanList.size() > 2) {
            rlThree.setVisibility(View.VISIBLE);
            RoomContributeBean.DataBean dataBean = beanList.get(2);
            if (!TextUtils.isEmpty(dataBean.getThumbIconUrl())) {
                ImageLoad.loadImageCircle(getActivity(),dataBean.getThumbIconUrl(),mIvThreeIcon);
            }
            if (dataBean.getSex() == 1) {
                ImageLoad.loadImage(mActivity, R.mipmap.ic_sex_man, mIvThreeSex);

            } else {
                ImageLoad.loadImage(mActivity, R.mipmap.ic_sex_woman, mIvThreeSex);

            }
            mTvThreeNumber.setText(dataBean.getCharmValue());
            mTvThreeName.setText(dataBean.getNickName());
            mTvThreeLevel.setText("Lv" + dataBean.getLevel());
            mIvThreeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    UserInfoActivity.start(getActivity(),"" + dataBean.getGiveUserId());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // the top three have their own views; the rest go to the list
        for (int i = 3; i < beanList.size(); i++) {
            // Entry i is appended after whatever mBeanList already holds. For example, five
            // entries added to an empty list put indices 3 and 4 at adapter positions 0 and 1,
            // shown as ranks 4 and 5.
            mBeanList.add(beanList.get(i));
        }

        // The list is redrawn only when mBeanList holds at least one entry; with three or fewer
        // results nothing is appended and no notify is sent.
        if (mBeanList.size() > 0) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }


    }

    @Override
    public void roomContributeFail(String msg) {
        // On failure only the spinner is removed and the message is toasted; the podium blocks
        // stay invisible and the empty view is not shown.
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onDestroyActivity() {
        // Drops the presenter reference when BaseActivity reports destruction, so it must not be
        // used after this call.
        mPresenter = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the work BaseActivity does during creation
        // falls inside the traced span.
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
        // The state monitor is told about the start before the superclass runs its onStart.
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
     * Because the adapter reads the outer mBeanList, any change to that list must be followed by a
     * notify call on this adapter.
     */
    class RoomContributeAdapter extends RecyclerView.Adapter<RoomContributeAdapter.RoomContributeViewHolder> {


        @NonNull
        @Override
        public RoomContributeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params and leaves attaching it to RecyclerView.
            return new RoomContributeViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_contribute, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RoomContributeViewHolder holder, int position) {
            // As on the podium, the avatar is loaded only when the entry has a non-empty URL.
            if (!TextUtils.isEmpty(mBeanList.get(position).getThumbIconUrl())) {
                ImageLoad.loadImageCircle(getActivity(), mBeanList.get(position).getThumbIconUrl(), holder.mIvIcon);
            }
            // Ranks 1 to 3 sit on the podium, so the row rank is position + 4; position 0 shows
            // "4".
            holder.mTvRank.setText("" + (position + 4));
            if (mBeanList.get(position).getSex() == 1) {
                // Unlike the podium, rows set the sex icon as a background resource rather than
                // loading it through ImageLoad.
                holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);

            } else {
                holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
            }
            holder.mTvContributeNumber.setText(mBeanList.get(position).getCharmValue());
            holder.mTvName.setText(mBeanList.get(position).getNickName());
            holder.mTvLevel.setText("Lv" + mBeanList.get(position).getLevel());
            holder.mIvIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   NBSActionInstrumentation.onClickEventEnter(view, this);
                   // The click reads mBeanList at tap time using the position captured when the
                   // row was bound.
                   UserInfoActivity.start(getActivity(),"" + mBeanList.get(position).getGiveUserId());
                   NBSActionInstrumentation.onClickEventExit();
                }
            });

        }

        @Override
        public int getItemCount() {
            // Reports zero if mBeanList is null; otherwise its size, which is zero until a success
            // appends entries.
            return null == mBeanList ? 0 : mBeanList.size();
        }

        class RoomContributeViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_rank)
            TextView mTvRank;

            @BindView(R.id.iv_icon)
            ImageView mIvIcon;

            @BindView(R.id.iv_sex)
            ImageView mIvSex;

            @BindView(R.id.tv_level)
            TextView mTvLevel;

            @BindView(R.id.tv_name)
            TextView mTvName;

            @BindView(R.id.tv_contribute_number)
            TextView mTvContributeNumber;

            public RoomContributeViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills the annotated fields from itemView through the matching _ViewBinding
                // class, which fails if a required id is missing.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
