/*
 * Shows a fixed screen explaining account cancellation, with the title and body both taken from
 * string resources and a back control registered with the base activity. No presenter or server
 * data is involved.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.module.mvpframe.view.IViewBase;

/**
 * What cancelling the account means, opened from the account safety screen.
 */
public class LogoutAccountIntroActivity extends BaseNewActivity {

    /**
     * Starts the screen with no extras; everything it shows comes from resources.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, LogoutAccountIntroActivity.class));
    }

    @Override
    public void doSetPresenter() {

    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_logout_account_intro);
    }

    /**
     * The title and body text change only through the account_cancel and account_cancel_intro
     * strings.
     */
    @Override
    public void doInitViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.account_cancel));
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.account_cancel_intro));
    }

    @Override
    public void doRegisterSubViews() {
        // As on the other simple screens, iv_back must be an IViewBase in this layout or the cast
        // throws.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }
}
