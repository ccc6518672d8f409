/*
 * Shows a static screen whose title is the about-us string and whose body is the app name, a line
 * break, then the version line built from the installed version name. A back control is handed to
 * the base activity's sub-view registration.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.module.mvpframe.view.IViewBase;

/**
 * About us, opened from the settings: the app's name and its version.
 */
public class AboutUsActivity extends BaseNewActivity {

    /**
     * Needs only the calling activity, and passes no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }

    /**
     * Nothing here loads data, so no presenter is set.
     */
    @Override
    public void doSetPresenter() {

    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_about_us);
    }

    @Override
    public void doInitViews() {
        ((TextView) findViewById(R.id.tv_title)).setText(getString(R.string.set_about_us));
        // The empty default means a failed package lookup still fills the version line, just with
        // no number in it.
        String version = "";
        try {
            // Flag 0 asks for the basic package info only, which is enough for versionName.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.app_name) + "\n" + getString(R.string.set_version, version));
    }

    @Override
    public void doRegisterSubViews() {
        // The cast needs the layout's iv_back to be a framework IViewBase; any other view type
        // makes it fail at runtime.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }
}
