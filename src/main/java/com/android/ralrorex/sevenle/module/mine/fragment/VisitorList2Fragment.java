/*
 * Shows a paged list of visit records that the presenter loads, and lets rows be picked for
 * deletion. Pull-to-refresh and load-more move mPageNum, and visitorRecordSuccess either replaces
 * the list (page 1) or appends to it. Selection lives on the beans' select flags, which the
 * select-all box, each row checkbox and clearSelected all read and write. Deleting runs from the
 * send button through clearSelected and a confirm dialog. That dialog resets the screen through
 * refreshTrace and then hands the choice to the presenter.
 */
package com.android.ralrorex.sevenle.module.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewFragment;
import com.android.ralrorex.sevenle.custom_view.LevelView;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.module.mine.VisitorRecordActivity;
import com.android.ralrorex.sevenle.module.mine.presenter.VisitorListPresenter2;
import com.android.ralrorex.sevenle.module.mine.view.IViewVisitorList2;
import com.android.ralrorex.sevenle.network.bean.VisitorRecordBean;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.TimeUtils;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 足迹列表: the users this user has visited, with no membership gate. In selection mode, chosen
 * rows (or all of them) are deleted and the list reloads from page 1.
 */
public class VisitorList2Fragment extends BaseNewFragment<VisitorListPresenter2> implements IViewVisitorList2 {

    private TextView tvEmptyText;
    private RelativeLayout empty;
    private RecyclerView rvItem;
    private SmartRefreshLayout mRefreshLayout;
    private CheckBox cbChoice;
    private RelativeLayout rlBottom;

    /**
     * The page most recently requested. It starts at 1, goes up on load-more and goes back down
     * when a load fails.
     */
    int mPageNum = 1;
    /**
     * Total page count from the latest response. It stays 0 until one arrives, so an early
     * load-more finds 1 < 0 false and just ends with no more data.
     */
    int mAllPages;
    VisitorRecordAdapter mAdapter;
    /**
     * The adapter's backing list. Each bean's select flag is the row's selection state.
     */
    private List<VisitorRecordBean.DataBean.ListBean> mBeanList = new ArrayList<VisitorRecordBean.DataBean.ListBean>();

