/*
 * Renders a group's member list from GroupUser entries. Entries whose flag is -1 become an "add"
 * tile and all others become member rows. The member row shows an avatar, name, level, sex icon
 * and a role tag. Two public flags switch member rows into checkbox mode or manage mode. Clicks
 * are not handled here: they are passed to the single OnItemChildClickListener as a position plus
 * a code, where 1 is the checkbox, 2 the avatar, 3 the manage area and 4 the add tile.
 */
package com.android.ralrorex.sevenle.activity.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.GroupUserActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.LevelView;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.message.GroupUser;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class ChatGroupUserListAdapter extends QuickListAdapter<GroupUser> {
    /**
     * These values are returned by getItemViewType and mapped back to layouts in getLayoutId, so a
     * new row type needs a case in both methods.
     */
    public static final int TYPE_ADD = 0;
    public static final int TYPE_CONTENT = 99;
    /**
     * Both flags are read only inside showContent, so rows already on screen change mode only
     * after they are bound again.
     */
    public boolean isShowCheckBox;    //是否展示CheckBox
    public boolean isShowManage;    //是否展示管理
    /**
     * Holds the list given to the constructor; getItemViewType reads the flag from here, so it
     * must stay the same list that bind receives.
     */
    public List<GroupUser> datas;

    public ChatGroupUserListAdapter(AppCompatActivity activity, List<GroupUser> list) {
        super(activity, list);
        datas = list;
    }

    @Override
    public void bind(VH vh, List<GroupUser> list, int i) {
        GroupUser data = list.get(i);
        if (data == null) {
            return;
        }
        // A null entry returns before this point, so a recycled view keeps whatever it showed
        // before.
        int type = getItemViewType(i);
        switch (type) {
            case TYPE_ADD:
                showAdd(vh, data, i);
                break;
            case TYPE_CONTENT:
                showContent(vh, data, i);
                break;
            default:
                break;
        }
    }

    private void showAdd(VH vh, GroupUser data, int position) {
        // The position is captured when the row is bound, so the listener gets that index even if
        // the list has changed since.
        vh.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemChildClick(position, 4);
            }
        });
    }

    private void showContent(VH vh, GroupUser data, int position) {
        ImageLoad.loadImageCircle(activity, data.thumbIconUrl, (ImageView) vh.getView(R.id.iv_icon));
        vh.setText(R.id.tv_name, data.nickName);
        ((LevelView) vh.getView(R.id.level_view)).setLevelView(data.level);
        ImageLoad.loadImage(activity, data.sex == 2 ? R.mipmap.ic_sex_woman : R.mipmap.ic_sex_man, (ImageView) vh.getView(R.id.iv_sex));

        // flagAuthority 2 shows the owner tag and 1 the manager tag; any other value hides the tag
        // view.
        if (data.flagAuthority == 2) {
            vh.setText(R.id.tv_sheng, activity.getString(R.string.group_master));
            vh.getView(R.id.tv_sheng).setSelected(true);
            vh.getView(R.id.tv_sheng).setVisibility(View.VISIBLE);
        } else if (data.flagAuthority == 1) {
            vh.setText(R.id.tv_sheng, activity.getString(R.string.group_manager));
            vh.getView(R.id.tv_sheng).setSelected(true);
            vh.getView(R.id.tv_sheng).setVisibility(View.VISIBLE);
        } else {
            vh.getView(R.id.tv_sheng).setVisibility(View.GONE);
        }

        if (isShowCheckBox) {   //展示删除controler
            // The enabled state depends on the host activity's myRole. With role 2, every row
            // except the user's own can be ticked. With role 1, only rows with flagAuthority 0 or
            // less can be ticked. For any other role, or a different host, the enabled state and
            // alpha are left as the recycled view had them.
            if (activity instanceof GroupUserActivity) {
                int role = ((GroupUserActivity) activity).myRole;
                if (role == 2) {    //自己是群主
                    if (data.userId == UserCache.userId) {     //自己置灰
                        vh.getView(R.id.checkBox).setEnabled(false);
                        vh.getView(R.id.checkBox).setAlpha(0.2f);
                    } else {
                        vh.getView(R.id.checkBox).setEnabled(true);
                        vh.getView(R.id.checkBox).setAlpha(1f);
                    }
                } else if (role == 1) {     //自己是管理员
                    if (data.flagAuthority > 0) {  //群主和管理员置灰
                        vh.getView(R.id.checkBox).setEnabled(false);
                        vh.getView(R.id.checkBox).setAlpha(0.2f);
                    } else {
                        vh.getView(R.id.checkBox).setEnabled(true);
                        vh.getView(R.id.checkBox).setAlpha(1f);
                    }
                }
            }
            // The checked state comes from data.select, so the selection is kept in the GroupUser
            // objects and survives recycling.
            vh.getView(R.id.checkBox).setVisibility(View.VISIBLE);
            ((CheckBox) vh.getView(R.id.checkBox)).setChecked(data.select);
        } else {
            vh.getView(R.id.checkBox).setVisibility(View.GONE);
        }

        if (isShowManage) {     //展示管理controler
            // This runs after the role-tag block, so in manage mode the tag is hidden even for
            // owners and managers.
            vh.getView(R.id.tv_sheng).setVisibility(View.GONE);
            vh.getView(R.id.rl_manage).setVisibility(View.VISIBLE);
        } else {
            vh.getView(R.id.rl_manage).setVisibility(View.GONE);
        }

        // Listeners are re-set on every bind so each view reports the position of the row it
        // currently shows.
        vh.getView(R.id.checkBox).setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemChildClick(position, 1);
            }
        });
        vh.getView(R.id.iv_icon).setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemChildClick(position, 2);
            }
        });
        vh.getView(R.id.rl_manage).setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemChildClick(position, 3);
            }
        });
    }

    private OnItemChildClickListener listener;

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(int postion, int type);
    }

    @Override
    public int getItemViewType(int position) {
        // Only a flag of exactly -1 marks the add tile; every other value is a normal member row.
        int type = datas.get(position).flag;
        int itemType;
        if (type == -1) {
            itemType = TYPE_ADD;
        } else {
            itemType = TYPE_CONTENT;
        }
        return itemType;
    }

    @Override
    public int getLayoutId(int viewType) {
        int layoutId;
        switch (viewType) {
            case TYPE_ADD:
                layoutId = R.layout.group_add_item;
                break;
            case TYPE_CONTENT:
                layoutId = R.layout.group_user_item;
                break;
            default:
                // Unreachable with the two types that getItemViewType produces.
                layoutId = -1;
                break;
        }
        return layoutId;
    }

    @Override
    public void doInitCustomerViews(VH vh) {
    }
}
