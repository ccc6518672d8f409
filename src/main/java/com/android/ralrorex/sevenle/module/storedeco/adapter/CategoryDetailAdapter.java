/*
 * Shows the products of one store category in a RecyclerView. Each row shows the product picture,
 * its name, and the first price of its first price group, with a diamond or gold icon picked from
 * that price's pay type. Tapping a row opens a StorePopup for the product. When the popup reports
 * a choice, a one-unit PayWriteBean is built and passed to the hosting StoreNewActivity's
 * payStore. Attach and detach callbacks start and stop the picture animation as rows scroll, and
 * the public stopAnimation flag keeps newly attached rows still.
 */
package com.android.ralrorex.sevenle.module.storedeco.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.SvgaAndImageView;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.storedeco.StoreNewActivity;
import com.android.ralrorex.sevenle.network.bean.CategoryDetailBean;
import com.android.ralrorex.sevenle.network.bean.PayWriteBean;
import com.android.ralrorex.sevenle.view.popup.StorePopup;
import com.module.tools.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class CategoryDetailAdapter extends RecyclerView.Adapter<CategoryDetailAdapter.CategoryDetailViewHolder> {

    private static final String TAG = "CategoryDetailAdapter";
    private Context mActivity;
    /**
     * The constructor replaces this empty list with the caller's list reference, which may be
     * null; getItemCount then reports zero rows.
     */
    private List<CategoryDetailBean.DataBean.ListBean> mDetailListBean = new ArrayList<>();

    /**
     * Read only in onViewAttachedToWindow: while true, rows coming on screen have their animation
     * stopped instead of restarted with setViewData.
     */
    public boolean stopAnimation;

    public CategoryDetailAdapter(Context mActivity, List<CategoryDetailBean.DataBean.ListBean> modelsBeanList) {
        this.mDetailListBean = modelsBeanList;
        this.mActivity = mActivity;
    }

    @NonNull
    @Override
    public CategoryDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        return new CategoryDetailViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_category_detail_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryDetailViewHolder holder, @SuppressLint("RecyclerView") int position) {
        CategoryDetailBean.DataBean.ListBean bean = mDetailListBean.get(position);
        String url = bean.getPicUrl();
        holder.mIvIcon.setViewData(url, 2);

        holder.tv_name.setText(bean.getProductName());
        // Expects at least one price group holding at least one price; an empty list here throws
        // IndexOutOfBoundsException. Concatenating with "" turns the price into text, so a price
        // of 30 shows as "30".
        holder.mTvDiamond.setText("" + bean.getPrices().get(0).getPriceList().get(0).getPrice());
        // Pay type 2 shows the diamond icon; every other pay type falls through to the gold icon.
        if (bean.getPrices().get(0).getPriceList().get(0).getPayType() == 2) {
            ImageLoad.loadImage(mActivity, R.mipmap.ic_store_diamond, holder.tv_type);
        } else {
            ImageLoad.loadImage(mActivity, R.mipmap.ic_store_gold, holder.tv_type);
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler uses the position captured when this row was bound to pick the
                // product shown in the popup.
                StorePopup popup = new StorePopup(mActivity , mDetailListBean.get(position));
                popup.showPopupWindow();
                popup.setListener(new StorePopup.onListener() {
                    @Override
                    public void onClick(int productId, int priceId, int payType) {
                        // Each purchase is for a single unit. The user id comes from UserCache as
                        // text, and the product, price and pay type come from what the popup
                        // reported.
                        PayWriteBean payWriteBean = new PayWriteBean();
                        payWriteBean.setUserId(UserCache.userId + "");
                        payWriteBean.setPayType(payType);
                        payWriteBean.setAmount("1");
                        payWriteBean.setPriceId(priceId);
                        payWriteBean.setProductId(productId);

                        ((StoreNewActivity) mActivity).payStore(payWriteBean);
                    }
                });

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDetailListBean == null ? 0 : mDetailListBean.size();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull CategoryDetailViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // getAdapterPosition returns -1 when the holder has no current position, and the upper
        // bound guards against the list having shrunk, so only live rows are looked up.
        if (-1 < holder.getAdapterPosition() && holder.getAdapterPosition() < mDetailListBean.size()) {
            int index = holder.getAdapterPosition();
            String mp4Url = mDetailListBean.get(index).getPicUrl();
            // Rows without a picture URL have no animation to stop.
            if (!TextUtils.isEmpty(mp4Url)) {
                holder.mIvIcon.stopAnimation();
                Logger.d(TAG + ",onViewDetachedFromWindow==>stopAnimation" + holder.getAdapterPosition());
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CategoryDetailViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (-1 < holder.getAdapterPosition() && holder.getAdapterPosition() < mDetailListBean.size()) {
            int index = holder.getAdapterPosition();
            String mp4Url = mDetailListBean.get(index).getPicUrl();
            if (!TextUtils.isEmpty(mp4Url)) {
                // With the flag set, a reattached row stays stopped; otherwise setViewData reloads
                // the picture and its animation.
                if (stopAnimation) {
                    holder.mIvIcon.stopAnimation();
                    Logger.d("CategoryDetailAdapter" + "onViewAttachedToWindow==>stopAnimation" + holder.getAdapterPosition());
                } else {
                    holder.mIvIcon.setViewData(mp4Url, 2);
                }
            }
        }
    }

    /**
     * Holds one row's views, which ButterKnife fills in the constructor through the matching
     * binding class.
     */
    class CategoryDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        SvgaAndImageView mIvIcon;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_diamond)
        TextView mTvDiamond;
        @BindView(R.id.tv_type)
        ImageView tv_type;


        public CategoryDetailViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
