/*
 * Shows each string of a list as the only text of an item_empty_mic row, using one layout for all
 * rows.
 */
package com.android.ralrorex.sevenle.activity.adapter;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class EmptyMicAdapter extends QuickListAdapter<String> {
    public List<String> datas;

    public EmptyMicAdapter(AppCompatActivity activity, List<String> list) {
        super(activity, list);
        datas = list;
    }

    @Override
    public void bind(VH vh, List<String> list, int i) {
        String data = list.get(i);
        // A null string is skipped, so a recycled row keeps its previous text.
        if (data == null) {
            return;
        }
        vh.setText(R.id.tv_other, data);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_empty_mic;
    }

    @Override
    public void doInitCustomerViews(VH vh) {
    }
}
