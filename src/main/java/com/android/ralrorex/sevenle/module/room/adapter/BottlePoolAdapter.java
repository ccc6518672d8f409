package com.android.ralrorex.sevenle.module.room.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.network.bean.RoomWheelListBean;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a grid of prize-pool cells whose size is derived from the screen width rather than fixed
 * in the layout. The sizes are recomputed on every bind and written into the holder's layout
 * params. Entries with a null giftName become blank cells that still take up their place in the
 * grid.
 */
public class BottlePoolAdapter extends RecyclerView.Adapter<BottlePoolAdapter.GiftViewHolder> {

    private Context mContext;
    private List<RoomWheelListBean.DataBean> mGiftListBean = new ArrayList<>();


    public BottlePoolAdapter(Context context, List<RoomWheelListBean.DataBean> list) {
        mContext = context;
        mGiftListBean = list;
    }

    @Override
    public BottlePoolAdapter.GiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bottle_pool, parent, false));
    }

    @Override
    public void onBindViewHolder(BottlePoolAdapter.GiftViewHolder holder, int position) {

        // The bottle height is the screen width minus 160dp, scaled by 136/460. For example, on a
        // 1080px screen where dip2px multiplies by 3: (1080 − 480) × 136 / 460 = 177.39, which
        // gives 177.
        int bottle_height=(int)((ScreenUtils.getScreenWidth(mContext) -(PXUtil.dip2px(160)))*136.0 / 460.0);
        // The game-area height is width × 994/750 plus 15dp, less the bottle height and 20dp. With
        // the same numbers: 1431 + 45 − 177 − 60 = 1239.
        int game_height=((int)(ScreenUtils.getScreenWidth(mContext)*994/750.0)+PXUtil.dip2px(15))-bottle_height-PXUtil.dip2px(20);

        ViewGroup.LayoutParams layoutParams = holder.ll_content.getLayoutParams();
        // The width splits the screen minus 50dp into three columns, each then reduced by 10dp.
        // With the same numbers: (1080 − 150) / 3 − 30 = 280.
        layoutParams.width = (int) (((ScreenUtils.getScreenWidth(mContext) -PXUtil.dip2px(50)) / 3.0)-PXUtil.dip2px(10));
        // The height is a quarter of the game area minus 46dp. With the same numbers: 1239 / 4 −
        // 138 = 171.75, cast to 171.
        layoutParams.height =(int) ((game_height)/4.0-PXUtil.dip2px(46));
        holder.ll_content.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams layoutParams1 = holder.mIvIcon.getLayoutParams();
        layoutParams1.height=layoutParams.height;
        // The icon takes the cell height and keeps a 68:50 width-to-height ratio. With a height of
        // 171 the width is 232.56, which gives 232.
        layoutParams1.width = (int) (layoutParams1.height * 68.0 / 50.0);
        holder.mIvIcon.setLayoutParams(layoutParams1);

        if(mGiftListBean.get(position).giftName==null){
            // INVISIBLE rather than GONE keeps the empty cell's space, so the grid positions of
            // the other cells do not shift.
            holder.ll_item.setVisibility(View.INVISIBLE);
        }else {
            // The visibility is set back explicitly, because a recycled holder may have been
            // hidden by an earlier null-name entry.
            holder.ll_item.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(mContext,
                    DeviceUtil.isEmulator()?ChangeImgUrlRule.ChangeUrlWithRule(mGiftListBean.get(position).giftUrl, "100"):mGiftListBean.get(position).giftUrl, holder.mIvIcon);
            holder.mTvGiftName.setText(mGiftListBean.get(position).giftName);
            // Concatenating with "" passes a String to setText, so a numeric price is shown as
            // text instead of being read as a resource id.
            holder.mTvGiftNum.setText(""+mGiftListBean.get(position).giftPrice);
        }
    }

    @Override
    public int getItemCount() {
        return mGiftListBean == null ? 0 : mGiftListBean.size();
    }

    class GiftViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvIcon;
        private TextView mTvGiftName;
        private TextView mTvGiftNum;
        private LinearLayout ll_content;
        private LinearLayout ll_item;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv_award_icon);
            mTvGiftName = itemView.findViewById(R.id.tv_name);
            mTvGiftNum = itemView.findViewById(R.id.tv_num);
            ll_content = itemView.findViewById(R.id.ll_content);
            ll_item = itemView.findViewById(R.id.ll_item);

        }
    }

}
