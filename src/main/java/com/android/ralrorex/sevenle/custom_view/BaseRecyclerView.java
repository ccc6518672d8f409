/*
 * Lets a RecyclerView act as an MVP view that passes the host's lifecycle events on. onCreate runs
 * the subclass hooks in a fixed order: inflate, init views, register sub-views, set presenter. It
 * then hands the create call to the presenter, if one is set, and to each registered sub-view.
 * Every later lifecycle call goes first to the presenter and then to the sub-views. Back presses
 * stop at the first of them that consumes one.
 */
package com.android.ralrorex.sevenle.custom_view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.module.mvpframe.presenter.IPresenterBase;
import com.module.mvpframe.view.IViewBase;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseRecyclerView<P extends IPresenterBase> extends RecyclerView implements IViewBase<P> {

    private P mPresenter;
    AppCompatActivity activity;
    /**
     * Sub-views that receive the forwarded calls. The HashSet drops duplicates, so the same view
     * registered twice is called once, and iteration order is not registration order.
     */
    private Set<IViewBase> mSubViews = new HashSet<>();

    public BaseRecyclerView(Context context) {
        super(context);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Expected to call setPresenter. It runs after sub-views are registered and before the
     * presenter's onCreate, so a presenter set any later misses onCreate.
     */
    public abstract void doSetPresenter();

    /**
     * Optional hook. The default registers nothing, which leaves every forwarding loop empty.
     */
    public void doRegisterSubViews(){}

    public abstract void doInflateContentView();

    public abstract void doInitViews();

    @Override
    public void setPresenter(P p) {
        mPresenter = p;
    }

    @Override
    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void setActivity(AppCompatActivity appCompatActivity) {
        activity = appCompatActivity;
    }

    @Override
    public AppCompatActivity getActivity_() {
        return activity;
    }

    /**
     * Sub-views registered after onCreate's registration step never get the activity or onCreate,
     * but they still receive the later forwarded calls.
     */
    public void registerSubView(IViewBase subView) {
        mSubViews.add(subView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        doInflateContentView();
        doInitViews();
        doRegisterSubViews();
        doSetPresenter();
        if (mPresenter != null) {
            mPresenter.onCreate(savedInstanceState, intent);
        }
        if (!mSubViews.isEmpty()) {
            for (IViewBase subView : mSubViews) {
                // Each sub-view receives whatever was passed to setActivity, so that should happen
                // before onCreate or the sub-views get null.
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
        // With a null bundle nothing is restored, and neither the presenter nor the sub-views are
        // called.
        if (savedInstanceState == null) {
            return;
        }
        // RecyclerView may reject a Bundle that is not its own saved state. The exception is
        // swallowed so the presenter and sub-views are still restored.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            // ignored
        }
        if (mPresenter != null) {
            mPresenter.onRestoreInstanceState(savedInstanceState);
        }
        if (!mSubViews.isEmpty()) {
            for (IViewBase subView : mSubViews) {
                subView.onRestoreInstanceState(savedInstanceState);
            }
        }
    }

    @Override
    public boolean onBackButtonPressed() {
        // The presenter gets the first chance. The && skips the call when no presenter is set.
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
        // Reached only when neither the presenter nor any sub-view consumed the press, so the host
        // should handle it.
        return false;
    }
}
