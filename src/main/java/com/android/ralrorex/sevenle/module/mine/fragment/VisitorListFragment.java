/*
 * Shows a paged, pull-to-refresh list of visitor or footprint records, chosen by the int type
 * argument passed to newInstance, where 1 means visitors. The presenter fetches pages and hands
 * them to visitorRecordSuccess, which fills mBeanList for the adapter. Load-more raises mPageNum
 * until it reaches mAllPages, and finishRefresh steps it back by one. For type 1 a VIP check comes
 * first, and visitors load only when showOpenVipView finds a member. showCbx toggles an edit mode
 * with row and select-all checkboxes, btn_send confirms and asks the presenter to clear the chosen
 * records, and refreshTrace resets the edit mode and updates the list from the rows it is given.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewFragment;
import com.android.ralrorex.sevenle.custom_view.LevelView;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.user.VipInfo;
import com.android.ralrorex.sevenle.module.mine.MemberActivity;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.module.mine.presenter.VisitorListPresenter;
import com.android.ralrorex.sevenle.module.mine.view.IViewVisitorList;
import com.android.ralrorex.sevenle.network.bean.VisitorRecordBean;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.TimeUtils;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 访客 / 足迹列表（type == 1 为谁看过我）
 */
public class VisitorListFragment extends BaseNewFragment<VisitorListPresenter> implements IViewVisitorList {

    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.btn_open)
    Button btnOpen;
    /**
     * Panel offering VIP membership. Its visibility also decides, on pull-to-refresh with type 1,
     * whether visitors or traces are fetched.
     */
    @BindView(R.id.rl_open_vip)
    RelativeLayout rl_open_vip;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Select-all box. While it is checked, every bound row is ticked, and a confirmed clear is
     * sent with mode 1 and no ids.
     */
    @BindView(R.id.cb_choice)
    CheckBox cbChoice;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;


    /**
     * The type travels in the arguments bundle under the "type" key, which doInitViews reads back,
     * so it is kept when the fragment is re-created.
     */
    public static VisitorListFragment newInstance(int type) {
        VisitorListFragment fragment = new VisitorListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.visitor_list_fragment, container, false);
        // Fills the @BindView fields and attaches the @OnClick handler, so those fields are null
        // until this runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doInitViews() {
        // 1 selects the visitor path; any other value selects the trace path.
        type = getArguments().getInt("type");
        mRefreshLayout.setEnableHeaderTranslationContent(true);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clears the end-of-list state that an earlier last page set, so load-more works again
            // once the list restarts at page 1.
            mRefreshLayout.setNoMoreData(false);
            mPageNum = 1;
            // With type 1, visitors are fetched only while the open-VIP panel is hidden. Every
            // other case, including type 1 with the panel shown, fetches traces.
            if (type == 1 && rl_open_vip.getVisibility() == View.GONE) {
                getPresenter().getVisitor(mPageNum);
            } else {
                getPresenter().getTrace(mPageNum);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // For example, with mAllPages 3 and mPageNum 2, page 3 is requested. Once mPageNum is
            // 3, the else branch runs and no request is made.
            if (mPageNum < mAllPages) {
                mPageNum++;
                if (type == 1) {
                    getPresenter().getVisitor(mPageNum);
                } else {
                    getPresenter().getTrace(mPageNum);
                }
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });

        rvItem.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reads mBeanList directly, so every change to that list is followed by a
        // notify call.
        mAdapter = new VisitorRecordAdapter();
        rvItem.setAdapter(mAdapter);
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
        setPresenter(new VisitorListPresenter(getActivity_(), this));
        // The type here is the field filled from the arguments in doInitViews. Type 1 waits for
        // the VIP check, whose answer reaches showOpenVipView, before any visitor page is asked
        // for.
        if (type == 1) {
            getPresenter().getVipInfo();
        } else {
            getPresenter().getTrace(mPageNum);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showOpenVipView(VipInfo vipInfo) {
        // A null result leaves the panel and the list as they are and starts no request.
        if (null == vipInfo) {
            return;
        }
        // Only a member with a positive vip level sees the list. For example, isMember 1 with vip
        // 0, or isMember 0 with vip 2, gets the open-VIP panel, and no visitor page is requested.
        if (vipInfo.isMember == 1 && vipInfo.vip > 0) {
            rl_open_vip.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            mPageNum = 1;
            getPresenter().getVisitor(mPageNum);
        } else {
            rl_open_vip.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void visitorRecordSuccess(VisitorRecordBean result) {
        // unbind in VisitorListFragment_ViewBinding sets the views to null, so a response that
        // arrives after that returns here before touching them.
        if (null == mRefreshLayout) {
            return;
        }
        mAllPages = result.getData().getPages();
        // Page 1 replaces the list instead of appending to it. A total of zero pages shows the
        // empty view, with a text that depends on type, in place of the list.
        if (mPageNum == 1) {
            mBeanList.clear();
            empty.setVisibility(mAllPages == 0 ? View.VISIBLE : View.GONE);
            tvEmptyText.setText(getString(type == 1 ? R.string.user_visibility_no : R.string.user_foot_no));
            rvItem.setVisibility(mAllPages == 0 ? View.GONE : View.VISIBLE);
        }
        // With mAllPages 3 this fires once page 3 arrives. With 0 pages it does not fire, since
        // mPageNum stays at 1.
        if (mPageNum == mAllPages) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        mBeanList.addAll(result.getData().getList());
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }

        // Both indicators are ended because this callback cannot tell whether a refresh or a
        // load-more asked for the page.
        if (null != mRefreshLayout) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
        // The listener is set again on every response; it only marks all rows when checked. The
        // click listener set in doInitViews clears them when the user unticks select-all.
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
    }

    @Override
    public void refreshTrace(List<VisitorRecordBean.DataBean.ListBean> select) {
        // Read before the untick below, because setChecked(false) changes what isChecked returns.
        // setChecked is not a click, so the click listener that clears the rows does not run.
        boolean allChecked = cbChoice.isChecked();
        cbChoice.setChecked(false);
        // Leaves edit mode: rows lose their checkboxes on their next bind, and the bottom bar is
        // hidden.
        mAdapter.showCheckBox = false;
        rlBottom.setVisibility(View.GONE);
        // When select-all was on, the list is reloaded from page 1 instead of being edited
        // locally.
        if (allChecked) {
            mPageNum = 1;
            if (type == 1) {
                getPresenter().getVisitor(mPageNum);
            } else {
                getPresenter().getTrace(mPageNum);
            }
        } else {
            mBeanList.removeAll(select);
            // If the removal leaves no rows, page 1 is fetched again so that any remaining records
            // come into view. For example, with two rows loaded, both ticked and cleared, the list
            // drops to zero and a reload follows.
            if (mBeanList.size() == 0) {
                mPageNum = 1;
                if (type == 1) {
                    getPresenter().getVisitor(mPageNum);
                } else {
                    getPresenter().getTrace(mPageNum);
                }
            } else {
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void hideVipView() {
        rl_open_vip.setVisibility(View.GONE);
    }

    @Override
    public void finishRefresh() {
        // Called only when a page failed to load: a failed next page is asked for again on the
        // next load-more.
        if (mPageNum > 1) {
            mPageNum--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    /**
     * The page last asked for, starting at 1. Load-more raises it; refresh, the VIP success path
     * and reloads reset it to 1; finishRefresh lowers it.
     */
    int mPageNum = 1;
    int mPageSize = 30;
    private int type;
    /**
     * Total pages from the latest response. Load-more stops once mPageNum reaches it.
     */
    int mAllPages;
    VisitorRecordAdapter mAdapter;
    /**
     * All rows loaded so far across pages. Each bean's select flag holds its row's tick.
     */
    private List<VisitorRecordBean.DataBean.ListBean> mBeanList = new ArrayList<VisitorRecordBean.DataBean.ListBean>();


    @OnClick({R.id.btn_open, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_open:
                MemberActivity.start(getActivity_());
                break;

            case R.id.btn_send:
                int selectList[] = null;
                List<VisitorRecordBean.DataBean.ListBean> select = new ArrayList<VisitorRecordBean.DataBean.ListBean>();
                // With select-all off, only ticked rows are sent. With it on, select stays empty,
                // selectList stays null, and the request relies on mode 1.
                if (!cbChoice.isChecked()) {
                    for (int i = 0; i < mBeanList.size(); i++) {
                        if (mBeanList.get(i).isSelect()) {
                            select.add(mBeanList.get(i));
                        }
                    }
                    // With nothing ticked, a toast shows and no dialog opens.
                    if (select.size() == 0) {
                        ToastUtil.show(getString(R.string.user_visibility_select));
                        return;
                    }

                    selectList = new int[select.size()];
                    for (int i = 0; i < select.size(); i++) {
                        selectList[i] = select.get(i).getId();
                    }
                }

                ConfirmNoTitleDialog dialog1 = new ConfirmNoTitleDialog(getActivity_());
                dialog1.show(R.id.btn_send, getString(R.string.user_visibility_clear), null, null, null);
                // Copied into an effectively final local so that the anonymous callback can
                // capture it.
                int[] finalSelectList = selectList;
                dialog1.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {

                    @Override
                    public void ok(int requestCode, Object param) {
                        // The mode is read when the user confirms, not when btn_send was pressed:
                        // 1 if select-all is checked at that moment, else 0.
                        getPresenter().clearVisitor(cbChoice.isChecked() ? 1 : 0, select, finalSelectList);
                    }

                    @Override
                    public void cancel(int requestCode, Object param) {

                    }
                });
                break;
        }
    }

    /**
     * Binds each mBeanList entry to a row. showCheckBox decides whether the rows show their
     * checkbox.
     */
    class VisitorRecordAdapter extends RecyclerView.Adapter<VisitorRecordAdapter.VisitorRecordViewHolder> {

        public boolean showCheckBox = false;

        @NonNull
        @Override
        public VisitorRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity_()).inflate(R.layout.item_visitor_record, parent, false);
            return new VisitorRecordViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull VisitorRecordViewHolder holder, int position) {
            ImageLoad.loadImageCircle(getActivity(), mBeanList.get(position).getThumbIconUrl(), holder.mIvIcon);
            // A sex of 1 shows the male icon; any other value, 0 included, shows the female one.
            if (mBeanList.get(position).getSex() == 1) {
                holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
            } else {
                holder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
            }
            holder.mTvName.setText(mBeanList.get(position).getNickName());
            holder.mLevelView.setLevelView(mBeanList.get(position).getLevel());
            holder.mTvTime.setText(TimeUtils.formatRelativeChat(getActivity(), mBeanList.get(position).getVisitTime()));
            // The badge drawable is looked up by name; for example, vip 3 gives vip_leavel_3. Rows
            // that are not members, or whose vip is 0, hide the badge.
            if (mBeanList.get(position).getIsMember() == 1 && mBeanList.get(position).getVip() > 0) {
                holder.vip.setVisibility(View.VISIBLE);
                int drawableId = GetResourcesUtils.getDrawableId(getActivity_(), "vip_leavel_" + mBeanList.get(position).getVip());
                holder.vip.setImageResource(drawableId);
            } else {
                holder.vip.setVisibility(View.GONE);
            }

            if (showCheckBox) {
                holder.cbx.setVisibility(View.VISIBLE);
            } else {
                holder.cbx.setVisibility(View.GONE);
            }
            // Opens the profile of the user at this row, passing the user id as a string.
            holder.mIvIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoActivity.start(getActivity(), "" + mBeanList.get(position).getUserId());
                }
            });

            // Set before the setChecked calls below, so the change they fire updates this row's
            // bean and not the bean that the recycled holder showed before.
            holder.cbx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mBeanList.get(position).setSelect(isChecked);
                    if (!isChecked) {
                        cbChoice.setChecked(false);
                    }
                }
            });

            // While select-all is checked, every bound row is ticked and marked, including rows
            // loaded after it was checked. Otherwise a row shows its bean's own flag.
            if (cbChoice.isChecked()) {
                holder.cbx.setChecked(true);
                mBeanList.get(position).setSelect(true);
            } else {
                holder.cbx.setChecked(mBeanList.get(position).isSelect());
            }
        }

        @Override
        public int getItemCount() {
            return mBeanList == null ? 0 : mBeanList.size();
        }

        class VisitorRecordViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.iv_sex)
            ImageView mIvSex;
            @BindView(R.id.vip)
            ImageView vip;
            @BindView(R.id.tv_time)
            TextView mTvTime;
            @BindView(R.id.level_view)
            LevelView mLevelView;
            @BindView(R.id.ll)
            LinearLayout mLl;
            @BindView(R.id.cbx)
            CheckBox cbx;

            public VisitorRecordViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills the holder's view fields from the row so that onBindViewHolder can use
                // them.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Each call flips edit mode. Rebinding all rows shows or hides their checkboxes, and the
     * bottom bar is visible only while they show.
     */
    public void showCbx() {
        mAdapter.showCheckBox = !mAdapter.showCheckBox;
        mAdapter.notifyDataSetChanged();
        rlBottom.setVisibility(mAdapter.showCheckBox ? View.VISIBLE : View.GONE);
    }

}
