package com.module.mvpframe.presenter.impl;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;

import com.module.mvpframe.presenter.IPresenterBase;
import com.module.mvpframe.view.IViewBase;

/**
 * Base presenter bound to one Activity, whose support LoaderManager backs all loader calls.
 */
public abstract class BasePresenter<V extends IViewBase> implements IPresenterBase<V> {
    private V mView;
    AppCompatActivity mContext;

    /**
     * The Activity must be non-null; every loader method reaches the LoaderManager through it.
     */
    public BasePresenter(@NonNull AppCompatActivity activity, V baseView){
        mContext = activity;
        setView(baseView);
    }

    @Override
    public AppCompatActivity getContext() {
        return mContext;
    }

    @Override
    public void setView(V view) {
        mView = view;
    }

    @Override
    public V getView() {
        return mView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        // Intent arguments are read once, when the view calls onCreate, before onStart runs.
        doGetArgsFromIntent(intent);
    }

    @Override
    public abstract void onStart();

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public boolean onBackButtonPressed() {
        // By default the back press is not consumed, so it goes on to the Activity.
        return false;
    }

    @Override
    public void initLoader(int id, Bundle args, LoaderManager.LoaderCallbacks callback) {
        /*
        If ID does not exist, it starts this loader up after calling its onCreateLoader and returns the object.
        If ID already exists, it simply returns the object. (the same loader is created in the same method, but not started up,
         its just returned to provide access to it.
         */
        getContext().getSupportLoaderManager().initLoader(id,args,callback);
    }

    @Override
    public void restartLoader(int id, Bundle args, LoaderManager.LoaderCallbacks callback) {
        // Destroying first discards the old loader and any pending result, so the restart always
        // builds a fresh loader from these args.
        getContext().getSupportLoaderManager().destroyLoader(id);
        getContext().getSupportLoaderManager().restartLoader(id,args,callback);
    }

    @Override
    public void destoryLoader(int id) {
        // Unknown ids have no effect in LoaderManager.destroyLoader.
        getContext().getSupportLoaderManager().destroyLoader(id);
    }

    public abstract void doGetArgsFromIntent(Intent intent);
}
