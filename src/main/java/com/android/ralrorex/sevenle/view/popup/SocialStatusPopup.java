/*
 * Bottom popup that lets the user pick one gold amount from a list of social status options and
 * reports it through onListener. The constructor stores the list and the gold currently needed.
 * onCreate wires the cancel and confirm buttons, preselects the matching option and attaches
 * SocialStatusAdapter. The adapter and the confirm button share mCurrentPosition: tapping a row
 * moves the selection, and confirm passes the worth at that index to choiceGold before dismissing.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.network.bean.SocialStatusListBean;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

/**
 * @Description 社交状态选择金币数量
 */
public class SocialStatusPopup extends BottomPopupView {
    private Context mContext;
    private List<SocialStatusListBean.DataBean> mSocialStatusListBean;
    private int mSex;
    private RecyclerView mRvItem;
    private TextView mTvConfirm;
    private TextView mTvCancel;
    /**
     * Index of the selected option. It stays 0 when no option's worth equals mCurrentNeedGold, so
     * the first row starts selected.
     */
    private int mCurrentPosition;
    private int mCurrentNeedGold;

    /**
     * Receives the chosen worth on confirm; without one, confirm only dismisses.
     */
    private onListener mListener;

    public interface onListener {
        void choiceGold(int gold);
    }

    public void setListener(SocialStatusPopup.onListener listener) {
        mListener = listener;
    }

    public SocialStatusPopup(@NonNull Context context, List<SocialStatusListBean.DataBean> list, int currentNeedGold) {
        super(context);
        mContext = context;
        mSocialStatusListBean = list;
        mCurrentNeedGold = currentNeedGold;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mRvItem = findViewById(R.id.rv_item);
        mTvConfirm = findViewById(R.id.tv_confirm);
        mTvCancel = findViewById(R.id.tv_cancel);

        mTvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && !mSocialStatusListBean.isEmpty()) {
                    // Reads the list at mCurrentPosition, so an empty list is skipped here and the
                    // popup only closes.
                    mListener.choiceGold(mSocialStatusListBean.get(mCurrentPosition).getWorth());
                }
                dismiss();
            }
        });

        // Keeps the last index whose worth equals the needed gold: worths 10, 20, 20 with a need
        // of 20 end at position 2.
        for (int i = 0; i < mSocialStatusListBean.size(); i++) {
            if (mCurrentNeedGold == mSocialStatusListBean.get(i).getWorth()) {
                mCurrentPosition = i;
            }
        }

        SocialStatusAdapter adapter = new SocialStatusAdapter();
        mRvItem.setLayoutManager(new LinearLayoutManager(mContext));
        mRvItem.setAdapter(adapter);
    }

    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 93% of the window height, e.g. 1860 px on a 2000 px window.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.93f);
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_social_status;
    }

    class SocialStatusAdapter extends RecyclerView.Adapter<SocialStatusAdapter.SocialStatusViewHolder> {

        @NonNull
        @Override
        public SocialStatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SocialStatusViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_popup_social_status, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SocialStatusViewHolder holder, int position) {
            // Rows read as the worth followed by 金币, and only the row at mCurrentPosition is
            // marked selected.
            holder.mTvGold.setText(mSocialStatusListBean.get(position).getWorth() + "金币");
            if (mCurrentPosition == position) {
                holder.mTvGold.setSelected(true);
            } else {
                holder.mTvGold.setSelected(false);
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Notifying the old row, then moving mCurrentPosition and notifying the new
                    // row rebinds just those two rows so their selected state flips; tapping the
                    // already selected row does nothing.
                    if (mCurrentPosition != position) {
                        notifyItemChanged(mCurrentPosition);
                        mCurrentPosition = position;
                        notifyItemChanged(mCurrentPosition);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows.
            return mSocialStatusListBean == null ? 0 : mSocialStatusListBean.size();
        }

        class SocialStatusViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_gold)
            TextView mTvGold;

            public SocialStatusViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills mTvGold through the generated SocialStatusViewHolder_ViewBinding.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
