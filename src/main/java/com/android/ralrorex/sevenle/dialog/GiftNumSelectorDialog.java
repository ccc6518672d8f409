package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.adapter.GiftNumAdapter;
import com.android.ralrorex.sevenle.model.bean.room.GiftNum;
import com.android.ralrorex.sevenle.network.bean.RoomGiftListBean;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择礼物数量: the list of gift counts; the one tapped is written into the gift screen's count
 * text, which the send reads.
 */
public class GiftNumSelectorDialog extends FullScreenDialog implements QuickListAdapter.OnItemClickListener<GiftNum> {

    /** The counts offered, the same for every gift. */
    private static final int[] NUMS = {1314, 520, 188, 99, 66, 10, 1};

    private GiftNumAdapter adapter;
    private TextView numTextView;

    public GiftNumSelectorDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_gift_num_selector;
    }

    @Override
    public void initViews(View contentView) {
        // Taps outside the dialog close it too, the same as the blank view.
        setCanceledOnTouchOutside(true);
        List<GiftNum> nums = new ArrayList<>();
        for (int i = 0; i < NUMS.length; i++) {
            GiftNum num = new GiftNum();
            // Ids start at 1 in array order, so 1314 gets id 1 and 1 gets id 7.
            num.id = i + 1;
            num.num = NUMS[i];
            // The label is just the count as digits, e.g. "520".
            num.describe = NUMS[i] + "";
            nums.add(num);
        }
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new GiftNumAdapter(activity, nums);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Closing through the blank area leaves the count text unchanged.
        findViewById(R.id.blank).setOnClickListener(v -> dismiss());
    }

    /** Opens the list for the gift giftId; the count picked goes into numView. */
    public void show(int giftId, TextView numView) {
        // Kept so onItemClick can write into it, so it must be set before any tap.
        numTextView = numView;
        super.show();
    }

    /** The room's gift popup passes the gift itself. */
    public void show(RoomGiftListBean.DataBean gift, TextView numView) {
        numTextView = numView;
        super.show();
    }

    @Override
    public void onItemClick(View v, int position, GiftNum data) {
        // The count goes in as bare digits, e.g. "99", and one pick closes the dialog.
        numTextView.setText(data.num + "");
        dismiss();
    }
}
