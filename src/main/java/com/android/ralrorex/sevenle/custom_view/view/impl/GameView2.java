/*
 * Runs the same timed GIF-then-result sequence as GameView, but it is typed to GameViewPresenter.
 * doSetPresenter attaches nothing here. show never assigns a drawable to the gif child, so the gif
 * plays whatever it already holds. The gif and result children come from the game_view layout, and
 * result is registered with the base class after super's own sub views.
 */
package com.android.ralrorex.sevenle.custom_view.view.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.presenter.impl.GameViewPresenter;
import com.android.ralrorex.sevenle.custom_view.view.IViewGame2;
import com.android.ralrorex.sevenle.custom_view.view.impl.gallery_editor.GameLoadableImageView;
import com.android.ralrorex.sevenle.tool.room.GameManager;
import com.module.mvpframe.view.customer_view.BaseRelativeLayoutView;
import com.module.tools.im.chat_room.bean.Game;

import pl.droidsonroids.gif.GifImageView;

/**
 **
 * 游戏真实表现
 *
 */
public class GameView2 extends BaseRelativeLayoutView<GameViewPresenter> implements IViewGame2 {
    public static final int ANIMATION_DELAY= 2000;

    public static final int TOTAL_TIME = 4000;


    public GifImageView gif;

    public GameLoadableImageView result;

    public GameView2(Context context) {
        super(context);
    }

    public GameView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void doInflateContentView() {
        inflate(R.layout.game_view);
    }

    @Override
    public void doInitViews() {
        result = find_view(R.id.result);
        gif = find_view(R.id.gif);
    }

    @Override
    public void doRegisterSubViews() {
        super.doRegisterSubViews();

        registerSubView(result);
    }

    @Override
    public void doSetPresenter() {

    }

    @SuppressLint("VisibleForTests")
    public void show(Game game) {
        gif.setVisibility(VISIBLE);

        // The gif is hidden at 2100 ms, just after the result appears at 2000 ms. Index 1 has no
        // result image and keeps the gif until 4100 ms.
        int gifDelay = 2100;

        if(1 == game.getGameIndex()) {
            gifDelay = 4100;
        }

        // None of the posted callbacks are removed, so a second show call within 4100 ms overlaps
        // the first one's timers.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                gif.setVisibility(GONE);
            }
        }, gifDelay);

        // Worked example for index 2: result is loaded while hidden, is shown at 2000 ms, the gif
        // is hidden at 2100 ms, and at 4000 ms result and this view are hidden. Indexes outside 0
        // to 5 run only the gif timer.
        switch (game.getGameIndex()) {
            case 0:
                // Index 0 loads nothing into result, so it reveals the image result already holds.
                result.setVisibility(GONE);

                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        result.setVisibility(VISIBLE);
                    }
                }, ANIMATION_DELAY);

                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        result.setVisibility(GONE);

                        // This is the only place show changes this view's own visibility, so the
                        // caller must make it visible before calling.
                        setVisibility(GONE);
                    }
                }, TOTAL_TIME);

                break;
            // Here this view stays visible after the gif is hidden.
            case 1:
                // only the gif is shown for this game
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                result.setVisibility(GONE);

                // The image is resolved from the game index and the game's result value and is set
                // while result is still hidden.
                result.show(GameManager.getResult(game.getGameIndex(), game.getResult()));

                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        result.setVisibility(VISIBLE);
                    }
                }, ANIMATION_DELAY);

                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        result.setVisibility(GONE);

                        setVisibility(GONE);
                    }
                }, TOTAL_TIME);
                break;
        }

    }
}
