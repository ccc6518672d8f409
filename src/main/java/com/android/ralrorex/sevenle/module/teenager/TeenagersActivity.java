/*
 * Shows whether teenager mode is on and lets the user switch it or change its four-digit password.
 * The presenter loads the user setting into mUserSet and calls setData, which sets the button's
 * text and style and shows or hides the password link. The main button opens
 * TeenagersSetPwdActivity in open or close mode. A password change runs two PasswordPopup steps in
 * a row. The first keeps its entry in pwdSet, and the second sends both entries to the presenter
 * unless they are equal.
 */
package com.android.ralrorex.sevenle.module.teenager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.module.teenager.presenter.TeenagersPresenter;
import com.android.ralrorex.sevenle.module.teenager.view.IViewTeenagers;
import com.android.ralrorex.sevenle.network.bean.UserSetBean;
import com.android.ralrorex.sevenle.view.password.PasswordPopup;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ToastUtil;

public class TeenagersActivity extends BaseNewActivity<TeenagersPresenter> implements IViewTeenagers {


    @BindView(R.id.tv_title_teenager)
    TextView tvTitleTeenager;
    @BindView(R.id.btn_operator)
    Button btnOperator;
    @BindView(R.id.tv_update_pwd)
    TextView tvUpdatePwd;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Holds the first popup's entry until the second popup's listener, which runs later, can
     * compare against it.
     */
    String pwdSet;

    public static void start(Context context) {
        Intent intent = new Intent(context, TeenagersActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        // The status bar becomes white with an alpha of 1, and dark icons follow from light mode.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_teenagers);
        // Binding must follow setContentView so the annotated ids exist in the inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.teenager_title));
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new TeenagersPresenter(this, this));
    }


    @OnClick({R.id.btn_operator, R.id.tv_update_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_operator:
                // mUserSet must already be loaded here. Only 0 leads to the open flow, and any
                // other value leads to the close flow.
                if (getPresenter().mUserSet.getTeensModel() == 0) {
                    TeenagersSetPwdActivity.start(getActivity_(), TeenagersSetPwdActivity.OPEN_TEENAGER);
                } else {
                    TeenagersSetPwdActivity.start(getActivity_(), TeenagersSetPwdActivity.CLOSE_TEENAGER);
                }
                break;
            case R.id.tv_update_pwd:
                showPwdpop();
                break;
        }
    }

    private void showPwdpop() {
        // The prompt text differs between the two steps; the setup below is otherwise identical.
        PasswordPopup popup = new PasswordPopup(getApplicationContext(), getString(R.string.teenager_pws_last));
        // The digit count is set on both the inner view and the popup so both expect four digits.
        popup.pswView.setmPsw_count(4);
        popup.mPswCount = 4;

        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int contentViewTop = getWindow().getDecorView().getHeight();
        // The y offset is the decor height minus the visible frame's bottom. For example, 2340 -
        // 2214 = 126px lifts the popup above the strip the visible frame leaves out.
        popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, contentViewTop - frame.bottom);
        popup.setListener(new PasswordPopup.OnPopWindowClickListener() {
            @Override
            public void onPopWindowClickListener(String pwd, boolean isDone) {
                // Partial input reports isDone as false and is ignored until all four digits are
                // in.
                if (isDone) {
                    popup.dismiss();
                    pwdSet = pwd;
                    showPwdpop2();
                }
            }
        });
    }


    private void showPwdpop2() {
        PasswordPopup popup = new PasswordPopup(getApplicationContext(), getString(R.string.teenager_pwd));
        popup.pswView.setmPsw_count(4);
        popup.mPswCount = 4;

        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int contentViewTop = getWindow().getDecorView().getHeight();
        popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, contentViewTop - frame.bottom);
        popup.setListener(new PasswordPopup.OnPopWindowClickListener() {
            @Override
            public void onPopWindowClickListener(String pwd, boolean isDone) {
                if (isDone) {
                    popup.dismiss();
                    // Two equal entries only show a toast, and no request is sent.
                    if (pwd.equals(pwdSet)) {
                        ToastUtil.show(getString(R.string.teenager_pwd_valid));
                    } else {
                        getPresenter().updateTeenagerSet(pwdSet, pwd);
                    }
                }
            }
        });
    }


    @Override
    public void setData(UserSetBean teensModel) {
        // Only 1 counts as on here, and only that state shows the change-password link.
        if (teensModel.getTeensModel() == 1) {
            tvUpdatePwd.setVisibility(View.VISIBLE);
            btnOperator.setBackgroundResource(R.drawable.shape_red_border_r_20);
            btnOperator.setText(getString(R.string.teenager_close));
            btnOperator.setTextColor(Color.parseColor("#FE496D"));
            tvTitleTeenager.setText(getString(R.string.teenager_mode_open));
        } else {
            // Every value other than 1 gets the off styling, and the change-password link is
            // hidden.
            btnOperator.setBackgroundResource(R.drawable.shape_blue_r_20_2);
            btnOperator.setText(getString(R.string.teenager_open_mode));
            tvTitleTeenager.setText(getString(R.string.teenager_mode_close));
            btnOperator.setTextColor(Color.parseColor("#ffffff"));
            tvUpdatePwd.setVisibility(View.GONE);
        }
    }
}
