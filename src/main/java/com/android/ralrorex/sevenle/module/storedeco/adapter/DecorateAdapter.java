/*
 * Lists decorations in one RecyclerView that mixes header rows and item cells, told apart only by
 * each entry's title. Headers show the title, grey filler cells show nothing, and real cells show
 * name, term and an in-use label. Tapping a cell that has a picture URL opens a DecoratePopup.
 * Confirming it sends a one-unit ConsumptionWriteBean to DecorateNewActivity.consumption, together
 * with the index of the item currently in use and the tapped index. Picture animations start and
 * stop on attach and detach, as in CategoryDetailAdapter.
 */
package com.android.ralrorex.sevenle.module.storedeco.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.SvgaAndImageView;
import com.android.ralrorex.sevenle.module.storedeco.DecorateNewActivity;
import com.android.ralrorex.sevenle.network.bean.ConsumptionWriteBean;
import com.android.ralrorex.sevenle.network.bean.DecorateBean;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.popup.DecoratePopup;
import com.module.tools.util.Logger;

import java.util.List;

public class DecorateAdapter extends RecyclerView.Adapter<DecorateAdapter.DecorateIconViewHolder> {

    private static final String TAG = "DecorateAdapter";
    /**
     * Held by reference from the constructor. It may be null, which getItemCount treats as empty.
     */
    List<DecorateBean.DataBean.ListBean> list;
    Context mActivity;

    /**
     * Checked only when a row attaches: true stops that row's animation instead of restarting it.
     */
    public boolean stopAnimation;

    public DecorateAdapter(Context mActivity, List<DecorateBean.DataBean.ListBean> list) {
        this.mActivity = mActivity;
        this.list = list;
    }

    @NonNull
    @Override
    public DecorateIconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DecorateIconViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_decorate_icon_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DecorateIconViewHolder holder, int position) {
        // Holders are recycled, so all optional views are hidden first and each branch below shows
        // only the ones it needs.
        holder.tv_title.setVisibility(View.GONE);
        holder.ll_content.setVisibility(View.GONE);
        holder.mTvUsing.setVisibility(View.GONE);

        // Entries with an empty title or a "tempIcon" title become content cells. Any other
        // title, including "temp", shows as a header instead.
        if (TextUtils.isEmpty(list.get(position).getTitle()) || list.get(position).getTitle().equals("tempIcon")) {
            holder.ll_content.setVisibility(View.VISIBLE);
            // A "tempIcon" title marks a blank filler cell.
            if (!TextUtils.isEmpty(list.get(position).getTitle()) && list.get(position).getTitle().equals("tempIcon")) {
                holder.ll_content.setBackgroundResource(R.color.bg_F6F6F6);
                // placeholder cells get no click handling
                return;
            } else {
                // A real cell gets the white rounded card background and its product text.
                holder.ll_content.setBackgroundResource(R.drawable.shape_write_bg_r10);
                holder.mTvName.setText(list.get(position).getProductName());
                holder.mTvTime.setText(list.get(position).getTermDescribe());
                // Product status 2 marks the decoration in use, which shows the "using" label.
                if (list.get(position).getProductStatus() == 2) {
                    holder.mTvUsing.setVisibility(View.VISIBLE);
                } else {
                    holder.mTvUsing.setVisibility(View.GONE);
                }
            }
        } else {
            holder.tv_title.setVisibility(View.VISIBLE);
            // A "temp" header row is shown with empty text instead of the literal word.
            if (list.get(position).getTitle().equals("temp")) {
                holder.tv_title.setText("");
            } else {
                holder.tv_title.setText(list.get(position).getTitle());
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is ignored if it comes too soon after the previous one or if the entry
                // has no picture URL.
                if (StringUtils.isNotFastClick() && !TextUtils.isEmpty(list.get(position).getPicUrl())) {
                    DecoratePopup popup = new DecoratePopup(mActivity, list.get(position));
                    popup.showPopupWindow();
                    popup.setListener(new DecoratePopup.onListener() {
                        @Override
                        public void onClick() {
                            ConsumptionWriteBean dataBean = new ConsumptionWriteBean();
                            dataBean.setId(list.get(position).getId());
                            dataBean.setUserId(UserCache.userId + "");
                            dataBean.setAmount(1);

                            // Only a DecorateNewActivity host acts on the confirmation; under any
                            // other context the popup's confirm does nothing here.
                            if (mActivity instanceof DecorateNewActivity) {
                                // Finds the first entry with status 2. For example, with the
                                // in-use item at index 3, tapping index 5 calls consumption(3, 5,
                                // ...), while tapping index 3 itself sends -1 as the old position.
                                // If nothing is in use, it also stays -1.
                                int oldCheckPosition = -1;
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getProductStatus() == 2) {
                                        oldCheckPosition = i;
                                        break;
                                    }
                                }
                                if (oldCheckPosition == position) {
                                    oldCheckPosition = -1;
                                }

                                ((DecorateNewActivity) mActivity).consumption(oldCheckPosition, position, dataBean);
                            }
                        }
                    });

                }
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull DecorateIconViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Skips holders without a position (-1) or past the end of a shortened list before reading
        // the entry.
        if (-1 < holder.getAdapterPosition() && holder.getAdapterPosition() < list.size()) {
            int index = holder.getAdapterPosition();
            String mp4Url = list.get(index).getPicUrl();
            // Only entries with a picture URL have an animation to stop.
            if (!TextUtils.isEmpty(mp4Url)) {
                holder.mSvIcon.stopAnimation();
                Logger.d(TAG + ",onViewDetachedFromWindow==>stopAnimation" + holder.getAdapterPosition());
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull DecorateIconViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (-1 < holder.getAdapterPosition() && holder.getAdapterPosition() < list.size()) {
            int index = holder.getAdapterPosition();
            String mp4Url = list.get(index).getPicUrl();
            if (!TextUtils.isEmpty(mp4Url)) {
                // When the flag is false, setViewData reloads the picture so a row scrolled back
                // in animates again.
                if (stopAnimation) {
                    holder.mSvIcon.stopAnimation();
                    Logger.d(TAG + "onViewAttachedToWindow==>stopAnimation" + holder.getAdapterPosition());
                } else {
                    holder.mSvIcon.setViewData(mp4Url, 2);
                }
            }
        }
    }

    /**
     * The id equals the position, so it identifies a slot in the list rather than a particular
     * decoration.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Holds one decoration row's views, which ButterKnife fills from the item layout in the
     * constructor.
     */
    class DecorateIconViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_using)
        TextView mTvUsing;
        @BindView(R.id.sv_icon)
        SvgaAndImageView mSvIcon;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.ll_content)
        LinearLayout ll_content;


        public DecorateIconViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
