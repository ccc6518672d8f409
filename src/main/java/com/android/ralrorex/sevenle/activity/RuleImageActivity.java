/*
 * Full-screen image page. start passes an image URL as the imageUrl extra, and doInitViews reads
 * that same extra and loads it into the background ImageView under a fixed title. A presenter is
 * created and registered in the same way as on the other screens.
 */
package com.android.ralrorex.sevenle.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.presenter.RuleImagePresenter;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.game.view.IViewRuleImage;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.module.mvpframe.view.IViewBase;

public class RuleImageActivity extends BaseNewActivity<RuleImagePresenter> implements IViewRuleImage {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    public static void start(Context context,String imageUrl) {
        Intent intent = new Intent(context, RuleImageActivity.class);
        // This key and the one read in doInitViews must stay identical, or the loader receives a
        // null URL.
        intent.putExtra("imageUrl",imageUrl);
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        // Uses the project's own StatusBarUtil here rather than the library one that the other
        // screens use to color the bar.
        StatusBarUtil.setTranslucentForImageView(getActivity_(), 0,null);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_rule_image);
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.vip_intro));
        // The intent extra is read at init time, so the image shown is fixed for the life of this
        // activity.
        ImageLoad.loadImage(this,getIntent().getStringExtra("imageUrl"),iv_bg,-1);
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new RuleImagePresenter(this, this));
    }
}
