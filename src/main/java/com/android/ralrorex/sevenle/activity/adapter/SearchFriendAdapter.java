/*
 * Fills a search list in which each entry is either a letter header or a friend row, both drawn
 * from the same item_search layout. A non-empty letter shows only tv_type; otherwise rl_item is
 * shown with the friend's display name, sex icon, level and round avatar.
 */
package com.android.ralrorex.sevenle.activity.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.network.bean.AddressBookBean;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class SearchFriendAdapter extends QuickListAdapter<AddressBookBean.DataBean> {

    public List<AddressBookBean.DataBean> datas;

    public SearchFriendAdapter(AppCompatActivity context, List<AddressBookBean.DataBean> list) {
        super(context, list);
        datas = list;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_search;
    }

    @Override
    public void doInitCustomerViews(VH holder) {

    }

    @Override
    public void bind(VH holder, List<AddressBookBean.DataBean> list, int position) {
        AddressBookBean.DataBean data = list.get(position);
        if (data == null) return;
        String letter = data.getLetter();
        TextView tvType = (TextView) holder.getView(R.id.tv_type);
        RelativeLayout rlItem = (RelativeLayout) holder.getView(R.id.rl_item);
        // After bind exactly one of the two views is visible, so a recycled holder switches
        // cleanly between header and friend.
        if (!TextUtils.isEmpty(letter)) {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(letter);
            rlItem.setVisibility(View.GONE);
        } else {
            rlItem.setVisibility(View.VISIBLE);
            tvType.setVisibility(View.GONE);

            // A non-empty remark is shown in place of the nickname; with a null or empty remark
            // the nickname is used.
            String name = data.getRemark();
            if(TextUtils.isEmpty(name)){
                holder.setText(R.id.tv_name,data.getNickName() );
            } else {
                holder.setText(R.id.tv_name,name);
            }
            // Sex 1 selects the man icon; any other value selects the woman icon.
            if(data.getSex() == 1){
                holder.setBackgroundResource(R.id.iv_sex, R.mipmap.ic_sex_man);
            } else {
                holder.setBackgroundResource(R.id.iv_sex, R.mipmap.ic_sex_woman);
            }
            // The level gets an Lv prefix, so level 5 shows as Lv5.
            holder.setText(R.id.tv_level,"Lv"+data.getLevel());
            ImageLoad.loadImageCircle(activity,data.getThumbIconUrl(),(ImageView) holder.getView(R.id.iv_icon));
        }
    }
}
