/*
 * Shows a paged list of tasks with their experience and gold rewards, and lets the user claim a
 * finished task or jump to where it can be done. initData reads the login token and user id from
 * shared preferences, then asks the presenter for page 1. The presenter answers through
 * taskCenterListSuccess or taskCenterListFail, which fill mBeanList and close the refresh
 * gestures. Pull-to-refresh restarts at page 1, load-more requests the next page until mAllPages
 * is reached, and a successful claim reloads page 1.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.module.game.DiZhuDetailActivity;
import com.android.ralrorex.sevenle.module.game.GameDetailActivity;
import com.android.ralrorex.sevenle.module.game.GameFlightDelActivity;
import com.android.ralrorex.sevenle.module.game.WoDiDetailActivity;
import com.android.ralrorex.sevenle.module.mine.contract.TaskCenterContract;
import com.android.ralrorex.sevenle.module.mine.presenter.TaskCenterPresenter;
import com.android.ralrorex.sevenle.network.bean.TaskCenterListBean;
import com.android.ralrorex.sevenle.network.bean.TaskGetAwardWriteBean;
import com.android.ralrorex.sevenle.tools.GameInManager;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务中心
 */
public class TaskCenterActivity extends BaseActivity implements TaskCenterContract.View {

    private static final String TAG = TaskCenterActivity.class.getSimpleName();

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_item)
    RecyclerView mRvItem;
    /**
     * Set in initPresenter and nulled in onDestroyActivity. The refresh, load-more, claim and
     * reload paths check it for null before calling it.
     */
    private TaskCenterPresenter mPresenter;
    private String mToken;
    /**
     * The 1-based page last requested. taskCenterListSuccess treats 1 as a fresh list and any
     * higher value as a page to append.
     */
    private int mPageNum = 1;
    private int mPageSize = 10;
    /**
     * Total page count from the last successful response. It stays 0 until the first response
     * arrives, so load-more stops at once until then.
     */
    private int mAllPages;
    private String mUserId;
    private TaskCenterAdapter mTaskCenterAdapter;
    /**
     * Backing rows for the adapter. The list callbacks replace or extend it, and onBindViewHolder
     * and the click handlers read it by position.
     */
    private List<TaskCenterListBean.ListBean> mBeanList = new ArrayList<>();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, TaskCenterActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        // The light status bar flag needs API 23 (M), so on older devices the bar is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 获取当前窗口
            Window window = mActivity.getWindow();
            // 由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams
                    .FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏字体为暗色调
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new TaskCenterPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both values are read once here and sent with every list and claim request for the life
        // of the screen.
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");

        showLoading();
        mPresenter.taskCenterList(mToken, mUserId, mPageSize, mPageNum);

        // 下拉时内容跟随头部移动
        mRefreshLayout.setEnableHeaderTranslationContent(true);

        // Refresh resets to page 1, so the success callback clears the list before adding the new
        // rows.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mPresenter == null) return;
            mPageNum = 1;
            //获取列表
            mPresenter.taskCenterList(mToken, mUserId, mPageSize, mPageNum);
        });

        // Example: with mAllPages 3 and page 2 shown, a pull sets mPageNum to 3 and requests it.
        // On the next pull, 3 < 3 fails, so the gesture ends after 100 ms, marked as having no
        // more data.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPresenter == null) return;
            if (mPageNum < mAllPages) {
                mPageNum = mPageNum + 1;
                mPresenter.taskCenterList(mToken, mUserId, mPageSize, mPageNum);
            } else {
                mRefreshLayout.finishLoadMore(100, true, true);
            }
        });

        // The adapter reads mBeanList directly, so it is created once and is only told to redraw
        // when the list changes.
        mTaskCenterAdapter = new TaskCenterAdapter();
        mRvItem.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvItem.setAdapter(mTaskCenterAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void taskCenterListSuccess(TaskCenterListBean bean) {
        hideLoading();
        //更新数据源
        mAllPages = bean.getPages();
        // Example: page 1 with 10 rows replaces the list with those 10, and page 2 with 10 more
        // appends them for 20 in all.
        if (mPageNum == 1) {
            mBeanList.clear();
        }
        mBeanList.addAll(bean.getList());
        // The adapter is created after initData sends the first request, so a response arriving
        // before that finds it null. Its rows still land in mBeanList and appear once the adapter
        // is attached.
        if (mTaskCenterAdapter != null) {
            mTaskCenterAdapter.notifyDataSetChanged();
        }

        // Both gestures are finished because this callback cannot tell whether it answers a
        // refresh, a load-more or the first load.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void taskCenterListFail(String err) {
        hideLoading();
        showToast(err);
        // Failure ends both gestures too, so neither spinner is left running, and the rows already
        // shown are kept.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }

    }

    @Override
    public void taskGetAwardSuccess() {
        // No hideLoading here: the claim's loading indicator is hidden when the reload it triggers
        // answers through a list callback.
        if (mPresenter != null) {
            //领取成功刷新页面
            mPageNum = 1;
            mPresenter.taskCenterList(mToken, mUserId, mPageSize, mPageNum);
        }
    }

    @Override
    public void taskGetAwardFail(String err) {
        hideLoading();
        showToast(err);
    }

    @Override
    public void onDestroyActivity() {
        // Dropping the presenter makes later refresh, load-more and claim handlers return without
        // sending requests.
        mPresenter = null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mIvBack, mTvTitle, mRvItem and mRefreshLayout, and wires the back click to onClick
        // through TaskCenterActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_task_center2;
    }


    /**
     * An inner class, so it reads mBeanList, mActivity, mPresenter and the user fields of the
     * activity directly instead of holding its own data.
     */
    class TaskCenterAdapter extends RecyclerView.Adapter<TaskCenterAdapter.TaskCenterViewHolder> {

        @NonNull
        @Override
        public TaskCenterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TaskCenterViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_task_center, parent, false));
        }

        @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
        @Override
        public void onBindViewHolder(@NonNull TaskCenterViewHolder holder, @SuppressLint("RecyclerView") int position) {
            holder.mTvTitle.setText(mBeanList.get(position).getTitle());
            // isGot picks the button state. -1 shows the to-finish label with the selector
            // unselected, 0 shows the claim label with it selected, and any other value shows the
            // claimed label on the bg_F6F6F6 color with dim text.
            int isGot = mBeanList.get(position).getIsGot();
            if (isGot == -1) {//去完成
                holder.mTvStatus.setText(getString(R.string.task_finish));
                holder.mTvStatus.setBackground(mActivity.getResources().getDrawable(R.drawable.selector_task_btn));
                holder.mTvStatus.setSelected(false);
                holder.mTvStatus.setTextColor(Color.parseColor("#ffffffff"));
            } else if (isGot == 0) {//领取
                holder.mTvStatus.setText(getString(R.string.task_get));
                holder.mTvStatus.setBackground(mActivity.getResources().getDrawable(R.drawable.selector_task_btn));
                holder.mTvStatus.setSelected(true);
                holder.mTvStatus.setTextColor(Color.parseColor("#ffffffff"));
            } else {//已领取
                holder.mTvStatus.setText(getString(R.string.task_get_has));
                holder.mTvStatus.setBackgroundColor(mActivity.getResources().getColor(R.color.bg_F6F6F6));
                holder.mTvStatus.setSelected(true);
                holder.mTvStatus.setTextColor(Color.parseColor("#ffcccccc"));
            }
            holder.tv_jingyan.setText(getString(R.string.experience) + " x " + mBeanList.get(position).getExp());
            holder.tv_jingbi.setText(getString(R.string.user_info_gold) + " x " + mBeanList.get(position).getGold());
            // setRadius takes pixels, so the corner is 20 px whatever the screen density.
            holder.mCardView.setRadius(20);
            holder.mCardView.setCardElevation(0);
            //背景图
            Glide.with(mActivity).load(mBeanList.get(position).getBackgroundUrl()).into(holder.mIvIcon);

            // A new listener is set on every bind because it captures this row's position. isGot
            // is read again from mBeanList at click time.
            holder.mTvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int isGot = mBeanList.get(position).getIsGot();
                    // A claim sends the task code and user id, and the result arrives in
                    // taskGetAwardSuccess or taskGetAwardFail.
                    if (isGot == 0 && mPresenter != null) {//领取
                        TaskGetAwardWriteBean bean = new TaskGetAwardWriteBean();
                        bean.setCode(mBeanList.get(position).getCode());
                        bean.setUserId(mUserId);

                        showLoading();
                        mPresenter.taskGetAward(mToken, bean);
                    } else if (isGot == -1) {//去完成
                        String toFinishPath = mBeanList.get(position).getToFinishPath();
                        String title = mBeanList.get(position).getTitle();
                        if (TextUtils.isEmpty(toFinishPath))//路径为空不响应
                            return;

                        // Game path: only the text between the first and second = is parsed as
                        // JSON. Example: a path ending in ={"gameCode":"5","gameMode":"2"} yields
                        // gameCode 5 and gameMode 2. If gameMode is absent, getString throws after
                        // gameCode is set, which leaves gameMode null.
                        if (!TextUtils.isEmpty(toFinishPath) && toFinishPath.contains("=") && toFinishPath.contains("gameCode")) {
                            String paramJson = toFinishPath.split("=")[1];
                            String gameCode = null, gameMode = null;
                            try {
                                JSONObject json = new JSONObject(paramJson);
                                gameCode = json.getString("gameCode");
                                gameMode = json.getString("gameMode");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // A parse failure before gameCode is read leaves it null, so nothing
                            // opens.
                            if (TextUtils.isEmpty(gameCode)) return;
                            GameInManager manager = GameInManager.getInstance(TaskCenterActivity.this);
                            String finalGameCode = gameCode;
                            String finalGameMode = gameMode;
                            // Registered before the getGameInfo request is made. It picks a detail
                            // screen from the task title.
                            manager.setCallback(() -> {
                                if (TextUtils.isEmpty(finalGameCode)) return;
                                // Only a title containing 决胜时刻 and not 卧底 may go on without
                                // gameMode, since that is the branch that passes gameCode alone.
                                if ((title.contains("卧底") || !title.contains("决胜时刻")) && TextUtils.isEmpty(finalGameMode)) return;
                                // Order matters: a title containing both markers opens
                                // WoDiDetailActivity because the 卧底 test comes first, and titles
                                // matching none open GameDetailActivity.
                                if (title.contains("卧底")) {
                                    WoDiDetailActivity.start(mActivity, Integer.parseInt(finalGameCode), Integer.parseInt(finalGameMode));
                                } else if (title.contains("决胜时刻")) {
                                    DiZhuDetailActivity.start(mActivity, Integer.parseInt(finalGameCode));
                                } else if (title.contains("飞行棋")) {
                                    GameFlightDelActivity.start(mActivity, Integer.parseInt(finalGameCode), Integer.parseInt(finalGameMode));
                                } else {
                                    GameDetailActivity.start(mActivity, Integer.parseInt(finalGameCode), Integer.parseInt(finalGameMode));
                                }
                            });
                            manager.getGameInfo(TAG, Integer.parseInt(gameCode),1);
                        } else if (toFinishPath.contains("page/host/main")) {//到首页
                            try {
                                String paramJson = toFinishPath.split("=")[1];
                                JSONObject json = new JSONObject(paramJson);
                                String index = json.getString("index");
                                String topTabIndex = json.getString("topTabIndex");
                                MainActivity.start(mActivity, Integer.parseInt(index), Integer.parseInt(topTabIndex));
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Any other path is handed to the system as a URI to view. When no app
                            // can open it, the exception is printed and the click is ignored.
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(toFinishPath)));
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mBeanList == null ? 0 : mBeanList.size();
        }

        /**
         * ButterKnife.bind(this, itemView) uses the TaskCenterViewHolder binding class to fill
         * these fields from the row view.
         */
        class TaskCenterViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_title)
            TextView mTvTitle;
            @BindView(R.id.tv_jingyan)
            TextView tv_jingyan;
            @BindView(R.id.tv_jingbi)
            TextView tv_jingbi;
            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.tv_status)
            TextView mTvStatus;
            @BindView(R.id.card_view)
            CardView mCardView;

            public TaskCenterViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
