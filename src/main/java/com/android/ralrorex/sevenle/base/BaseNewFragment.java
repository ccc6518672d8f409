package com.android.ralrorex.sevenle.base;

import com.android.ralrorex.sevenle.dialog.LoadingDialog;
import com.module.uiframe.presenter.IPresenterProgress;
import com.module.uiframe.view.fragment.impl.ProgressFragment;

/**
 * Fragment counterpart of BaseNewActivity: the ProgressFragment lifecycle, with the app's loading
 * dialog behind showProgress and hideProgress.
 */
public abstract class BaseNewFragment<P extends IPresenterProgress> extends ProgressFragment<P> {

    private LoadingDialog mLoadingDialog;

    @Override
    public void showProgress() {
        // Made on first use with the host activity from getActivity_(); later calls reuse the same
        // dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity_());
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
