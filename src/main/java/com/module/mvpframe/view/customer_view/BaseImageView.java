/*
 * Gives an image view the same MVP wiring as the base activity: a presenter, a host activity and a
 * set of sub views that it forwards calls to. Nothing here hooks into the platform lifecycle, so
 * an owner such as the base activity must call setActivity, then onCreate and the later callbacks.
 * onCreate runs the subclass hooks and then creates the presenter and the sub views. Each later
 * callback goes to the presenter first and then to every sub view, with no View filter. The Bundle
 * versions of save and restore are overloads of the platform methods, which take a Parcelable.
 */
package com.module.mvpframe.view.customer_view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.module.mvpframe.presenter.IPresenterBase;
import com.module.mvpframe.view.IViewBase;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseImageView<P extends IPresenterBase> extends AppCompatImageView implements IViewBase<P> {

    /**
     * Host activity, null until setActivity is called; onCreate passes it on to sub views, so it
     * should be set before onCreate.
     */
    AppCompatActivity activity;
    /*MVP*/
    private P mPresenter;
    /**
     * HashSet: duplicates are ignored and sub views are called in no fixed order.
     */
    private Set<IViewBase> mSubViews = new HashSet<>();

    public BaseImageView( Context context ) {
        super( context );
    }

    public BaseImageView( Context context , AttributeSet attrs ) {
        super( context , attrs );
    }

    public BaseImageView( Context context , AttributeSet attrs , int defStyleAttr ) {
        super( context , attrs , defStyleAttr );
    }

    @Override
    public void setPresenter( P presenter ) {
        mPresenter = presenter;
    }

    @Override
    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void setActivity( AppCompatActivity activity ) {
        this.activity = activity;
    }

    @Override
    public AppCompatActivity getActivity_() {
        return activity;
    }

    /**
     * Only views registered before the loop in onCreate get setActivity and onCreate;
     * doRegisterSubViews is the point inside onCreate where that still holds.
     */
    public void registerSubView( IViewBase view ) {
        mSubViews.add( view );
    }

    @Override
    public void onCreate( Bundle savedInstanceState , Intent intent ) {
        // Inflation comes first so that doInitViews can find the views; doSetPresenter runs last
        // so the presenter exists before the null check below.
        doInflateContentView();
        doInitViews();/*View的初始化*/
        doRegisterSubViews();/*添加需要有生命周期管理的View*/
        doSetPresenter();/*设置Presenter*/
        if( mPresenter != null ) {
            mPresenter.onCreate( savedInstanceState , intent );
        }
        if( !mSubViews.isEmpty() ) {
            for( IViewBase subView : mSubViews ) {
                // Passes on this view's own host, so a null host here leaves every sub view
                // without one.
                subView.setActivity( getActivity_() );
                subView.onCreate( savedInstanceState , intent );
            }
        }
    }

    @Override
    public void onStart() {
        // No super call: onStart and the callbacks below are IViewBase methods, not platform View
        // callbacks, and run only when the owner calls them.
        if( mPresenter != null ) {
            mPresenter.onStart();
        }
        if( !mSubViews.isEmpty() ) {
            for( IViewBase subView : mSubViews ) {
                subView.onStart();
            }
        }
    }

    @Override
    public void onResume() {
        if( mPresenter != null ) {
            mPresenter.onResume();
        }
        if( !mSubViews.isEmpty() ) {
            for( IViewBase subView : mSubViews ) {
                subView.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        if( mPresenter != null ) {
            mPresenter.onPause();
        }
        if( !mSubViews.isEmpty() ) {
            for( IViewBase subView : mSubViews ) {
                subView.onPause();
            }
        }
    }

    @Override
    public void onStop() {
        if( mPresenter != null ) {
            mPresenter.onStop();
        }
        if( !mSubViews.isEmpty() ) {
            for( IViewBase subView : mSubViews ) {
                subView.onStop();
            }
        }
    }

    @Override
    public void onDestroy() {
        if( mPresenter != null ) {
            mPresenter.onDestroy();
        }
        if( !mSubViews.isEmpty() ) {
            for( IViewBase subView : mSubViews ) {
                subView.onDestroy();
            }
        }
    }

    @Override
    public void onActivityResult( int requestCode , int resultCode , Intent data ) {
        if( mPresenter != null ) {
            mPresenter.onActivityResult( requestCode , resultCode , data );
        }
        if( !mSubViews.isEmpty() ) {
            for( IViewBase subView : mSubViews ) {
                subView.onActivityResult( requestCode , resultCode , data );
            }
        }
    }

    @Override
    public void onSaveInstanceState( Bundle outState ) {
        if( mPresenter != null ) {
            mPresenter.onSaveInstanceState( outState );
        }
        if( !mSubViews.isEmpty() ) {
            for( IViewBase subView : mSubViews ) {
                subView.onSaveInstanceState( outState );
            }
        }
    }

    /**
     * The parameter is named outState but carries the state being restored.
     */
    @Override
    public void onRestoreInstanceState( Bundle outState ) {
        if( mPresenter != null ) {
            mPresenter.onRestoreInstanceState( outState );
        }
        if( !mSubViews.isEmpty() ) {
            for( IViewBase subView : mSubViews ) {
                subView.onRestoreInstanceState( outState );
            }
        }
    }

    @Override
    public boolean onBackButtonPressed() {
        // Presenter first, then sub views in set order; the first true ends the search and is
        // returned to the caller, for example the base activity's back chain.
        if( mPresenter != null && mPresenter.onBackButtonPressed() ) {
            return true;
        }
        if( !mSubViews.isEmpty() ) {
            for( IViewBase subView : mSubViews ) {
                if( subView.onBackButtonPressed() ) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 设置实例化布局文件 **/
    public abstract void doInflateContentView();

    /** 设置Presenter **/
    public abstract void doSetPresenter();

    /** 实例化并初始View **/
    public abstract void doInitViews();

    /** 注册子View **/
    public void doRegisterSubViews() {
    }
}
