/*
 * Shows one page of gifts as a four-column grid and keeps at most one highlighted gift per page.
 * The gift list arrives as JSON in the fragment arguments, is parsed in doInitViews and passed
 * through refreshGift into the list that GiftAdapter reads. Picking a gift, by tap or by the
 * automatic first-item pick, posts a GiftSelectEvent on EventBus. Each registered page with gifts
 * receives it and clears its own highlight when that gift id is not in its list, while a
 * GiftCancelSelectEvent clears the highlight on every such page.
 */
package com.android.ralrorex.sevenle.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewFragment;
import com.android.ralrorex.sevenle.event.GiftCancelSelectEvent;
import com.android.ralrorex.sevenle.event.GiftSelectEvent;
import com.android.ralrorex.sevenle.fragment.present.RoomGiftListPresenter;
import com.android.ralrorex.sevenle.fragment.view.IViewRoomGiftList;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.network.bean.RoomGiftListBean;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomGiftListFragment extends BaseNewFragment<RoomGiftListPresenter> implements IViewRoomGiftList {


    @Override
    public void doRegisterSubViews() {

    }

    /**
     * The gift list is serialized to a JSON string so it fits in the Bundle, and doInitViews
     * parses it back with a TypeToken; the two ints are read back there under the same keys
     * written here.
     */
    public static RoomGiftListFragment newInstance(List<RoomGiftListBean.DataBean> gitBeans, int index, int type) {
        RoomGiftListFragment roomGiftListchildFragment = new RoomGiftListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", JsonUtil.getJson(gitBeans));
        bundle.putInt("type", index);
        bundle.putInt("index", type);
        roomGiftListchildFragment.setArguments(bundle);
        return roomGiftListchildFragment;
    }

    /**
     * Page kind read from the "type" argument: 0 shows each gift's count and expiry in the adapter
     * and allows the automatic first pick, any other value shows the name only.
     */
    private int type;
    /**
     * List the adapter reads; refreshGift fills it in place, so the adapter always sees the same
     * reference.
     */
    private List<RoomGiftListBean.DataBean> mGiftListBean = new ArrayList<>();

    @BindView(R.id.rv_gift)
    RecyclerView mRvGift;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.empty)
    RelativeLayout empty;

    /**
     * Adapter position drawn as selected, or -1 for none; onBindViewHolder compares every position
     * with it.
     */
    public int mCurrentPosition = -1;
    /**
     * Position of the last tapped or auto-picked gift, which the click handler redraws to remove
     * the old highlight; the clearing events reset only mCurrentPosition, not this.
     */
    public int selectIndex = -1;


    /**
     * Count sent with GiftSelectEvent; every selection made here sets it to 1.
     */
    private int mNumber;

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.room_gift_list_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    private boolean mIsGift;

    @Override
    public void doInitViews() {
        EventBus.getDefault().register(this);
        // getArguments() is null unless arguments were set, as newInstance does, so creating the
        // page another way fails here.
        String data = getArguments().getString("data");
        type = getArguments().getInt("type");
        // Defaults to -1 when the key is absent, which rules out the automatic first pick.
        giftindex=getArguments().getInt("index",-1);
        mRvGift.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mAdapter = new GiftAdapter();
        mRvGift.setAdapter(mAdapter);
        // The adapter uses this context to inflate rows and load images.
        mContext = getContext();
        List<RoomGiftListBean.DataBean> beanList = (List<RoomGiftListBean.DataBean>) JsonUtil.getBean(data, new TypeToken<List<RoomGiftListBean.DataBean>>() {
        }.getType());
        refreshGift(beanList);
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new RoomGiftListPresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    public RoomGiftListFragment() {
        // Required empty public constructor
    }

    /**
     * Read from the "index" argument; the first gift is auto-picked only when this is 0 and type
     * is 0.
     */
    private int giftindex;

    /**
     * Replaces the shown gifts with a non-empty list and toggles between grid and empty view; with
     * an empty list the old contents stay in mGiftListBean but the grid is hidden, so
     * refreshGift() would show them again.
     */
    public void refreshGift(List<RoomGiftListBean.DataBean> mMGiftListBean) {
        if (mMGiftListBean.size() > 0) {
            mGiftListBean.clear();
            mGiftListBean.addAll(mMGiftListBean);
            mAdapter.notifyDataSetChanged();
            //默认选择第一个，触发时间，
            if (type == 0&&giftindex==0) {
                // Example: type 0, giftindex 0 and three gifts select position 0 with count 1 and
                // post the event, and pages whose lists lack that gift id clear their highlight.
                mCurrentPosition = 0;
                mNumber = 1;
                selectIndex = 0;
                EventBus.getDefault().post(new GiftSelectEvent(type, mNumber, mGiftListBean.get(0)));
            }
        }

        empty.setVisibility(mMGiftListBean.size() == 0 ? View.VISIBLE : View.GONE);
        // The empty text is set on every refresh, whether or not the empty view is visible.
        tvEmptyText.setText(getString(R.string.no_date));

        mRvGift.setVisibility(mMGiftListBean.size() == 0 ? View.GONE : View.VISIBLE);

    }

    /**
     * Redraws the current list without replacing it and, unlike the overload, posts the auto-pick
     * event again on every call when the page qualifies.
     */
    public void refreshGift() {
        if (mGiftListBean.size() > 0) {
            mAdapter.notifyDataSetChanged();
        }
        empty.setVisibility(mGiftListBean.size() == 0 ? View.VISIBLE : View.GONE);
        tvEmptyText.setText(getString(R.string.no_date));

        mRvGift.setVisibility(mGiftListBean.size() == 0 ? View.GONE : View.VISIBLE);

        //默认选择第一个，触发时间，
        if (type == 0&&giftindex==0 && mGiftListBean.size() > 0) {
            mCurrentPosition = 0;
            selectIndex=0;
            mNumber=1;

            EventBus.getDefault().post(new GiftSelectEvent(type, mNumber, mGiftListBean.get(0)));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in doInitViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftNumberEvent(GiftSelectEvent bean) {

        if (bean == null || bean.dataBean == null) return;
        if (mGiftListBean == null || mGiftListBean.size() <= 0) {
            return;
        }
        boolean isHave = false;
        for (int i = 0; i < mGiftListBean.size(); i++) {
            if (mGiftListBean.get(i).getGiftId() == bean.dataBean.getGiftId()) {
                isHave = true;
                break;
            }
        }
        // The selected gift belongs to another page: clear the selection here
        if (!isHave) {
            if (mCurrentPosition > -1) {
                // The old position is copied before the reset so that row can be redrawn without
                // its highlight.
                int tem = mCurrentPosition;
                mCurrentPosition = -1;
                mAdapter.notifyItemChanged(tem);
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void giftCancelSelectEvent(GiftCancelSelectEvent bean) {
        if (mGiftListBean == null || mGiftListBean.size() <= 0) {
            return;
        }
        if (mCurrentPosition > -1) {
            int tem = mCurrentPosition;
            mCurrentPosition = -1;
            mAdapter.notifyItemChanged(tem);
        }
    }

    /**
     * Created in doInitViews; both refreshGift overloads notify it.
     */
    public GiftAdapter mAdapter;
    private Context mContext;

    class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {

        @NonNull
        @Override
        public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GiftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_popup_gift, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull GiftViewHolder holder, final int position) {
            // On an emulator the icon URL is rewritten with ChangeUrlWithRule and "80", and the
            // label URL below with "50".
            ImageLoad.loadImage(mContext, DeviceUtil.isEmulator ?
                            ChangeImgUrlRule.ChangeUrlWithRule(mGiftListBean.get(position).getGiftUrl(), "80") : mGiftListBean.get(position).getGiftUrl()
                    , holder.mIvIcon, -1);
            // Rows are recycled, so every bound view state is set on each bind rather than only
            // when it differs.
            holder.mIvType.setVisibility(View.VISIBLE);
            int priceType = mGiftListBean.get(position).getPriceType();
            // Price type 2 shows the diamond icon, 7 the dou_ic drawable, and any other value the
            // gold icon.
            if (priceType == 2) {
                holder.mIvType.setImageResource(R.mipmap.ic_store_diamond);
            } else if (priceType == 7) {
                holder.mIvType.setImageResource(R.drawable.dou_ic);
            } else {
                holder.mIvType.setImageResource(R.mipmap.ic_store_gold);
            }
            holder.mTvMonkey.setText(mGiftListBean.get(position).getGiftPrice() + "");
            if (type == 0) {//背包
                holder.mTvGiftName.setText(mGiftListBean.get(position).getGiftName() + " x" + mGiftListBean.get(position).getGiftNum());
                holder.tv_gift_time.setVisibility(View.VISIBLE);
                holder.tv_gift_time.setText(mGiftListBean.get(position).getExpireDate() + "失效");
            } else {//商城
                holder.mTvGiftName.setText(mGiftListBean.get(position).getGiftName());
                // INVISIBLE keeps the line's space so store rows keep the same height.
                holder.tv_gift_time.setVisibility(View.INVISIBLE);
            }

            // The highlight comes from mCurrentPosition on every bind, so a recycled row never
            // keeps a stale selection.
            if (mCurrentPosition == position) {
                holder.mLl.setSelected(true);
            } else {
                holder.mLl.setSelected(false);
            }


            // With no label URL the badge is hidden so a recycled row does not show another gift's
            // label.
            if (!TextUtils.isEmpty(mGiftListBean.get(position).getLabel_url())) {
                ImageLoad.loadImage(mContext, DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(mGiftListBean.get(position).getLabel_url(), "50") : mGiftListBean.get(position).getLabel_url(), holder.iv_type_top, -1);
                holder.iv_type_top.setVisibility(View.VISIBLE);
            } else {
                holder.iv_type_top.setVisibility(View.GONE);
            }


            holder.mLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the already selected gift does nothing, so a tap never deselects.
                    // Example: with 2 selected, tapping 5 redraws 2, sets the current position to
                    // 5, redraws 5, stores 5 in selectIndex and posts the event.
                    if (mCurrentPosition != position) {
                        if (selectIndex != -1)
                            notifyItemChanged(selectIndex);
                        mCurrentPosition = position;
                        notifyItemChanged(mCurrentPosition);

                        selectIndex = position;
                        mNumber = 1;
                        EventBus.getDefault().post(new GiftSelectEvent(type, mNumber, mGiftListBean.get(position)));

                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // Returns 0 when the list is null.
            return mGiftListBean == null ? 0 : mGiftListBean.size();
        }

        /**
         * Finds the row's views once per inflated row, so binding does no lookups.
         */
        class GiftViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout mLl;
            private ImageView mIvIcon;
            private TextView mTvGiftName;
            private TextView tv_gift_type;
            private TextView tv_gift_time;
            private ImageView mIvType;
            private TextView mTvMonkey;
            private ImageView iv_type_top;

            public GiftViewHolder(@NonNull View itemView) {
                super(itemView);
                mLl = (LinearLayout) itemView.findViewById(R.id.ll);
                mIvIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
                mTvGiftName = itemView.findViewById(R.id.tv_gift_name);
                mIvType = itemView.findViewById(R.id.iv_type);
                mTvMonkey = itemView.findViewById(R.id.tv_money);
                iv_type_top = itemView.findViewById(R.id.iv_type_top);
                tv_gift_type = itemView.findViewById(R.id.tv_gift_type);
                tv_gift_time = itemView.findViewById(R.id.tv_gift_time);
            }
        }
    }
}
