/*
 * Shows a chat group's administrators and lets the user add or remove them. The presenter delivers
 * group members through setData, which keeps only members with flagAuthority 1, shows
 * "count/limit" and appends one extra entry built with -1 while the count is below the limit. The
 * limit comes from the groupGrade extra read in doSetContentView, so that method must run before
 * setData. Row taps arrive in onItemChildClick by child id, and removing an administrator goes
 * through a confirm dialog whose ok callback hands the user id to the presenter's updateManage.
 */
package com.android.ralrorex.sevenle.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.adapter.ChatGroupUserListAdapter;
import com.android.ralrorex.sevenle.activity.presenter.AddChatGroupManagePresenter;
import com.android.ralrorex.sevenle.activity.view.IViewAddChatGroupManage;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.model.bean.message.GroupUser;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddGroupUserManageActivity extends BaseNewActivity<AddChatGroupManagePresenter> implements IViewAddChatGroupManage, QuickListAdapter.OnItemClickListener, ChatGroupUserListAdapter.OnItemChildClickListener {
    private static final String KEY_DATA = "chatGroupSet";

    /**
     * Both extras are read back by name: groupGrade sets the administrator limit in
     * doSetContentView.
     */
    public static void start(Activity act, int groupId, int groupGrade) {
        Intent intent = new Intent(act, AddGroupUserManageActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupGrade", groupGrade);
        act.startActivity(intent);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.iv_back)
    BackButton ivBack;
    /**
     * Starts empty; setData gives the adapter a new filtered list rather than filling this one.
     */
    ChatGroupUserListAdapter mChatGroupUserListAdapter;
    List<GroupUser> mGroupUserList = new ArrayList<>();

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }


    ConfirmNoTitleDialog confirmDialog;
    /**
     * Upper bound on administrators, shown after the slash in tv_num and used to decide whether
     * the extra entry is appended.
     */
    int maxNum;

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_group_user_manage);
        ButterKnife.bind(this);
        // A missing extra gives -1, which like any grade other than 1 yields a limit of 3.
        int groupGrade = getIntent().getIntExtra("groupGrade", -1);
        maxNum = groupGrade == 1 ? 6 : 3;
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.room_set_manager));
        mChatGroupUserListAdapter = new ChatGroupUserListAdapter(this, mGroupUserList);
        rv.setAdapter(mChatGroupUserListAdapter);
        mChatGroupUserListAdapter.setOnItemChildClickListener(this);
        mChatGroupUserListAdapter.setOnItemClickListener(this);

    }


    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new AddChatGroupManagePresenter(this, this));
    }

    @Override
    public void setData(List<GroupUser> t) {
        // A null list is treated as empty, which shows "0/limit" plus the extra entry.
        if (t == null) t = new ArrayList<>();
        List<GroupUser> temp = new ArrayList<>();
        for (GroupUser u : t) {
            if (u.flagAuthority == 1)//1.管理员
                temp.add(u);
        }
        // The count is taken before the extra entry is added, e.g. 2 administrators in a grade 1
        // group show "2/6".
        tv_num.setText(temp.size() + "/" + maxNum);
        // The extra entry built with -1 is appended only while below the limit, e.g. 3 of 3 gets
        // none, so the list holds one more row than the count until the limit is reached.
        if (temp.size() < maxNum) {
            temp.add(new GroupUser(-1));
        }
        // Set before setDatas so the adapter already has this flag when it receives the new rows.
        mChatGroupUserListAdapter.isShowManage = true;
        mChatGroupUserListAdapter.setDatas(temp);
    }

    @Override
    public void onItemClick(View view, int position, Object o) {

    }

    // childId: 1 选择, 2 头像, 3 取消管理员, 4 添加
    @Override
    public void onItemChildClick(int position, int childId) {
        // Flips the select flag on the adapter's own item and redraws only that row.
        if (childId == 1) {
            boolean select = mChatGroupUserListAdapter.datas.get(position).select;
            mChatGroupUserListAdapter.datas.get(position).select = !select;
            mChatGroupUserListAdapter.notifyItemChanged(position);
        } else if (childId == 2) {
            UserInfoActivity.start(this, mChatGroupUserListAdapter.datas.get(position).userId + "");
        } else if (childId == 3) {
            // Position indexes the adapter's list, which may end with the extra -1 entry.
            showConfirmDialog(mChatGroupUserListAdapter.datas.get(position).userId);
        } else if (childId == 4) {
            GroupUserActivity.start(this, getPresenter().groupId, 1);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    /**
     * The dialog and its callback are built once and reused; the user id travels through show as
     * its object argument, and ok casts that object back to Integer, so a reused dialog still acts
     * on the user passed most recently.
     */
    public void showConfirmDialog(int userId) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmNoTitleDialog(this);
            confirmDialog.setCancelable(false);
            confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                @Override
                public void ok(int resId, Object object) {
                    getPresenter().updateManage((Integer) object);
                }

                @Override
                public void cancel(int resId, Object object) {

                }
            });
        }
        confirmDialog.show(R.id.dialog_exit, getString(R.string.group_cancel_manager_confirm), null, null, userId);
    }
}
