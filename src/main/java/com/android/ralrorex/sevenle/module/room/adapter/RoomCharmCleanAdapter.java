/*
 * Shows a list of mic slots, numbered from one, and lets the user tap an occupied slot to toggle
 * its user id in or out of a selection. The public selectIds list holds the only selection state.
 * Click handlers change both the list and the highlight directly, and each bind works the
 * highlight out again from the list, so recycled rows show the right state. A null slot is drawn
 * with no content and cannot be clicked.
 */
package com.android.ralrorex.sevenle.module.room.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.room.MicStatus;

import java.util.ArrayList;
import java.util.List;

public class RoomCharmCleanAdapter extends RecyclerView.Adapter<RoomCharmCleanAdapter.RoomContributeViewHolder> {

    private List<MicStatus> mBeanList;
    private Context mActivity;
    /**
     * Holds user ids in tap order with no duplicates, because a tap on an id already in the list
     * removes it instead of adding it again.
     */
    public List<String> selectIds = new ArrayList<>();

    public RoomCharmCleanAdapter(Context activity, List<MicStatus> beanList) {
        mBeanList = beanList;
        mActivity = activity;
    }

    @NonNull
    @Override
    public RoomContributeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new RoomContributeViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_charm_clean, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RoomContributeViewHolder holder, final int position) {
        // A null slot renders nothing and has the click listener and highlight of a recycled
        // holder cleared.
        final MicStatus micStatus = mBeanList.get(position);
        if (micStatus == null){
            holder.rv_1.setOnClickListener(null);
            holder.iv_1_bg.setVisibility(View.INVISIBLE);
            return;
        }
        // The avatar is loaded only when the slot has a non-empty URL.
        if (!TextUtils.isEmpty(mBeanList.get(position).thumbIconUrl)) {
            ImageLoad.loadImageCircle(mActivity, mBeanList.get(position).thumbIconUrl, holder.iv_1);
        }

        // The number comes from the position, not the slot data, so position 0 shows "1".
        holder.tv_id.setText(String.valueOf(position + 1));
        holder.rv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only ids that parse to a number above zero can be selected, so a slot whose id
                // is "0" ignores taps.
                if (!TextUtils.isEmpty(micStatus.userId) && Integer.parseInt(micStatus.userId) > 0){
                    boolean isExit = false;
                    // This is a membership check that makes each tap a toggle. With selectIds
                    // ["12"], a tap on user 12 removes "12" by value and hides the highlight, and
                    // a second tap adds it back and shows it.
                    for (int i=0; i<selectIds.size(); i++){
                        if (selectIds.get(i).equals(micStatus.userId)){
                            isExit = true;
                            holder.iv_1_bg.setVisibility(View.INVISIBLE);
                            selectIds.remove(micStatus.userId);
                            break;
                        }
                    }
                    if (!isExit){
                        holder.iv_1_bg.setVisibility(View.VISIBLE);
                        selectIds.add(micStatus.userId);
                    }

                }
            }
        });


        // The highlight is reset before the lookup, so a recycled holder cannot keep the highlight
        // of its previous slot.
        holder.iv_1_bg.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(micStatus.userId) && Integer.parseInt(micStatus.userId) > 0){
            for (int i=0; i<selectIds.size(); i++){
                if (selectIds.get(i).equals(micStatus.userId)){
                    holder.iv_1_bg.setVisibility(View.VISIBLE);
                    break;
                }
            }

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mBeanList == null ? 0 : mBeanList.size();
    }

    /**
     * The fields are filled by ButterKnife.bind, which uses the generated binding class, and they
     * must exist before any bind call.
     */
    class RoomContributeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_1)
        RelativeLayout rv_1;
        @BindView(R.id.iv_1)
        ImageView iv_1;
        @BindView(R.id.tv_id)
        TextView tv_id;
        @BindView(R.id.iv_1_bg)
        ImageView iv_1_bg;

        public RoomContributeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
