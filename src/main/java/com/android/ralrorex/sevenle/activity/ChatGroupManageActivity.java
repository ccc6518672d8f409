/*
 * A chat group settings screen with an upgrade toggle and entries to change the group and to
 * manage administrators. Clicks reach onViewClicked through the bindings set up by
 * ButterKnife.bind. The upgrade toggle calls the presenter's upPeople only for members
 * (getIsMember() == 1) and otherwise shows a dialog whose ok opens MemberActivity. setData, called
 * with the presenter's group settings, sets the toggle's selected and enabled state from
 * groupGrade, and the manage entry reads groupGrade from the presenter's chatGroupSet.
 */
package com.android.ralrorex.sevenle.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.presenter.ChatGroupManagePresenter;
import com.android.ralrorex.sevenle.activity.view.IViewChatGroupManage;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.ConfirmWithIconDialog;
import com.android.ralrorex.sevenle.model.bean.message.ChatGroupSet;
import com.android.ralrorex.sevenle.module.mine.MemberActivity;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;

/**
 * 聊天群管理
 */

public class ChatGroupManageActivity extends BaseNewActivity<ChatGroupManagePresenter> implements IViewChatGroupManage {
    public final static String KEY_GROUP_ID = "groupId";
    public final static String KEY_GROUP_USER = "groupUser";
    /**
     * onActivityResult closes this screen when a result with this code comes back as RESULT_OK.
     */
    public final static int REQUEST_SELECT_HOST_CODE = 1;

    public static void start(Activity act, int groupId, int sort) {
        Intent intent = new Intent(act, ChatGroupManageActivity.class);
        intent.putExtra(KEY_GROUP_ID, groupId);
        intent.putExtra("sort", sort);
        act.startActivity(intent);

    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_up_people)
    RelativeLayout rlUpPeople;
    @BindView(R.id.iv_up_people)
    ImageView iv_up_people;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }


    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_chat_group_manage);
        ButterKnife.bind(this);

    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.group_set));

    }


    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new ChatGroupManagePresenter(this, this));
    }

    @OnClick({R.id.iv_up_people, R.id.rl_change, R.id.rl_manage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_up_people:
                // The toggle reacts only when StringUtils.isNotFastClick() returns true, and then
                // only members send the upgrade request.
                if (StringUtils.isNotFastClick()) {
                    if (UserCache.userInfo.getIsMember() == 1) {
                        getPresenter().upPeople();
                        // The icon is flipped locally as soon as the request is issued; setData
                        // later sets it again from groupGrade.
                        iv_up_people.setSelected(!iv_up_people.isSelected());
                    } else {
                        showConfirmDialog(R.id.iv_up_people);
                    }
                }

                break;
            case R.id.rl_change:
                GroupUserActivity.start(this, getPresenter().groupId, true, 1);
                break;
            case R.id.rl_manage:
                // Reads groupGrade from the presenter's chatGroupSet, which the next screen uses
                // for its administrator limit.
                AddGroupUserManageActivity.start(this, getPresenter().groupId, getPresenter().chatGroupSet.groupGrade);
                break;
        }
    }

    ConfirmWithIconDialog confirmDialog;

    /**
     * The dialog and callback are created once and reused; ok compares its resId with
     * R.id.iv_up_people, the id this activity passes to show, before opening MemberActivity.
     */
    public void showConfirmDialog(int resId) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmWithIconDialog(this);
            confirmDialog.setCancelable(false);
            confirmDialog.setCallback(new ConfirmWithIconDialog.ConfirmWithIconDialogCallBack() {
                @Override
                public void ok(int resId, Object object) {
                    if (resId == R.id.iv_up_people) {
                        MemberActivity.start(ChatGroupManageActivity.this);
                    }
                }

                @Override
                public void cancel(int resId, Object object) {

                }
            });
        }

        confirmDialog.show(resId, R.drawable.ic_gonggao_dialog, getString(R.string.group_up_intro), null, null, null);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, or carry another request code, are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SELECT_HOST_CODE:
                    finish();
                    break;
            }
        }

    }

    @Override
    public void setData(ChatGroupSet t) {
        if (t.groupGrade == 1) {// 已升级的群, 固定为选中且不可点击
            iv_up_people.setSelected(true);
            iv_up_people.setEnabled(false);
        } else {
            // Any grade other than 1 resets both flags, undoing the local flip made in
            // onViewClicked.
            iv_up_people.setSelected(false);
            iv_up_people.setEnabled(true);
        }
    }
}
