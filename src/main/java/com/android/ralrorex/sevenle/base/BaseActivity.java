package com.android.ralrorex.sevenle.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.dialog.LoadingDialog;
import com.module.tools.util.ToastUtil;

import butterknife.ButterKnife;

/**
 * Base of the contract-style screens. onCreate sets the layout from setContentLayout(), binds the
 * ButterKnife fields, then calls initToolBar, initPresenter and initData in that order, so
 * initData may use both the bound views and the presenter.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** This screen, set before any of the init methods run. */
    protected AppCompatActivity mActivity;
    private LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, so every init method below can use it.
        mActivity = this;
        setContentView(setContentLayout());
        // Bound after setContentView; before that the views do not exist.
        ButterKnife.bind(this);
        initToolBar();
        initPresenter();
        // savedInstanceState is null on a first create and holds the saved state when the screen
        // is recreated.
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subclass's cleanup runs after AppCompatActivity's own onDestroy has finished.
        onDestroyActivity();
    }

    /** The host of this view, for contract presenters that answer on the UI thread. */
    public Activity getActivity() {
        return this;
    }

    public void showLoading() {
        // A single dialog is made on the first call and reused after that.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        mLoadingDialog.show();
    }

    /** The loading dialog with a line of text under the animation, e.g. "Sending...". */
    public void showLoading(String msg) {
        showLoading();
        // Only this overload sets the text, so a later showLoading() on the same dialog still
        // shows the last message.
        mLoadingDialog.tv_progress.setText(msg);
        mLoadingDialog.tv_progress.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        // Does nothing if the dialog was never shown.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    /** Layout resource of this screen. */
    public abstract int setContentLayout();

    /** Status bar and title bar setup. */
    public abstract void initToolBar();

    public abstract void initPresenter();

    public abstract void initData(Bundle savedInstanceState);

    /** Release what the screen holds; runs after the activity's own onDestroy. */
    public abstract void onDestroyActivity();
}
