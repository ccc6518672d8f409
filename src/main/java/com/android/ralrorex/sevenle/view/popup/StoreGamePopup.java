/*
 * Shows a popup for one store product: a preview image or SVGA animation, its name and
 * description, and a list with one row per time-limited price. Each row offers a diamond button, a
 * gold button, or both. The constructor reads the product bean, picks the preview view by the URL
 * suffix and attaches a StoreMoneyAdapter that reads the prices from the same bean. Tapping a
 * payment button dismisses the popup, then reports the product id, price id and pay type to the
 * listener given through setListener. With no listener set, taps do nothing. A second adapter
 * builds single-payment rows from a list and a price id passed to it.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.network.bean.CategoryDetail;
import com.android.ralrorex.sevenle.network.bean.CategoryDetailBean;
import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import razerdp.basepopup.BasePopupWindow;

public class StoreGamePopup extends BasePopupWindow {

    /**
     * This is the product on display. Both adapters read its prices and product id when rows are
     * bound and when rows are tapped.
     */
    private CategoryDetail.ListBean mDataBeans;
    /**
     * This stays null until setListener is called, and every click handler checks it before
     * acting.
     */
    private onListener mListener;

    private final ImageView mIvDecorateIcon;
    private final SVGAImageView mSvDecorateIcon;
    private final TextView mTvDecorateName;
    private final TextView tv_decorate_des;
    private final RecyclerView mRvMoney;

    private Context mContext;

    public void setListener(onListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Receives the product id, the selected price id and the pay type, where 2 is the diamond
     * option.
     */
    public interface onListener {
        void onClick(int productId, int priceId, int payType);
    }

    public StoreGamePopup(Context context,CategoryDetail.ListBean mDataBean) {
        super(context);
        mContext = context;

        mDataBeans = mDataBean;

        // These lookups search the content view built by onCreateContentView.
        mIvDecorateIcon = findViewById(R.id.iv_decorate_icon);
        mSvDecorateIcon = findViewById(R.id.sv_decorate_icon);
        mTvDecorateName = findViewById(R.id.tv_decorate_name);
        tv_decorate_des = findViewById(R.id.tv_decorate_des);
        mRvMoney = findViewById(R.id.rv_money);
        String picUrl = mDataBeans.getPicUrl();
        // A URL ending in svga is decoded and played in the SVGA view. Any other URL is loaded
        // into the plain ImageView through Glide. The view that is not used is hidden in either
        // case.
        if (picUrl.endsWith("svga")) {
            mIvDecorateIcon.setVisibility(View.GONE);
            mSvDecorateIcon.setVisibility(View.VISIBLE);
            try {
                SVGAParser parser = new SVGAParser(mContext);
                // Decoding runs asynchronously. On completion the animation is set and played from
                // frame 0.
                parser.decodeFromURL(new URL(picUrl), new SVGAParser.ParseCompletion() {
                    @RequiresApi(api = Build.VERSION_CODES.P)
                    @Override
                    public void onComplete(@NonNull @NotNull SVGAVideoEntity videoItem) {
                        if (mSvDecorateIcon != null) {
                            mSvDecorateIcon.setVideoItem(videoItem);
                            mSvDecorateIcon.stepToFrame(0, true);
                        }
                    }

                    // On a decode failure the SVGA view stays visible but shows nothing.
                    @Override
                    public void onError() {

                    }
                });
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        } else {
            mIvDecorateIcon.setVisibility(View.VISIBLE);
            mSvDecorateIcon.setVisibility(View.GONE);
            Glide.with(mContext).load(mDataBeans.getPicUrl()).into(mIvDecorateIcon);
        }
        mTvDecorateName.setText(mDataBeans.getProductName());
        // A null description is shown as empty text instead of passing null to setText.
        tv_decorate_des.setText(mDataBeans.getDescript() == null ? "" : mDataBeans.getDescript());

        // The adapter takes no arguments; it reads mDataBeans from the enclosing popup for every
        // row.
        StoreMoneyAdapter moneyAdapter = new StoreMoneyAdapter();
        mRvMoney.setLayoutManager(new LinearLayoutManager(mContext));
        mRvMoney.setAdapter(moneyAdapter);
    }

    @Override
    public View onCreateContentView() {
        // Supplies popup_store_game as the content view, which holds every id the constructor
        // looks up.
        return createPopupById(R.layout.popup_store_game);
    }

    /**
     * Builds one row per entry in the product's price list. Each row shows the duration and a
     * diamond and/or gold block, and a tap on a block reports that price with the matching pay
     * type.
     */
    class StoreMoneyAdapter extends RecyclerView.Adapter<StoreMoneyAdapter.StoreMoneyViewHolder> {

        @NonNull
        @Override
        public StoreMoneyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new StoreMoneyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_popup_store_money, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull StoreMoneyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // prices is captured as final so that the click listeners below can read it at click
            // time, using the position this row was bound with.
            final List<CategoryDetail.ListBean.PricesBean> prices = mDataBeans.getPrices();

            // A time limit of -1 shows the "forever" string. Any other limit shows the number
            // followed by the day suffix, so 30 becomes 30 plus sign_day.
            holder.mTvTime.setText(prices.get(position).getTimeLimit() == -1 ? getContext().getString(R.string.room_forever) : prices.get(position).getTimeLimit() + getContext().getString(R.string.sign_day));
            // Pay type 2 fills the diamond block and any other type fills the gold block, so two
            // entries fill both. The visibility set here is decided finally by the size check
            // further down.
            for (int i = 0; i < prices.get(position).getPriceList().size(); i++) {
                if (prices.get(position).getPriceList().get(i).getPayType() == 2) {
                    holder.iv_money_icon_zuan.setImageResource(R.mipmap.ic_store_diamond);
                    holder.ll_zuan.setVisibility(View.VISIBLE);
                    holder.tv_money_zuan.setText(prices.get(position).getPriceList().get(i).getPrice());
                } else {
                    holder.iv_money_icon.setImageResource(R.mipmap.ic_store_gold);
                    holder.ll_gold.setVisibility(View.VISIBLE);
                    holder.tv_money.setText(prices.get(position).getPriceList().get(i).getPrice());
                }
            }
            holder.ll_gold.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The popup is dismissed before the listener runs, so the listener sees it
                        // already closing.
                        dismiss();
                        // The gold pay type is taken from the second entry when there are two and
                        // from the only entry otherwise. For example, [type 2, type 1] reports 1,
                        // and a single [type 1] reports 1.
                        mListener.onClick(mDataBeans.getProductId(), prices.get(position).getPriceId(), prices.get(position).getPriceList().get(prices.get(position).getPriceList().size() == 1 ? 0 : 1).getPayType());
                    }
                }
            });
            holder.ll_zuan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        dismiss();
                        // The diamond block always reports the pay type of the first entry.
                        mListener.onClick(mDataBeans.getProductId(), prices.get(position).getPriceId(), prices.get(position).getPriceList().get(0).getPayType());
                    }
                }
            });
            // Two options show both blocks with the separator between them. One option hides the
            // separator and the block of the other currency. Both branches set every visibility
            // explicitly, so a recycled row never keeps an earlier row's state.
            if (prices.get(position).getPriceList().size() == 2) {
                holder.mView.setVisibility(View.VISIBLE);
                holder.ll_zuan.setVisibility(View.VISIBLE);
                holder.ll_gold.setVisibility(View.VISIBLE);
            } else {
                holder.mView.setVisibility(View.GONE);
                if (prices.get(position).getPriceList().get(0).getPayType() == 2) {
                    holder.ll_gold.setVisibility(View.GONE);
                    holder.ll_zuan.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_gold.setVisibility(View.VISIBLE);
                    holder.ll_zuan.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // A null price list gives zero rows, so onBindViewHolder never indexes into it.
            return mDataBeans.getPrices() == null ? 0 : mDataBeans.getPrices().size();
        }

        class StoreMoneyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_time)
            TextView mTvTime;
            @BindView(R.id.ll_zuan)
            LinearLayout ll_zuan;
            @BindView(R.id.ll_gold)
            LinearLayout ll_gold;
            @BindView(R.id.view)
            View mView;
            @BindView(R.id.iv_money_icon_zuan)
            ImageView iv_money_icon_zuan;
            @BindView(R.id.tv_money_zuan)
            TextView tv_money_zuan;
            @BindView(R.id.ll)
            LinearLayout mLl;
            @BindView(R.id.iv_money_icon)
            ImageView iv_money_icon;
            @BindView(R.id.tv_money)
            TextView tv_money;

            public StoreMoneyViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills the @BindView fields from itemView through the view binding above.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Builds one row per payment option of a single price, showing an icon and an amount. A tap
     * reports the fixed price id together with that row's pay type.
     */
    class CategoryMoneyAdapter extends RecyclerView.Adapter<CategoryMoneyAdapter.CateGoryMoneyViewHolder> {

        private List<CategoryDetailBean.DataBean.ListBean.PricesBean.PriceListBean> mPricesBeans;
        /**
         * This price id is shared by every row and sent with each tap.
         */
        private int mPriceId;

        public CategoryMoneyAdapter(List<CategoryDetailBean.DataBean.ListBean.PricesBean.PriceListBean> pricesBeans, int priceId) {
            mPricesBeans = pricesBeans;
            mPriceId = priceId;
        }

        @NonNull
        @Override
        public CateGoryMoneyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CateGoryMoneyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_category_money, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull CateGoryMoneyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // Pay type 2 shows the diamond icon, and any other type shows the gold icon.
            if (mPricesBeans.get(position).getPayType() == 2) {
                holder.mIvMoneyIcon.setImageResource(R.mipmap.ic_store_diamond);
            } else {
                holder.mIvMoneyIcon.setImageResource(R.mipmap.ic_store_gold);
            }
            holder.mTvMoney.setText(mPricesBeans.get(position).getPrice());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The popup is dismissed first, then the listener gets the product id, the
                        // fixed price id and this row's pay type.
                        dismiss();
                        mListener.onClick(mDataBeans.getProductId(), mPriceId, mPricesBeans.get(position).getPayType());
                    }
                }
            });
            // The separator appears under every row except the last. With three options, rows 0
            // and 1 show it and row 2 hides it.
            if (position < mPricesBeans.size() - 1) {
                holder.mView.setVisibility(View.VISIBLE);
            } else {
                holder.mView.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // A null list yields zero rows.
            return mPricesBeans == null ? 0 : mPricesBeans.size();
        }

        class CateGoryMoneyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_money_icon)
            ImageView mIvMoneyIcon;
            @BindView(R.id.tv_money)
            TextView mTvMoney;
            @BindView(R.id.view)
            View mView;

            public CateGoryMoneyViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
