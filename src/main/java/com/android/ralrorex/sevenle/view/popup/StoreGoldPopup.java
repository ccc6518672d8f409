/*
 * Popup for buying a store item with diamonds. It shows the item's picture, name and base price,
 * and it checks the price against the diamond balance when the pay panel is tapped. If the price
 * fits the balance, the popup dismisses and hands the product id to onListener. Otherwise it hides
 * the waiting panel and shows the failure panel, whose confirm button closes the popup.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.network.bean.CategoryDetailBean;
import com.bumptech.glide.Glide;

import razerdp.basepopup.BasePopupWindow;

/**
 * @Description 金币弹窗
 */
public class StoreGoldPopup extends BasePopupWindow {
    private Context mContext;
    private CategoryDetailBean.DataBean.ListBean mDataBean;
    private int mDiamondNumber;
    private final ImageView mIvIcon;
    private final TextView mTvName;
    private final LinearLayout mLlWaitPay;
    private final LinearLayout mLlPayDiamond;
    private final TextView mTvDiamond;
    private final LinearLayout mLlFail;
    private final TextView mTvConfirm;
    /**
     * Text of the first price in the first price entry; it is parsed back to a number on each pay
     * tap.
     */
    private final String mPriceBasic;
    private onListener mListener;

    public interface onListener {
        void onClick(int productId);
    }

    public void setListener(onListener listener) {
        mListener = listener;
    }

    public StoreGoldPopup(Context context, CategoryDetailBean.DataBean.ListBean list, int diamondNumber) {
        super(context);
        mContext = context;
        mDataBean = list;
        mDiamondNumber = diamondNumber;

        mIvIcon = findViewById(R.id.iv_icon);
        mTvName = findViewById(R.id.tv_name);
        mLlWaitPay = findViewById(R.id.ll_wait_pay);
        mLlPayDiamond = findViewById(R.id.ll_pay_diamond);
        mTvDiamond = findViewById(R.id.tv_diamond);
        mLlFail = findViewById(R.id.ll_fail);
        mTvConfirm = findViewById(R.id.tv_confirm);

        // Starts with the failure panel hidden so that only the waiting panel shows.
        mLlFail.setVisibility(View.GONE);

        Glide.with(mContext).load(mDataBean.getPicUrl()).into(mIvIcon);
        mTvName.setText(mDataBean.getProductName());
        mPriceBasic = mDataBean.getPrices().get(0).getPriceList().get(0).getPrice() + "";
        mTvDiamond.setText(mPriceBasic);

        mLlPayDiamond.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares against the balance given at construction. For example, a price of 120
                // with 100 diamonds fails and shows the failure panel, while 150 diamonds pass.
                if (Long.valueOf(mPriceBasic) <= diamondNumber) {
                    if (mListener != null) {
                        dismiss();
                        // Dismisses first, then reports the product id.
                        mListener.onClick(mDataBean.getProductId());
                    }
                } else {
                    mLlWaitPay.setVisibility(View.GONE);
                    mLlFail.setVisibility(View.VISIBLE);
                }
            }
        });
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_store_gold);
    }

}
