/*
 * Shows a paged list of charm records for one user in one of two forms, chosen by the "type"
 * argument. Type 1 lists received gifts with a clickable sender name; any other type lists a
 * ranking with medals, level badges and sex icons. doInitViews reads the type and installs one
 * adapter, and onActivityCreated passes the type and target user id to the presenter and requests
 * page 1. Pull-to-refresh resets to page 1 and load-more advances mPage while it is below
 * allPages. The presenter answers through charmSuccess, which resets or extends the single list
 * mGiftListBena that both adapters read, then notifies the adapter for type 1 or 2.
 */
package com.android.ralrorex.sevenle.module.mine.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewFragment;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.module.mine.presenter.CharmListPresenter;
import com.android.ralrorex.sevenle.module.mine.view.IViewCharmList;
import com.android.ralrorex.sevenle.network.bean.CharmBean;
import com.module.tools.util.GetResourcesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CharmFragment extends BaseNewFragment<CharmListPresenter> implements IViewCharmList {

    /**
     * Drives both pull-to-refresh and load-more; its indicators are finished in charmSuccess.
     */
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout pageRefreshLayout;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    /**
     * Set from getActivity_() in doInitViews. Both adapters use it for inflating rows and loading
     * images, so they can only bind after that call.
     */
    Context mActivity;
    /**
     * Only one of the two adapters is ever created, depending on mType; the other stays null.
     */
    CharmLoveAdapter mLoveAdapter;
    CharmReceiverGiftAdapter mGiftAdapter;


    /**
     * Shared backing list for whichever adapter is active: cleared when a page 1 response arrives
     * and appended to for later pages.
     */
    private List<CharmBean.DataBean> mGiftListBena = new ArrayList<>();
    private int mType;

    /**
     * Number of the page last requested, starting at 1; allPages is the total page count from the
     * last response and stays 0 until one arrives.
     */
    int mPage = 1;
    int allPages;

    /**
     * Puts the type and target user id into the arguments bundle, which doInitViews and
     * onActivityCreated read later, so the fragment should be created through this method.
     */
    public static CharmFragment newInstance(int type,int targetUserId) {
        CharmFragment fragment = new CharmFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("targetUserId", targetUserId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, then bound so that rvData and the other
        // fields exist before doInitViews uses them.
        View view = inflater.inflate(R.layout.charm_fragment, container,false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void doInitViews() {
        // Assumes arguments are present, as newInstance provides.
        mType = getArguments().getInt("type");
        mActivity = getActivity_();

        // Type 1 gets the gift layout; every other value falls to the ranking adapter.
        if (mType == 1) {
            mGiftAdapter = new CharmReceiverGiftAdapter();
            rvData.setLayoutManager(new LinearLayoutManager(mActivity));
            rvData.setAdapter(mGiftAdapter);
        } else {
            mLoveAdapter = new CharmLoveAdapter();
            rvData.setLayoutManager(new LinearLayoutManager(mActivity));
            rvData.setAdapter(mLoveAdapter);
        }

        pageRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 and clearing the no-more-data flag lets load-more work
                // again after an earlier end of list.
                mPage = 1;
                pageRefreshLayout.setNoMoreData(false);
                getPresenter().getData(mPage);
            }
        });

        pageRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With allPages 3, a load-more at mPage 2 requests page 3; at mPage 3 it only
                // stops the spinner and marks the end without a request.
                if (mPage < allPages) {
                    mPage++;
                    getPresenter().getData(mPage);
                } else {
                    pageRefreshLayout.finishLoadMore();
                    pageRefreshLayout.setNoMoreData(true);
                }
            }
        });
    }


    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doSetPresenter() {
        // The presenter gets this fragment as its view, so results come back through charmSuccess.
        setPresenter(new CharmListPresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter's type and user id must be set before the first request; mType is read in
        // doInitViews, so that must already have run.
        getPresenter().type = mType;
        getPresenter().targetUserId = getArguments().getInt("targetUserId");
        getPresenter().getData(mPage);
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
    public void charmSuccess(CharmBean bean) {

        // Both indicators are finished because the same callback answers refresh and load-more;
        // the null check covers views that are no longer bound.
        if (pageRefreshLayout != null) {
            pageRefreshLayout.finishLoadMore();
            pageRefreshLayout.finishRefresh();
        }

        // A page 1 response replaces the list. A pages count above 0 shows the list, while 0 or a
        // null bean shows the empty view instead.
        if (mPage == 1) {
            mGiftListBena.clear();
            if (bean != null && bean.pages > 0) {
                rvData.setVisibility(View.VISIBLE);
                empty.setVisibility(View.GONE);
                mGiftListBena.addAll(bean.list);
            } else {
                rvData.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
            }
        } else if (bean != null) {
            mGiftListBena.addAll(bean.list);
        }

        // A null bean counts as 0 pages. For example, on mPage 1 with pages 1, 1 >= 1 marks no
        // more data, so load-more stops.
        allPages = bean != null ? bean.pages : 0;
        if (mPage >= allPages) {
            pageRefreshLayout.setNoMoreData(true);
        }
        // Only the adapter matching the type is notified, because the other one was never created.
        if (mType == 1) {
            if (mGiftAdapter != null) {
                mGiftAdapter.notifyDataSetChanged();
            }
        } else if (mType == 2) {
            if (mLoveAdapter != null) {
                mLoveAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Clickable part of a gift description that opens the profile of the user whose id it holds.
     */
    private class TextClick extends ClickableSpan {
        public String key;
        public int id;

        public TextClick(String key, int id) {
            this.key = key;
            this.id = id;
        }

        @Override
        public void onClick(View widget) {
            UserInfoActivity.start(getContext(), String.valueOf(id));
        }

        @Override
        public void updateDrawState(TextPaint ds) {

        }
    }

    /**
     * Adapter for received gifts; each row shows gift image, sender name, a composed description,
     * charm change and time.
     */
    class CharmReceiverGiftAdapter extends RecyclerView.Adapter<CharmReceiverGiftAdapter.CharmReceiverGiftViewHolder> {

        @NonNull
        @Override
        public CharmReceiverGiftViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new CharmReceiverGiftViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_charm_receiver_gift, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CharmReceiverGiftViewHolder holder, final int position) {
            ImageLoad.loadImage(mActivity, mGiftListBena.get(position).getGiftUrl(), holder.mIvIcon);
            holder.mTvName.setText(mGiftListBena.get(position).getNickName());
            // The click uses the position captured when the row was bound to find the giver's user
            // id.
            holder.mTvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoActivity.start(mActivity, mGiftListBena.get(position).getGiveUserId() + "");
                }
            });
            String tv1 = "";
            // Names longer than 5 characters are cut to 5 plus "...". For example, a 7-character
            // name becomes 8 characters, and tv1's length then sets the span ranges below.
            if (mGiftListBena.get(position).getNickName().length() > 5) {
                tv1 = mGiftListBena.get(position).getNickName().substring(0, 5) + "...";
            } else {
                tv1 = mGiftListBena.get(position).getNickName();
            }
            String content;
            // Sort 0 gives a plain "sent you N gift" sentence. Otherwise each lucky entry is
            // appended as name, "x", count and a separator, and the last character is dropped:
            // with two entries that is the trailing separator, and with none it is the trailing
            // space.
            if (mGiftListBena.get(position).getSort() == 0) {
                content = String.format("%s 送你%s个%s", tv1,mGiftListBena.get(position).getGiftNum(),mGiftListBena.get(position).getGiftName());
            } else {
                String temp = String.format("%s 送你%s个%s 开出 ", tv1,mGiftListBena.get(position).getGiftNum(),mGiftListBena.get(position).getGiftName());
                for (CharmBean.LuckyList list : mGiftListBena.get(position).getLuckyList()) {
                    temp += list.getGiftName() + "x" + list.getGiftNum() + "、";
                }
                content = temp.substring(0, temp.length() - 1);
            }

            SpannableString builder = new SpannableString(content);
            // A ClickableSpan only receives taps when the TextView has a link movement method.
            holder.mTvGiftDesc.setMovementMethod(LinkMovementMethod.getInstance());
            // The name range [0, tv1.length) gets dark 15dp text and the click span. The range
            // starting at tv1.length + 1 skips the space after the name and gets lighter 13dp text
            // through to the end.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#222222")), 0, tv1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(15, true), 0, tv1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), tv1.length() + 1, content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(13, true), tv1.length() + 1, content.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builder.setSpan(new TextClick(tv1, mGiftListBena.get(position).getGiveUserId()), 0, tv1.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            holder.mTvGiftDesc.setText(builder);
            // Positive values get a "+" prefix, so 20 shows "+20", while 0 and -5 show as they
            // are.
            holder.mTvNumber.setText((mGiftListBena.get(position).getCharmValue() > 0 ? "+" : "") + mGiftListBena.get(position).getCharmValue());
            holder.mTvTime.setText(mGiftListBena.get(position).getCreateTime());
        }

        @Override
        public int getItemCount() {
            // Both adapters count the same shared list, so the row count follows mGiftListBena
            // directly.
            return mGiftListBena == null ? 0 : mGiftListBena.size();
        }

        /**
         * 收到的礼物
         */
        class CharmReceiverGiftViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.tv_gift_desc)
            TextView mTvGiftDesc;
            @BindView(R.id.tv_time)
            TextView mTvTime;
            @BindView(R.id.tv_number)
            TextView mTvNumber;

            public CharmReceiverGiftViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Adapter for the ranking list, reading the same mGiftListBena in the order received.
     */
    class CharmLoveAdapter extends RecyclerView.Adapter<CharmLoveAdapter.CharmLoveViewHolder> {

        @NonNull
        @Override
        public CharmLoveViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new CharmLoveViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_charm_love, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CharmLoveViewHolder holder, final int position) {
            //设置排名的背景，修改排名的文字
            if (position == 0) {
                holder.mTvNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_17sp));
                holder.mTvNumber.setTextColor(Color.parseColor("#FFB535"));
                holder.mIvRanking.setVisibility(View.VISIBLE);
                holder.mIvRanking.setImageResource(R.mipmap.ic_contribute_one);
                holder.mTvRanking.setVisibility(View.GONE);
            } else if (position == 1) {
                holder.mTvNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_17sp));
                holder.mTvNumber.setTextColor(Color.parseColor("#96A5E7"));
                holder.mIvRanking.setVisibility(View.VISIBLE);
                holder.mIvRanking.setImageResource(R.mipmap.ic_contribute_two);
                holder.mTvRanking.setVisibility(View.GONE);
            } else if (position == 2) {
                holder.mTvNumber.setTextColor(Color.parseColor("#E98D99"));
                holder.mTvNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_17sp));
                holder.mIvRanking.setVisibility(View.VISIBLE);
                holder.mIvRanking.setImageResource(R.mipmap.ic_contribute_three);
                holder.mTvRanking.setVisibility(View.GONE);
            } else {
                holder.mTvNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_14sp));
                holder.mTvNumber.setTextColor(Color.parseColor("#AAAAAA"));
                holder.mIvRanking.setVisibility(View.GONE);
                holder.mTvRanking.setVisibility(View.VISIBLE);
                holder.mTvRanking.setText((position + 1) + "");
            }

            holder.mTvLevel.setText(mGiftListBena.get(position).getLevel() + "");
            // Badge by level: below 21 gives lv_bg_1, and each further band of 20 moves up one, so
            // 45 fails < 21 and < 41, passes < 61 and gets lv_bg_3. Levels of 101 and above keep
            // the lv_bg_6 default.
            int levelImg = GetResourcesUtils.getDrawableId(mActivity, "lv_bg_6");
            if (mGiftListBena.get(position).getLevel() < 21) {
                levelImg = GetResourcesUtils.getDrawableId(mActivity, "lv_bg_1");
            } else if (mGiftListBena.get(position).getLevel() < 41) {
                levelImg = GetResourcesUtils.getDrawableId(mActivity, "lv_bg_2");
            } else if (mGiftListBena.get(position).getLevel() < 61) {
                levelImg = GetResourcesUtils.getDrawableId(mActivity, "lv_bg_3");
            } else if (mGiftListBena.get(position).getLevel() < 81) {
                levelImg = GetResourcesUtils.getDrawableId(mActivity, "lv_bg_4");
            } else if (mGiftListBena.get(position).getLevel() < 101) {
                levelImg = GetResourcesUtils.getDrawableId(mActivity, "lv_bg_5");
            }
            ImageLoad.loadImage(mActivity, levelImg, holder.iv_level_bg);
            // Sex value 1 shows the male icon; any other value shows the female icon.
            if (mGiftListBena.get(position).getSex() == 1) {
                holder.mIvSex.setImageResource(R.mipmap.ic_sex_man);
            } else {
                holder.mIvSex.setImageResource(R.mipmap.ic_sex_woman);
            }
            holder.mTvName.setText(mGiftListBena.get(position).getNickName());
            holder.mTvNumber.setText(mGiftListBena.get(position).getCharmValue() + "");
            ImageLoad.loadImageCircle(mActivity, mGiftListBena.get(position).getThumbIconUrl(), holder.mIvIcon);
            // Tapping the avatar opens the giver's profile, found by the position captured at bind
            // time.
            holder.mIvIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoActivity.start(getActivity(), mGiftListBena.get(position).getGiveUserId() + "");
                }
            });

        }

        @Override
        public int getItemCount() {
            return mGiftListBena == null ? 0 : mGiftListBena.size();
        }

        /**
         * Fields are filled by ButterKnife.bind in the constructor and match the ids of the
         * item_charm_love layout.
         */
        class CharmLoveViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.iv_ranking)
            ImageView mIvRanking;
            @BindView(R.id.tv_ranking)
            TextView mTvRanking;
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.iv_sex)
            ImageView mIvSex;
            @BindView(R.id.tv_level)
            TextView mTvLevel;
            @BindView(R.id.tv_number)
            TextView mTvNumber;
            @BindView(R.id.ll_bg)
            LinearLayout mLlBg;
            @BindView(R.id.line)
            View line;
            @BindView(R.id.iv_level_bg)
            ImageView iv_level_bg;

            /**
             * Binding right after super gives every field a value before onBindViewHolder runs.
             */
            public CharmLoveViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
