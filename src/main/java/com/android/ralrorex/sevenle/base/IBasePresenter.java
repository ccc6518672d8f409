package com.android.ralrorex.sevenle.base;

/**
 * Root of the presenters in the module contracts; each contract adds its own requests.
 */
public interface IBasePresenter {
}
