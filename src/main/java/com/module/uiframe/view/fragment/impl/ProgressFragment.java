/*
 * Base MVP fragment that can push its title bar below a translucent status bar by padding the bar
 * with the status bar height. The progress methods are empty, so subclasses fill them in.
 */
package com.module.uiframe.view.fragment.impl;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.module.mvpframe.view.Fragment.BaseFragment;
import com.module.tools.util.StatusBarUtil;
import com.module.uiframe.presenter.IPresenterProgress;
import com.module.uiframe.view.IViewProgress;

public abstract class ProgressFragment<P extends IPresenterProgress> extends BaseFragment<P>
        implements IViewProgress<P> {

    boolean fitTranslucentTop = false;

    /**
     * Must be called before onCreateView runs, because the flag is read only there.
     */
    public void fitTranslucentTop(){
        fitTranslucentTop = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        if (fitTranslucentTop && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            ViewGroup titleBar = null;
            // An id of 0, which getTitleBarId returns by default, makes the code take the root's
            // first child, and that child must be a ViewGroup or the cast throws.
            if(getTitleBarId() != 0){
                titleBar = rootView.findViewById(getTitleBarId());
            }else{
                titleBar = (ViewGroup) rootView.getChildAt(0);
            }

            if (titleBar != null) {
                // The root's padding plus the status bar height replaces the title bar's own
                // padding. For example, a root top padding of 0 and a 24 px status bar give the
                // bar a top padding of 24.
                titleBar.setPadding(rootView.getPaddingLeft(),
                        rootView.getPaddingTop() + status_bar_height(),
                        rootView.getPaddingRight(),
                        rootView.getPaddingBottom());
            }
        }

        return rootView;
    }

    public <T extends View> T find_view(int id){

        return root.findViewById(id);
    }

    public int status_bar_height() {

        return StatusBarUtil.getStatusBarHeight();
    }

    public int getTitleBarId(){
        return 0;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showProgress(ProgressType type) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void hideProgress(ProgressType type) {

    }

}
