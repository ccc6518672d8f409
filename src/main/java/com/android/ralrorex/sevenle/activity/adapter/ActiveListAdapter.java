/*
 * Renders Active items into item_active_list rows, showing a cover loaded from iconUrl, the title,
 * and activityTime after a fixed label. The same layout is used for every view type.
 */
package com.android.ralrorex.sevenle.activity.adapter;

import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.active.Active;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class ActiveListAdapter extends QuickListAdapter<Active> {

    /**
     * Points to the list passed to the constructor, which is also the list given to the base
     * adapter, so callers can read the adapter's items through it.
     */
    public List<Active> datas;

    public ActiveListAdapter(AppCompatActivity activity, List<Active> datas) {
        super(activity, datas);
        this.datas = datas;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_active_list;
    }

    @Override
    public void doInitCustomerViews(VH holder) {

    }

    @Override
    public void bind(VH customHolder, List<Active> bean, int position) {
        Active data = bean.get(position);
        // A null entry returns early, leaving a recycled row with the values it last showed.
        if (data == null) {
            return;
        }

        ImageLoad.loadImage(activity, data.iconUrl, (ImageView) customHolder.getView(R.id.iv_cover));
        customHolder.setText(R.id.tv_name, data.title);
        customHolder.setText(R.id.tv_time, "活动时间: " + data.activityTime);
    }
}
