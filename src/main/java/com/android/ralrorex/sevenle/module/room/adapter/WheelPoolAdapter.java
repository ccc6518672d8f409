/*
 * Fills a grid of wheel pool prizes. Each cell's size is worked out from the screen width on every
 * bind, and its image is kept at a 68:50 width-to-height ratio. Beans with a null giftName become
 * blank cells that still take their grid slot. Others show the gift image, name and price. The
 * holder finds its views by id once, on creation.
 */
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
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class WheelPoolAdapter extends RecyclerView.Adapter<WheelPoolAdapter.GiftViewHolder> {

    private Context mContext;
    private List<RoomWheelListBean.DataBean> mGiftListBean = new ArrayList<>();

    public WheelPoolAdapter(Context context, List<RoomWheelListBean.DataBean> GiftList) {
        mContext = context;
        mGiftListBean = GiftList;
    }

    @NonNull
    @Override
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GiftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wheel_pool, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, final int position) {

        // Cell is a third of the screen wide and a quarter of the pool area high
        int height = (int)(ScreenUtils.getScreenWidth(mContext)*1410/1125.0)-PXUtil.dip2px(45);
        // The cell width is a third of the screen width minus 10dp. With a 1080px screen and 3px
        // per dp, that is 360 - 30 = 330px.
        ViewGroup.LayoutParams parentLayoutParams = holder.ll_content.getLayoutParams();
        parentLayoutParams.width = (int)(ScreenUtils.getScreenWidth(mContext)/3.0-PXUtil.dip2px(10));
        // In the same case the pool height is 1080*1410/1125 = 1353.6, cast to 1353, minus 135 for
        // 45dp, giving 1218. The cell height is then 1218/4 - 138 = 166.5, cast to 166.
        parentLayoutParams.height = (int)(height/4.0-PXUtil.dip2px(46));
        holder.ll_content.setLayoutParams(parentLayoutParams);

        ViewGroup.LayoutParams imageLayoutParams = holder.mIvIcon.getLayoutParams();
        // The image takes the full cell height, and its width follows the 68:50 ratio: 166*68/50 =
        // 225.76, cast to 225.
        imageLayoutParams.height = parentLayoutParams.height;
        imageLayoutParams.width = (int)(imageLayoutParams.height*68/50.0);
        holder.mIvIcon.setLayoutParams(imageLayoutParams);

        // INVISIBLE keeps an entry with no name as an empty slot, so the cells after it stay in
        // their grid positions. Its image and texts are left as they were.
        if(mGiftListBean.get(position).giftName == null){
            holder.ll_item.setVisibility(View.INVISIBLE);
        }else {
            holder.ll_item.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(mContext, mGiftListBean.get(position).giftUrl, holder.mIvIcon, -1);
            holder.mTvGiftName.setText(mGiftListBean.get(position).giftName);
            // The num view shows giftPrice, not a count, as a plain string.
            holder.mTvGiftNum.setText(mGiftListBean.get(position).giftPrice+"");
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
