/*
 * Base class for views shown as overlay windows through the system WindowManager. A subclass calls
 * inflate to store its root view and then calls show. The first show builds LayoutParams from the
 * view mode, gravity and focus flag, places the window at mAddX/mAddY and adds it. Later calls to
 * show only make the view visible again. hide and gone change visibility without detaching the
 * view, while remove detaches it and clears every pending message on the main-thread handler. If
 * adding the window fails, the exception is passed to the subclass through onAddWindowFailed.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.android.ralrorex.sevenle.view.FloatWindowParamManager;

public abstract class AbsFloatBase {
    public static final String TAG = "AbsFloatBase";
    Context mContext;
    WindowManager mWindowManager;
    WindowManager.LayoutParams mLayoutParams;
    private boolean mInvisibleNeed = false;
    private boolean mRequestFocus = false;
    View mInflate;
    int mGravity = Gravity.CENTER;
    static final int FULLSCREEN_TOUCHABLE = 1;
    static final int FULLSCREEN_NOT_TOUCHABLE = 2;
    static final int WRAP_CONTENT_TOUCHABLE = 3;
    static final int WRAP_CONTENT_NOT_TOUCHABLE = 4;
    /**
     * Must be one of the four constants above. Any other value leaves mLayoutParams as it was in
     * getLayoutParam.
     */
    int mViewMode = WRAP_CONTENT_NOT_TOUCHABLE;
    /**
     * Set only after addView succeeds, and cleared by remove. A failed add therefore lets the next
     * show try again.
     */
    private boolean mAdded;
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * These are applied only when the window is added. Changing them later has no effect until
     * remove is called and show runs again.
     */
    protected int mAddX = 0, mAddY = 0;

    public AbsFloatBase(Context pContext) {
        this.mContext = pContext;
        // create runs inside the base constructor, so a subclass override executes before the
        // subclass's own fields are initialised.
        create();
    }

    /**
     * @param pInvisibleNeed true 时切换可见性用 INVISIBLE，否则用 GONE
     */
    public void setInvisibleNeed(boolean pInvisibleNeed) {
        mInvisibleNeed = pInvisibleNeed;
    }

    public void requestFocus(boolean pRequestFocus) {
        this.mRequestFocus = pRequestFocus;
    }

    public void create() {
        mWindowManager = (WindowManager) mContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public synchronized void show() {
        if (mInflate == null) {
            // A subclass must call inflate before show.
            throw new IllegalStateException("FloatView can not be null");
        }
        // When the window is already added, the layout params, position and gravity are not
        // reapplied.
        if (this.mAdded) {
            mInflate.setVisibility(View.VISIBLE);
            return;
        }
        // The params are rebuilt before each add, so changes to mViewMode, mGravity or
        // mRequestFocus take effect at the next add.
        getLayoutParam(this.mViewMode);
        mInflate.setVisibility(View.VISIBLE);
        try {
            mLayoutParams.x = this.mAddX;
            mLayoutParams.y = this.mAddY;
            mWindowManager.addView(mInflate, mLayoutParams);
            this.mAdded = true;
        } catch (Exception e) {
            Log.e(TAG, "添加悬浮窗失败！！！！！！请检查悬浮窗权限");
            onAddWindowFailed(e);
        }
    }

    public void hide() {
        if (mInflate != null) {
            mInflate.setVisibility(View.INVISIBLE);
        }
    }

    public void gone() {
        if (mInflate != null) {
            mInflate.setVisibility(View.GONE);
        }
    }

    public void remove() {
        if (mInflate != null && mWindowManager != null) {
            // Calling removeView only while the view is attached avoids removing a detached view.
            // mAdded is still reset either way, so the next show adds the window again.
            if (mInflate.isAttachedToWindow()) {
                mWindowManager.removeView(mInflate);
            }
            this.mAdded = false;
        }
        if (mHandler != null) {
            // A null token removes every callback and message queued on this handler.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    protected View inflate(int pLayoutId) {
        mInflate = View.inflate(mContext, pLayoutId, null);
        return mInflate;
    }

    protected <T extends View> T findView(int pId) {
        if (mInflate != null) {
            return mInflate.findViewById(pId);
        }
        return null;
    }

    protected void getLayoutParam(int pViewMode) {
        switch (pViewMode) {
            case FULLSCREEN_TOUCHABLE:
                mLayoutParams = FloatWindowParamManager.getFloatLayoutParam(true, true);
                break;
            case FULLSCREEN_NOT_TOUCHABLE:
                mLayoutParams = FloatWindowParamManager.getFloatLayoutParam(true, false);
                break;
            case WRAP_CONTENT_NOT_TOUCHABLE:
                mLayoutParams = FloatWindowParamManager.getFloatLayoutParam(false, false);
                break;
            case WRAP_CONTENT_TOUCHABLE:
                mLayoutParams = FloatWindowParamManager.getFloatLayoutParam(false, true);
                break;
        }
        if (this.mRequestFocus) {
            // 允许悬浮窗获取焦点
            mLayoutParams.flags &= ~(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        mLayoutParams.gravity = mGravity;
    }

    protected abstract void onAddWindowFailed(Exception e);

    public boolean getVisibility() {
        return mInflate != null && mInflate.getVisibility() == View.VISIBLE;
    }

    /**
     * A visible view becomes INVISIBLE or GONE depending on mInvisibleNeed. Any other state calls
     * show, which adds the window only if it is not added yet.
     */
    public void toggleVisibility() {
        if (mInflate != null) {
            if (getVisibility()) {
                if (mInvisibleNeed) {
                    hide();
                } else {
                    gone();
                }
            } else {
                show();
            }
        }
    }
}
