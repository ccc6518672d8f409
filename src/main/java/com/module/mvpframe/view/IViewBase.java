/*
 * Contract for a view that holds its presenter and activity and receives lifecycle, saved-state,
 * activity-result and back-press callbacks, which lets BaseFragment forward these to its
 * registered sub-views.
 */
package com.module.mvpframe.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.module.mvpframe.presenter.IPresenterBase;

public interface IViewBase<P extends IPresenterBase> {
    void setPresenter(P presenter);
    P getPresenter();
    void setActivity(AppCompatActivity activity);
    AppCompatActivity getActivity_();

    void onCreate(Bundle savedInstanceState, Intent intent);
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onDestroy();

    void onSaveInstanceState(Bundle outBundle);
    void onRestoreInstanceState(Bundle savedInstanceState);

    void onActivityResult(int requestCode, int resultCode, Intent data);
    /**
     * Returning true marks the press as consumed and stops BaseFragment from asking any further
     * handlers.
     */
    boolean onBackButtonPressed();
}
