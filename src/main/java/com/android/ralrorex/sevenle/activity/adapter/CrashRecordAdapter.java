/*
 * Binds each crash record in a BaseQuickAdapter list to its row, filling the time, money and
 * description text views.
 */
package com.android.ralrorex.sevenle.activity.adapter;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.model.bean.active.CrashRecord;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.tools.util.TimeUtils;

import java.util.List;

public class CrashRecordAdapter extends BaseQuickAdapter<CrashRecord, BaseViewHolder> {

    public CrashRecordAdapter(int layoutRes, List<CrashRecord> data) {
        super(layoutRes, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CrashRecord item) {
        // A null item returns early so the field reads below cannot throw.
        if (item == null)
            return;

        helper.setText(R.id.tv_time, TimeUtils.formatRelativeChat(item.getTime));
        // Appending an empty string turns the money value into text for setText.
        helper.setText(R.id.tv_money,  item.getMoney+"");
        helper.setText(R.id.tv_desc,  item.description);
    }
}
