/*
 * Shows one ranking page: the top three entries on a podium and every entry from fourth place on
 * in a scrolling list. newInstance stores type and subType in the arguments, doInitViews reads
 * them and sizes the podium, and onActivityCreated copies them into the presenter before
 * requesting the ranking. refreshRank and finishRefresh implement the IViewRankList callbacks.
 * refreshRank fills the podium views directly and copies the remaining entries into mBeanList,
 * which the inner adapter reads. type also chooses between the gift value and the show value and
 * between the two sets of podium circle images.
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
import com.android.ralrorex.sevenle.module.rank.RankLastActivity;
import com.android.ralrorex.sevenle.module.rank.presenter.RankListPresenter;
import com.android.ralrorex.sevenle.module.rank.view.IViewRankList;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RankDayListFragment extends BaseNewFragment<RankListPresenter> implements IViewRankList {

    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.iv_head_1)
    ImageView ivHead1;
    @BindView(R.id.rl_rank_1)
    RelativeLayout rlRank1;
    @BindView(R.id.iv_head_2)
    ImageView ivHead2;
    @BindView(R.id.rl_rank_2)
    RelativeLayout rlRank2;
    @BindView(R.id.iv_head_3)
    ImageView ivHead3;
    @BindView(R.id.rl_rank_3)
    RelativeLayout rlRank3;
    @BindView(R.id.netScroll)
    NestedScrollView netScroll;
    @BindView(R.id.iv_tai)
    ImageView ivTai;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.tv_name_1)
    TextView tvName1;
    @BindView(R.id.tv_charm_1)
    TextView tvCharm1;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.tv_name_2)
    TextView tvName2;
    @BindView(R.id.tv_charm_2)
    TextView tvCharm2;
    @BindView(R.id.rl_3)
    RelativeLayout rl3;
    @BindView(R.id.tv_name_3)
    TextView tvName3;
    @BindView(R.id.tv_charm_3)
    TextView tvCharm3;
    @BindView(R.id.iv_circle_rank_1)
    ImageView iv_circle_rank_1;
    @BindView(R.id.iv_circle_rank_2)
    ImageView iv_circle_rank_2;
    @BindView(R.id.iv_circle_rank_3)
    ImageView iv_circle_rank_3;

    @BindView(R.id.iv_gift_type3)
    ImageView iv_gift_type3;
    @BindView(R.id.iv_gift_type2)
    ImageView iv_gift_type2;
    @BindView(R.id.iv_gift_type1)
    ImageView iv_gift_type1;

    /**
     * Holds only the entries from fourth place on. The adapter reads this same list instance, so
     * it is cleared and refilled, never replaced.
     */
    private List<RankInfo> mBeanList = new ArrayList<>();
    private VisitorRecordAdapter mAdapter;
    /**
     * type selects the circle images (2) and the value shown per entry (3). Both values are passed
     * through to the presenter.
     */
    private int type,subType;

    private static final String TAG = "RankDayListFragment";


    /**
     * Passes the values as fragment arguments rather than constructor fields, so they are
     * available again in doInitViews through getArguments.
     */
    public static RankDayListFragment newInstance(int type,int subType) {

        RankDayListFragment homeLuck = new RankDayListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putInt("subType",subType);
        homeLuck.setArguments(args);
        return homeLuck;
    }

    @Nullable
    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.rank_list_day_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    public void doInitViews() {
        // getArguments() is not null-checked, so the fragment must be created through newInstance.
        type = getArguments().getInt("type");
        subType = getArguments().getInt("subType");
        // Size and place the 2nd and 3rd podium slots relative to the screen width
        double screenWidth = ScreenUtils.getScreenWidth(getContext());
        // With a 1080 px screen, width is (int) 289.9 = 289 and left is (int) 79.68 = 79. At a
        // dip2px(100) of 300 px, padding is (289 - 300) / 2 + 79 = -5 + 79 = 74.
        int width = (int) (0.26844444444444443 * screenWidth);
        int left = (int) (screenWidth * 0.07377777777777778);
        int padding = (width - PXUtil.dip2px(100.0F))/2 + left;

        // The 2nd slot is pushed in from the left and the 3rd from the right by the same padding,
        // so the two slots mirror each other around the 1st.
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) rlRank2.getLayoutParams();
        rl.leftMargin = padding;
        rl.width = width;
        rlRank2.setLayoutParams(rl);

        RelativeLayout.LayoutParams rl3 = (RelativeLayout.LayoutParams) rlRank3.getLayoutParams();
        rl3.rightMargin = padding;
        rl3.width = width;
        rlRank3.setLayoutParams(rl3);

        mRefreshLayout.setEnableHeaderTranslationContent(true);
        // Pull-to-refresh reloads the whole ranking with the presenter's current type and subType.
        // No paging is done.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            getPresenter().getRankList();
        });
        // The list has no pages, so the load-more footer is put straight into its no-more-data
        // state.
        mRefreshLayout.finishLoadMoreWithNoMoreData();

        // Focus is turned off so the list inside the NestedScrollView does not take focus and
        // scroll the page away from the podium.
        rvItem.setHasFixedSize(true);
        rvItem.setFocusableInTouchMode(false);
        rvItem.setFocusable(false);
        rvItem.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new VisitorRecordAdapter();
        rvItem.setAdapter(mAdapter);

        // For type 2 the three podium circles use the month drawables, and for any other type they
        // use the default ones.
        ImageLoad.loadImage(getContext(),type == 2 ? R.drawable.rank_circle_month_11 : R.drawable.rank_circle_1,iv_circle_rank_1);
        ImageLoad.loadImage(getContext(),type == 2 ? R.drawable.rank_circle_month_22 : R.drawable.rank_circle_2,iv_circle_rank_2);
        ImageLoad.loadImage(getContext(),type == 2 ? R.drawable.rank_circle_month_33 : R.drawable.rank_circle_3,iv_circle_rank_3);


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
        // The presenter's fields are set before getRankList, because the request reads them. type
        // and subType were read in doInitViews, which must have run first.
        getPresenter().type = type;
        getPresenter().subType = subType;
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

    @OnClick({R.id.iv_head_1, R.id.iv_head_2, R.id.iv_head_3, R.id.tv_last})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head_1:
                // Each podium name view's tag holds that slot's userId and is set only in
                // refreshRank. Until a slot is filled, tapping its head does nothing.
                if(tvName1.getTag()!=null) UserInfoActivity.start(getActivity(), tvName1.getTag().toString());
                break;
            case R.id.iv_head_2:
                if(tvName2.getTag()!=null) UserInfoActivity.start(getActivity(), tvName2.getTag().toString());
                break;
            case R.id.iv_head_3:
                if(tvName3.getTag()!=null) UserInfoActivity.start(getActivity(), tvName3.getTag().toString());
                break;
            case R.id.tv_last:
                // Opens the previous ranking for the same type.
                RankLastActivity.start(getActivity(),type);
                break;
            default:
                break;
        }
    }

    @Override
    public void finishRefresh() {
        // The null check covers callbacks that arrive after the views were unbound and the fields
        // set to null.
        if(mRefreshLayout!=null){
            mRefreshLayout.finishRefresh(true);
            mRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * Used as the IViewRankList callback with a fresh ranking. The refresh indicators stop first,
     * even when the list is null or the views are gone.
     */
    @Override
    public void refreshRank(List<RankInfo> beanList) {
        finishRefresh();

        // The views are already unbound, so none of the fields below may be touched.
        if(mRefreshLayout==null) return;
        if(beanList==null) return;

        // Cleared before the size checks, so a list with three or fewer entries leaves the lower
        // list empty.
        mBeanList.clear();

        // An empty list shows the empty placeholder and hides the scroll view, and a non-empty
        // list does the opposite.
        empty.setVisibility(beanList.size() == 0 ? View.VISIBLE : View.GONE);
        tvEmptyText.setText(getString(R.string.no_data_rank));

        netScroll.setVisibility(beanList.size() == 0 ? View.GONE : View.VISIBLE);

        // The slots are filled from third place to first, and each is guarded by the list size.
        // With two entries only slots 2 and 1 are filled and shown.
        if(beanList.size()>2){
            RankInfo user = beanList.get(2);

            ImageLoad.loadImageCircle(getActivity_(),user.thumbIconUrl,ivHead3);
            tvName3.setText(user.nickName);
            // For type 3 the gift value is shown as given. For any other type the show value is
            // turned into text by concatenating it with an empty string.
            tvCharm3.setText(type == 3 ? user.giftValue : "" + user.showValue);
            rlRank3.setVisibility(View.VISIBLE);
            tvName3.setTag(user.userId);
            ImageLoad.loadImage(getActivity(),type == 3 ? R.mipmap.rank_gift_ic : R.mipmap.meili_bg,iv_gift_type3);

        }
        if(beanList.size()>1){
            RankInfo user = beanList.get(1);

            ImageLoad.loadImageCircle(getActivity_(),user.thumbIconUrl,ivHead2);
            tvName2.setText(user.nickName);
            tvCharm2.setText(type == 3 ? user.giftValue : "" + user.showValue);
            rlRank2.setVisibility(View.VISIBLE);
            tvName2.setTag(user.userId);
            ImageLoad.loadImage(getActivity(),type == 3 ? R.mipmap.rank_gift_ic : R.mipmap.meili_bg,iv_gift_type2);
        }
        if(beanList.size()>0){
            RankInfo user = beanList.get(0);

            ImageLoad.loadImageCircle(getActivity_(),user.thumbIconUrl,ivHead1);
            tvName1.setText(user.nickName);
            tvCharm1.setText(type == 3 ? user.giftValue : "" + user.showValue);
            rlRank1.setVisibility(View.VISIBLE);
            tvName1.setTag(user.userId);

            ImageLoad.loadImage(getActivity(),type == 3 ? R.mipmap.rank_gift_ic : R.mipmap.meili_bg,iv_gift_type1);
        }

        // Entries from 4th place on go to the list below the podium
        if(beanList.size()>3){
            for(int i=3; i<beanList.size(); i++){
                mBeanList.add(beanList.get(i));
            }
        }
        // mAdapter is null only if doInitViews has not run yet.
        if(mAdapter!=null) mAdapter.notifyDataSetChanged();
    }

    /**
     * Renders mBeanList. Adapter position 0 is overall rank 4.
     */
    class VisitorRecordAdapter extends RecyclerView.Adapter<VisitorRecordAdapter.VisitorRecordViewHolder> {

        @NonNull
        @Override
        public VisitorRecordViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            VisitorRecordViewHolder mViewHolder = new VisitorRecordViewHolder(LayoutInflater.from(getActivity_()).inflate(R.layout.item_rank, viewGroup, false));
            return mViewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull VisitorRecordViewHolder visitorRecordViewHolder, int position) {

            ImageLoad.loadImageCircle(getActivity(), mBeanList.get(position).thumbIconUrl, visitorRecordViewHolder.mIvIcon);
            visitorRecordViewHolder.mTvName.setText(mBeanList.get(position).nickName);

            visitorRecordViewHolder.tv_charm.setText(type == 3 ? mBeanList.get(position).giftValue : "" + mBeanList.get(position).showValue);
            // 3 is added to skip the podium and 1 to count from one, so position 0 shows 4 and
            // position 5 shows 9.
            visitorRecordViewHolder.index.setText("" + (position + 4));

            ImageLoad.loadImage(getActivity(),type == 3 ? R.mipmap.rank_gift_ic : R.mipmap.meili_bg,visitorRecordViewHolder.iv_gift_type);

            // The listener captures the position it was bound with and opens that entry's user
            // profile.
            visitorRecordViewHolder.mIvIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoActivity.start(getActivity(), mBeanList.get(position).userId + "");
                }
            });
        }

        @Override
        public int getItemCount() {

            // mBeanList is assigned at construction, so in practice this returns its size.
            return mBeanList == null ? 0 : mBeanList.size();

        }

        class VisitorRecordViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.iv_gift_type)
            ImageView iv_gift_type;
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.tv_charm)
            TextView tv_charm;
            @BindView(R.id.index)
            TextView index;

            public VisitorRecordViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
