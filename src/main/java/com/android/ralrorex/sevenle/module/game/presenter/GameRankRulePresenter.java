/*
 * Prepares the ranking rules screen. It reads a game code and an optional url from the intent, and
 * on start sets the background from the code and passes the url to setGameBg only when one was
 * given.
 */
package com.android.ralrorex.sevenle.module.game.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.module.game.view.IViewGameRankRule;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class GameRankRulePresenter extends ProgressPresenter<IViewGameRankRule> {
    int gameCode;
    String url;

    public GameRankRulePresenter(AppCompatActivity context, IViewGameRankRule view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {
        // Without an intent the fields keep their defaults, 0 and null, unlike the -1 used when
        // only the extra is absent.
        if (intent != null) {
            gameCode = intent.getIntExtra("gameCode", -1);
            url = intent.getStringExtra("url");
        }
    }

    @Override
    public void onCreate(Bundle saveInstance, Intent intent) {
        super.onCreate(saveInstance, intent);
    }

    @Override
    public void onStart() {
        getView().setBg(gameCode);
        // TextUtils.isEmpty is true for both null and "", so in either case only the code-based
        // background is set.
        if (!TextUtils.isEmpty(url)) {
            getView().setGameBg(url);
        }
    }
}
