/*
 * Shows one comment with its paged replies, and lets the user like the comment or a reply, post a
 * reply, and delete their own replies. start passes the comment in the Intent; initData reads the
 * token and user id from preferences, draws the comment header and asks the presenter for page 1.
 * The presenter answers through replyListSuccess or replyListFail, which fill mReplayListBean and
 * close the refresh indicators. Refresh, load-more, sending and deleting share mPageNum, mAllPage
 * and that list. Deletion calls HttpUtil directly and posts its result back to the UI thread, and
 * onDestroyActivity nulls the presenter, which the click, refresh and reload paths check first.
 */
package com.android.ralrorex.sevenle.module.voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.module.voice.contract.ReplyDetailContract;
import com.android.ralrorex.sevenle.module.voice.presenter.ReplyDetailPresenter;
import com.android.ralrorex.sevenle.network.bean.CommentListBean;
import com.android.ralrorex.sevenle.network.bean.LikeWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReplyCommendWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReplyListBean;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ReplyDetailActivity extends BaseActivity implements ReplyDetailContract.View {

    /**
     * start stores the comment under this key, and initData reads it back with getSerializable.
     */
    private static final String KEY_COMMENT_DATA = "COMMENT_DATA";
    private static final String KEY_DYNAMIC_ID = "DYNAMIC_ID";
    private static final String KEY_POST_ID = "POST_ID";

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_comment_user_portrait)
    ImageView ivCommentUserPortrait;
    @BindView(R.id.tv_comment_name)
    TextView tvCommentName;
    @BindView(R.id.iv_comment_sex)
    ImageView ivCommentSex;
    @BindView(R.id.tv_comment_content_text)
    TextView tvCommentContentText;
    @BindView(R.id.tv_comment_time)
    TextView tvCommentTime;
    @BindView(R.id.tv_comment_like)
    TextView tvCommentLike;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private MaterialHeader mMaterialHeader;
    @BindView(R.id.rv_reply)
    RecyclerView mRvReply;
    @BindView(R.id.et_send_content)
    EditText mEtSendContent;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.view_label)
    View viewLabel;
    @BindView(R.id.ll_label)
    LinearLayout llLabel;
    @BindView(R.id.rl_title_label)
    RelativeLayout rlTitleLabel;

    private ReplyDetailPresenter mPresenter;
    private String mToken;
    private String mUserId;
    /**
     * Page number of the most recent list request, starting at 1; refresh, a successful send and
     * deleting the last row all reset it to 1.
     */
    private int mPageNum = 1;
    private int mPageSize = 10;
    /**
     * Page count from the last successful response; it stays 0 until then, so load-more stops at
     * once because 0 <= mPageNum.
     */
    private int mAllPage;
    /**
     * The comment's id as a string (id 42 becomes "42"); it is used as the comment id in every
     * reply, like and list request.
     */
    private String mDynamicId;
    private String mDynamicUserId;
    private String mPostId;
    /**
     * Replies from all loaded pages in display order; the adapter reads this list directly, so
     * position in it is the row position.
     */
    private List<ReplyListBean.DataBean.ListBean> mReplayListBean = new ArrayList<>();
    private ReplyAdapter mReplyAdapter;

    /**
     * The comment shown in the header; it stays null when the Intent has no extras.
     */
    private CommentListBean.DataBean.ListBean listBean;

    /**
     * initData reads the extra back with getSerializable, so the bean travels in the Intent as a
     * Serializable.
     */
    public static void start(Activity activity, CommentListBean.DataBean.ListBean listBean) {
        Intent intent = new Intent(activity, ReplyDetailActivity.class);
        intent.putExtra(KEY_COMMENT_DATA, listBean);
        activity.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new ReplyDetailPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        if (getIntent() != null && getIntent().getExtras() != null) {
            listBean = (CommentListBean.DataBean.ListBean) getIntent().getExtras().getSerializable(KEY_COMMENT_DATA);
            mDynamicUserId = listBean.getUserId() + "";
            mDynamicId = listBean.getId() + "";
            mPostId = listBean.getPostId() + "";
        }

        // Without a comment the method returns here, so no request is sent and no refresh listener
        // or adapter is installed.
        if (listBean == null) {
            ToastUtil.show(getString(R.string.no_date));
            return;
        }

        setViewData(listBean);

        // replyListSuccess or replyListFail hides this loading indicator.
        showLoading();
        mPresenter.replyList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        // Pull-to-refresh goes back to page 1; replyListSuccess clears the list when mPageNum is
        // 1, so the list is replaced rather than duplicated.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mPresenter == null) return;
            mPageNum = 1;
            mPresenter.replyList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPresenter == null) return;
            // With mAllPage 3, mPageNum 3 stops here and only closes the footer after 200 ms,
            // while mPageNum 2 becomes 3 and that page is appended.
            if (mAllPage <= mPageNum) {
                mRefreshLayout.finishLoadMore(200);
                return;
            } else {
                mPageNum++;
                mPresenter.replyList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
            }
        });

        // replyListSuccess notifies only when the adapter exists, so a response that arrives
        // earlier just fills the list for this adapter to show.
        mReplyAdapter = new ReplyAdapter();
        mRvReply.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvReply.setAdapter(mReplyAdapter);
    }

    private void setViewData(CommentListBean.DataBean.ListBean bean) {
        ImageLoad.loadImageCircle(mActivity, bean.getThumbIconUrl(), ivCommentUserPortrait);
        // A non-empty remark takes the place of the nickname.
        tvCommentName.setText(TextUtils.isEmpty(bean.getRemark()) ? bean.getNickName() : bean.getRemark());
        // Sex 1 shows the male icon, and any other value shows the female icon.
        if (bean.getSex() == 1) {
            ivCommentSex.setBackgroundResource(R.mipmap.ic_sex_man);
        } else {
            ivCommentSex.setBackgroundResource(R.mipmap.ic_sex_woman);
        }
        tvCommentContentText.setText(bean.getContent());
        tvCommentTime.setText(bean.getCreateTime());

        // The like view's selected state mirrors isPraise == 1; the count is shown as plain text.
        if (bean.getIsPraise() == 1) {
            tvCommentLike.setSelected(true);
        } else {
            tvCommentLike.setSelected(false);
        }
        tvCommentLike.setText(bean.getPraiseNum() + "");
    }

    @OnClick({R.id.iv_back, R.id.tv_comment_like, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // isNotFastClick throttles repeated taps, so a burst of back presses finishes at
                // most once per window.
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.tv_comment_like:
                // Liking the comment itself sends type 1 with the comment id and its author.
                if (mPresenter == null || listBean == null) return;
                LikeWriteBean bean = new LikeWriteBean();
                bean.setPostId(String.valueOf(listBean.getPostId()));
                // Requests the opposite of the current state: isPraise 1 sends 0 to cancel, and
                // any other value sends 1 to give.
                bean.setGiveOrCancel(listBean.getIsPraise() == 1 ? 0 : 1);
                bean.setToUserId(listBean.getUserId());
                bean.setCommentId(listBean.getId());
                bean.setUserId(String.valueOf(UserCache.userId));
                bean.setType(1);
                mPresenter.likeOperator(mToken, bean);

                // The local flag and selection flip right away without waiting for the server, and
                // the praise count text is left as it was. likeOperatorSuccess does nothing and
                // likeOperatorFail only shows a toast.
                listBean.setIsPraise(listBean.getIsPraise() == 1 ? 0 : 1);
                if (listBean.getIsPraise() == 1) {
                    tvCommentLike.setSelected(true);
                } else {
                    tvCommentLike.setSelected(false);
                }
                break;
            case R.id.tv_send:
                // The keyboard is hidden before validation. Empty or whitespace-only input shows a
                // toast and sends nothing.
                KeyboardUtil.hideSoftInput(mActivity);
                String content = mEtSendContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请先输入评论内容");
                    return;
                }
                if (mPresenter != null) {
                    // The reply goes to the comment: commentId is the comment's id and toUserId is
                    // its author.
                    ReplyCommendWriteBean replyCommendBean = new ReplyCommendWriteBean();
                    replyCommendBean.setCommentId(mDynamicId);
                    replyCommendBean.setContent(content);
                    replyCommendBean.setPostId(mPostId);
                    replyCommendBean.setToUserId(mDynamicUserId);
                    replyCommendBean.setUserId(mUserId);
                    // On failure replyCommendFail hides this loading indicator.
                    showLoading();
                    mPresenter.replyCommend(mToken, replyCommendBean);
                }
                break;
        }
    }

    @Override
    public void replyListSuccess(ReplyListBean replyListBean) {
        // Both indicators are finished because either a refresh or a load-more may have started
        // this request.
        hideLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
        if (replyListBean != null && replyListBean.getData() != null) {
            // The title shows the server's total, so a total of 12 gives "12条回复" no matter how
            // many pages are loaded.
            mTvTitle.setText(replyListBean.getData().getTotal() + "条回复");
            mAllPage = replyListBean.getData().getPages();
            // Page 1 replaces the list and later pages append, so with 10 rows loaded, page 2
            // brings it to 20.
            if (mPageNum == 1) {
                mReplayListBean.clear();
            }
            mReplayListBean.addAll(replyListBean.getData().getList());
        }
        // Notifies even when the response carried no data, which redraws the current list
        // unchanged.
        if (mReplyAdapter != null && mReplayListBean != null) {
            mReplyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void replyListFail(String msg) {
        showToast(msg);
        hideLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void likeOperatorSuccess() {

    }

    @Override
    public void likeOperatorFail(String msg) {
        showToast(msg);
    }

    @Override
    public void replyCommendSuccess() {
        // The input is cleared only after the server accepts the reply, so on failure the text
        // remains for another try.
        mEtSendContent.setText("");
        if (mPresenter != null) {
            // This reloads from page 1, so the list is replaced rather than appended to. The
            // loading shown before the send is hidden by replyListSuccess or replyListFail.
            mPageNum = 1;
            mPresenter.replyList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
        }
    }

    @Override
    public void replyCommendFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void onDestroyActivity() {
        // Later taps and callbacks see null and skip their presenter requests.
        mPresenter = null;
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_reply_detail;
    }

    /**
     * Reuses the item_comment layout for replies and hides the parts used only by top-level
     * comments. It reads the activity's mReplayListBean and presenter directly.
     */
    class ReplyAdapter extends RecyclerView.Adapter<ReplyAdapter.ReplyViewHolder> {

        @NonNull
        @Override
        public ReplyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_comment, parent, false);
            return new ReplyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ReplyViewHolder holder, int position) {
            // Uses the same sex rule as the header: 1 shows the male icon, anything else the
            // female icon.
            if (mReplayListBean.get(position).getSex() == 1) {
                holder.mIvCommentSex.setBackgroundResource(R.mipmap.ic_sex_man);
            } else {
                holder.mIvCommentSex.setBackgroundResource(R.mipmap.ic_sex_woman);
            }
            holder.mTvCommentName.setText(TextUtils.isEmpty(mReplayListBean.get(position).getRemark()) ? mReplayListBean.get(position).getNickName() : mReplayListBean.get(position).getRemark());
            holder.mTvCommentContentText.setText(mReplayListBean.get(position).getContent());
            holder.mTvCommentTime.setText(mReplayListBean.get(position).getCreateTime());
            ImageLoad.loadImageCircle(mActivity, mReplayListBean.get(position).getThumbIconUrl(), holder.mIvCommentUserPortrait);
            if (mReplayListBean.get(position).getIsPraise() == 1) {
                holder.mTvCommentLike.setSelected(true);
            } else {
                holder.mTvCommentLike.setSelected(false);
            }
            // INVISIBLE keeps the number view's space in the row, while GONE removes the nested
            // reply block from the layout.
            holder.tv_comment_number.setVisibility(View.INVISIBLE);
            holder.mTvCommentLike.setText(mReplayListBean.get(position).getPraiseNum() + "");
            holder.mRlReply.setVisibility(View.GONE);

            // A reply like sends type 2 with the reply id, and the comment id parsed back from its
            // string form.
            holder.mTvCommentLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isNotFastClick()) {
                        if (mPresenter != null) {
                            LikeWriteBean bean = new LikeWriteBean();
                            bean.setReplyId(mReplayListBean.get(position).getId());
                            bean.setGiveOrCancel(mReplayListBean.get(position).getIsPraise() == 1 ? 0 : 1);
                            bean.setToUserId(mReplayListBean.get(position).getUserId());
                            bean.setCommentId(Integer.parseInt(mDynamicId));
                            bean.setUserId(mUserId);
                            bean.setPostId(mPostId);
                            bean.setType(2);
                            mPresenter.likeOperator(mToken, bean);
                            // The stored flag becomes the value just sent. The count follows the
                            // view's selected state: a selected view showing 5 drops to 4 and is
                            // deselected, and an unselected one rises by 1.
                            mReplayListBean.get(position).setIsPraise(bean.getGiveOrCancel());
                            if (holder.mTvCommentLike.isSelected()) {
                                holder.mTvCommentLike.setText(mReplayListBean.get(position).getPraiseNum() - 1 + "");
                                mReplayListBean.get(position).setPraiseNum(mReplayListBean.get(position).getPraiseNum() - 1);
                                holder.mTvCommentLike.setSelected(false);
                            } else {
                                holder.mTvCommentLike.setText(mReplayListBean.get(position).getPraiseNum() + 1 + "");
                                mReplayListBean.get(position).setPraiseNum(mReplayListBean.get(position).getPraiseNum() + 1);
                                holder.mTvCommentLike.setSelected(true);
                            }


                        }
                    }
                }
            });


            // Only the reply's author (userId equal to UserCache.userId) gets the delete menu.
            // Returning false leaves the long press unconsumed.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mReplayListBean.get(position).getUserId() == UserCache.userId) {
                        showDeletePop(position);
                    }
                    return false;
                }
            });

            // Opens the profile of the reply's author, passing the user id as a string.
            holder.mIvCommentUserPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoActivity.start(mActivity, String.valueOf(mReplayListBean.get(position).getUserId()));
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 when the list is null, so an unset list shows no rows.
            return mReplayListBean == null ? 0 : mReplayListBean.size();
        }

        /**
         * Its fields are filled by the generated binding that ButterKnife.bind creates in the
         * constructor. Every id listed here must exist in item_comment, even those of the reply
         * block that the adapter hides.
         */
        class ReplyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_comment_user_portrait)
            ImageView mIvCommentUserPortrait;
            @BindView(R.id.tv_comment_name)
            TextView mTvCommentName;
            @BindView(R.id.iv_comment_sex)
            ImageView mIvCommentSex;
            @BindView(R.id.tv_comment_time)
            TextView mTvCommentTime;
            @BindView(R.id.tv_comment_like)
            TextView mTvCommentLike;
            @BindView(R.id.tv_comment_number)
            TextView tv_comment_number;
            @BindView(R.id.tv_comment_content_text)
            TextView mTvCommentContentText;
            @BindView(R.id.tv_comment_reply_name)
            TextView mTvCommentReplyName;
            @BindView(R.id.tv_comment_reply_content)
            TextView mTvCommentReplyContent;
            @BindView(R.id.tv_comment_reply_number)
            TextView mTvCommentReplyNumber;
            @BindView(R.id.rl_reply)
            RelativeLayout mRlReply;

            public ReplyViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Opens a bottom list with two options that are matched by their text. Only the first option
     * calls delComment, and the other just closes the menu.
     */
    private void showDeletePop(int pos) {
        new XPopup.Builder(mActivity)
                .asBottomList(null, new String[]{"删除", "取消"}, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        switch (text) {
                            case "删除":
                                delComment(pos);
                                break;
                        }
                    }
                })
                .show();
    }

    private void delComment(int pos) {
        // The request body holds the current user id, the reply id and type 2, the same type value
        // used for reply likes.
        JsonObject json = new JsonObject();
        json.addProperty("userId", mUserId);
        json.addProperty("id", mReplayListBean.get(pos).getId());
        json.addProperty("type", 2);
        HttpUtil.doPost("https://api.example/postApi/post/deleteCommentAndReply", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                // The callback result is posted to the UI thread, so the list and the adapter are
                // changed together on the main thread.
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mReplayListBean.remove(pos);
                        mReplyAdapter.notifyItemRemoved(pos);
                        // Rebinding the rows after pos refreshes their click listeners, which
                        // capture position. With 5 rows, deleting pos 1 leaves 4 rows and rebinds
                        // positions 1 to 3.
                        mReplyAdapter.notifyItemRangeChanged(pos, mReplayListBean.size() - pos);
                        // When the last loaded row is removed, page 1 is fetched again so any
                        // replies still on the server reappear.
                        if (mReplayListBean.size() == 0 && mPresenter != null) {
                            mPageNum = 1;
                            mPresenter.replyList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a toast is shown on failure, and the row stays in the list.
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

}
