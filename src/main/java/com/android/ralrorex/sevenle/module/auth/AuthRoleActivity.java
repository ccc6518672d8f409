/*
 * Shows the auth center screen under a white status bar. Its only action is a tap on iv_order,
 * which shows progress and asks the presenter for getPlayerPassInfo. Both result callbacks have
 * empty bodies, so results passed to them leave the screen unchanged.
 */
package com.android.ralrorex.sevenle.module.auth;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.model.bean.user.AuthInfo;
import com.android.ralrorex.sevenle.module.auth.presenter.AuthRolePresenter;
import com.android.ralrorex.sevenle.module.auth.view.IViewAuthRole;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;

/***************
 * 认证中心
 */
public class AuthRoleActivity extends BaseNewActivity<AuthRolePresenter> implements IViewAuthRole {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_order)
    ImageView iv_order;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AuthRoleActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        // Sets a white status bar with a statusBarAlpha of 1; light mode then gives dark icons on
        // it.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_auth_role);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.mine_auth_center));
    }

    @Override
    public void doRegisterSubViews() {
        // The cast requires the view with id iv_back to implement IViewBase.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new AuthRolePresenter(this, this));
    }

    @Override
    public void resultAuthState(AuthInfo authInfo) {
    }

    @Override
    public void uploadFileSuccess(UploadFileBean result) {

    }

    @OnClick(R.id.iv_order)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_order:
                // Progress is shown before the request.
                showProgress();
                getPresenter().getPlayerPassInfo();
                break;
            default:
        }
    }
}
