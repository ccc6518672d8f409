/*
 * Contract for a presenter that receives its view and the activity lifecycle callbacks, and
 * manages loaders by id on behalf of the loader classes.
 */
package com.module.mvpframe.presenter;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;

import com.module.mvpframe.view.IViewBase;

public interface IPresenterBase<V extends IViewBase> {
    void setView(V view);
    V getView();
    AppCompatActivity getContext();
    /**
     * 接受Activity的生命周期回调
     */
    void onCreate(Bundle savedInstanceState,Intent intent);
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onDestroy();
    void onSaveInstanceState(Bundle outState);
    void onRestoreInstanceState(Bundle savedInstanceState);
    /**
     * 接受Activity的onActivityResult回调
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);
    /**
     *
     * @return  true| 则拦截返回键回调 | 不会将回调传递给Activity的onBackPressed()方法
     */
    boolean onBackButtonPressed();
    /**
     * 管理Loader
     */
    void initLoader(int id,Bundle args,LoaderManager.LoaderCallbacks callback);
    void restartLoader(int id,Bundle args,LoaderManager.LoaderCallbacks callback);
    /**
     * BaseLoader calls this with the finished loader's id when it is set to remove itself after
     * loading.
     */
    void destoryLoader(int id);
}
