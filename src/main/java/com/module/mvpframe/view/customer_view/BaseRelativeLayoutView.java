/*
 * A LinearLayout-based view that acts as the view side of an MVP pair and passes host lifecycle
 * events to one presenter and any registered sub-views. onCreate runs content inflation, view
 * setup, sub-view registration and presenter assignment in that order, then calls the presenter's
 * onCreate, then gives each sub-view this view's activity and calls its onCreate. Every later
 * lifecycle, result and state call goes to the presenter first and then to each sub-view. The
 * activity must be set before onCreate, because the inflate helpers read it.
 */
package com.module.mvpframe.view.customer_view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.AbsSavedState;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.module.mvpframe.presenter.impl.BasePresenter;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.KeyboardUtil;
import com.module.tools.util.ToastUtil;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseRelativeLayoutView<P extends BasePresenter> extends LinearLayout implements IViewBase<P> {

    /**
     * Null until setPresenter runs, normally from doSetPresenter; every forwarding method checks
     * for null, so a view without a presenter still forwards to its sub-views.
     */
    private P mPresenter;
    /**
     * Used by hide_keyboard directly and by the inflate helpers through getActivity_, and handed
     * to each sub-view in onCreate.
     */
    public AppCompatActivity activity;
    /**
     * A HashSet, so registering the same sub-view twice keeps one entry, and sub-views are called
     * in hash order rather than in registration order.
     */
    private Set<IViewBase> mSubViews = new HashSet<>();

    public BaseRelativeLayoutView(Context context) {
        super(context);
    }

    public BaseRelativeLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRelativeLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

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

    /**
     * Only sub-views registered before the loop in onCreate receive the activity and onCreate; one
     * added later still gets the later lifecycle calls.
     */
    public void registerSubView(IViewBase subView) {
        mSubViews.add(subView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        // Inflation comes before doInitViews so that find_view can locate the children that
        // doInitViews looks up.
        doInflateContentView();
        doInitViews();

        // Sub-views and the presenter are attached only after the views exist, and both are in
        // place before any of their onCreate calls run.
        doRegisterSubViews();
        doSetPresenter();

        if (mPresenter != null) {
            mPresenter.onCreate(savedInstanceState, intent);
        }

        if (!mSubViews.isEmpty()) {
            for (IViewBase subView : mSubViews) {
                // Each sub-view gets the activity before its own onCreate, so its inflate helpers
                // have a non-null activity.
                subView.setActivity(getActivity_());
                subView.onCreate(savedInstanceState, intent);
            }
        }
    }

    @Override
    public void onStart() {
        if (mPresenter != null) {
            mPresenter.onStart();
        }
        if (!mSubViews.isEmpty()) {
            for (IViewBase subView : mSubViews) {
                subView.onStart();
            }
        }
    }

    @Override
    public void onResume() {
        if (mPresenter != null) {
            mPresenter.onResume();
        }
        if (!mSubViews.isEmpty()) {
            for (IViewBase subView : mSubViews) {
                subView.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        if (mPresenter != null) {
            mPresenter.onPause();
        }
        if (!mSubViews.isEmpty()) {
            for (IViewBase subView : mSubViews) {
                subView.onPause();
            }
        }
    }

    @Override
    public void onStop() {
        if (mPresenter != null) {
            mPresenter.onStop();
        }
        if (!mSubViews.isEmpty()) {
            for (IViewBase subView : mSubViews) {
                subView.onStop();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        if (!mSubViews.isEmpty()) {
            for (IViewBase subView : mSubViews) {
                subView.onDestroy();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mPresenter != null) {
            mPresenter.onActivityResult(requestCode, resultCode, data);
        }
        if (!mSubViews.isEmpty()) {
            for (IViewBase subView : mSubViews) {
                subView.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (mPresenter != null) {
            mPresenter.onSaveInstanceState(outState);
        }
        if (!mSubViews.isEmpty()) {
            for (IViewBase subView : mSubViews) {
                subView.onSaveInstanceState(outState);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // The View superclass rejects a Bundle as its saved state, so it gets an empty one;
        // presenter and sub-views then read the bundle.
        super.onRestoreInstanceState(AbsSavedState.EMPTY_STATE);
        if (mPresenter != null) {
            mPresenter.onRestoreInstanceState(savedInstanceState);
        }
        if (!mSubViews.isEmpty()) {
            for (IViewBase subView : mSubViews) {
                subView.onRestoreInstanceState(savedInstanceState);
            }
        }
    }

    /**
     * The presenter gets the first chance to handle the press, then each sub-view in set order;
     * the first true stops the search, and false means nothing handled it.
     */
    @Override
    public boolean onBackButtonPressed() {
        if (mPresenter != null && mPresenter.onBackButtonPressed()) {
            return true;
        }
        if (!mSubViews.isEmpty()) {
            for (IViewBase subView : mSubViews) {
                if (subView.onBackButtonPressed()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Empty by default; override it and call registerSubView there so the sub-views join onCreate.
     */
    public void doRegisterSubViews() {

    }

    /**
     * The presenter is stored only through setPresenter, so this hook is where that call belongs;
     * it runs after doRegisterSubViews and before the presenter's onCreate.
     */
    public abstract void doSetPresenter();

    public abstract void doInflateContentView();

    public abstract void doInitViews();


    /**
     * ------------------------------------------------------------
     * The following methods are common methods for developers
     * ------------------------------------------------------------
     */

    /**
     * Finds a view by its resource identifier
     *
     * @param id The identifier of the resource
     * @return View
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T find_view(int id) {
        // The cast is unchecked: a wrong T fails with ClassCastException where the result is
        // assigned, and an unknown id gives null.
        return (T) findViewById(id);
    }

    /**
     * Determines whether the content is empty
     *
     * @param content As the content string
     * @return Boolean value
     */
    public boolean is_empty(String content) {
        // True for null as well as for "".
        return TextUtils.isEmpty(content);
    }

    /**
     * Pop up the default toast
     *
     * @param content As the toast content
     */
    public void toast(String content) {
        ToastUtil.show(content);
    }

    /**
     * Renders an XML layout file to the current view
     *
     * @param layoutRes As the layout files
     */
    public void inflate(int layoutRes) {
        // Throws NullPointerException if no activity was set; the layout's views become children
        // of this view.
        LayoutInflater inflater = getActivity_().getLayoutInflater();
        inflater.inflate(layoutRes, this);
    }

    /**
     * With a non-null root, the layout is attached to root and root is returned; with null, the
     * inflated view comes back unattached.
     */
    public View inflate(int id, ViewGroup root) {
        LayoutInflater inflater = getActivity_().getLayoutInflater();
        return inflater.inflate(id, root);
    }

    /**
     * hide the Keyboard
     */
    public void hide_keyboard() {
        KeyboardUtil.hideKeyboard(activity);
    }

    /**
     * show the keyboard
     * @param editText The view that receives the input
     */
    public void show_keyboard(View editText) {
        KeyboardUtil.showKeyboard(editText);
    }
}
