/*
 * Makes a CursorLoader act as its own LoaderManager callbacks, so one object both runs the content
 * query and receives the Cursor. Subclasses build the query from the Bundle given to the
 * LoaderManager through five getters, and handle results in the two abstract callbacks.
 */
package com.module.mvpframe.model.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.module.mvpframe.presenter.IPresenterBase;

/**
 * CursorLoader的抽象封装
 */
public abstract class BaseCursorLoader<P extends IPresenterBase> extends CursorLoader implements LoaderManager.LoaderCallbacks<Cursor> {

    private P mPresenter;

    public BaseCursorLoader(Context context, P mPresenter) {
        super(context);
        this.mPresenter = mPresenter;
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Each query part must be set before returning, because the LoaderManager starts this
        // loader, and the query runs off the main thread, only after onCreateLoader returns.
        setUri(getLoaderUri(args));
        setProjection(getLoaderProjection(args));
        setSelection(getLoaderSelection(args));
        setSelectionArgs(getLoaderSelectionArgs(args));
        setSortOrder(getLoaderSortOrder(args));
        return this;
    }

    @Override
    public abstract void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data);

    @Override
    public abstract void onLoaderReset(@NonNull Loader<Cursor> loader);

    public P getPresenter() {
        return mPresenter;
    }

    public abstract Uri getLoaderUri(Bundle args);

    public abstract String[] getLoaderProjection(Bundle args);

    public abstract String getLoaderSelection(Bundle args);

    public abstract String[] getLoaderSelectionArgs(Bundle args);

    public abstract String getLoaderSortOrder(Bundle args);
}
