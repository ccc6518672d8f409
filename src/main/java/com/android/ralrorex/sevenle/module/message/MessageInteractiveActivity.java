/*
 * Shows the user's interactive notices as a paged list whose rows can be deleted by swiping.
 * initData reads the token and user id from shared preferences and asks the presenter for page 1.
 * It also wires pull-to-refresh, which restarts at page 1, and load-more, which asks for the next
 * page while pages remain. The presenter answers through interactiveMsgSuccess, interactiveMsgFail
 * and removeData. All three work on mBeanList, the single list the adapter reads, and switch
 * between the empty view and the list. Destroying the activity drops the presenter, and every
 * listener that calls the presenter checks it for null first.
 */
package com.android.ralrorex.sevenle.module.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.dynamic.DynamicDetailActivity;
import com.android.ralrorex.sevenle.module.message.contract.MessageInteractiveContract;
import com.android.ralrorex.sevenle.module.message.presenter.MessageInteractivePresenter;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.network.bean.DynamicBean;
import com.android.ralrorex.sevenle.network.bean.InteractiveMsgBean;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.module.tools.util.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息 - 互动消息
 */
public class MessageInteractiveActivity extends BaseActivity implements MessageInteractiveContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.rv_item)
    SwipeMenuRecyclerView mRvItem;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.tv_empty_text)
    TextView tv_empty_text;

    private InteractiveAdapter mAdapter;
    private MessageInteractivePresenter mPresenter;
    /**
     * Page numbers start at 1 and hold the page being shown or requested. Refresh resets this to
     * 1, load-more raises it, and a failed later page lowers it again.
     */
    private int mPageNum = 1;
    private int mPageSize = 20;
    /**
     * Total page count from the last successful response. It stays zero until then, so a load-more
     * before the first answer just closes the footer.
     */
    private int mAllPages;
    private String mToken;
    private String mUserId;
    /**
     * Backing list shared by the adapter, the swipe-menu handler and removeData; every row
     * position indexes into it.
     */
    private List<InteractiveMsgBean.DataBean.ListBean> mBeanList = new ArrayList<>();


    /**
     * Opens the screen with no extras; the token and user id come from shared preferences instead.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MessageInteractiveActivity.class));
    }

    @Override
    public void initToolBar() {
        // The light status bar flag needs API 23 (M), so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initPresenter() {
        mPresenter = new MessageInteractivePresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mToken = SharedPreferenceUtils.getInstance(getActivity()).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(getActivity()).getString("user_id");
        // This first request is sent before the adapter exists, which is why interactiveMsgSuccess
        // checks mAdapter for null.
        mPresenter.interactiveMsg(mToken, mUserId, mPageNum, mPageSize);
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mPresenter == null) {
                return;
            }
            // Refresh always restarts from page 1, so interactiveMsgSuccess replaces the old rows
            // instead of appending.
            mPageNum = 1;
            mPresenter.interactiveMsg(mToken, mUserId, mPageNum, mPageSize);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPresenter == null) {
                return;
            }
            // Example: with mAllPages 3 and mPageNum 3, no request is sent and the footer closes
            // after 300 ms.
            if (mPageNum < mAllPages) {
                mPageNum++;
                mPresenter.interactiveMsg(mToken, mUserId, mPageNum, mPageSize);
            } else {
                mRefreshLayout.finishLoadMore(300);
            }
        });
        mAdapter = new InteractiveAdapter();
        mRvItem.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvItem.setSwipeMenuCreator(swipeMenuCreator);
        mRvItem.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                // position is the index of the tapped menu item, and the delete item is the only
                // one, at 0. adapterPosition is the row's index in mBeanList.
                int position = menuBridge.getPosition();
                int adapterPosition = menuBridge.getAdapterPosition();
                if (null == mPresenter) {
                    return;
                }
                int id = mBeanList.get(adapterPosition).getNoticeId();
                if (position == 0) {
                    // The row is not removed here; the presenter calls removeData later with this
                    // same adapterPosition.
                    mPresenter.deleteNotice(id, adapterPosition);
                }
                menuBridge.closeMenu();
            }
        });
        mRvItem.setAdapter(mAdapter);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
            }
        });
    }

    @Override
    public void interactiveMsgSuccess(InteractiveMsgBean bean) {
        hideLoading();
        // The page count is refreshed on every response, so load-more always compares against the
        // latest total.
        mAllPages = bean.getData().getPages();
        if (mRefreshLayout != null) {
            // Both spinners are closed, because either refresh or load-more may have started this
            // request.
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
        // Page 1 replaces the list and later pages append. Example: page 2 with 20 rows turns 20
        // rows into 40.
        if (mPageNum == 1) {
            mBeanList.clear();
        }
        mBeanList.addAll(bean.getData().getList());
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        // The empty view shows only when no rows are left after the merge.
        if (mBeanList.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            mRvItem.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            mRvItem.setVisibility(View.VISIBLE);
            tv_empty_text.setText(getString(R.string.message_inter_no_data));
        }


    }

    /**
     * On failure the list is left as it was, a failed later page is stepped back so it can be
     * requested again, and the spinners are closed.
     */
    @Override
    public void interactiveMsgFail(String msg) {
        hideLoading();
        showToast(msg);
        if (mPageNum > 1) {
            mPageNum--;
        }
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void removeData(int position) {
        // position must be a valid index into mBeanList. Example: removing row 2 of 5 leaves 4
        // rows, and the range update rebinds rows 2 and 3 (count 4 - 2 = 2). This makes their
        // click listeners capture their new positions.
        mBeanList.remove(position);
        mAdapter.notifyItemRemoved(position);
        mAdapter.notifyItemRangeChanged(position, mBeanList.size() - position);
        if (mBeanList.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            mRvItem.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            mRvItem.setVisibility(View.VISIBLE);
            tv_empty_text.setText(getString(R.string.message_inter_no_data));
        }


    }

    @Override
    public void onDestroyActivity() {
        // With the presenter nulled, the refresh, load-more and swipe handlers return early if
        // they fire after destruction.
        mPresenter = null;
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_message_interactive;
    }

    /**
     * Reads mBeanList directly, so every change to that list must be followed by a notify call on
     * this adapter.
     */
    class InteractiveAdapter extends RecyclerView.Adapter<InteractiveAdapter.InteractiveViewHolder> {

        @NonNull
        @Override
        public InteractiveViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            return new InteractiveViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_interaction, parent, false));
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull InteractiveViewHolder holder, final int position) {
            // The avatar and row listeners below capture position at bind time. They stay correct
            // only because removeData rebinds the rows that shift.
            ImageLoad.loadImageCircle(mActivity, mBeanList.get(position).getThumbIconUrl(), holder.mIvIcon);
            // 根据通知来源显示描述文字
            int type = mBeanList.get(position).getNoticeSource();
            // noticeSource selects the description: values 1 to 6 each map to one string, and 6
            // gets an "@" prefix. Other values set no text, so the view keeps whatever it held
            // before.
            if (type == 1) {
                holder.mTvDesc.setText(getString(R.string.message_ping_intro));
            } else if (type == 2) {
                holder.mTvDesc.setText(getString(R.string.message_ans_intro));
            } else if (type == 3) {
                holder.mTvDesc.setText(getString(R.string.message_forward_intro));
            } else if (type == 4) {
                holder.mTvDesc.setText(getString(R.string.message_prise_intro));
            } else if (type == 5) {
                holder.mTvDesc.setText(getString(R.string.message_prise_intro2));
            } else if (type == 6) {
                holder.mTvDesc.setText("@" + getString(R.string.message_at_intro));
            }
            holder.mTvTitle.setText(mBeanList.get(position).getNickName());
            holder.mTvTime.setText(TimeUtils.formatRelativeChat(mActivity, mBeanList.get(position).getLastTime()));
            holder.mIvIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the avatar opens that user's profile, with the numeric id passed as
                    // a string.
                    UserInfoActivity.start(mActivity, "" + mBeanList.get(position).getUserId());
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A DynamicBean is built holding only the notice's post id and attach id, then
                    // handed to the detail screen.
                    DynamicBean dynamicBean = new DynamicBean();
                    dynamicBean.setId(mBeanList.get(position).getPostId());
                    dynamicBean.setUserId(mBeanList.get(position).getAttachId());

                    DynamicDetailActivity.start(mActivity, dynamicBean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mBeanList == null ? 0 : mBeanList.size();
        }

        /**
         * Holds the four views of one row; ButterKnife.bind fills them from the inflated item
         * layout.
         */
        class InteractiveViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_icon)
            ImageView mIvIcon;

            @BindView(R.id.tv_title)
            TextView mTvTitle;

            @BindView(R.id.tv_desc)
            TextView mTvDesc;

            @BindView(R.id.tv_time)
            TextView mTvTime;

            public InteractiveViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Gives each row the same right-side menu: one red delete item, as wide as the margin_80
     * dimension and as tall as the row. It sits at index 0, which is the index the item click
     * handler treats as delete.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity()) // 各种文字和图标属性设置。
                    .setBackground(R.color.red)
                    .setText(getString(R.string.message_delete))
                    .setTextColor(Color.WHITE)
                    .setWidth((int) getResources().getDimension(R.dimen.margin_80))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);// 在Item右侧添加一个菜单。
        }
    };
}
