package com.android.ralrorex.sevenle.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.ralrorex.sevenle.dialog.LoadingDialog;
import com.module.tools.util.ToastUtil;

import butterknife.ButterKnife;

/**
 * Fragment counterpart of BaseActivity: inflates setContentLayout(), binds the ButterKnife fields,
 * then calls initToolBar, initPresenter and initData in that order.
 */
public abstract class BaseFragment extends Fragment {

    private LoadingDialog mLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View view = inflater.inflate(setContentLayout(), container, false);
        // Bound to the inflated view, since getView() is still null until this method returns.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs in onViewCreated, so getView() and the bound fields are available to all three init
        // methods.
        initToolBar();
        initPresenter();
        initData(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the view is taken down, while the fragment itself stays alive and may make a
        // new view later.
        onDestroyFragment();
    }

    public void showLoading() {
        // A single dialog is made on the first call and reused after that.
        if (mLoadingDialog == null) {
            // getActivity is null when the fragment is detached, so showLoading is meant for an
            // attached fragment.
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        mLoadingDialog.show();
    }

    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        ToastUtil.show(msg);
    }

    /** Layout resource of this fragment. */
    public abstract int setContentLayout();

    public abstract void initToolBar();

    public abstract void initPresenter();

    public abstract void initData(Bundle savedInstanceState);

    /** Release what the view holds; runs when the view goes, as initPresenter runs when it comes. */
    public abstract void onDestroyFragment();
}
