/*
 * Group chat settings screen. The presenter delivers a ChatGroupSet through setData, which fills
 * in the name, the notice, the pin and do-not-disturb toggles, the controls that depend on
 * permission, and a five-column grid showing up to nine members plus an add entry. Row clicks
 * either call the presenter or open another screen. Most of them pass through a fast-click check
 * and need dataBean to be loaded first. Name and notice edits go through an InputDialog, whose ok
 * callback passes the text to the presenter. updateName then hands the new name back to the
 * calling activity as its result. The lifecycle overrides wrap the base calls in NBS tracing
 * hooks.
 */
package com.android.ralrorex.sevenle.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.adapter.ChatGroupUserAdapter;
import com.android.ralrorex.sevenle.activity.presenter.ChatGroupSetPresenter;
import com.android.ralrorex.sevenle.activity.view.IViewChatGroupSet;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.dialog.InputDialog;
import com.android.ralrorex.sevenle.model.bean.message.ChatGroupSet;
import com.android.ralrorex.sevenle.model.bean.message.GroupUser;
import com.android.ralrorex.sevenle.module.mine.ReportActivity;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.module.voice.AddressBookActivity;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.Logger;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.adapter.QuickListAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

public class ChatGroupSetActivity extends BaseNewActivity<ChatGroupSetPresenter> implements IViewChatGroupSet, QuickListAdapter.OnItemClickListener , InputDialog.InputDialogCallback {
    /**
     * Extra key for the group id; the sort value is stored under a literal key instead.
     */
    private static final String KEY_GROUP_ID = "groupId";
    public NBSTraceUnit _nbs_trace;


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.rl_member)
    RelativeLayout rlMember;
    @BindView(R.id.ry_users)
    RecyclerView ryUsers;
    @BindView(R.id.iv_message_top)
    ImageView ivMessageTop;
    @BindView(R.id.rl_message_top)
    RelativeLayout rlMessageTop;
    @BindView(R.id.iv_message_no_disturbing)
    ImageView ivMessageNoDisturbing;
    @BindView(R.id.rl_message_no_disturbing)
    RelativeLayout rlMessageNoDisturbing;
    @BindView(R.id.rl_clear_chat)
    RelativeLayout rlClearChat;
    @BindView(R.id.rl_report)
    RelativeLayout rlReport;
    @BindView(R.id.rl_manage)
    RelativeLayout rlManage;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_member_num)
    TextView tvMemberNum;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.rl_user)
    RelativeLayout rlUser;

    ChatGroupUserAdapter mChatGroupUserAdapter;

    /**
     * Given to the adapter at construction; setData later gives the adapter a fresh list rather
     * than refilling this one.
     */
    List<GroupUser> mGroupUserList = new ArrayList<>();
    /**
     * Stays null until setData receives data; the click handlers check it before reading group
     * fields.
     */
    ChatGroupSet dataBean;


    /**
     * Starts the screen for a result, so the name set through updateName goes back to the caller
     * under requestCode.
     */
    public static void start(Activity activity, int groupId, int sort, int requestCode) {
        Intent intent = new Intent(activity, ChatGroupSetActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putExtra("sort", sort);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_chat_group_set);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText("群聊设置");
        mChatGroupUserAdapter = new ChatGroupUserAdapter(this, mGroupUserList);
        ryUsers.setAdapter(mChatGroupUserAdapter);
        // Five columns: nine members plus the add entry make at most ten cells, which is two rows.
        ryUsers.setLayoutManager(new GridLayoutManager(this, 5));
        mChatGroupUserAdapter.setOnItemClickListener(this);
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new ChatGroupSetPresenter(this, this));
    }


    @Override
    public void onItemClick(View view, int position, Object data) {
        // Reads from the adapter's own list, because setData replaces the adapter's contents. A
        // flag of -1 marks the trailing add entry that setData appends.
        GroupUser group = mChatGroupUserAdapter.datas.get(position);
        if (group.flag == -1) {
            Logger.d("添加好友进入群聊");
            jumpToAddress(getPresenter().groupUser);
            return;
        }
        // The numeric userId is turned into a string by concatenation.
        UserInfoActivity.start(this, group.userId + "");
    }

    @OnClick({R.id.iv_message_top, R.id.rl_clear_chat, R.id.rl_manage, R.id.tv_delete, R.id.rl_member, R.id.rl_name, R.id.rl_notice, R.id.iv_message_no_disturbing, R.id.rl_report , R.id.rl_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_message_top:
                if (StringUtils.isNotFastClick() && dataBean != null) {
                    // Flips flagTop (1 becomes 0, anything else becomes 1) and sends notDisturb
                    // unchanged. The icon flips at once, but dataBean itself is not changed here.
                    getPresenter().updateChatSet(dataBean.flagTop == 1 ? 0 : 1, 0, dataBean.notDisturb, dataBean.groupId, 2);
                    ivMessageTop.setSelected(!ivMessageTop.isSelected());
                }
                break;
            case R.id.iv_message_no_disturbing :
                if (StringUtils.isNotFastClick() && dataBean != null) {
                    // Same pattern as the pin toggle, flipping notDisturb and sending flagTop
                    // unchanged.
                    getPresenter().updateChatSet(dataBean.flagTop, 0, dataBean.notDisturb == 1 ? 0 : 1, dataBean.groupId, 2);
                    ivMessageNoDisturbing.setSelected(!ivMessageNoDisturbing.isSelected());
                }
                break;
            case R.id.rl_report:
                if (StringUtils.isNotFastClick() && dataBean != null) {
                    ReportActivity.start(mActivity, dataBean.groupId + "", "REPORT_ROOM");
                }
                break;
            case R.id.rl_clear_chat:
                // Needs only the presenter's sort value, so it works even before dataBean has
                // loaded.
                if (StringUtils.isNotFastClick()) getPresenter().clearChatHistory(getPresenter().sort);
                break;
            case R.id.rl_manage:
                if (StringUtils.isNotFastClick() && dataBean != null) {
                    ChatGroupManageActivity.start(this, dataBean.groupId, getPresenter().sort);
                }
                break;
            case R.id.rl_member:
                // This row has no fast-click check; it just returns while the group data is
                // missing.
                if (dataBean == null) return;
                GroupUserActivity.start(this, getPresenter().groupId);
                break;
            case R.id.rl_name:
                if (StringUtils.isNotFastClick() && dataBean != null) {
                    showInputDialog(R.id.rl_name, "请输入群名称", dataBean.groupName);
                }
                break;
            case R.id.rl_notice:
                if (StringUtils.isNotFastClick() && dataBean != null) {
                    showInputDialog(R.id.rl_notice, "请输入群公告", dataBean.groupNotice);
                }
                break;
            case R.id.tv_delete:
                // Has no guard at all. The label was set to the exit wording in setData for
                // authority 0 or 1.
                getPresenter().deleteGroup();
                break;
        }
    }

    InputDialog mInputDialog;

    /**
     * The id serves as a tag that the dialog hands back in ok and cancel, which is how ok tells a
     * name edit from a notice edit. The length filters are applied after show: 20 characters for
     * the name and 100 for the notice.
     */
    private void showInputDialog(int id, String title, String content) {
        mInputDialog = new InputDialog(this);
        mInputDialog.setCallback(this);
        mInputDialog.show(id, title, content, null, null, null);
        if (id == R.id.rl_name) {
            mInputDialog.info.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        } else if (id == R.id.rl_notice) {
            mInputDialog.info.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        }
    }

    @Override
    public void setData(ChatGroupSet data) {
        // dataBean is assigned first and the rest is wrapped in try. An exception, such as a null
        // groupUser list, only prints a stack trace and leaves the views partly updated.
        if (data == null) return;
        try {
            dataBean = data;
            tvName.setText(TextUtils.isEmpty(data.groupName) ? "未命名" : data.groupName);
            tvNotice.setText(TextUtils.isEmpty(data.groupNotice) ? "未设置" : data.groupNotice);
            ivMessageTop.setSelected(data.flagTop == 1);
            ivMessageNoDisturbing.setSelected(data.notDisturb == 1);
            // Authority 0 and 1 get identical treatment: editing is disabled, manage is hidden and
            // delete is relabelled. Any other value keeps the layout defaults.
            if (data.flagAuthority == 0) {
                rlName.setEnabled(false);
                rlNotice.setEnabled(false);
                rlManage.setVisibility(View.GONE);
                tvDelete.setText("退出群聊");
            } else if (data.flagAuthority == 1) {
                rlName.setEnabled(false);
                rlNotice.setEnabled(false);
                rlManage.setVisibility(View.GONE);
                tvDelete.setText("退出群聊");
            }
            List<GroupUser> mData = new ArrayList<>();
            // Example: 12 members gives the first 9 plus the add entry, so 10 items; 4 members
            // gives 5 items.
            if (data.groupUser.size() <= 9) {
                mData.addAll(data.groupUser);
            } else {
                for (int i = 0; i < 9; i++) {
                    mData.add(data.groupUser.get(i));
                }
            }

            // 末尾追加添加成员入口
            mData.add(new GroupUser(-1));
            mChatGroupUserAdapter.setDatas(mData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateName(String name) {
        // The result is only delivered to the caller once this activity finishes.
        Intent intent = new Intent();
        intent.putExtra("name", name);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void jumpToAddress(List<GroupUser> groupUserList) {
        AddressBookActivity.start(this, 2, true, getPresenter().groupId, groupUserList);
    }

    @Override
    public void setAllUser(int allUser) {
        // For example, 12 is shown as "12名群成员".
        tvMemberNum.setText(allUser + "名群成员");
    }

    @Override
    public void ok(int id, Object obj, String info) {
        if (id == R.id.rl_name) {
            // An empty name is rejected with a toast, but an empty notice is passed on. Type 0
            // updates the name and type 1 updates the notice.
            if (TextUtils.isEmpty(info)) {
                ToastUtil.show("请输入群名称");
                return;
            }
            getPresenter().updateChatINFO(0, info);
        } else if (id == R.id.rl_notice) {
            getPresenter().updateChatINFO(1, info);
        }
    }

    @Override
    public void cancel(int id, Object obj, String info) {

    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing begins before super.onCreate, so the base class's creation work falls inside the
        // traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The state monitor is told before super.onStart runs; the end hook is called after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Stop reports to the monitor only, with no matching end hook after super.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
