/*
 * Browser presenter built on the progress presenter base. It reads no intent arguments and does
 * nothing on start, so all behaviour comes from the base class.
 */
package com.android.ralrorex.sevenle.module.web.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.module.web.view.IViewBrowser;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class BrowserPresenter extends ProgressPresenter<IViewBrowser> {

    public BrowserPresenter(AppCompatActivity activity, IViewBrowser iView) {
        super(activity, iView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        // Creation is delegated entirely to the progress presenter base.
        super.onCreate(savedInstanceState, intent);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onStart() {

    }
}
