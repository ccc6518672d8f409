/*
 * Renders a flat GroupList in which some entries are section headers and the rest are groups. One
 * row layout holds both a header TextView and a group row, and bind shows exactly one of them
 * depending on remarkType. Headers show remarkType as text, and group rows show a round icon and
 * the group name.
 */
package com.android.ralrorex.sevenle.activity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.message.GroupList;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class ChatGroupListAdapter extends QuickListAdapter<GroupList> {

    public List<GroupList> datas;

    public ChatGroupListAdapter(AppCompatActivity activity, List<GroupList> datas) {
        super(activity, datas);
        this.datas = datas;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_group_list;
    }

    @Override
    public void doInitCustomerViews(VH holder) {

    }

    @Override
    public void bind(VH customHolder, List<GroupList> bean, int position) {
        GroupList data = bean.get(position);
        // A null entry returns early, leaving both parts of a recycled row as they were.
        if (data == null) {
            return;
        }

        String type = data.remarkType;
        TextView tv = (TextView) customHolder.getView(R.id.tv_type);
        LinearLayout ll = (LinearLayout) customHolder.getView(R.id.ll_item);

        // Both branches set both visibilities because rows are recycled, so a holder that showed a
        // header must hide it again for a group. For example, a remarkType of "" shows the group
        // row, and a non-empty remarkType shows only the header.
        if (!TextUtils.isEmpty(type)) {//分组标题
            tv.setVisibility(View.VISIBLE);
            tv.setText(type);

            ll.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.GONE);

            ll.setVisibility(View.VISIBLE);

            ImageLoad.loadImageCircle(activity, data.groupIcon, (ImageView) customHolder.getView(R.id.iv_icon));
            customHolder.setText(R.id.tv_name, data.groupName);
        }
    }
}
