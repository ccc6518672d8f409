/*
 * Shows one ranking list: the first three entries fill fixed podium views, and every entry after
 * the third goes into a RecyclerView whose rows are numbered from 4. The type, subType and isLast
 * arguments are read in doInitViews and copied into the presenter in onActivityCreated, which then
 * asks for the first load; pull-to-refresh asks the presenter again. The presenter answers through
 * refreshRank and finishRefresh. A type of 3 switches the shown value to giftValue, the row icon
 * to coverUrl and the badge to the gift image, and hides vv_star. Tapping a podium head or a row
 * icon opens that user's profile by userId.
 */
package com.android.ralrorex.sevenle.module.rank.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewFragment;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.user.RankInfo;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.module.rank.presenter.RankListPresenter;
import com.android.ralrorex.sevenle.module.rank.view.IViewRankList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RankListFragment extends BaseNewFragment<RankListPresenter> implements IViewRankList {


    private static final String TAG = "RankListFragment";

    /**
     * Stays false when the fragment was built with the two-argument newInstance, because
     * getBoolean returns false for a missing key.
     */
    private boolean isLast = false;
    private int type;
    private int subType;
    @BindView(R.id.rv_item)
    RecyclerView         rvItem;
    @BindView(R.id.iv_empty_icon)
    ImageView            ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView             tvEmptyText;
    @BindView(R.id.empty)
    RelativeLayout       empty;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout   mRefreshLayout;
    @BindView(R.id.iv_head_1)
    ImageView            ivHead1;
    @BindView(R.id.tv_name_1)
    TextView             tvName1;
    @BindView(R.id.tv_charm_1)
    TextView             tvCharm1;
    @BindView(R.id.ll_rank_1)
    RelativeLayout       llRank1;
    @BindView(R.id.iv_head_2)
    ImageView            ivHead2;
    @BindView(R.id.tv_name_2)
    TextView             tvName2;
    @BindView(R.id.tv_charm_2)
    TextView             tvCharm2;
    @BindView(R.id.ll_rank_2)
    RelativeLayout       llRank2;
    @BindView(R.id.iv_head_3)
    ImageView            ivHead3;
    @BindView(R.id.tv_name_3)
    TextView             tvName3;
    @BindView(R.id.iv_gift_type1)
    ImageView            iv_gift_type1;
    @BindView(R.id.iv_gift_type2)
    ImageView            iv_gift_type2;
    @BindView(R.id.iv_gift_type3)
    ImageView            iv_gift_type3;
    @BindView(R.id.vv_star)
    View                 vv_star;
    @BindView(R.id.tv_charm_3)
    TextView             tvCharm3;
    @BindView(R.id.ll_rank_3)
    RelativeLayout       llRank3;
    @BindView(R.id.netScroll)
    NestedScrollView     netScroll;

    /**
     * Holds only the entries after the top three; the adapter reads it directly, so it must change
     * only together with notifyDataSetChanged.
     */
    private List<RankInfo> mBeanList = new ArrayList<>();

    VisitorRecordAdapter mAdapter;


    /**
     * Leaves out isLast, so the fragment reads it as false.
     */
    public static RankListFragment newInstance(int type, int subType) {
        RankListFragment fragment = new RankListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("subType", subType);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static RankListFragment newInstance(int type, int subType, boolean isLast) {
        RankListFragment fragment = new RankListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("subType", subType);
        bundle.putBoolean("isLast", isLast);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rank_list_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void doInitViews() {
        // Arguments must have been set, as both newInstance methods do; otherwise getArguments()
        // returns null and these reads throw.
        type = getArguments().getInt("type");
        subType = getArguments().getInt("subType");
        isLast = getArguments().getBoolean("isLast");
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> getPresenter().getRankList());
        // Load-more is closed from the start, so the list never pages; each refresh replaces the
        // whole ranking.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
        rvItem.setLayoutManager(new LinearLayoutManager(getContext()));
        rvItem.setHasFixedSize(true);
        rvItem.setFocusableInTouchMode(false);
        rvItem.setFocusable(false);
        mAdapter = new VisitorRecordAdapter();
        rvItem.setAdapter(mAdapter);
        // vv_star is shown for every type except 3.
        if (type == 3) {
            vv_star.setVisibility(View.GONE);
        } else {
            vv_star.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void doSetPresenter() {
        setPresenter(new RankListPresenter(getActivity_(), this));
    }

    @Override
    public void doRegisterSubViews() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These fields come from the arguments read in doInitViews, so that step must have run
        // already; they are set before getRankList so the request uses this fragment's type,
        // subType and isLast.
        getPresenter().type = type;
        getPresenter().subType = subType;
        getPresenter().isLast = isLast;
        getPresenter().getRankList();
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
    public void finishRefresh() {
        // After unbind the view fields are null, so a presenter callback that arrives once the
        // view is gone does nothing here.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }


    @Override
    public void refreshRank(List<RankInfo> rankInfos) {
        // The refresh and load-more indicators are stopped first, so they stop even when the
        // result is null and the method returns early.
        finishRefresh();
        if (mRefreshLayout == null || rankInfos == null) {
            return;
        }
        mBeanList.clear();
        // With zero entries the empty view is shown and the scroll area holding the podium and
        // list is hidden; otherwise the reverse.
        empty.setVisibility(rankInfos.size() == 0 ? View.VISIBLE : View.GONE);
        tvEmptyText.setText(getString(R.string.no_data_rank));
        netScroll.setVisibility(rankInfos.size() == 0 ? View.GONE : View.VISIBLE);
        // A podium slot n is filled only when there are at least n entries; for example with 2
        // entries only slots 1 and 2 are set.
        if (rankInfos.size() > 2) {
            RankInfo bean3 = rankInfos.get(2);
            ImageLoad.loadImageCircle(getActivity_(), bean3.thumbIconUrl, ivHead3);
            tvName3.setText(bean3.nickName);
            // For type 3 the text is giftValue as it stands; for other types showValue is turned
            // into a string.
            tvCharm3.setText(type == 3 ? bean3.giftValue : (bean3.showValue + ""));
            llRank3.setVisibility(View.VISIBLE);
            // The userId goes into the name view's tag so onViewClicked can open this user's
            // profile later.
            tvName3.setTag(bean3.userId);
            ImageLoad.loadImage(getActivity(), type == 3 ? R.mipmap.rank_gift_ic : R.mipmap.meili_bg, iv_gift_type3);
        }
        if (rankInfos.size() > 1) {
            RankInfo bean2 = rankInfos.get(1);
            ImageLoad.loadImageCircle(getActivity_(), bean2.thumbIconUrl, ivHead2);
            tvName2.setText(bean2.nickName);
            tvCharm2.setText(type == 3 ? bean2.giftValue : (bean2.showValue + ""));
            llRank2.setVisibility(View.VISIBLE);
            tvName2.setTag(bean2.userId);
            ImageLoad.loadImage(getActivity(), type == 3 ? R.mipmap.rank_gift_ic : R.mipmap.meili_bg, iv_gift_type2);
        }
        if (rankInfos.size() > 0) {
            RankInfo bean1 = rankInfos.get(0);
            ImageLoad.loadImageCircle(getActivity_(), bean1.thumbIconUrl, ivHead1);
            tvName1.setText(bean1.nickName);
            tvCharm1.setText(type == 3 ? bean1.giftValue : (bean1.showValue + ""));
            llRank1.setVisibility(View.VISIBLE);
            tvName1.setTag(bean1.userId);
            ImageLoad.loadImage(getActivity(), type == 3 ? R.mipmap.rank_gift_ic : R.mipmap.meili_bg, iv_gift_type1);
        }

        // With 10 entries, indices 3 through 9 are added, giving 7 rows labelled 4 to 10.
        if (rankInfos.size() > 3) {
            // entries after the top three are shown in the list
            for (int i = 3; i < rankInfos.size(); i++) {
                mBeanList.add(rankInfos.get(i));
            }
        }
        // mAdapter is created in doInitViews, so this guards a result that arrives before the
        // views are set up.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Being an inner class, it reads the fragment's mBeanList and type directly, so a change of
     * either only shows after the fragment notifies it.
     */
    class VisitorRecordAdapter extends RecyclerView.Adapter<VisitorRecordAdapter.VisitorRecordViewHolder> {

        @NonNull
        @Override
        public VisitorRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VisitorRecordViewHolder(LayoutInflater.from(getActivity_()).inflate(R.layout.item_rank, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VisitorRecordViewHolder holder, int position) {
            // Rows use coverUrl for type 3 and thumbIconUrl otherwise, while the podium always
            // uses thumbIconUrl.
            ImageLoad.loadImageCircle(getActivity(), type != 3 ? mBeanList.get(position).thumbIconUrl : mBeanList.get(position).coverUrl, holder.mIvIcon);
            ImageLoad.loadImage(getActivity(), type == 3 ? R.mipmap.rank_gift_ic : R.mipmap.meili_bg, holder.iv_gift_type);
            holder.mTvName.setText(mBeanList.get(position).nickName);
            holder.tv_charm.setText(type == 3 ? mBeanList.get(position).giftValue : (mBeanList.get(position).showValue + ""));
            // The list starts after the top three, so adapter position 0 is rank 4.
            holder.index.setText((position + 4) + "");
            // A new listener is set on each bind and captures the position it was bound at, then
            // looks up the userId when tapped.
            holder.mIvIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoActivity.start(getActivity(), mBeanList.get(position).userId + "");
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null list; mBeanList is assigned at construction and only cleared
            // and refilled.
            return mBeanList == null ? 0 : mBeanList.size();
        }

        class VisitorRecordViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.iv_gift_type)
            ImageView iv_gift_type;
            @BindView(R.id.tv_name)
            TextView  mTvName;
            @BindView(R.id.tv_charm)
            TextView  tv_charm;
            @BindView(R.id.index)
            TextView  index;

            /**
             * Binding in the constructor fills the view fields before onBindViewHolder first uses
             * them.
             */
            public VisitorRecordViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Each tag stays null until refreshRank fills that podium slot, so tapping an empty slot does
     * nothing.
     */
    @OnClick({R.id.iv_head_1, R.id.iv_head_2, R.id.iv_head_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_1: {
                if (tvName1.getTag() != null)
                    UserInfoActivity.start(getActivity(), tvName1.getTag().toString());
                break;
            }
            case R.id.iv_head_2: {
                if (tvName2.getTag() != null)
                    UserInfoActivity.start(getActivity(), tvName2.getTag().toString());
                break;
            }
            case R.id.iv_head_3: {
                if (tvName3.getTag() != null)
                    UserInfoActivity.start(getActivity(), tvName3.getTag().toString());
                break;
            }
        }
    }
}
