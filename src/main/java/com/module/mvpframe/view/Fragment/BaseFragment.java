/*
 * Fragment base that wires a presenter and a set of registered sub-views into the fragment
 * lifecycle. On view creation it inflates the layout and lets the subclass set up views, sub-views
 * and presenter. It then starts the presenter and each sub-view with the hosting activity's
 * intent. Later lifecycle, state, result and back-press callbacks go to the presenter first and
 * then to every sub-view, and the presenter is skipped while it is null.
 */
package com.module.mvpframe.view.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.module.mvpframe.presenter.IPresenterBase;
import com.module.mvpframe.view.IViewBase;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseFragment<P extends IPresenterBase> extends Fragment implements IViewBase<P> {

    /**
     * Set in onAttach, and sub-views receive this same activity in onCreateView.
     */
    AppCompatActivity activity;
    private P mPresenter;
    /**
     * A HashSet, so registering the same view twice keeps one entry, and sub-views are called in
     * no fixed order.
     */
    private Set<IViewBase> mSubViews = new HashSet<>();
    /**
     * The inflated layout, assigned before doInitViews runs so subclasses can find their views in
     * it.
     */
    public View root;

    @Override
    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    @Override
    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public AppCompatActivity getActivity_() {
        return activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {

    }

    public void registerSubView(IViewBase view){
        mSubViews.add(view);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host context is an AppCompatActivity,
        // which the later getActivity_() calls rely on.
        setActivity((AppCompatActivity)context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The order matters: views exist before doInitViews runs, sub-views are registered before
        // the loop below reaches them, and doSetPresenter must run before the null check so the
        // presenter gets its onCreate.
        root = doInflateContentView(inflater, container, savedInstanceState);
        doInitViews();
        doRegisterSubViews();
        doSetPresenter();
        if (mPresenter != null)
            mPresenter.onCreate(savedInstanceState, getActivity_().getIntent());
        if (!mSubViews.isEmpty()){
            for (IViewBase view:mSubViews) {
                view.setActivity(getActivity_());
                // Each sub-view is given the activity before its onCreate, so it can use
                // getActivity_() there.
                view.onCreate(savedInstanceState,getActivity_().getIntent());
            }
        }
        return root;
    }

    public void onBackPressed(boolean backPressed){

    };

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mPresenter != null)
            mPresenter.onStart();
        if (!mSubViews.isEmpty()){
            for (IViewBase view:mSubViews) {
                view.onStart();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null)
            mPresenter.onResume();
        if (!mSubViews.isEmpty()){
            for (IViewBase view:mSubViews) {
                view.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPresenter != null)
            mPresenter.onPause();
        if (!mSubViews.isEmpty()){
            for (IViewBase view:mSubViews) {
                view.onPause();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null)
            mPresenter.onStop();
        if (!mSubViews.isEmpty()){
            for (IViewBase view:mSubViews) {
                view.onStop();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.onDestroy();
        if (!mSubViews.isEmpty()){
            for (IViewBase view:mSubViews) {
                view.onDestroy();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPresenter != null)
            mPresenter.onActivityResult(requestCode, resultCode, data);
        if (!mSubViews.isEmpty()){
            for (IViewBase view:mSubViews) {
                view.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * The presenter and the sub-views write into the same outState Bundle, so their keys must not
     * collide.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mPresenter != null)
            mPresenter.onSaveInstanceState(outState);
        if (!mSubViews.isEmpty()){
            for (IViewBase view:mSubViews) {
                view.onSaveInstanceState(outState);
            }
        }
    }

    /**
     * Fragment has no callback of this name, so this forwarding runs only when a caller invokes it
     * through IViewBase.
     */
    @Override
    public void onRestoreInstanceState(Bundle outState) {
        if (mPresenter != null)
            mPresenter.onRestoreInstanceState(outState);
        if (!mSubViews.isEmpty()){
            for (IViewBase view:mSubViews) {
                view.onRestoreInstanceState(outState);
            }
        }
    }

    @Override
    public boolean onBackButtonPressed() {
        // The first handler to return true wins: the presenter is asked first, then sub-views
        // until one consumes the press, and false means no handler took it.
        if (mPresenter != null && mPresenter.onBackButtonPressed())
            return true;
        if (!mSubViews.isEmpty()){
            for (IViewBase view:mSubViews) {
                if (view.onBackButtonPressed())
                    return true;
            }
        }
        return false;
    }

    /**
     * The return type is inferred from the caller, so a wrong target type fails with
     * ClassCastException at the assignment.
     */
    public <T extends View> T find_view(View v, int id){
        return v.findViewById(id);
    }

    public abstract void doSetPresenter();
    public abstract void doInitViews();
    public abstract void doRegisterSubViews();
    public abstract View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);
}
