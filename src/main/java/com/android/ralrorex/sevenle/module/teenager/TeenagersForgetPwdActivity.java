/*
 * Shows the screen for a forgotten teenager-mode password: the user's id and a contact email, each
 * with a copy action. The base activity's hooks split the setup. doSetContentView inflates and
 * binds the views. doInitViews then uses those bound views to fill in the account from UserCache
 * and to fetch the clipboard service, so it must run after doSetContentView. Later, onViewClicked
 * copies the chosen text into the clipboard as a plain-text clip and confirms with a toast.
 */
package com.android.ralrorex.sevenle.module.teenager;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.teenager.presenter.TeenagersForgetPresenter;
import com.android.ralrorex.sevenle.module.teenager.view.IViewTeenagersForgetPwd;
import com.jaeger.library.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ToastUtil;

public class TeenagersForgetPwdActivity extends BaseNewActivity<TeenagersForgetPresenter> implements IViewTeenagersForgetPwd {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_copy_account)
    TextView tvCopyAccount;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_copy_email)
    TextView tvCopyEmail;


    /**
     * Needs no extras, because the screen takes everything it shows from UserCache and the layout.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, TeenagersForgetPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_teenagers_forget_pwd);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.teenager_pwd_forget));
        // The account is the numeric user id turned into text; for example, 1024 becomes "1024".
        tvAccount.setText(String.valueOf(UserCache.userId));
        // Set here, not at construction, and onViewClicked relies on it, so copy taps must not
        // arrive before doInitViews has run.
        cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new TeenagersForgetPresenter(this, this));
    }

    private ClipboardManager cm;
    private ClipData mClipData;

    @OnClick({R.id.tv_copy_account, R.id.tv_copy_email})
    public void onViewClicked(View view) {
        // Both copy views share this handler, and the view id picks which text goes to the
        // clipboard.
        switch (view.getId()) {
            case R.id.tv_copy_account:
                mClipData = ClipData.newPlainText("Label", tvAccount.getText().toString());
                cm.setPrimaryClip(mClipData);
                ToastUtil.show(getString(R.string.teenager_copy_success));
                break;
            case R.id.tv_copy_email:
                // The email is copied from whatever the view shows, since nothing here sets its
                // text.
                mClipData = ClipData.newPlainText("Label", tvEmail.getText().toString());
                cm.setPrimaryClip(mClipData);
                ToastUtil.show(getString(R.string.teenager_copy_success));
                break;
        }
    }
}
