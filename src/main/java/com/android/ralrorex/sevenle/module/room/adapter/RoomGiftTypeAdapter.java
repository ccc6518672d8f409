/*
 * Lists gift categories by name and marks the one at selectIndex through the label's selected
 * state. Index 0 is selected at construction. Bind reads selectIndex, so a new value shows only
 * after the rows are bound again.
 */
package com.android.ralrorex.sevenle.module.room.adapter;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.model.bean.room.GiftType;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class RoomGiftTypeAdapter extends QuickListAdapter<GiftType> {

    public List<GiftType> datas;
    /**
     * A value outside the list's range leaves no row selected.
     */
    public int selectIndex;

    public RoomGiftTypeAdapter(AppCompatActivity context, List<GiftType> data) {
        super(context, data);
        datas = data;
        selectIndex = 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_room_gift_type;
    }

    @Override
    public void doInitCustomerViews(VH holder) {

    }

    @Override
    public void bind(VH holder, List<GiftType> data, int position) {
        GiftType micStatus = data.get(position);
        if (micStatus == null) {
            return;
        }
        holder.setText(R.id.tv_gift_type, micStatus.name);
        // Both states are set explicitly, because a recycled holder may still be marked as
        // selected from an earlier position.
        if (selectIndex == position) {
            holder.getView(R.id.tv_gift_type).setSelected(true);
        } else {
            holder.getView(R.id.tv_gift_type).setSelected(false);
        }
    }
}
