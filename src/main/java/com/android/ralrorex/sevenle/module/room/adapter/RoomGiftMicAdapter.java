/*
 * Lists mic seats as gift recipients. Positions 0 and 1 get the room master and host labels, and
 * later positions are numbered from one. Each seat shows an avatar and a selected or unselected
 * look. Selection lives in the public selectMap, keyed by the position written as a decimal
 * string. Bind only reads the map, so a change to it shows up only when the affected rows are
 * bound again.
 */
package com.android.ralrorex.sevenle.module.room.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.room.MicStatus;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomGiftMicAdapter extends QuickListAdapter<MicStatus> {

    public List<MicStatus> datas;
    /**
     * Only the keys are read here, for example "0" or "3". The values are never looked at.
     */
    public Map<String, String> selectMap = new HashMap<>();

    public RoomGiftMicAdapter(AppCompatActivity context, List<MicStatus> data) {
        super(context, data);
        datas = data;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_room_gift_mic;
    }

    @Override
    public void doInitCustomerViews(VH holder) {

    }

    @Override
    public void bind(VH holder, List<MicStatus> data, int position) {
        MicStatus micStatus = data.get(position);
        // A null seat returns at once and leaves whatever the holder showed before.
        if (micStatus == null) {
            return;
        }
        if (position == 0) {
            holder.setText(R.id.tv_number_master, activity.getString(R.string.room_master));
            holder.getView(R.id.tv_number_master).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_number).setVisibility(View.GONE);
        } else if (position == 1) {
            holder.setText(R.id.tv_number_master, activity.getString(R.string.room_host));
            holder.getView(R.id.tv_number_master).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_number).setVisibility(View.GONE);
        } else {
            // Numbering skips the two labelled seats, so position 2 shows "1" and position 5 shows
            // "4".
            holder.setText(R.id.tv_number, "" + (position - 1));
            holder.getView(R.id.tv_number_master).setVisibility(View.GONE);
            holder.getView(R.id.tv_number).setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(micStatus.thumbIconUrl)) {
            ImageLoad.loadImageCircle(activity, R.drawable.oval_gray, (ImageView) holder.getView(R.id.iv_cover));
        } else {
            // On an emulator the URL is first passed through ChangeUrlWithRule with "50". On a
            // device the original URL is loaded as it is.
            ImageLoad.loadImageCircle2(activity, DeviceUtil.isEmulator() ? ChangeImgUrlRule.ChangeUrlWithRule(micStatus.thumbIconUrl, "50") : micStatus.thumbIconUrl, (ImageView) holder.getView(R.id.iv_cover), -1);
        }

        // The background is applied to whichever label is visible for this position. That is
        // tv_number_master for positions 0 and 1, and tv_number for the others.
        if (selectMap.containsKey(String.valueOf(position))) {
            if (position > 1) {
                holder.getView(R.id.tv_number).setBackgroundResource(R.drawable.shape_blue_bg_r5);
            } else {
                holder.getView(R.id.tv_number_master).setBackgroundResource(R.drawable.shape_blue_bg_r5);
            }
            // Both branches set iv_bg and a background, so a recycled holder never carries over
            // the previous row's selection look.
            holder.getView(R.id.iv_bg).setVisibility(View.VISIBLE);
        } else {
            if (position > 1) {
                holder.getView(R.id.tv_number).setBackgroundResource(R.drawable.shape_gray_bg_r5);
            } else {
                holder.getView(R.id.tv_number_master).setBackgroundResource(R.drawable.shape_gray_bg_r5);
            }
            holder.getView(R.id.iv_bg).setVisibility(View.INVISIBLE);
        }


    }
}
