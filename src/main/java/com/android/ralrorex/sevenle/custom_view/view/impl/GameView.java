/*
 * Plays a game result on fixed timers. show takes a Game, shows a GIF, then reveals a result image
 * and finally hides everything, using callbacks posted to this view. GamePresenter is attached in
 * doSetPresenter, and the gif and result children come from the game_view layout. The game index
 * decides which children appear and for how long.
 */
package com.android.ralrorex.sevenle.custom_view.view.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.presenter.IPresenterGame;
import com.android.ralrorex.sevenle.custom_view.presenter.impl.GamePresenter;
import com.android.ralrorex.sevenle.custom_view.view.IViewGame;
import com.android.ralrorex.sevenle.custom_view.view.impl.gallery_editor.GameLoadableImageView;
import com.android.ralrorex.sevenle.tool.room.GameManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.module.mvpframe.view.customer_view.BaseRelativeLayout;
import com.module.tools.im.chat_room.bean.Game;

import pl.droidsonroids.gif.GifImageView;

/**
 **
 * 游戏真实表现
 *
 */
public class GameView extends BaseRelativeLayout<IPresenterGame> implements IViewGame {
    /**
     * Delay in ms before the result image appears. TOTAL_TIME is when the result and this whole
     * view are hidden.
     */
    public static final int ANIMATION_DELAY= 2000;

    public static final int TOTAL_TIME = 4000;


    public GifImageView gif;

    public GameLoadableImageView result;

    /**
     * show passes this to the gif child; for game index 1 it first sets the loop count to 2, but
     * only when the drawable is not null.
     */
    private GifDrawable gifFromResDrawable;



    public GameView(Context context) {
        super(context);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameView(Context context, AttributeSet attrs, int defStyle) {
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
        setPresenter(new GamePresenter(getActivity_(), GameView.this));
    }

    @SuppressLint("VisibleForTests")
    public void show(Game game) {
        gif.setVisibility(VISIBLE);

        // By default the gif is hidden at 2100 ms, 100 ms after the result appears, so the two
        // overlap briefly. Index 1 keeps the gif for 4100 ms instead.
        int gifDelay = 2100;

        if(1 == game.getGameIndex()) {
            gifDelay = 4100;
            if (gifFromResDrawable != null) {
                gifFromResDrawable.setLoopCount(2);
            }
        }

        gif.setImageDrawable(gifFromResDrawable);

        // Posted callbacks are never removed, so those from an earlier show call still fire on
        // their own schedule.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                gif.setVisibility(GONE);
            }
        }, gifDelay);

        // Worked example for index 3: result is loaded while hidden, becomes visible at 2000 ms,
        // the gif goes at 2100 ms, and at 4000 ms both result and this view are hidden. Indexes
        // outside 0 to 5 run only the gif timer.
        switch (game.getGameIndex()) {
            case 0:
                // Index 0 loads no new image into result, so it reveals whatever result last
                // showed.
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

                        // show hides this view but never makes it visible, so the caller must show
                        // it first.
                        setVisibility(GONE);
                    }
                }, TOTAL_TIME);

                break;
            // Unlike the other cases, this one leaves the view itself visible after the gif ends.
            case 1:
                // only the gif is shown for this game
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                result.setVisibility(GONE);

                // GameManager maps the game index and the game's result value to what result
                // displays. The image is set while hidden so it is ready at 2000 ms.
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
