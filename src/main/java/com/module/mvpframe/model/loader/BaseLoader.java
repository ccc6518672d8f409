/*
 * Runs work of a subclass-chosen type on a background thread and hands the result to a subclass
 * method, with the loader doubling as its own LoaderManager callbacks. The Bundle from
 * onCreateLoader is kept until the background load reads it. By default the loader asks its
 * presenter to destroy it by id once results arrive, so it loads only once.
 */
package com.module.mvpframe.model.loader;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import com.module.mvpframe.presenter.IPresenterBase;

/**
 * 以异步任务形式执行Loader的抽象类封装
 *
 * 通过继承该类并实现其抽象方法，可以将Loader执行结果直接传递到Presenter接口
 *
 */
public abstract class BaseLoader<DATATYPE,P extends IPresenterBase> extends AsyncTaskLoader<DATATYPE> implements LoaderManager.LoaderCallbacks<DATATYPE> {

    private P mPresenter;
    private Bundle mArgs;
    private boolean mDeleteSelfAfterLoadFinish = true;

    public BaseLoader(Context context,P presenter) {
        super(context);
        mPresenter = presenter;
    }

    public BaseLoader(Context context,P presenter,boolean deleteAfterLoadFinish) {
        super(context);
        mPresenter = presenter;
        mDeleteSelfAfterLoadFinish = deleteAfterLoadFinish;
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Every start forces a fresh background load, so nothing from an earlier run is reused.
        forceLoad();
    }

    @NonNull
    @Override
    public Loader<DATATYPE> onCreateLoader(int id, @Nullable Bundle args) {
        mArgs = args;
        return this;
    }


    @Override
    public DATATYPE loadInBackground() {
        return loadInBackground(mArgs);
    }

    @Override
    public void onLoaderReset(@NonNull Loader<DATATYPE> loader) {

    }

    /**
     * Loader加载的具体实现
     */
    public abstract DATATYPE loadInBackground(Bundle args);

    /**
     * Loader加载完成要进行的操作
     */
    public abstract void onLoadFinished(DATATYPE result);

    @Override
    public void onLoadFinished(@NonNull Loader<DATATYPE> loader, DATATYPE data) {
        onLoadFinished(data);
        // Skipped when the flag was cleared in the constructor or no presenter was given, which
        // leaves the loader registered with the LoaderManager.
        if (mDeleteSelfAfterLoadFinish && mPresenter != null)
            mPresenter.destoryLoader(loader.getId());
    }


    public P getPresenter() {
        return mPresenter;
    }
}
