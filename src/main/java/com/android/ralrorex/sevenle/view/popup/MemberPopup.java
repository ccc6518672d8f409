/*
 * Bottom sheet that loads membership plans, shows them in a horizontal list and lets the user pick
 * one and a payment method. onCreate binds the views and asks MemberPopupPresenter to load plans
 * with the stored login token. The presenter answers through memberSetMealSuccess or
 * memberSetMealFail. The adapter and the confirm handler share mDataBeans and mCurrentPosition:
 * the adapter draws the selection and updates the confirm label, and the confirm handler closes
 * this sheet, opens a payment-method list and passes the chosen method and plan to onListener.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.network.bean.MemberSetMealListBean;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.popup.contract.MemberPopupContract;
import com.android.ralrorex.sevenle.view.popup.presenter.MemberPopupPresenter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.module.tools.util.ToastUtil;

import java.util.List;

public class MemberPopup extends BottomPopupView implements MemberPopupContract.View{

    private RecyclerView mRvItem;
    private TextView mTvTitle;
    private TextView mTvConfirm;
    private Context mContext;
    private MemberPopupPresenter mPresenter;
    private String mToken;
    /**
     * Null until the presenter succeeds; until then the adapter reports zero items.
     */
    private List<MemberSetMealListBean.DataBean> mDataBeans;
    private MemberPopAdapter mAdapter;
    /**
     * Index of the highlighted plan; the first plan is selected by default.
     */
    private int mCurrentPosition = 0;
    private String mChargeName;
    private onListener mListener;

    /**
     * Views are not bound yet, so the title is only stored here and applied in onCreate.
     */
    public MemberPopup(@NonNull Context context, String chargeName) {
        super(context);
        mContext = context;
        mChargeName = chargeName;
    }

    public void setListener(onListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mRvItem = findViewById(R.id.rv_item);
        mTvTitle = findViewById(R.id.tv_title);
        mTvConfirm = findViewById(R.id.tv_confirm);

        mPresenter = new MemberPopupPresenter(this);
        // The token comes from shared preferences under the key "login_token" and is passed
        // straight to the plan request.
        mToken = SharedPreferenceUtils.getInstance(mContext).getString("login_token");
        mPresenter.memberSetMeal(mToken);
        mAdapter = new MemberPopAdapter();

        mRvItem.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mRvItem.setAdapter(mAdapter);

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // StringUtils.isNotFastClick gates the handler so that quick repeated taps do not
                // open several payment lists.
                if (StringUtils.isNotFastClick()) {
                    // This sheet closes before the payment-method list opens, so only one of the
                    // two popups is on screen.
                    dismiss();
                    new XPopup.Builder(mContext)
                            .asBottomList("请选择支付方式",
                                    new String[]{"支付宝支付", "微信支付", "取消"},
                                    (position, text) -> {
                                        // Guards against a tap before plans have loaded, or a
                                        // selection index beyond the current list.
                                        if (mDataBeans == null || mCurrentPosition >= mDataBeans.size())
                                            return;
                                        // List position 0 maps to pay code 1 and position 1 to pay
                                        // code 2; position 2, the cancel entry, makes no callback.
                                        if (position == 0){
                                            if (mListener != null)
                                                mListener.onStartPay(1, mDataBeans.get(mCurrentPosition));
                                        } else if(position == 1) {
                                            if (mListener != null)
                                                mListener.onStartPay(2, mDataBeans.get(mCurrentPosition));
                                        }

                                    })
                            .show();
                }

            }
        });

        mTvTitle.setText(mChargeName);
    }

    /**
     * Call only after onCreate, because mTvTitle is null until then.
     */
    public void setName(String chargeName) {
        mChargeName = chargeName;
        mTvTitle.setText(mChargeName);
    }

    @Override
    public void memberSetMealSuccess(MemberSetMealListBean bean) {
        // Replaces the whole list and redraws it; the selection index is kept as is.
        mDataBeans = bean.getData();
        if(mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    @Override
    public void memberSetMealFail(String msg) {
        // A failed load only shows the message, so the list stays empty and a confirm tap is
        // caught by the guard in the payment callback.
        ToastUtil.show(msg);
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at a third of the window height, e.g. a 1920 px window gives (int) 633.6
        // = 633.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.33f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_member;
    }

    @Override
    protected void onShow() {
        super.onShow();

    }

    @Override
    protected void onDismiss() {

    }

    class MemberPopAdapter extends RecyclerView.Adapter<MemberPopAdapter.MemberPopViewHolder> {

        @NonNull
        @Override
        public MemberPopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MemberPopViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_popup_member, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MemberPopViewHolder holder, int position) {
            holder.mTvMoney.setText(mDataBeans.get(position).getPrice());
            holder.mTvMonth.setText(mDataBeans.get(position).getDuration() + "个月");

            // The per-month text is StringUtils.calculateDivide applied to the price and duration
            // strings, followed by the per-month suffix.
            holder.mTvDesc.setText(StringUtils.calculateDivide(mDataBeans.get(position).getPrice(), mDataBeans.get(position).getDuration()) + "元/月");

            // Binding the selected row also rewrites the confirm label, so the shown payable price
            // follows whichever row is highlighted.
            if (mCurrentPosition == position) {
                holder.mLl.setSelected(true);
                MemberPopup.this.mTvConfirm.setText("确认支付：￥" + mDataBeans.get(position).getPrice());
            } else {
                holder.mLl.setSelected(false);
            }

            holder.mLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the selected row does nothing. Otherwise the old and new rows are
                    // rebound, so one loses its highlight and the other gains it and updates the
                    // confirm label.
                    if(mCurrentPosition != position) {
                        notifyItemChanged(mCurrentPosition);
                        mCurrentPosition = position;
                        notifyItemChanged(mCurrentPosition);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDataBeans == null ? 0 : mDataBeans.size();
        }

        class MemberPopViewHolder extends RecyclerView.ViewHolder{
            private final LinearLayout mLl;
            private TextView mTvMonth;
            private TextView mTvMoney;
            private TextView mTvDesc;

            public MemberPopViewHolder(@NonNull View itemView) {
                super(itemView);
                mLl = itemView.findViewById(R.id.ll);
                mTvMonth = itemView.findViewById(R.id.tv_month);
                mTvMoney = itemView.findViewById(R.id.tv_money);
                mTvDesc = itemView.findViewById(R.id.tv_desc);
            }
        }
    }

    public interface onListener {
        void onStartPay(int pay, MemberSetMealListBean.DataBean dataBean);
    }
}
