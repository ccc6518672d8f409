/*
 * Shows room themes as a single-choice list, marking the row whose id equals mThemeId. Tapping a
 * row's container stores that theme's id in mThemeId and rebinds every row, so the mark moves to
 * the new row. The image URL used is a part split out of each theme's url field.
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
import com.android.ralrorex.sevenle.network.bean.RoomThemeBean;

import java.util.List;

public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {

    private Context mContext;
    private List<RoomThemeBean.DataBean> mRoomTheme;

    /**
     * mThemeId is the selected theme id; it is public, so it can be set before display or read
     * after a choice. With its default of 0, no row is marked unless a theme's id is 0.
     */
    public int mThemeId;

    public ThemeAdapter(Context context, List<RoomThemeBean.DataBean> roomTheme) {
        mContext = context;
        this.mRoomTheme = roomTheme;
    }

    @NonNull
    @Override
    public ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThemeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_theme, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeViewHolder holder, final int position) {
        // The name text is always blanked, so rows show only the image and the selection mark.
        holder.mTvName.setText("");
        if(!TextUtils.isEmpty(mRoomTheme.get(position).getUrl())){
            // The url must contain at least one '@', and the part after the first '@' is loaded,
            // so "a@b" loads "b". A url with no '@' has no element at index 1.
            ImageLoad.loadImage(mContext,mRoomTheme.get(position).getUrl().split("@")[1],holder.iv_icon);
        }
        if(mThemeId == mRoomTheme.get(position).getId()){
            holder.iv_select.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the mark's space, so rows do not shift when the
            // selection changes.
            holder.iv_select.setVisibility(View.INVISIBLE);
        }
        holder.mLll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected theme does nothing. Otherwise notifyDataSetChanged
                // rebinds all rows so the old mark hides and the new one shows.
                if (mThemeId != mRoomTheme.get(position).getId()) {
                    mThemeId = mRoomTheme.get(position).getId();
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mRoomTheme == null ? 0 : mRoomTheme.size();
    }

    class ThemeViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.iv_select)
        ImageView iv_select;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.ll)
        RelativeLayout mLll;

        public ThemeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
