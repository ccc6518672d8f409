/*
 * Supplies the item_enjoy row layout for a list of RoomAction items; the list passed in is handed
 * to QuickListAdapter and also kept in the public datas field. bind looks up the item for the
 * position and stops on a null entry.
 */
package com.android.ralrorex.sevenle.activity.adapter;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.model.bean.room.RoomAction;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class RoomActionAdapter extends QuickListAdapter<RoomAction> {

    public List<RoomAction> datas;

    public RoomActionAdapter(AppCompatActivity context, List<RoomAction> list) {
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
    public void bind(VH holder, List<RoomAction> list, int position) {
        RoomAction data = list.get(position);
        if (data == null) return;
    }
}
