/*
 * Shows a purchase popup for one product in which one price, that is one duration, is selected at
 * a time, with a diamond and/or gold button for it. The constructor fills the views from the
 * product bean and shows the first price. The change button cycles through the prices and stores
 * the current index in the tag of tv_time, which both pay buttons read when tapped. A pay tap
 * reports the product id, price id and pay type to the listener and then dismisses the popup;
 * dismiss also stops the icon animation.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.SvgaAndImageView;
import com.android.ralrorex.sevenle.network.bean.CategoryDetailBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class StorePopup extends BasePopupWindow {

    private CategoryDetailBean.DataBean.ListBean mDataBeans;
    private onListener mListener;

    private SvgaAndImageView mIvDecorateIcon;
    private TextView mTvDecorateName;
    private TextView tv_decorate_des;
    private TextView tv_gold_name;
    private TextView tv_time;
    private LinearLayout ll_decorate;
    private LinearLayout ll_diamond_price;
    private LinearLayout ll_gold_price;
    private TextView tv_diamond;
    private LinearLayout ll_change;
    private TextView tv_gold;

    /**
     * These are the prices of the product, indexed by the selection held in the tag of tv_time.
     */
    List<CategoryDetailBean.DataBean.ListBean.PricesBean> prices;


    public void setListener(onListener mListener) {
        this.mListener = mListener;
    }

    public interface onListener {
        void onClick(int productId, int priceId, int payType);
    }

    private Context mContext;

    /**
     * The bean's price list must be non-empty, since entry 0 is read unconditionally below.
     */
    public StorePopup(Context context, CategoryDetailBean.DataBean.ListBean mDataBean) {
        super(context);
        mContext = context;

        mDataBeans = mDataBean;

        mIvDecorateIcon = findViewById(R.id.iv_decorate_icon);
        mTvDecorateName = findViewById(R.id.tv_decorate_name);
        tv_decorate_des = findViewById(R.id.tv_decorate_des);
        tv_gold_name = findViewById(R.id.tv_gold_name);
        tv_time = findViewById(R.id.tv_time);
        ll_decorate = findViewById(R.id.ll_decorate);
        ll_diamond_price = findViewById(R.id.ll_diamond_price);
        ll_gold_price = findViewById(R.id.ll_gold_price);
        tv_diamond = findViewById(R.id.tv_diamond);
        ll_change = findViewById(R.id.ll_change);
        tv_gold = findViewById(R.id.tv_gold);

        // Hands the preview URL to the combined SVGA/image view, which decides how to show it.
        mIvDecorateIcon.setViewData(this.mDataBeans.getPicUrl(),2);
        prices = mDataBeans.getPrices();

        // For category ids 2 and 7, only the description is shown, in tv_gold_name. The name block
        // with its duration is hidden, so tv_time is not filled here.
        if (mDataBeans.getOneCategoryId() == 2 || mDataBeans.getOneCategoryId() == 7) {
            ll_decorate.setVisibility(View.GONE);
            tv_gold_name.setVisibility(View.VISIBLE);
            tv_gold_name.setText(mDataBeans.getDescript());
        } else {
            ll_decorate.setVisibility(View.VISIBLE);
            tv_gold_name.setVisibility(View.GONE);
            mTvDecorateName.setText(mDataBeans.getProductName());
            tv_decorate_des.setText(mDataBeans.getDescript() == null ? "" : mDataBeans.getDescript());
            tv_time.setText(prices.get(0).getTimeLimit() == -1 ? getContext().getString(R.string.room_forever) : (prices.get(0).getTimeLimit() + getContext().getString(R.string.sign_day)));
        }

        // the tag of tv_time holds the index of the selected price
        tv_time.setTag(0);

        // Both blocks start hidden, and the loop reveals only the currencies present in the first
        // price. For example, [type 1] shows only the gold block.
        ll_diamond_price.setVisibility(View.GONE);
        ll_gold_price.setVisibility(View.GONE);

        List<CategoryDetailBean.DataBean.ListBean.PricesBean.PriceListBean> priceList = prices.get(0).getPriceList();
        for (int i = 0; i < priceList.size(); i++) {
            if (priceList.get(i).getPayType() == 2) {
                ll_diamond_price.setVisibility(View.VISIBLE);
                tv_diamond.setText(priceList.get(i).getPrice());
            } else {
                ll_gold_price.setVisibility(View.VISIBLE);
                tv_gold.setText(priceList.get(i).getPrice());
            }
        }



        // setListener must have been called before a pay button is tapped, since this handler
        // calls mListener directly.
        ll_diamond_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds an Integer, so toString followed by parseInt recovers the selected
                // index.
                int position = Integer.parseInt(tv_time.getTag().toString());

                // The diamond button reports the pay type of the first entry of the selected
                // price.
                mListener.onClick(mDataBeans.getProductId(), prices.get(position).getPriceId(), prices.get(position).getPriceList().get(0).getPayType());
                dismiss();
            }
        });

        ll_gold_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = Integer.parseInt(tv_time.getTag().toString());
                // Gold uses the second entry when the price has two options and the only entry
                // otherwise.
                mListener.onClick(mDataBeans.getProductId(), prices.get(position).getPriceId(), prices.get(position).getPriceList().get(prices.get(position).getPriceList().size() == 1 ? 0 : 1).getPayType());

                dismiss();
            }
        });

        ll_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a single price there is nothing to cycle, so the tap is ignored.
                if(prices.size()==1){
                    return;
                }
                // Advances the selection and wraps to the start. With three prices, index 2
                // becomes 3, which is reset to 0.
                int position = Integer.parseInt(tv_time.getTag().toString())+1;
                position=position>=prices.size()?0:position;

                tv_time.setTag(position);
                tv_time.setText(prices.get(position).getTimeLimit() == -1 ? getContext().getString(R.string.room_forever) : (prices.get(position).getTimeLimit() + getContext().getString(R.string.sign_day)));

                // The duration text and the blocks are rebuilt from the newly selected price,
                // exactly as the constructor does for index 0.
                ll_diamond_price.setVisibility(View.GONE);
                ll_gold_price.setVisibility(View.GONE);

                List<CategoryDetailBean.DataBean.ListBean.PricesBean.PriceListBean> priceList = prices.get(position).getPriceList();
                for (int i = 0; i < priceList.size(); i++) {
                    if (priceList.get(i).getPayType() == 2) {
                        ll_diamond_price.setVisibility(View.VISIBLE);
                        tv_diamond.setText(priceList.get(i).getPrice());
                    } else {
                        ll_gold_price.setVisibility(View.VISIBLE);
                        tv_gold.setText(priceList.get(i).getPrice());
                    }
                }
            }
        });
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_store);
    }

    /**
     * Closing the popup also stops the preview animation, so it does not keep running after the
     * popup is gone.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if(mIvDecorateIcon != null){
            mIvDecorateIcon.stopAnimation();
        }
    }
}
