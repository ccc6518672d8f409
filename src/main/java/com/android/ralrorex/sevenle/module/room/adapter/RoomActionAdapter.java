/*
 * Shows a room's bottom action buttons in a RecyclerView, each an icon and a name taken from a
 * ButtomBean. The icon comes from the bean's resource id. The entry whose name equals the charm
 * title string then gets a fixed white icon in its place. Taps report only the row position to the
 * listener set through setOnItemClick, and taps are ignored while no listener is set.
 */
package com.android.ralrorex.sevenle.module.room.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.room.ButtomBean;

import java.util.ArrayList;
import java.util.List;

public class RoomActionAdapter extends RecyclerView.Adapter<RoomActionAdapter.GiftViewHolder> {

    private Context mContext;

    private List<ButtomBean> list = new ArrayList<>();
    public OnItemClick       onItemClick;

    public RoomActionAdapter(Context context, List<ButtomBean> list) {
        this.mContext = context;
        this.list = list;

    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    @NonNull
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_room_bottom, parent, false));
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, final int position) {
        ImageLoad.loadImage(mContext, list.get(position).resId, holder.mIvIcon);
        // name must not be null, because equals is called on it. For the charm entry, this second
        // load targets the same view and replaces the first image.
        if(list.get(position).name.equals(mContext.getString(R.string.charm_title))){
            ImageLoad.loadImage(mContext, R.drawable.ic_room_meili_white, holder.mIvIcon);

        }
        holder.mTvGiftName.setText(list.get(position).name);
        // The listener captures the position from this bind, and that value is what onItemClick
        // receives.
        holder.itemView.setOnClickListener(view -> {
            if (onItemClick != null) {
                onItemClick.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * Views here are looked up directly by id in the constructor, not through ButterKnife.
     */
    class GiftViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvIcon;
        private TextView mTvGiftName;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv);
            mTvGiftName = itemView.findViewById(R.id.name);
        }
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }
}
