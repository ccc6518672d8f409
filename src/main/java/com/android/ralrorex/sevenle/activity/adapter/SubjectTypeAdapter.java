/*
 * Shows SubjectType labels in item_subject_item rows, each with a marker on the iv view when the
 * item is selected.
 */
package com.android.ralrorex.sevenle.activity.adapter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.model.bean.help.SubjectType;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class SubjectTypeAdapter extends QuickListAdapter<SubjectType> {

    public List<SubjectType> datas;

    public SubjectTypeAdapter(AppCompatActivity context, List<SubjectType> list) {
        super(context, list);
        datas = list;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_subject_item;
    }

    @Override
    public void doInitCustomerViews(VH holder) {

    }

    @Override
    public void bind(VH holder, List<SubjectType> list, int position) {
        SubjectType data = list.get(position);
        // A null entry keeps the text and marker from the row's earlier bind.
        if (data == null) return;

        holder.setText(R.id.tv, data.labelTitle);
        // INVISIBLE rather than GONE keeps the marker's space, so selected and unselected rows
        // share the same layout.
        holder.getView(R.id.iv).setVisibility(data.isSelect?View.VISIBLE:View.INVISIBLE);

    }
}
