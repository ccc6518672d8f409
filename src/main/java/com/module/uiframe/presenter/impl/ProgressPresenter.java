/*
 * Base presenter for an AppCompatActivity-backed view. It finishes the activity, starts other
 * activities from an Intent or a class, and passes string lookups and toasts to shared utility
 * classes.
 */
package com.module.uiframe.presenter.impl;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.module.mvpframe.presenter.impl.BasePresenter;
import com.module.tools.util.StringUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.IPresenterProgress;
import com.module.uiframe.view.IViewProgress;

public abstract class ProgressPresenter<V extends IViewProgress> extends BasePresenter<V> implements IPresenterProgress<V> {

    public ProgressPresenter(AppCompatActivity activity,V view) {
        super(activity,view);
    }

    @Override
    public void close() {
        getContext().finish();
    }

    @Override
    public AppCompatActivity getContext() {
        return super.getContext();
    }

    public String get_str(int id) {
        return StringUtil.getString(id);
    }

    public void toast(final String text) {
        ToastUtil.show(text);
    }

    public void jump_to(Intent intent) {
        getContext().startActivity(intent);
    }

    public void jump_to(Class classs) {
        getContext().startActivity(new Intent(getContext(), classs));
    }

    /**
     * Takes the request code first and then the Intent, the reverse of startActivityForResult's
     * own argument order; the result arrives in the activity's onActivityResult.
     */
    public void jump_to_for_result(int code,Intent intent) {
        getContext().startActivityForResult(intent,code);
    }

    /**
     * Starts the target first and then finishes this activity, so pressing back in the new screen
     * does not return here.
     */
    public void jump_to_and_close(Class classs) {
        getContext().startActivity(new Intent(getContext(), classs));

        getContext().finish();
    }

}
