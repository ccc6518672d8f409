package com.android.ralrorex.sevenle.base;

import android.app.Activity;

/**
 * Root of the views in the module contracts. Presenters answer on the UI thread through
 * getActivity(), and drop a result once it returns null.
 */
public interface IBaseView {
    /**
     * Null once the screen is gone; a presenter then drops its result.
     */
    Activity getActivity();
}
