/*
 * Shows a fixed page whose content is one background image, with a back button and no data.
 */
package com.android.ralrorex.sevenle.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;

/**
 * Static page with the invite rules drawn on its background; it has no presenter, and the back
 * button closes it.
 */
public class InviteRuleActivity extends BaseNewActivity {

    /**
     * Filled by ButterKnife.bind in doSetContentView.
     */
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_back)
    BackButton ivBack;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, InviteRuleActivity.class));
    }

    @Override
    protected void setStatusBar() {
        // Translucent status bar, so the background image also fills the area under it.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_invite_rule);
        // Must follow setContentView, because binding looks the views up in the layout just set.
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        // Loads the drawable through the app's image loader rather than from the layout.
        ImageLoad.loadImage(this, R.drawable.bg_invite, ivBg);
    }

    @Override
    public void doRegisterSubViews() {
        // The back button is registered as a sub view of this screen.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    /**
     * Left empty: the page makes no requests, so getPresenter is never used here.
     */
    @Override
    public void doSetPresenter() {

    }
}
