/*
 * Base MVP activity that keeps the screen on and offers short helpers for view lookup, colors,
 * toasts, the keyboard and fragment transactions through the support FragmentManager. The progress
 * methods the view contract requires are empty here, so subclasses override them to show anything.
 */
package com.module.uiframe.view.activity.impl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.module.mvpframe.view.activity.BaseActivity;
import com.module.tools.util.KeyboardUtil;
import com.module.tools.util.StatusBarUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.IPresenterProgress;
import com.module.uiframe.view.IViewProgress;

public abstract class ProgressActivity<P extends IPresenterProgress> extends BaseActivity<P>
        implements IViewProgress<P> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The flag is added before super.onCreate, so it is already on the window before any
        // base-class setup runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);
    }

    public <T extends View> T find_view(int id) {

        return findViewById(id);
    }

    public int get_color(int id) {

        return getResources().getColor(id);
    }

    public boolean is_empty(String string) {

        return android.text.TextUtils.isEmpty(string);
    }

    public void toast(final String text) {

        ToastUtil.show(text);
    }

    public void hide_keyboard() {

        KeyboardUtil.hideKeyboard(this);
    }

    public int status_bar_height() {

        return StatusBarUtil.getStatusBarHeight();
    }

    public View inflate(int id) {

        // With a null parent, the layout_* attributes of the layout's root are dropped until the
        // view is added to a container.
        return getLayoutInflater().inflate(id, null);
    }

    public void add_fragment(int id, Fragment fragment, String tag) {

        add_fragment(id, fragment, tag, false);
    }

    public void add_fragment(int id, Fragment fragment, String tag, boolean add_to_back) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.add(id, fragment, tag);

        if (add_to_back)
            transaction.addToBackStack("fragment");
        // Commits even after the state has been saved instead of throwing, but this add can be
        // lost if the activity is restored. Every back-stack entry gets the same name, "fragment".
        transaction.commitAllowingStateLoss();
    }

    public void show_fragment(Fragment fragment) {

        // A plain commit() throws IllegalStateException if it is called after the activity has
        // saved its state.
        getSupportFragmentManager().beginTransaction().show(fragment).commit();
    }

    public void hide_fragment(Fragment fragment) {

        getSupportFragmentManager().beginTransaction().hide(fragment).commit();
    }

    public void remove_fragment(Fragment fragment) {

        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
    }

    public <T extends Fragment> T get_fragment(String tag) {

        // Unchecked cast: an unknown tag gives null, and a wrong T only fails with
        // ClassCastException where the caller stores the result.
        return (T) getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showProgress(ProgressType type) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void hideProgress(ProgressType type) {

    }

}
