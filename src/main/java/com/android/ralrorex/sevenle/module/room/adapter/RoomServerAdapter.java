/*
 * Shows each AuthPlayInfo as a skill label in a BaseQuickAdapter list. The chosen entry is marked
 * through the text view's selected state and text colour.
 */
package com.android.ralrorex.sevenle.module.room.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RoomServerAdapter extends BaseQuickAdapter<AuthPlayInfo, BaseViewHolder>  {

    public RoomServerAdapter(int layoutResId, @Nullable List<AuthPlayInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthPlayInfo item) {

        // A null item returns early, so the row keeps whatever it showed from its last bind.
        if (item == null) {
            return;
        }
        TextView view = helper.getView(R.id.tv_room_server_type);
        view.setSelected(item.select);
        // Selected entries get white text and the rest a purple tone, matching the selected state
        // set just above.
        if (item.select) {
            view.setTextColor(Color.parseColor("#ffffff"));
        }else {
            view.setTextColor(Color.parseColor("#FF968EFF"));
        }
        helper.setText(R.id.tv_room_server_type, item.skillName);
    }
}