    public static VisitorList2Fragment newInstance(int type) {
        VisitorList2Fragment fragment = new VisitorList2Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.visitor_list_fragment, container, false);
        tvEmptyText = rootView.findViewById(R.id.tv_empty_text);
        empty = rootView.findViewById(R.id.empty);
        rvItem = rootView.findViewById(R.id.rv_item);
        mRefreshLayout = rootView.findViewById(R.id.page_refreshLayout);
        cbChoice = rootView.findViewById(R.id.cb_choice);
        rlBottom = rootView.findViewById(R.id.rl_bottom);
        rootView.findViewById(R.id.rl_open_vip).setVisibility(View.GONE);
        Button btnSend = rootView.findViewById(R.id.btn_send);
        // The send button does not delete directly; it starts the delete flow in clearSelected.
        btnSend.setOnClickListener(v -> clearSelected());
        return rootView;
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doInitViews() {
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clears the no-more-data state left by an earlier last page, so load-more works again
            // after a refresh.
            mRefreshLayout.setNoMoreData(false);
            mPageNum = 1;
            getPresenter().getTrace(mPageNum);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example: with mAllPages 3, pages 2 and 3 are requested, and at mPageNum 3 the else
            // branch ends loading without a request.
            if (mPageNum < mAllPages) {
                mPageNum++;
                getPresenter().getTrace(mPageNum);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        rvItem.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new VisitorRecordAdapter();
        rvItem.setAdapter(mAdapter);
        // Only ticking is handled here, and it also fires for setChecked calls made in code.
        // Unticking is left to the click listener below.
        cbChoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    for (int i = 0; i < mBeanList.size(); i++) {
                        mBeanList.get(i).setSelect(true);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
        // Unticking select-all by hand unticks the rows too. A row unticked alone unticks
        // select-all in code, which is no click, so the other rows keep their ticks.
        cbChoice.setOnClickListener(v -> {
            if (!cbChoice.isChecked()) {
                for (int i = 0; i < mBeanList.size(); i++) {
                    mBeanList.get(i).setSelect(false);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new VisitorListPresenter2(getActivity_(), this));
        // The first page is requested as soon as the presenter is set, while mPageNum is still 1.
        getPresenter().getTrace(mPageNum);
    }

    @Override
    public void visitorRecordSuccess(VisitorRecordBean result) {
        // An early return here leaves the refresh and load-more indicators running.
        if (null == mRefreshLayout || result == null || result.getData() == null) {
            return;
        }
        mAllPages = result.getData().getPages();
        if (mPageNum == 1) {
            mBeanList.clear();
            // The empty state depends on the page count, not the list size: 0 pages shows the
            // empty text and hides the list.
            empty.setVisibility(mAllPages == 0 ? View.VISIBLE : View.GONE);
            tvEmptyText.setText(getString(R.string.user_foot_no));
            rvItem.setVisibility(mAllPages == 0 ? View.GONE : View.VISIBLE);
        }
        // Example: with 2 pages, no-more-data is set once page 2 arrives. With 0 pages, page 1
        // never equals 0, so it is not set.
        if (mPageNum == mAllPages) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        mBeanList.addAll(result.getData().getList());
        mAdapter.notifyDataSetChanged();
        // Both indicators are finished because the response may answer either a refresh or a
        // load-more.
        mRefreshLayout.finishRefresh(true);
        mRefreshLayout.finishLoadMore(true);
    }

    /**
     * Ends selection mode after a clear and reloads page 1, as the presenter does after deleting.
     */
    @Override
    public void refreshTrace(List<VisitorRecordBean.DataBean.ListBean> select) {
        // Unticking here reaches the change listener, which ignores unticks, so the beans' select
        // flags are not cleared by this call.
        cbChoice.setChecked(false);
        mAdapter.showCheckBox = false;
        rlBottom.setVisibility(View.GONE);
        if (getActivity_() instanceof VisitorRecordActivity) {
            ((VisitorRecordActivity) getActivity_()).resetClear();
        }
        // Resets paging so the next response counts as page 1 and replaces the list.
        mPageNum = 1;
    }

    @Override
    public void finishRefresh() {
        // Called only when a page failed to load: a failed next page is asked for again on the
        // next load-more.
        if (mPageNum > 1) {
            // Example: a load-more from page 2 to 3 fails, mPageNum drops back to 2, and the next
            // load-more asks for page 3 again.
            mPageNum--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * With select-all checked every footprint is cleared (mode 1); otherwise the ids of the ticked
     * rows are sent, and nothing is sent when none is ticked.
     */
    private void clearSelected() {
        // This stays null when select-all is checked, so the presenter then gets null ids and an
        // empty select list.
        int[] selectList = null;
        List<VisitorRecordBean.DataBean.ListBean> select = new ArrayList<VisitorRecordBean.DataBean.ListBean>();
        if (!cbChoice.isChecked()) {
            for (int i = 0; i < mBeanList.size(); i++) {
                if (mBeanList.get(i).isSelect()) {
                    select.add(mBeanList.get(i));
                }
            }
            if (select.size() == 0) {
                ToastUtil.show(getString(R.string.user_visibility_select));
                return;
            }
            selectList = new int[select.size()];
            for (int i = 0; i < select.size(); i++) {
                // Ids are taken in list order from the ticked rows.
                selectList[i] = select.get(i).getId();
            }
        }
        ConfirmNoTitleDialog dialog = new ConfirmNoTitleDialog(getActivity_());
        dialog.show(R.id.btn_send, getString(R.string.user_foot_clear), null, null, null);
        // Copied into an effectively final local so the anonymous callback can capture it.
        int[] finalSelectList = selectList;
        dialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {

            @Override
            public void ok(int requestCode, Object param) {
                // The action has to be read before refreshTrace, which unticks cbChoice. Swapping
                // the two lines would always send 0.
                int action = cbChoice.isChecked() ? 1 : 0;
                refreshTrace(select);
                getPresenter().clearVisitor(action, select, finalSelectList);
            }

            @Override
            public void cancel(int requestCode, Object param) {

            }
        });
    }

    class VisitorRecordAdapter extends RecyclerView.Adapter<VisitorRecordAdapter.VisitorRecordViewHolder> {

        /**
         * Set by showCbx and cleared by refreshTrace. Rows read it only when they are bound.
         */
        public boolean showCheckBox = false;

        @NonNull
        @Override
        public VisitorRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity_()).inflate(R.layout.item_visitor_record, parent, false);
            return new VisitorRecordViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VisitorRecordViewHolder holder, int position) {
            VisitorRecordBean.DataBean.ListBean bean = mBeanList.get(position);
            ImageLoad.loadImageCircle(getActivity(), bean.getThumbIconUrl(), holder.mIvIcon);
            holder.mIvSex.setBackgroundResource(bean.getSex() == 1 ? R.mipmap.ic_sex_man : R.mipmap.ic_sex_woman);
            holder.mTvName.setText(bean.getNickName());
            holder.mLevelView.setLevelView(bean.getLevel());
            holder.mTvTime.setText(TimeUtils.formatRelativeChat(getActivity(), bean.getVisitTime()));
            // The badge appears only for members with vip above 0, and the drawable name is built
            // from the level: vip 2 gives vip_leavel_2.
            if (bean.getIsMember() == 1 && bean.getVip() > 0) {
                holder.vip.setVisibility(View.VISIBLE);
                holder.vip.setImageResource(GetResourcesUtils.getDrawableId(getActivity_(), "vip_leavel_" + bean.getVip()));
            } else {
                holder.vip.setVisibility(View.GONE);
            }
            holder.cbx.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
            holder.mIvIcon.setOnClickListener(v -> UserInfoActivity.start(getActivity(), "" + bean.getUserId()));
            // The old listener is removed first, so setChecked on a recycled holder cannot write
            // into the previous row's bean or untick cbChoice.
            holder.cbx.setOnCheckedChangeListener(null);
            // While select-all is checked every bound row shows ticked, and the next line writes
            // true back to its bean. Rows from pages loaded later are therefore selected as well.
            holder.cbx.setChecked(cbChoice.isChecked() || bean.isSelect());
            bean.setSelect(holder.cbx.isChecked());
            holder.cbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    bean.setSelect(isChecked);
                    // Unticking one row unticks select-all, so clearSelected then sends only the
                    // ticked rows' ids.
                    if (!isChecked) {
                        cbChoice.setChecked(false);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mBeanList == null ? 0 : mBeanList.size();
        }

        class VisitorRecordViewHolder extends RecyclerView.ViewHolder {
            ImageView mIvIcon;
            TextView mTvName;
            ImageView mIvSex;
            ImageView vip;
            TextView mTvTime;
            LevelView mLevelView;
            CheckBox cbx;

            public VisitorRecordViewHolder(@NonNull View itemView) {
                super(itemView);
                mIvIcon = itemView.findViewById(R.id.iv_icon);
                mTvName = itemView.findViewById(R.id.tv_name);
                mIvSex = itemView.findViewById(R.id.iv_sex);
                vip = itemView.findViewById(R.id.vip);
                mTvTime = itemView.findViewById(R.id.tv_time);
                mLevelView = itemView.findViewById(R.id.level_view);
                cbx = itemView.findViewById(R.id.cbx);
            }
        }
    }

    /**
     * Toggles selection mode; the bottom delete bar is shown only while row checkboxes are
     * visible.
     */
    public void showCbx() {
        // The notify makes every row re-read showCheckBox and show or hide its checkbox.
        mAdapter.showCheckBox = !mAdapter.showCheckBox;
        mAdapter.notifyDataSetChanged();
        rlBottom.setVisibility(mAdapter.showCheckBox ? View.VISIBLE : View.GONE);
    }
}
