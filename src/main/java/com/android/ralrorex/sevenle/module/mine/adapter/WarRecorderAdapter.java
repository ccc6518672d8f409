/*
 * Lists match records: game name, time, a win or lose icon, and a nested horizontal list of
 * participant avatars. Each bind builds a fresh layout manager and WarRecorderIconAdapter over
 * item.list. Tapping an avatar opens UserInfoActivity for the user at that position in the same
 * list.
 */
package com.android.ralrorex.sevenle.module.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.user.WarRecorderInfo;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class WarRecorderAdapter extends BaseQuickAdapter<WarRecorderInfo,BaseViewHolder> {

    public WarRecorderAdapter(int layoutResId, @Nullable List<WarRecorderInfo> data) {
        super(layoutResId, data);
    }

    /**
     * The context argument is not stored; the row code uses the base adapter's mContext.
     */
    public WarRecorderAdapter(Context context, int layoutResId, @Nullable List<WarRecorderInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, WarRecorderInfo item) {

        if(item == null)return;

        holder.setText(R.id.tv_name,item.gameName);
        holder.setText(R.id.tv_time,item.createTime);

        ImageView result = holder.getView(R.id.iv_result);
        // A userResult of 1 shows the win icon; any other value shows the lose icon.
        ImageLoad.loadImage(mContext, item.userResult == 1 ? R.mipmap.win_ic : R.mipmap.lose_ic,result);

        RecyclerView rv_user = holder.getView(R.id.rv_user);

        // A new manager and adapter on every bind replace whatever a recycled row's nested list
        // held.
        rv_user.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        WarRecorderIconAdapter iconAdapter = new WarRecorderIconAdapter(R.layout.war_recorder_user_item,item.list);
        rv_user.setAdapter(iconAdapter);

        iconAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes item.list, the same list the icon adapter shows, and
                // userId becomes a string through concatenation.
                UserInfoActivity.start(mContext, item.list.get(position).userId+"");
            }
        });

    }
}
