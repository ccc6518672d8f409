/*
 * Lists room backgrounds with a name, a review-status label and a check mark on the chosen one.
 * Picture loading happens outside bind: onViewAttachedToWindow hands the row's picUrl to
 * SvgaAndImageView when a row comes on screen, and onViewDetachedFromWindow stops its animation
 * when it leaves. The check mark compares against roomBg from the presenter of RoomBgListActivity.
 */
package com.android.ralrorex.sevenle.activity.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.SvgaAndImageView;
import com.android.ralrorex.sevenle.model.bean.room.RoomBg;
import com.android.ralrorex.sevenle.module.room.RoomBgListActivity;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class RoomBgAdapter extends QuickListAdapter<RoomBg> {

    /**
     * When true, every bind also stops the background view's animation.
     */
    public boolean stopAnimation = false;

    public List<RoomBg> datas;

    /**
     * Compared only against 1: with type 1 and no chosen background, the first row gets the check
     * mark.
     */
    public int type;

    public RoomBgAdapter(AppCompatActivity context, List<RoomBg> list) {
        super(context, list);
        datas = list;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_bg;
    }

    @Override
    public void doInitCustomerViews(VH holder) {

    }

    @Override
    public void bind(VH holder, List<RoomBg> list, int position) {
        RoomBg data = list.get(position);
        if (data == null) return;

        SvgaAndImageView ivIcon = (SvgaAndImageView) holder.getView(R.id.bg);
        holder.setText(R.id.tv_name, data.name);
        // The label shows only for isStatus above 1; 2 shows the first text, 3 shows the second,
        // while 0 or 1 hide it.
        holder.getView(R.id.tv_state).setVisibility(data.isStatus > 1 ? View.VISIBLE : View.GONE);
        holder.setText(R.id.tv_state, data.isStatus == 2 ? "审核中" : "审核未通过");
        // Under any other host activity the check mark's visibility is left as it was.
        if(activity instanceof RoomBgListActivity){
            String roomBg = ((RoomBgListActivity) activity).getPresenter().roomBg;
            if(type == 1 && TextUtils.isEmpty(roomBg) && position == 0){
                holder.getView(R.id.iv_gou).setVisibility(View.VISIBLE);
            } else if(!TextUtils.isEmpty(roomBg) && roomBg.equals(data.picUrl)){
                holder.getView(R.id.iv_gou).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.iv_gou).setVisibility(View.GONE);
            }
        }

        if(stopAnimation){
            ivIcon.stopAnimation();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull VH holder) {
        super.onViewAttachedToWindow(holder);
        // A holder without a position reports -1, so this range check keeps datas.get from
        // throwing.
        if(datas != null && datas.size() > 0 && holder.getAdapterPosition() > -1 && holder.getAdapterPosition()< datas.size()){
            SvgaAndImageView ivIcon = (SvgaAndImageView) holder.getView(R.id.bg);
            ivIcon.setViewData(datas.get(holder.getAdapterPosition()).picUrl);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull VH holder) {
        super.onViewDetachedFromWindow(holder);
        if(datas != null && datas.size() > 0 && holder.getAdapterPosition() > -1 && holder.getAdapterPosition()< datas.size()){
            SvgaAndImageView ivIcon = (SvgaAndImageView) holder.getView(R.id.bg);
            ivIcon.stopAnimation();
        }
    }
}
