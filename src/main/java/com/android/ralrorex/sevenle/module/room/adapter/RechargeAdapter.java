/*
 * Lists recharge products in a RecyclerView and tracks one chosen row. Each row shows the product
 * name with a fixed substring stripped, and the first price of the first price group. Tapping a
 * row stores its position in selectMoneyIndex and rebinds every row, so only that row shows as
 * selected with its check image. When the context is a WalletActivity, the tap also passes that
 * price to it as a string.
 */
package com.android.ralrorex.sevenle.module.room.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.mine.WalletActivity;
import com.android.ralrorex.sevenle.network.bean.CategoryDetailBean;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.CategoryDetailViewHolder> {

    Context                         mContext;
    List<CategoryDetailBean.DataBean.ListBean> mDetailListBean;
    /**
     * -1 means no row is selected yet, so no row starts with the check image. The field is public,
     * so other code can read or set the choice.
     */
    public int selectMoneyIndex = -1;

    public RechargeAdapter(Context context, List<CategoryDetailBean.DataBean.ListBean> categoryDetailListBean) {
        mDetailListBean = categoryDetailListBean;
        mContext = context;
    }

    @Override
    @NonNull
    public CategoryDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryDetailViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_category_crash, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryDetailViewHolder holder, final int position) {
        String productName = mDetailListBean.get(position).getProductName();
        holder.mTvDiamondNumber.setText(productName.replace("钻石",""));
        // This needs each product to have at least one price group holding at least one price. The
        // click handler reads the same path to get the value it sends to the wallet.
        holder.mTvMoney.setText("￥"+mDetailListBean.get(position).getPrices().get(0).getPriceList().get(0).getPrice());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already selected does nothing. Otherwise the whole list
                // is rebound, because the position of the previously selected row is not kept and
                // that row must be cleared too.
                if (selectMoneyIndex != position) {
                    selectMoneyIndex = position;
                    notifyDataSetChanged();

                    if (mContext instanceof WalletActivity) {
                        ((WalletActivity) mContext).setMoney(mDetailListBean.get(position).getPrices().get(0).getPriceList().get(0).getPrice()+"");
                    }
                }
            }
        });

        // Both branches set both views on every bind, because a recycled holder still carries the
        // selection state of the row it showed before.
        if (selectMoneyIndex == position) {
            holder.ll_item.setSelected(true);
            holder.iv_gou.setVisibility(View.VISIBLE);
        } else {
            holder.ll_item.setSelected(false);
            holder.iv_gou.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CategoryDetailViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull CategoryDetailViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of throwing.
        return mDetailListBean == null ? 0 : mDetailListBean.size();
    }

    /**
     * These fields are filled by the generated binding when ButterKnife.bind runs in the
     * constructor.
     */
    class CategoryDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_diamond_number)
        TextView mTvDiamondNumber;
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.ll_item)
        RelativeLayout ll_item;
        @BindView(R.id.iv_gou)
        ImageView iv_gou;

        public CategoryDetailViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

}
