/*
 * Serves as the base activity of the MVP layer: it owns one presenter and a set of registered sub
 * views, and replays the activity lifecycle callbacks to them. onCreate first runs the subclass
 * hooks in a fixed order (layout, status bar, view setup, sub view registration, presenter), then
 * creates the presenter and the sub views. Each later callback calls the platform super method
 * first, then the presenter if one was set, then the sub views. A back press is offered to the
 * presenter and then to the sub views, and the default back handling runs only when none of them
 * consumes it.
 */
package com.module.mvpframe.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.module.mvpframe.presenter.IPresenterBase;
import com.module.mvpframe.view.IViewBase;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseActivity<P extends IPresenterBase> extends AppCompatActivity implements IViewBase<P> {

    /*MVP*/
    private P mPresenter;
    /**
     * A HashSet, so registering the same view twice has no effect and sub views are visited in no
     * fixed order; nothing here removes an entry.
     */
    private Set<IViewBase> mSubViews = new HashSet<>();

    @Override
    public void setPresenter( P presenter ) {
        mPresenter = presenter;
    }

    @Override
    public P getPresenter() {
        return mPresenter;
    }

    /**
     * Left empty because the activity is its own host: getActivity_ returns this.
     */
    @Override
    public void setActivity( AppCompatActivity activity ) {

    }

    @Override
    public AppCompatActivity getActivity_() {
        return this;
    }

    /**
     * Views should be added from doRegisterSubViews, because onCreate hands the activity to, and
     * creates, only the sub views present when its loop runs. A view added later still gets later
     * callbacks but never setActivity or onCreate.
     */
    public void registerSubView( IViewBase view ) {
        mSubViews.add( view );
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // Routes the platform callback, after super has done its setup, into the two-argument
        // onCreate with the launch intent.
        onCreate( savedInstanceState , getIntent() );
    }

    @Override
    public void onCreate( Bundle savedInstanceState , Intent intent ) {
        // The order matters: views can only be looked up once the layout is set, sub views must be
        // registered before the loop below creates them, and the presenter must be set before the
        // null check below or it is never created.
        doSetContentView();/*加载布局*/
        setStatusBar();/*设置状态栏*/
        doInitViews();/*Activity中View的初始化*/
        doRegisterSubViews();/*添加Activity中需要有生命周期管理的View到Activity中*/
        doSetPresenter();/*设置Presenter*/
        if( mPresenter != null ) {
            mPresenter.onCreate( savedInstanceState , getIntent() );
        }
        if( !mSubViews.isEmpty() ) {
            for( IViewBase subView : mSubViews ) {
                // Every sub view gets this activity, but only those that are also Android View
                // objects get onCreate; the same View filter applies to start, resume, pause,
                // stop, destroy and state saving.
                subView.setActivity( this );
                if( subView instanceof View )
                    subView.onCreate( savedInstanceState , getIntent() );
            }
        }
    }


    @Override
    public void onStart() {
        // Super runs first, so the presenter and sub views are started after the activity itself.
        super.onStart();
        if( mPresenter != null ) {
            mPresenter.onStart();
        }
        if( !mSubViews.isEmpty() ) {
            for( IViewBase subView : mSubViews ) {
                if( subView instanceof View )
                    subView.onStart();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if( mPresenter != null ) {
            mPresenter.onResume();
        }
        if( !mSubViews.isEmpty() ) {
            for( IViewBase subView : mSubViews ) {
                if( subView instanceof View )
                    subView.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if( mPresenter != null ) {
            mPresenter.onPause();
        }
        if( !mSubViews.isEmpty() ) {
            for( IViewBase subView : mSubViews ) {
                if( subView instanceof View )
                    subView.onPause();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if( mPresenter != null ) {
            mPresenter.onStop();
        }
        if( !mSubViews.isEmpty() ) {
            for( IViewBase subView : mSubViews ) {
                if( subView instanceof View )
                    subView.onStop();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Here too super runs first, so presenter and sub view teardown follows the activity's
        // own.
        super.onDestroy();
        if( mPresenter != null ) {
            mPresenter.onDestroy();
        }
        if( !mSubViews.isEmpty() ) {
            for( IViewBase subView : mSubViews ) {
                if( subView instanceof View )
                    subView.onDestroy();
            }
        }
    }

    @Override
    public void onActivityResult( int requestCode , int resultCode , Intent data ) {
        super.onActivityResult( requestCode , resultCode , data );
        if( mPresenter != null ) {
            mPresenter.onActivityResult( requestCode , resultCode , data );
        }
        if( !mSubViews.isEmpty() ) {
            for( IViewBase subView : mSubViews ) {
                // Results go to every sub view with no View filter, unlike the lifecycle callbacks
                // above.
                subView.onActivityResult( requestCode , resultCode , data );
            }
        }
    }

    @Override
    public void onSaveInstanceState( Bundle outState ) {
        super.onSaveInstanceState( outState );
        if( mPresenter != null ) {
            mPresenter.onSaveInstanceState( outState );
        }
        if( !mSubViews.isEmpty() ) {
            for( IViewBase subView : mSubViews ) {
                if( subView instanceof View )
                    subView.onSaveInstanceState( outState );
            }
        }
    }

    @Override
    public void onRestoreInstanceState( Bundle savedInstanceState ) {
        super.onRestoreInstanceState( savedInstanceState );
        if( mPresenter != null ) {
            mPresenter.onRestoreInstanceState( savedInstanceState );
        }
        if( !mSubViews.isEmpty() ) {
            for( IViewBase subView : mSubViews ) {
                // Restored state reaches every sub view, while onSaveInstanceState above only asks
                // sub views that are View instances to save.
                subView.onRestoreInstanceState( savedInstanceState );
            }
        }
    }

    @Override
    public boolean onBackButtonPressed() {
        // The presenter gets the first chance; once it returns true, no sub view is asked.
        if( mPresenter != null && mPresenter.onBackButtonPressed() ) {
            return true;
        }
        if( !mSubViews.isEmpty() ) {
            for( IViewBase subView : mSubViews ) {
                // The first sub view that returns true stops the search, so with several handlers
                // the one that wins depends on HashSet order.
                if( subView.onBackButtonPressed() ) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Falls back to the platform back action only when neither the presenter nor a sub view
        // consumed the press.
        if( !onBackButtonPressed() ) {
            super.onBackPressed();
        }
    }

    public void onBackPressed( boolean flag ) {
        // true skips the presenter and sub views and goes straight to the platform back action;
        // false takes the same path as onBackPressed().
        if( flag ) {
            super.onBackPressed();
        } else {
            onBackPressed();
        }
    }

    /** 设置ContentView **/
    public abstract void doSetContentView();

    /** 设置Presenter **/
    public abstract void doSetPresenter();

    /** 实例化并初始Activity中的View **/
    public abstract void doInitViews();

    /** 注册子View **/
    public abstract void doRegisterSubViews();

    /** 设置顶部状态栏的颜色 **/
    protected void setStatusBar() {
    }
}
