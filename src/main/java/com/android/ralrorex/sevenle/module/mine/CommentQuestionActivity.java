/*
 * Shows the common questions as a two-level list of categories, each expanding in place to show
 * its child questions. Tapping a child opens a detail screen with that child's category and
 * content. initData asks the presenter for the data and attaches a title adapter that starts with
 * no rows. The presenter answers through commentQuestionSuccess or commentQuestionFail. On success
 * the category list is kept in mBeanList, which the title adapter's count and rows read directly.
 * Expanding a row builds a fresh item adapter over that category's children.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.module.mine.contract.CommentQuestionContract;
import com.android.ralrorex.sevenle.module.mine.presenter.CommentQuestionPresenter;
import com.android.ralrorex.sevenle.network.bean.CommentQuestionBean;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.List;

/**
 * 常见问题
 */

public class CommentQuestionActivity extends BaseActivity implements CommentQuestionContract.View {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rv_item)
    RecyclerView mRvItem;

    /**
     * Created in initPresenter and cleared in onDestroyActivity. initData calls it, so it must be
     * set by then.
     */
    private CommentQuestionPresenter mPresenter;
    private String mToken;
    private QuestionTitleAdapter mTitleAdapter;
    /**
     * The category list from the last non-empty response. It stays null until then, which makes
     * the title adapter report zero rows.
     */
    private List<CommentQuestionBean.DataBean> mBeanList;



    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CommentQuestionActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public int setContentLayout() {
        return R.layout.activity_comment_question;
    }

    @Override
    public void initToolBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // The light-status-bar flag draws dark icons. The status bar color itself is left as
            // the theme sets it.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new CommentQuestionPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        // The request is sent before the adapter exists. commentQuestionSuccess checks
        // mTitleAdapter for null, so a reply arriving first still stores the list, and the adapter
        // attached next shows it.
        mPresenter.commentQuestion();

        mTitleAdapter = new QuestionTitleAdapter();
        mRvItem.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvItem.setAdapter(mTitleAdapter);

    }


    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick())
                    finish();
                break;

            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * hideLoading runs on both outcomes. A null or empty data list keeps the previous mBeanList,
     * and the refresh is skipped while there is nothing to show. For example, a first reply with
     * zero categories leaves the list at zero rows.
     */
    @Override
    public void commentQuestionSuccess(CommentQuestionBean data) {
        hideLoading();
        if (data.getData() != null && data.getData().size() > 0) {
            mBeanList = data.getData();
        }
        if (mBeanList != null && mBeanList.size() > 0 && mTitleAdapter != null) {
            mTitleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only the presenter's message is shown; the list keeps whatever it already displays.
     */
    @Override
    public void commentQuestionFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onDestroyActivity() {
        mPresenter = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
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
     * Adapter for category rows. It keeps no list of its own and reads mBeanList each time, so its
     * count follows whatever the activity holds.
     */
    class QuestionTitleAdapter extends RecyclerView.Adapter<QuestionTitleAdapter.QuestTitleViewHolder> {

        @NonNull
        @Override
        public QuestTitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_question_title, parent, false);
            return new QuestTitleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull QuestTitleViewHolder holder, final int position) {
            // Rows are recycled, so the arrow and child-list visibility are reset to collapsed
            // along with the title.
            holder.mTvTitle.setText(mBeanList.get(position).getCategory());
            holder.mIvArrow.setImageResource(R.mipmap.ic_gray_arrow);
            holder.mRvItem.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Expanded state is read back from the arrow. If its drawable shares a
                    // constant state with a freshly loaded collapsed arrow, the row expands;
                    // anything else collapses it. On the first tap of a freshly bound row the
                    // arrow is ic_gray_arrow, so it becomes the down arrow and the children show.
                    if (holder.mIvArrow.getDrawable().getConstantState().equals(mActivity.getResources().getDrawable(R.mipmap.ic_gray_arrow).getConstantState())) {
                        holder.mIvArrow.setImageResource(R.mipmap.ic_gray_arrow_down);
                        // Each expand sets a new layout manager and item adapter, so the child
                        // list is rebuilt from the category's current children.
                        List<CommentQuestionBean.DataBean.ChildrenBean> childrenBeans = mBeanList.get(position).getChildren();
                        QuestionItemAdapter itemAdapter = new QuestionItemAdapter(childrenBeans);
                        holder.mRvItem.setLayoutManager(new LinearLayoutManager(mActivity));
                        holder.mRvItem.setAdapter(itemAdapter);
                        holder.mRvItem.setVisibility(View.VISIBLE);
                    } else {
                        holder.mIvArrow.setImageResource(R.mipmap.ic_gray_arrow);
                        holder.mRvItem.setVisibility(View.GONE);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mBeanList == null ? 0 : mBeanList.size();
        }

        class QuestTitleViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_title)
            TextView mTvTitle;
            @BindView(R.id.iv_arrow)
            ImageView mIvArrow;
            @BindView(R.id.rv_item)
            RecyclerView mRvItem;

            /**
             * ButterKnife.bind fills the annotated fields through the matching binding class. The
             * returned Unbinder is not kept, so these bindings are never cleared here.
             */
            QuestTitleViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Adapter for the questions inside one category. It keeps the list it was given, and a null
     * list gives zero rows.
     */
    class QuestionItemAdapter extends RecyclerView.Adapter<QuestionItemAdapter.QuestionItemViewHolder> {
        private List<CommentQuestionBean.DataBean.ChildrenBean> mChildrenBeans;

        public QuestionItemAdapter(List<CommentQuestionBean.DataBean.ChildrenBean> childrenBeans) {
            mChildrenBeans = childrenBeans;
        }

        @NonNull
        @Override
        public QuestionItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_question_item, parent, false);
            return new QuestionItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull QuestionItemViewHolder holder, final int position) {
            holder.mTvItemName.setText(mChildrenBeans.get(position).getCategory());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // A tap rejected by isNotFastClick opens nothing, which keeps quick repeat
                    // taps from stacking detail screens.
                    if (StringUtils.isNotFastClick()) {
                        // The title and body are read from the child at the bound position when
                        // the tap happens.
                        CommentQuestionDetailActivity.start(mActivity, mChildrenBeans.get(position).getCategory(),
                                mChildrenBeans.get(position).getContent());
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mChildrenBeans == null ? 0 : mChildrenBeans.size();
        }

        class QuestionItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_item_name)
            TextView mTvItemName;

            public QuestionItemViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
