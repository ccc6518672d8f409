/*
 * Presenter for a browser screen that adds no behaviour of its own: it reads no intent arguments,
 * leaves creation to ProgressPresenter and starts no request when the screen starts.
 */
package com.android.ralrorex.sevenle.activity.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.activity.view.IViewBrowser;
import com.module.uiframe.presenter.impl.ProgressPresenter;

public class BrowserPresenter extends ProgressPresenter<IViewBrowser> {

    public BrowserPresenter(AppCompatActivity activity, IViewBrowser view)
    {
        super(activity, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
    }

    /**
     * Left empty, so starting the screen loads nothing here.
     */
    @Override
    public void onStart() {

    }
}
