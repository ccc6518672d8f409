/*
 * Binds a list of PhoneArea entries into rows that are either a letter header or a selectable area
 * with its code. Entries whose code is null are drawn as header rows. Other entries show their
 * area and code, plus an upper-cased letter label above them when they open a new letter group.
 * Tapping an area row passes its code to PhoneAreaActivity.phoneSelect when that is the hosting
 * activity.
 */
package com.android.ralrorex.sevenle.module.login.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.model.bean.active.PhoneArea;
import com.android.ralrorex.sevenle.module.login.PhoneAreaActivity;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class PhoneAreaAdapter extends QuickListAdapter<PhoneArea> {

    /**
     * Public reference to the list passed to the constructor, the same instance that is given to
     * the base adapter.
     */
    public List<PhoneArea> datas;

    public PhoneAreaAdapter(AppCompatActivity activity, List<PhoneArea> datas) {
        super(activity, datas);
        this.datas = datas;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_phone_area;
    }

    @Override
    public void bind(VH holder, List<PhoneArea> datas, int position) {
        PhoneArea data = datas.get(position);
        if (data == null) {
            return;
        }

        // A null code marks a header entry: only its letter is shown, as given rather than
        // upper-cased, and the area row is hidden.
        if (data.code == null) {
            holder.setText(R.id.tv_label, data.letter);
            holder.getView(R.id.tv_label).setVisibility(View.VISIBLE);
            holder.getView(R.id.rl_area).setVisibility(View.GONE);
        } else {
            // An area row at position 0, or one with a null letter, never gets a label because
            // there is nothing to compare. Example: previous letter "a" and current "b" shows "B",
            // previous "b" and current "b" hides the label, and an empty or null previous letter
            // always shows it.
            if (position > 0 && data.letter != null) {
                // Show the letter header only when it starts a new letter group
                PhoneArea previous = datas.get(position - 1);
                String previousLetter = previous == null ? null : previous.letter;
                if ((!TextUtils.isEmpty(previousLetter) && !data.letter.equals(previousLetter)) || TextUtils.isEmpty(previousLetter)) {
                    holder.getView(R.id.tv_label).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_label, data.letter.toUpperCase());
                } else {
                    holder.setText(R.id.tv_label, "");
                    holder.getView(R.id.tv_label).setVisibility(View.GONE);
                }
            } else {
                holder.setText(R.id.tv_label, "");
                holder.getView(R.id.tv_label).setVisibility(View.GONE);
            }
            holder.setText(R.id.tv_area, data.area);
            holder.setText(R.id.tv_code, data.code);
            holder.getView(R.id.rl_area).setVisibility(View.VISIBLE);
            // A new listener is set on each bind and captures this entry's code, replacing any
            // listener left from an earlier bind of the same holder.
            holder.getView(R.id.rl_area).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (activity instanceof PhoneAreaActivity) {
                        ((PhoneAreaActivity) activity).phoneSelect(data.code);
                    }
                }
            });
        }
    }

    @Override
    public void doInitCustomerViews(VH holder) {

    }
}
