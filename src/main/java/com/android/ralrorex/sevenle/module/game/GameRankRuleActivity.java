/*
 * Shows a game's ranking rules: a background image from the app assets, chosen by game code, and a
 * rule image loaded from a URL. The presenter built in doSetPresenter calls setBg and setGameBg.
 * The rule image is first fetched as a bitmap to measure it, then sized to the screen width and
 * loaded into ivRule.
 */
package com.android.ralrorex.sevenle.module.game;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.game.presenter.GameRankRulePresenter;
import com.android.ralrorex.sevenle.module.game.view.IViewGameRankRule;
import com.android.ralrorex.sevenle.utils.IOUtil;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;

public class GameRankRuleActivity extends BaseNewActivity<GameRankRulePresenter> implements IViewGameRankRule {

    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.iv_rule)
    ImageView ivRule;

    /**
     * Both values travel as extras, "gameCode" as an int and "url" as a string.
     */
    public static void start(Context context, int gameCode, String url) {
        Intent intent = new Intent(context, GameRankRuleActivity.class);
        intent.putExtra("gameCode", gameCode);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_game_rank_rule);
        ButterKnife.bind(this);
    }

    /**
     * Nothing to set up here; the images arrive through setBg and setGameBg.
     */
    @Override
    public void doInitViews() {

    }

    @Override
    public void doRegisterSubViews() {
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new GameRankRulePresenter(this, this));
    }

    @Override
    public void setBg(int code) {
        // Picks the background by code, e.g. 4 loads "gamebg/bg_4.png" from assets.
        ImageLoad.loadImageBitmap(this, IOUtil.assets2Bitmap("gamebg/bg_" + code + ".png"), iv_bg);
    }

    @Override
    public void setGameBg(String url) {
        // Only values starting with "http" are loaded; anything else leaves ivRule as laid out.
        if (url.startsWith("http")) {
            Glide.with(mActivity).asBitmap().load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ViewGroup.LayoutParams iv = ivRule.getLayoutParams();
                            // Width is the screen width less 30dp, and height keeps the image's
                            // aspect ratio; e.g. a 1080px screen at 3x density gives 990px, and a
                            // 500x1000 bitmap then gets a height of 1980px.
                            iv.width = ScreenUtils.getScreenWidth(mActivity) - PXUtil.dip2px(30);
                            // Multiplying by 1.0 makes the arithmetic floating-point, so integer
                            // division does not truncate the ratio before the cast.
                            iv.height = (int) (1.0 * iv.width * resource.getHeight() / resource.getWidth());
                            ivRule.setLayoutParams(iv);
                            ImageLoad.loadImage(mActivity, url, ivRule);
                        }
                    });
        }
    }
}
