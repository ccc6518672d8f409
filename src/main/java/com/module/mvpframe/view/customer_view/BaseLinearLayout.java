/*
 * A LinearLayout that acts as an MVP view, with its own presenter, host activity and sub views,
 * forwarding each call it receives to the presenter and then to every sub view. The owner must
 * call setActivity before onCreate, because onCreate runs doInflateContentView and the inflate
 * helpers read the activity's LayoutInflater. Saving and restoring swallow any exception, and
 * restoring also resets the platform layout state to empty. It adds helpers for finding views,
 * inflating layouts, showing toasts and toggling the keyboard.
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

public abstract class BaseLinearLayout<P extends IPresenterBase> extends LinearLayout implements IViewBase<P> {

    /**
     * Public and null until setActivity; the inflate helpers throw NullPointerException before it
     * is set, and hide_keyboard passes it on as it is.
     */
    public AppCompatActivity activity;
    /*MVPFrame模式*/
    private P mPresenter;
    /**
     * HashSet: duplicate registrations are ignored and the iteration order is not fixed.
     */
    private Set<IViewBase> mSubViews = new HashSet<>();

    public BaseLinearLayout( Context context ) {
        super( context );
    }

    public BaseLinearLayout( Context context , AttributeSet attrs ) {
        super( context , attrs );
    }

    public BaseLinearLayout( Context context , AttributeSet attrs , int defStyleAttr ) {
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
     * A view registered after the loop in onCreate receives later callbacks but never setActivity
     * or onCreate.
     */
    public void registerSubView( IViewBase view ) {
        mSubViews.add( view );
    }


    @Override
    public void onCreate( Bundle savedInstanceState , Intent intent ) {
        // Layout first so that doInitViews can find the children; a subclass that calls
        // inflate(int) here needs the activity set already.
        doInflateContentView();/*加载布局*/
        doInitViews();/*View的初始化*/
        doRegisterSubViews();/*添加需要有生命周期管理的View*/
        doSetPresenter();/*设置Presenter*/
        if( mPresenter != null ) {
            mPresenter.onCreate( savedInstanceState , intent );
        }
        if( !mSubViews.isEmpty() ) {
            for( IViewBase subView : mSubViews ) {
                // Hands down this view's host, so all sub views share one activity.
                subView.setActivity( getActivity_() );
                subView.onCreate( savedInstanceState , intent );
            }
        }
    }

    @Override
    public void onStart() {
        // No super call: these are IViewBase methods that run only when the owner calls them.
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
        // An exception from the presenter or any sub view ends the whole loop, so the remaining
        // sub views save nothing and the caller is not told.
        try {
            if( mPresenter != null ) {
                mPresenter.onSaveInstanceState( outState );
            }
            if( !mSubViews.isEmpty() ) {
                for( IViewBase subView : mSubViews ) {
                    subView.onSaveInstanceState( outState );
                }
            }
        } catch( Exception e ) {
            // failures while saving state are ignored
        }
    }

    @Override
    public void onRestoreInstanceState( Bundle outState ) {
        try {
            // The platform restore takes a Parcelable saved state and rejects a Bundle, so the
            // LinearLayout base gets the empty AbsSavedState. The Bundle goes only to the
            // presenter and sub views, and as with saving, a failure skips the rest.
            super.onRestoreInstanceState( AbsSavedState.EMPTY_STATE );
            if( mPresenter != null ) {
                mPresenter.onRestoreInstanceState( outState );
            }
            if( !mSubViews.isEmpty() ) {
                for( IViewBase subView : mSubViews ) {
                    subView.onRestoreInstanceState( outState );
                }
            }
        } catch( Exception e ) {
            // failures while restoring state are ignored
        }
    }


    @Override
    public boolean onBackButtonPressed() {
        // Presenter first, then sub views in set order; the first true is returned at once.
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

    /** 获取实例化布局文件 **/
    public abstract void doInflateContentView();

    /** 实例化并初始化View **/
    public abstract void doInitViews();

    /** 注册子View **/
    public void doRegisterSubViews() {

    }

    /** 设置Presenter **/
    public abstract void doSetPresenter();

    /**
     * Searches this layout and its descendants and returns null when the id is not found. The
     * result is cast to whatever type the caller assigns it to, so a wrong type fails with
     * ClassCastException at the call site.
     */
    public <T extends View> T find_view( int id ) {
        return findViewById( id );
    }

    public boolean is_empty( String string ) {
        // True for null as well as for an empty string.
        return TextUtils.isEmpty( string );
    }

    public void toast( String s ) {
        ToastUtil.show( s );
    }

    public void inflate( int layoutResourceId ) {
        // Inflates the layout and attaches it as children of this layout, using the host
        // activity's inflater.
        getActivity_().getLayoutInflater().inflate( layoutResourceId , this );
    }

    public View inflate( int layoutResourceId , ViewGroup parent ) {
        // With a non-null parent the layout is attached to it and the parent is returned; with
        // null, the new root is returned unattached.
        return getActivity_().getLayoutInflater().inflate( layoutResourceId , parent );
    }

    /** - 隐藏键盘 - */
    public void hide_keyboard() {
        // Passes the activity field directly, which is null until setActivity.
        KeyboardUtil.hideKeyboard( activity );
    }

    /** - 显示键盘 - */
    public void show_keyboard( View view ) {
        KeyboardUtil.showKeyboard( view );
    }
}
