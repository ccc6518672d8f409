package com.android.ralrorex.sevenle.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.dialog.LoadingDialog;
import com.module.uiframe.presenter.IPresenterProgress;
import com.module.uiframe.view.activity.impl.ProgressActivity;

/**
 * Base of the presenter-driven screens: the lifecycle of ProgressActivity (layout, views, sub
 * views, presenter), with the app's loading dialog behind showProgress and hideProgress.
 */
public abstract class BaseNewActivity<P extends IPresenterProgress> extends ProgressActivity<P> {

    /** This screen, set before the subclass builds its views. */
    protected AppCompatActivity mActivity;
    private LoadingDialog mLoadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate, so that it is already in place while ProgressActivity builds
        // the layout, views and presenter.
        mActivity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showProgress() {
        // Made on first use and then reused, so repeated calls show the same dialog rather than
        // stacking new ones.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    @Override
    public void hideProgress() {
        // Does nothing if showProgress has never run.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }
}
