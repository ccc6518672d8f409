/*
 * Although the layout name says relative, the class extends LinearLayout, so children are laid out
 * in a line rather than by relative rules. It gives a layout the same MVP wiring as the other base
 * views: a presenter, a host activity supplied through setActivity, and sub views, with each
 * forwarded call going to the presenter first and then to each sub view. onCreate runs the
 * subclass hooks, then creates the presenter and the sub views. The inflate helpers use the host
 * activity's LayoutInflater, so setActivity must come first. Saving and restoring do not catch
 * exceptions here, so a failure reaches the caller.
 */
package com.module.mvpframe.view.customer_view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.AbsSavedState;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.module.mvpframe.presenter.IPresenterBase;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.KeyboardUtil;
import com.module.tools.util.ToastUtil;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseRelativeLayout<P extends IPresenterBase> extends LinearLayout implements IViewBase<P> {

    /**
     * Public and null until setActivity; inflate and hide_keyboard read it.
     */
    public AppCompatActivity activity;
    private P mPresenter;
    /**
     * HashSet: duplicates are ignored and callbacks reach sub views in no fixed order.
     */
    private Set<IViewBase> mSubViews = new HashSet<>();

    public BaseRelativeLayout( Context context ) {
        super( context );
    }

    public BaseRelativeLayout( Context context , AttributeSet attrs ) {
        super( context , attrs );
    }

    public BaseRelativeLayout( Context context , AttributeSet attrs , int defStyleAttr ) {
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
     * Register from doRegisterSubViews; later additions never get setActivity or onCreate.
     */
    public void registerSubView( IViewBase view ) {
        mSubViews.add( view );
    }

    @Override
    public void onCreate( Bundle savedInstanceState , Intent intent ) {
        // Layout before view lookup, and sub views registered before the loop below creates them.
        // doSetPresenter runs last so the null check sees the presenter.
        doInflateContentView();/*加载布局*/
        doInitViews();/*View的初始化*/
        doRegisterSubViews();/*添加需要有生命周期管理的View*/
        doSetPresenter();/*设置Presenter*/
        if( mPresenter != null ) {
            mPresenter.onCreate( savedInstanceState , intent );
        }
        if( !mSubViews.isEmpty() ) {
            for( IViewBase subView : mSubViews ) {
                // Passes this view's host down; if it is still null, the sub views get null too.
                subView.setActivity( getActivity_() );
                subView.onCreate( savedInstanceState , intent );
            }
        }
    }

    @Override
    public void onStart() {
        // No super call: this and the callbacks below are IViewBase methods, invoked by the owner
        // rather than by the platform.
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

    /** 在Activity的OnActivityResult中被调用 **/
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
        // No try block: an exception from the presenter or a sub view stops the remaining sub
        // views from saving and propagates to the caller.
        if( mPresenter != null ) {
            mPresenter.onSaveInstanceState( outState );
        }
        if( !mSubViews.isEmpty() ) {
            for( IViewBase subView : mSubViews ) {
                subView.onSaveInstanceState( outState );
            }
        }
    }

    @Override
    public void onRestoreInstanceState( Bundle outState ) {
        // The platform view rejects a Bundle as its saved state, so it gets an empty one. An
        // exception from the presenter or a sub view is not caught here and reaches the caller.
        super.onRestoreInstanceState( AbsSavedState.EMPTY_STATE );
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
        // Presenter first, then sub views in HashSet order; the first true wins.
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

    /** 实例化并初始化View **/
    public abstract void doInitViews();

    /** 注册子View **/
    public void doRegisterSubViews() {

    }

    /**
     * Searches this layout's own hierarchy and returns null for an unknown id; the unchecked cast
     * fails at the call site if the type is wrong.
     */
    public <T extends View> T find_view( int id ) {
        return findViewById( id );
    }

    public boolean is_empty( String string ) {
        // True for null or a zero-length string.
        return TextUtils.isEmpty( string );
    }

    public void toast( String s ) {
        ToastUtil.show( s );
    }

    public void inflate( int layoutResourceId ) {
        // Attaches the inflated layout as children of this view; throws NullPointerException if no
        // activity is set.
        getActivity_().getLayoutInflater().inflate( layoutResourceId , this );
    }

    public View inflate( int layoutResourceId , ViewGroup parent ) {
        // Returns the parent when it is non-null, since the layout is attached to it; with a null
        // parent, returns the unattached new root.
        return getActivity_().getLayoutInflater().inflate( layoutResourceId , parent );
    }

    /** - 隐藏键盘 - */
    public void hide_keyboard() {
        // Hands over the activity field as it is, null before setActivity.
        KeyboardUtil.hideKeyboard( activity );
    }

    /** - 显示键盘 - */
    public void show_keyboard( View view ) {
        KeyboardUtil.showKeyboard( view );
    }
}
