/*
 * Shows a static screen with its title set from the mine_open_room string and a translucent status
 * bar. The iv_back view is handed to the base activity's sub-view registration, and the screen has
 * no presenter.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;

public class OpenAboutActivity extends BaseNewActivity  {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, OpenAboutActivity.class));
    }

    @Override
    public void doSetPresenter() {

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_open_about);
        // ButterKnife.bind searches the content view, so it must follow setContentView. mTvTitle
        // stays null until bind runs, and doInitViews depends on it.
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        mTvTitle.setText(getString(R.string.mine_open_room));
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }
}
