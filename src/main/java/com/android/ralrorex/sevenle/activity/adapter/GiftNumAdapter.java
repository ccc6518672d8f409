/*
 * Binds gift quantity options into item_gift_num rows. An entry with id -1 becomes a single
 * free-text row showing only its description. Every other entry shows its number and description
 * side by side.
 */
package com.android.ralrorex.sevenle.activity.adapter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.model.bean.room.GiftNum;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class GiftNumAdapter extends QuickListAdapter<GiftNum> {
    public List<GiftNum> datas;

    public GiftNumAdapter(AppCompatActivity activity, List<GiftNum> list) {
        super(activity, list);
        datas = list;
    }

    @Override
    public void bind(VH vh, List<GiftNum> list, int i) {
        GiftNum data = list.get(i);
        if (data == null) {
            return;
        }
        // Both views' visibility is set in each branch, so a recycled row never shows both layouts
        // at once.
        if (data.id == -1) {
            vh.getView(R.id.ll_number).setVisibility(View.GONE);
            vh.getView(R.id.tv_other).setVisibility(View.VISIBLE);
            vh.setText(R.id.tv_other, data.describe);
        } else {
            vh.getView(R.id.ll_number).setVisibility(View.VISIBLE);
            vh.getView(R.id.tv_other).setVisibility(View.GONE);
            // num is turned into a string so setText gets text rather than an int, which it could
            // take as a resource id.
            vh.setText(R.id.tv_num, data.num + "");
            vh.setText(R.id.tv_content, data.describe);
        }

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_gift_num;
    }

    @Override
    public void doInitCustomerViews(VH vh) {
    }
}
