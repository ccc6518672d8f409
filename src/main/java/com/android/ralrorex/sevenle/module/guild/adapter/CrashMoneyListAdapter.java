/*
 * Binds a list of MoneyType amounts as single-choice rows: convert writes each amount after a yuan
 * sign and marks only the row whose adapter position equals selectPos as selected.
 */
package com.android.ralrorex.sevenle.module.guild.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.model.bean.guild.MoneyType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CrashMoneyListAdapter extends BaseQuickAdapter<MoneyType, BaseViewHolder> {

    /**
     * Adapter position of the chosen amount, starting at the first row. Rows show a new value only
     * once they are bound again, for example after notifyDataSetChanged.
     */
    public int selectPos = 0;

    public CrashMoneyListAdapter(int layoutResId, @Nullable List<MoneyType> list) {
        super(layoutResId, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, MoneyType item) {

        if (null == item) return;

        TextView textView = holder.getView(R.id.tv_money);
        textView.setText("¥" + item.money);

        ImageView ivGou = holder.getView(R.id.iv_gou);

        if (selectPos == holder.getAdapterPosition()) {
            ivGou.setVisibility(View.VISIBLE);
            textView.setSelected(true);
        } else {
            // INVISIBLE rather than GONE keeps the tick's space, so amounts do not shift when the
            // selection moves.
            ivGou.setVisibility(View.INVISIBLE);
            textView.setSelected(false);
        }
    }
}
