/*
 * Shows a game's rule images and lets the user switch between two of them with a left and a right
 * tab. start puts the game code, and optionally a URL, into the intent. The do-hooks set the
 * layout, bind views, register the back button and create a GameRulePresenter. setBg, setData and
 * setGameBg fill the screen, and the tab clicks read the rule list from the presenter's
 * mGameInfoBean. Each rule image is first fetched as a bitmap to size ivRule to the screen width
 * minus a margin at the image's aspect ratio, and then loaded into it.
 */
package com.android.ralrorex.sevenle.module.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.game.presenter.GameRulePresenter;
import com.android.ralrorex.sevenle.module.game.view.IViewGameRule;
import com.android.ralrorex.sevenle.network.bean.GameInfoBean;
import com.android.ralrorex.sevenle.utils.IOUtil;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

public class GameRuleActivity extends BaseNewActivity<GameRulePresenter> implements IViewGameRule {

    @BindView(R.id.iv_back)
    BackButton ivBack;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.iv_rule)
    ImageView ivRule;
    @BindView(R.id.iv_top)
    ImageView iv_top;

    /**
     * Stores the extras under the keys "gameCode" and "url"; this overload adds the URL.
     */
    public static void start(Context context, int gameCode, String url) {
        Intent intent = new Intent(context, GameRuleActivity.class);
        intent.putExtra("gameCode", gameCode);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above, but with no "url" extra.
     */
    public static void start(Context context, int gameCode) {
        Intent intent = new Intent(context, GameRuleActivity.class);
        intent.putExtra("gameCode", gameCode);
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        // Light mode gives dark status-bar icons so they stay readable over a light background.
        com.jaeger.library.StatusBarUtil.setLightMode(this);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_game_rule);
        // ButterKnife.bind must follow setContentView, because it looks the views up in the
        // content just set.
        ButterKnife.bind(this);
    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new GameRulePresenter(this, this));
    }

    @Override
    public void doInitViews() {

    }

    @OnClick({R.id.iv_left, R.id.iv_right})
    public void onViewClicked(View view) {
        // Switching on the id lets one handler serve both tabs.
        switch (view.getId()) {
            case R.id.iv_left:
                //规则
                if (!ivLeft.isSelected()) {
                    ivLeft.setSelected(true);
                    ivRight.setSelected(false);
                    loadRuleImg(getPresenter().mGameInfoBean.getRulesList()[0]);
                }
                break;
            case R.id.iv_right:
                if (!ivRight.isSelected()) {
                    ivLeft.setSelected(false);
                    ivRight.setSelected(true);
                    // The right tab reads index 1; the tab row is only shown when the list has
                    // exactly two entries.
                    loadRuleImg(getPresenter().mGameInfoBean.getRulesList()[1]);
                }
                break;
        }
    }

    @Override
    public void setBg(int gameCode) {
        // The background is read from assets by game code; for example, code 3 reads
        // gamebg/bg_3.png.
        ImageLoad.loadImageBitmap(this, IOUtil.assets2Bitmap("gamebg/bg_" + gameCode + ".png"), iv_bg);
    }

    @Override
    public void setData(GameInfoBean data) {
        // An absent or empty rule list shows a no-rules toast and closes the screen; otherwise the
        // first image is shown.
        if (data.getRulesList() != null && data.getRulesList().length > 0) {
            loadRuleImg(data.getRulesList()[0]);
        } else {
            ToastUtil.show(getString(R.string.no_data_rule));
            finish();
        }
        // The left tab starts selected to match the first image loaded above.
        ivLeft.setSelected(true);
        ivRight.setSelected(false);

        // The tab row appears only for exactly two images; one image, or three or more, hides it.
        if (data != null && data.getRulesList() != null && data.getRulesList().length == 2) {
            //多张图
            llCheck.setVisibility(View.VISIBLE);
        } else {
            llCheck.setVisibility(View.GONE);
        }
    }

    private void loadRuleImg(final String url) {
        // Decodes the image to a bitmap here only to learn its size before the real load below.
        Glide.with(mActivity).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                ViewGroup.LayoutParams layoutParams = ivRule.getLayoutParams();
                // For example, a 1080px screen at density 3 gives 1080 − 90 = 990px wide, and a
                // 750×1500 image then gets 990 × 1500 / 750 = 1980px tall; the 1.0 forces
                // floating-point division before truncation.
                layoutParams.width = ScreenUtils.getScreenWidth(mActivity) - PXUtil.dip2px(30f);
                layoutParams.height = (int) (layoutParams.width * 1.0 * resource.getHeight() / resource.getWidth());
                ivRule.setLayoutParams(layoutParams);
                // The image is then loaded again by URL into the resized view through ImageLoad,
                // instead of setting the fetched bitmap.
                ImageLoad.loadImage(mActivity, url, ivRule);
            }
        });
    }

    @Override
    public void setGameBg(String url) {
        // Shows the given image in the rule view without the resizing above, and hides the top
        // image.
        ImageLoad.loadImage(this, url, ivRule);
        iv_top.setVisibility(View.GONE);
    }
}
