/*
 * Shows a chat group's members in a RecyclerView through ChatGroupUserListAdapter and switches
 * between a plain list and two picker modes, using the presenter's selectPeo and type fields. The
 * presenter fills the screen through setTitle and setData. setData works out the current user's
 * role from the rows and, in the plain list, appends the invite row and shows the right button.
 * Row taps, child taps and the right button then turn into presenter calls or into other screens.
 */
package com.android.ralrorex.sevenle.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.adapter.ChatGroupUserListAdapter;
import com.android.ralrorex.sevenle.activity.presenter.ChatGroupUserPresenter;
import com.android.ralrorex.sevenle.activity.view.IViewChatGroupUser;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.message.GroupUser;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.module.voice.AddressBookActivity;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员: the members of a chat group. The owner and the managers may invite members and remove
 * them; opened to pick someone, a tap makes that member the new owner or a manager.
 */
public class GroupUserActivity extends BaseNewActivity<ChatGroupUserPresenter> implements IViewChatGroupUser,
        QuickListAdapter.OnItemClickListener, ChatGroupUserListAdapter.OnItemChildClickListener {

    /** The current user's role in the group: 2 owner, 1 manager, 0 member. */
    public int myRole;

    /**
     * Bound in doInitViews from the layout included by activity_group_user.
     */
    private TextView tvTitle;
    private TextView tvRight;
    /**
     * Owns the rows shown; every handler reads rows from mAdapter.datas by adapter position.
     */
    private ChatGroupUserListAdapter mAdapter;
    /**
     * Only handed to the adapter at construction; later rows arrive through setData as a new list.
     */
    private List<GroupUser> mGroupUserList = new ArrayList<>();

    /**
     * Plain list mode: no type or selectPeo extra is set.
     */
    public static void start(Activity act, int groupId) {
        Intent intent = new Intent(act, GroupUserActivity.class);
        intent.putExtra("groupId", groupId);
        act.startActivity(intent);
    }

    /**
     * type 1 picks a new manager.
     */
    public static void start(Activity act, int groupId, int type) {
        Intent intent = new Intent(act, GroupUserActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("type", type);
        act.startActivity(intent);
    }

    /**
     * selectPeo picks the new owner; the caller hears of the handover under requestCode.
     */
    public static void start(Activity act, int groupId, boolean selectPeo, int requestCode) {
        Intent intent = new Intent(act, GroupUserActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("selectPeo", selectPeo);
        act.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setStatusBar() {
        // White status bar with dark icons.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_group_user);
    }

    @Override
    public void doInitViews() {
        tvTitle = find_view(R.id.tv_title);
        tvRight = find_view(R.id.tv_right);
        tvTitle.setText(getString(R.string.group_user));
        // Hidden until setData finds the user is owner or manager.
        tvRight.setVisibility(View.GONE);
        tvRight.setOnClickListener(v -> onRightClick());
        mAdapter = new ChatGroupUserListAdapter(this, mGroupUserList);
        ((RecyclerView) find_view(R.id.rv)).setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new ChatGroupUserPresenter(this, this));
    }

    /** In a plain list the picker modes are off. */
    private boolean isPicking() {
        // True in either picker mode; the invite row, the right button and the profile jump are
        // all off while picking.
        return getPresenter().selectPeo || getPresenter().type == 1;
    }

    /**
     * The first tap shows the check boxes; the second removes the ticked members.
     */
    private void onRightClick() {
        // Drops taps that come too soon after the last one.
        if (!StringUtils.isNotFastClick()) {
            return;
        }
        if (!mAdapter.isShowCheckBox) {
            mAdapter.isShowCheckBox = true;
            tvRight.setText(getString(R.string.message_delete));
        } else {
            List<GroupUser> selected = new ArrayList<>();
            for (GroupUser user : mAdapter.datas) {
                // Skips the invite row, which has flag -1 and can never be deleted.
                if (user.flag != -1 && user.select) {
                    selected.add(user);
                }
            }
            mAdapter.isShowCheckBox = false;
            tvRight.setText(getString(R.string.group_manage_user));
            // With nothing ticked, the tap only leaves check-box mode and sends no request.
            if (!selected.isEmpty()) {
                getPresenter().deleteUser(selected);
            }
        }
        // Redraws every row so the check boxes show or hide.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void setData(List<GroupUser> list) {
        // Copied so the invite row is never added to the caller's list; a null list gives an empty
        // screen.
        List<GroupUser> rows = new ArrayList<>();
        if (list != null) {
            rows.addAll(list);
        }
        // Reset first, so a user not found in the rows counts as a plain member; if the user
        // appears twice, the last match wins.
        myRole = 0;
        for (GroupUser user : rows) {
            if (user.userId == UserCache.userId) {
                myRole = user.flagAuthority;
            }
        }
        // Owners and managers get the invite row and the remove button.
        if (!isPicking() && myRole > 0) {
            // Appended after the members, so the invite row is always last.
            rows.add(new GroupUser(-1));
            tvRight.setVisibility(View.VISIBLE);
            // Keeps the label in step with check-box mode when the list reloads while ticking,
            // e.g. after a delete.
            tvRight.setText(getString(mAdapter.isShowCheckBox ? R.string.message_delete : R.string.group_manage_user));
        }
        mAdapter.setDatas(rows);
    }

    @Override
    public void hideRightBtn() {
        tvRight.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // position indexes mAdapter.datas, including the invite row at the end.
        GroupUser user = mAdapter.datas.get(position);
        // The invite row and quick repeat taps do nothing; called from onItemChildClick with a
        // null view and data, which are not used.
        if (user.flag == -1 || !StringUtils.isNotFastClick()) {
            return;
        }
        // selectPeo wins over type 1; in the plain list a row tap does nothing.
        if (getPresenter().selectPeo) {
            getPresenter().chageGroupHost(user);
        } else if (getPresenter().type == 1) {
            getPresenter().updateAmin(user);
        }
    }

    // childId: 1 选择, 2 头像, 3 管理, 4 添加
    @Override
    public void onItemChildClick(int position, int childId) {
        if (childId == 1) {
            GroupUser user = mAdapter.datas.get(position);
            // The flag is read by onRightClick when the remove button is tapped a second time.
            user.select = !user.select;
            mAdapter.notifyItemChanged(position);
        } else if (childId == 2) {
            if (isPicking()) {
                // While picking, an avatar tap acts as a row tap instead of opening the profile.
                onItemClick(null, position, null);
            } else {
                // UserInfoActivity takes the user id as a string.
                UserInfoActivity.start(this, mAdapter.datas.get(position).userId + "");
            }
        } else if (childId == 4) {
            // Passes the members shown, without the invite row, along with the group id.
            List<GroupUser> members = new ArrayList<>();
            for (GroupUser user : mAdapter.datas) {
                if (user.flag != -1) {
                    members.add(user);
                }
            }
            AddressBookActivity.start(this, 2, true, getPresenter().groupId, members);
        }
    }
}
