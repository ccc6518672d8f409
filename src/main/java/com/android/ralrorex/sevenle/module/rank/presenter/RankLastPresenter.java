/*
 * Presenter for the past-ranking screen, bound to an IViewRankLast view through the
 * ProgressPresenter base. It holds type and subType fields, and its lifecycle hooks add no work
 * beyond the base onCreate.
 */
package com.android.ralrorex.sevenle.module.rank.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.module.rank.view.IViewRankLast;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class RankLastPresenter extends ProgressPresenter<IViewRankLast> {
    public RankLastPresenter(AppCompatActivity activity_, IViewRankLast view_) {
        super(activity_, view_);
    }

    public int type;
    public int subType;

    @Override
    public void onStart() {

    }

    @Override
    public void doGetArgsFromIntent(Intent args) {

    }

    @Override
    public void onCreate(Bundle bundle, Intent intent) {
        super.onCreate(bundle, intent);
    }
}
