/*
 * Presenter for the rule-image screen that only ties the activity and view to ProgressPresenter;
 * it reads no intent extras and loads no data, and each lifecycle hook either calls super or does
 * nothing.
 */
package com.android.ralrorex.sevenle.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.module.game.view.IViewRuleImage;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class RuleImagePresenter extends ProgressPresenter<IViewRuleImage> {

    public RuleImagePresenter(AppCompatActivity activity, IViewRuleImage view) {
        super(activity, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }
}
