/*
 * Lets the current user manage the play services they offer. It shows the cached avatar and name,
 * service counts and an overall order switch, plus a list of approved services. Each row has its
 * own on/off switch and an editable description. doSetPresenter starts both presenter requests at
 * once, and the results come back through the IViewAuthPlay callbacks: refreshPassList fills the
 * list, refreshOderNum fills the counts and switch, and updateDesc, updateItem and updateServer
 * apply single changes. Each user action calls showProgress before the matching presenter request.
 */
package com.android.ralrorex.sevenle.module.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.android.ralrorex.sevenle.model.bean.user.OrderNumInfo;
import com.android.ralrorex.sevenle.module.auth.view.IViewAuthPlay;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.module.order.adapter.AuthPlayServerAdapter;
import com.android.ralrorex.sevenle.module.order.presenter.AuthPlayPresenter;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.android.ralrorex.sevenle.view.popup.AuthPlayListPopup;
import com.android.ralrorex.sevenle.view.popup.InputPopup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AuthPlayServerActivity extends BaseNewActivity<AuthPlayPresenter> implements IViewAuthPlay {

    @BindView(R.id.comm_ll_title)
    LinearLayout commLlTitle;
    @BindView(R.id.iv_back)
    BackButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comment_right)
    TextView tvCommentRight;
    @BindView(R.id.iv_comment_right)
    ImageView ivCommentRight;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_ding)
    LinearLayout llDing;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_current_num)
    TextView tvCurrentNum;
    @BindView(R.id.iv_switch_server)
    ImageView iv_switch_server;
    @BindView(R.id.ll_current)
    LinearLayout llCurrent;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Holds the rows shown; every edit below goes through its getData() so it changes the list
     * actually displayed.
     */
    private AuthPlayServerAdapter authPlayAdapter;
    @BindView(R.id.add_server)
    TextView addServer;


    /**
     * List handed to the add-service popup; this class only reads it.
     */
    public List<AuthPlayInfo> data = new ArrayList<>();
    /**
     * Initial backing list for the adapter; refreshPassList replaces what the adapter shows.
     */
    public List<AuthPlayInfo> passData = new ArrayList<>();


    public static void start(Activity mActivity) {
        Intent intent = new Intent(mActivity, AuthPlayServerActivity.class);
        mActivity.startActivity(intent);
    }


    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_auth_play_service);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        // Set here so the click handlers and image loading below use this activity.
        mActivity = this;
        tvTitle.setText(getString(R.string.voice_play_title));

        // The avatar and name are filled only when a user id is cached and user info is present;
        // otherwise the layout's defaults stay.
        if (UserCache.userId != 0 && null != UserCache.userInfo) {
            ImageLoad.loadImageCircle(mActivity, UserCache.userInfo.getThumbIconUrl(), ivHead);
            tvName.setText(UserCache.userInfo.getNickName());
        }
        authPlayAdapter = new AuthPlayServerAdapter(R.layout.auth_play_server_item, passData);
        rv.setLayoutManager(new LinearLayoutManager(this));
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_data, null);
        authPlayAdapter.setEmptyView(emptyView);
        rv.setAdapter(authPlayAdapter);

        authPlayAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_switch:
                        showProgress();
                        // Sends the row's current status and skill type with its position, so the
                        // result can be applied to that row (updateItem takes an adapter
                        // position).
                        getPresenter().playerSwitch(authPlayAdapter.getData().get(position).skillStatus, authPlayAdapter.getData().get(position).skillType, position);
                        break;
                }
            }
        });

        authPlayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The popup is pre-filled with the row's current description and reuses the same
                // title string with "..." as its hint.
                InputPopup inputPopup = new InputPopup(getActivity_(), R.id.dialog_input, getString(R.string.voice_recorder_input_title), getString(R.string.voice_recorder_input_title) + "...", authPlayAdapter.getData().get(position).skillDescribe, null, null, 100);
                new XPopup.Builder(getActivity_()).enableDrag(false).asCustom(inputPopup).show();
                inputPopup.setCallback(new InputPopup.InputPopupCallback() {
                    @Override
                    public void ok(int code, Object data, String sex) {
                        // The callback's third argument carries the entered text; if it is empty a
                        // toast is shown and no request is sent.
                        if (TextUtils.isEmpty(sex)) {
                            ToastUtil.show(getString(R.string.voice_play_input));
                            return;
                        }
                        showProgress();
                        // Sends the service's id rather than its position; updateDesc later finds
                        // the row again by that id.
                        getPresenter().serverModify(authPlayAdapter.getData().get(position).id, sex);
                    }

                    @Override
                    public void cancel(int code, Object data, String sex) {

                    }
                });
            }
        });
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new AuthPlayPresenter(this, this));
        getPresenter().getPlayerPassInfo();
        getPresenter().getPlayerLoseInfo();
    }

    @Override
    public void refreshPlayList(List<AuthPlayInfo> data) {

    }

    @Override
    public void refreshPassList(List<AuthPlayInfo> data) {
        authPlayAdapter.setNewData(data);
    }

    @Override
    public void refreshOderNum(OrderNumInfo data) {
        // Concatenating with "" makes setText take the text overload whatever type the field has.
        tvTotalNum.setText("" + data.serviceRecord);
        tvCurrentNum.setText("" + data.inService);
        // The switch is on only when orderStatus is exactly "1"; null or empty counts as off.
        iv_switch_server.setSelected(TextUtils.isEmpty(data.orderStatus) ? false : data.orderStatus.equals("1"));
    }

    @Override
    public void updateDesc(int id, String skillDescribe) {
        // Linear search by id that stops at the first match and redraws only that row; an unknown
        // id changes nothing.
        for (int i = 0; i < authPlayAdapter.getData().size(); i++) {
            if (authPlayAdapter.getData().get(i).id == id) {
                authPlayAdapter.getData().get(i).skillDescribe = skillDescribe;
                authPlayAdapter.notifyItemChanged(i);
                break;
            }
        }
    }


    @OnClick({R.id.iv_head, R.id.add_server, R.id.ll_current, R.id.iv_switch_server, R.id.ll_ding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                UserInfoActivity.start(mActivity, "" + UserCache.userId);
                break;
            case R.id.add_server:
                showPlayPopup();
                break;
            case R.id.iv_switch_server:
                showProgress();
                // Sends "1" when the switch is currently on and "2" when off, with no skill type
                // and -1 instead of a row position.
                getPresenter().playerSwitch(iv_switch_server.isSelected() ? "1" : "2", null, -1);
                break;
            case R.id.ll_current:
                // Both entries open PlayOrderActivity and differ only in the argument, 0 here and
                // 1 for ll_ding.
                PlayOrderActivity.start(mActivity, 0);
                break;
            case R.id.ll_ding:
                PlayOrderActivity.start(mActivity, 1);
                break;
        }
    }


    private void showPlayPopup() {
        if (null != data) {
            AuthPlayListPopup mPickPopupView = new AuthPlayListPopup(this, data);
            mPickPopupView.setBackgroundColor(Color.TRANSPARENT);
            new XPopup.Builder(this)
                    .moveUpToKeyboard(false)
                    .enableDrag(false)
                    .asCustom(mPickPopupView)
                    .show();
        }
    }


    /**
     * Treats its argument as an adapter position and flips that row's status: "1" becomes "2", and
     * any other value becomes "1"; for example, position 2 with "2" becomes "1" and only row 2 is
     * redrawn.
     */
    public void updateItem(int skillId) {
        String skillStatus = authPlayAdapter.getData().get(skillId).skillStatus;
        authPlayAdapter.getData().get(skillId).skillStatus = skillStatus.equals("1") ? "2" : "1";
        authPlayAdapter.notifyItemChanged(skillId);
    }

    /**
     * Flips the given status and selects the switch only when the result is "1": passing "2"
     * selects it, and passing "1" deselects it.
     */
    public void updateServer(String skillStatus) {
        skillStatus = skillStatus.equals("1") ? "2" : "1";
        iv_switch_server.setSelected(skillStatus.equals("1"));
    }
}
