/*
 * Binds RoomEnjoyBean items into item_enjoy rows, loading the bean's resource id as the image of
 * iv_enjoy and its name into tv_name. The list given to the constructor goes to QuickListAdapter
 * and is also exposed as datas.
 */
package com.android.ralrorex.sevenle.activity.adapter;

import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.network.bean.RoomEnjoyBean;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class RoomEnjoyAdapter extends QuickListAdapter<RoomEnjoyBean> {

    public List<RoomEnjoyBean> datas;

    public RoomEnjoyAdapter(AppCompatActivity context, List<RoomEnjoyBean> list) {
        super(context, list);
        datas = list;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_enjoy;
    }

    @Override
    public void doInitCustomerViews(VH holder) {

    }

    @Override
    public void bind(VH holder, List<RoomEnjoyBean> list, int position) {
        RoomEnjoyBean data = list.get(position);
        // A null entry leaves the row showing what it was last bound with.
        if (data == null) return;
        ImageLoad.loadImage(activity, data.getResourceId(), (ImageView) holder.getView(R.id.iv_enjoy));
        holder.setText(R.id.tv_name, data.getName());

    }
}
