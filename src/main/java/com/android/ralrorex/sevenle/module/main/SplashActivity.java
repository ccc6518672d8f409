/*
 * Splash screen that decides where the app opens. Unless the launch merely brought an existing
 * task forward, it reports the device location for a stored user id. After 700 ms it runs itself
 * as a Runnable, opens the login screen when no login token is stored and the main screen
 * otherwise, and finishes. The lifecycle overrides only wrap the superclass calls with NBS
 * instrumentation hooks.
 */
package com.android.ralrorex.sevenle.module.main;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.module.login.LoginActivity;
import com.android.ralrorex.sevenle.utils.LocationUtils;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

public class SplashActivity extends AppCompatActivity implements Runnable {
    public NBSTraceUnit _nbs_trace;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and both exit paths call activityCreateEndIns, so
        // the create span is closed whether the activity finishes early or not.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // This flag is set when the launch brings an existing task to the front; finishing here
        // returns the user to where they were instead of running the redirect again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        String userId = SharedPreferenceUtils.getInstance(SplashActivity.this).getString("user_id");
        // Without a stored user id the location report is skipped, but navigation still happens.
        if (!TextUtils.isEmpty(userId)) {
            refreshLocation(LocationUtils.getInstance(this).showLocation(), userId);
        }
        // The Handler binds to the main thread's looper, so run executes on the UI thread after
        // the delay whether or not the location request has finished.
        new Handler().postDelayed(this, 700);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void refreshLocation(Location location, String userId) {
        // A null location or a longitude of exactly 0 is treated as having no fix; latitude is not
        // checked.
        if(null != location && location.getLongitude() != 0){
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("longitude", location.getLongitude());
            jsonObject.addProperty("latitude", location.getLatitude());
            jsonObject.addProperty("userId", userId);
            HttpUtil.doPost("https://api.app.example/userApi/common/refreshPoint", jsonObject.toString(),
                    new BaseCallback() {
                @Override
                public void onSuccess(String result) {

                }

                @Override
                public void onFailure(String result) {

                }
            });
        }

    }

    @Override
    public void run() {

        // An empty or missing token sends the user to login; any stored token opens the main
        // screen without being checked here.
        if(TextUtils.isEmpty(SharedPreferenceUtils.getInstance(SplashActivity.this).getString("login_token"))){
            LoginActivity.start(SplashActivity.this);
        }else{
            MainActivity.start(SplashActivity.this);
        }

        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return here.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
