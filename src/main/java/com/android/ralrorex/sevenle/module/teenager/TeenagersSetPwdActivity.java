/*
 * Lets the user set a password to turn teenager mode on, or enter it to turn the mode off. The
 * mode is passed to start as the "type" extra, and onViewClicked branches on the presenter's type
 * field. The password widget reports each completed entry through onTextFinish, which stores it as
 * the first or the second entry depending on the current prompt title. onViewClicked steps through
 * the flow and gives the final password to the presenter, which answers through setTitleContent
 * and updateMainMoudel.
 */
package com.android.ralrorex.sevenle.module.teenager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.custom_view.PasswordUnderLineEditTextFour;
import com.android.ralrorex.sevenle.event.HideOrShowVoiceEvent;
import com.android.ralrorex.sevenle.module.teenager.presenter.TeenagersSetPresenter;
import com.android.ralrorex.sevenle.module.teenager.view.IViewTeenagersSetPwd;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class TeenagersSetPwdActivity extends BaseNewActivity<TeenagersSetPresenter> implements IViewTeenagersSetPwd {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_forget)
    TextView  tv_forget;
    @BindView(R.id.btn_ok)
    Button btn_ok;

    @BindView(R.id.input_pwd)
    PasswordUnderLineEditTextFour pswView;

    private TextView tv_pwd_title;

    /**
     * Values for the type extra of start: 0 opens the mode with a set-and-confirm pair of entries,
     * and 1 closes it with a single entry.
     */
    public static final int OPEN_TEENAGER = 0;
    public static final int CLOSE_TEENAGER = 1;


    public static void start(Context context, int type) {
        Intent intent = new Intent(context, TeenagersSetPwdActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_teenagers_set_pwd);
        ButterKnife.bind(this);
        // Raises the soft keyboard for the password field 200 ms later, through the activity's
        // handler.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInput(TeenagersSetPwdActivity.this.getActivity_(), pswView);
            }
        }, 200);
    }

    /**
     * The first and the confirming entry of the opening flow; both stay null until an entry is
     * completed.
     */
    String pwdFirst;

    String pwdSecond;

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.teenager_title));

        tv_pwd_title = (TextView) findViewById(R.id.tv_pwd_title);
        pswView = (PasswordUnderLineEditTextFour) findViewById(R.id.input_pwd);

        pswView.setTextIndexChangeListener(new PasswordUnderLineEditTextFour.TextIndexChangeListener() {
            @Override
            public void onTextFinish(String value) {
                // A completed entry on the set step becomes the first password and every one after
                // it the confirmation.
                if (tv_pwd_title.getText().toString().equals(getString(R.string.teenager_set_code))) {
                    pwdFirst = value;
                } else {
                    pwdSecond = value;
                }
            }
        });
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new TeenagersSetPresenter(this, this));
    }

    Handler mHandler = new Handler();

    @Override
    public void updateMainMoudel(int type) {
        ToastUtil.show(getString(R.string.success));
        finish();

        // Other screens learn of the new mode through the event bus, which carries the same type.
        EventBus.getDefault().post(new HideOrShowVoiceEvent(type));
    }


    @OnClick({R.id.btn_ok, R.id.tv_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                if (getPresenter().type == OPEN_TEENAGER) {
                    if (tv_pwd_title.getText().toString().equals(getString(R.string.teenager_set_code))) {
                        tv_pwd_title.setText(getString(R.string.teenager_set_again));
                        btn_ok.setText(getString(R.string.done));
                        // Clearing the field makes the user type the confirmation again, and that
                        // entry now goes to pwdSecond because the title was changed first.
                        pswView.setText("");
                    } else if (pwdSecond != null && pwdSecond.equals(pwdFirst)) {
                        getPresenter().openTeenagerSet(pwdFirst);
                    } else {
                        ToastUtil.show(getString(R.string.teenager_pwd_valid));
                        // The rejected entry is dropped so it cannot be matched again; the next
                        // completed entry replaces it.
                        pwdSecond = "";
                    }
                } else {
                    // Closing sends whatever the field holds at that moment, whether complete or
                    // not.
                    getPresenter().closeTeenagerSet(pswView.getText().toString());
                }
                break;
            case R.id.tv_forget:
                TeenagersForgetPwdActivity.start(getActivity_());
                break;
        }

    }

    @Override
    public void setTitleContent(int type) {
        // Only the closing mode changes the prompt, the forget link and the button; the opening
        // mode keeps the texts it starts with.
        if (type == CLOSE_TEENAGER) {
            tv_pwd_title.setText(getString(R.string.teenager_set_code_title));
            tv_forget.setVisibility(View.VISIBLE);
            btn_ok.setText(getString(R.string.ok));
        }
    }
}
