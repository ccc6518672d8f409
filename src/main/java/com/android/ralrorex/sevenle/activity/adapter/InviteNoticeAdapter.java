/*
 * Lists invitation reward notices, each showing an inviter's nickname and an amount in yuan.
 * Amounts have their ".00" suffix removed, so "25.00" shows as "25元" while "25.50" is shown
 * unchanged.
 */
package com.android.ralrorex.sevenle.activity.adapter;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.model.bean.active.InviteNotice;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

/**
 * 邀请人奖励通知
 */

public class InviteNoticeAdapter extends QuickListAdapter<InviteNotice> {
    public List<InviteNotice> datas;

    public InviteNoticeAdapter(AppCompatActivity activity, List<InviteNotice> list) {
        super(activity, list);
        datas = list;
    }

    @Override
    public void bind(VH vh, List<InviteNotice> list, int i) {
        InviteNotice data = list.get(i);
        if (data == null) {
            return;
        }
        vh.setText(R.id.name, data.nickName);

        String money = "";
        if (data.getMoney.contains(".00")) {
            // Cuts at the last ".00", for example "100.00" becomes "100".
            money = data.getMoney.substring(0, data.getMoney.lastIndexOf(".00"));
        } else {
            money = data.getMoney;
        }
        vh.setText(R.id.money, money + "元");
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.invite_jiangli_item;
    }

    @Override
    public void doInitCustomerViews(VH vh) {
    }
}
