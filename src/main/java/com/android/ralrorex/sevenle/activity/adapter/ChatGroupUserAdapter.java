/*
 * Shows group members in item_group_user cells. An entry with flag -1 is drawn with the
 * ic_room_manager_add image and no name instead of as a member. Every other entry shows a round
 * avatar from thumbIconUrl and the nickname.
 */
package com.android.ralrorex.sevenle.activity.adapter;

import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.message.GroupUser;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class ChatGroupUserAdapter extends QuickListAdapter<GroupUser> {

    public List<GroupUser> datas;

    public ChatGroupUserAdapter(AppCompatActivity activity, List<GroupUser> datas) {
        super(activity, datas);
        this.datas = datas;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_group_user;
    }

    @Override
    public void doInitCustomerViews(VH holder) {

    }

    @Override
    public void bind(VH customHolder, List<GroupUser> bean, int position) {
        GroupUser data = bean.get(position);
        if (data == null) {
            // A null entry returns early, leaving the recycled cell as last bound.
            return;
        }

        // Only flag -1 takes this branch, and any other value is treated as a member. The name is
        // set to "" so a recycled cell does not keep a member's nickname.
        if (data.flag == -1) {
            ImageLoad.loadImage(activity, R.mipmap.ic_room_manager_add, (ImageView) customHolder.getView(R.id.iv));
            customHolder.setText(R.id.tv_name, "");
        } else {
            // Member avatars are cropped round, while the flag -1 image above is loaded without
            // cropping.
            ImageLoad.loadImageCircle(activity, data.thumbIconUrl, (ImageView) customHolder.getView(R.id.iv));
            customHolder.setText(R.id.tv_name, data.nickName);
        }
    }

}
