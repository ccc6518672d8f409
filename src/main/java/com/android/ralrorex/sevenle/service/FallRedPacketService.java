/*
 * Runs a timed red-packet rain as a full-screen system overlay. onCreate inflates the overlay and
 * registers for activity lifecycle callbacks and EventBus. onStartCommand attaches the view,
 * starts the waiting animation and switches to the falling stage after 5 s. During the fall, each
 * GetGlobalRedPacketEvent sends a grab request, and successful rewards are appended to
 * mRedPacketBeanList and flashed briefly. When the falling countdown reaches zero, the collected
 * rewards are shown and a close countdown hides the overlay and stops the service; all timers and
 * UI updates go through the single mHandler.
 */
package com.android.ralrorex.sevenle.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.falling.FallingView;
import com.android.ralrorex.sevenle.event.GetGlobalRedPacketEvent;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.room.RedPacketBean;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseRedPacket;
import com.cj.customwidget.page.falling.FallingAdapter;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.NoFastClickUtils;
import com.module.tools.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 天降红包
 */
public class FallRedPacketService extends Service implements View.OnClickListener, Application.ActivityLifecycleCallbacks {

    public static final String COMMAND = "info";

    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * creates the service, which is the main thread for services. Every countdown and every
     * network-result update is posted here, so views are only touched on that thread.
     */
    private Handler mHandler = new Handler();
    private RelativeLayout rl_wait,rl_result_thing;
    private ImageView iv_num;
    private TextView tv_result,tv_fall_num,tv_left_close;
    private RelativeLayout rl_result, rl_falling;
    private FallingView v_falling;

    private ImageView iv_1,iv_2,iv_3,iv_result_bg;
    private TextView tv_1,tv_2,tv_3,tv_number_1,tv_number_2,tv_number_3;
    private LinearLayout ll_item_result,ll_result_1,ll_result_2,ll_result_3;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View floatView;
    private Context mContext;

    /**
     * Shared countdown for the falling stage: attemptFalling and its ticking runnable both
     * decrement it, and the stage ends when it reaches 0.
     */
    int num = 12; //跌落数量
    /**
     * Seconds left on the close label; the result countdown decrements it once per second and
     * hides the overlay at 0.
     */
    int leftClose = 5; //关闭倒计时 s
    /**
     * Rewards from successful grab responses, in arrival order; read only when the falling
     * countdown ends.
     */
    List<RedPacketBean> mRedPacketBeanList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("悬浮窗服务启动--天降红包");
        // Lifecycle callbacks let onActivityStopped hide the overlay when the app leaves the
        // foreground; onDestroy unregisters them.
        getApplication().registerActivityLifecycleCallbacks(this);
        // 获取WindowManager
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        mContext = this;
        // Registration is needed for getGlobalRedPacketEvent to receive events; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);

        prepareView();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void prepareView() {
        // 赋值LayoutParams
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays, and older
        // versions use TYPE_SYSTEM_ALERT, so the TYPE_TOAST value above is always replaced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Only FLAG_TRANSLUCENT_STATUS is set, so with MATCH_PARENT in both directions the overlay
        // is focusable and takes touches over the whole screen.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.TOP;
        layoutParams.x = 0;
        layoutParams.y = 0;

        floatView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.active_falling_new, null);

        rl_falling = floatView.findViewById(R.id.rl_falling);
        rl_wait = floatView.findViewById(R.id.rl_wait);
        iv_num = floatView.findViewById(R.id.iv_num);
        rl_result = floatView.findViewById(R.id.rl_result);
        tv_result = floatView.findViewById(R.id.tv_result);
        // Starts in the waiting stage; attemptFalling later swaps to the falling stage.
        rl_falling.setVisibility(View.GONE);
        rl_wait.setVisibility(View.VISIBLE);
        tv_fall_num = floatView.findViewById(R.id.tv_fall_num);

        rl_result_thing = floatView.findViewById(R.id.rl_result_thing);
        ll_item_result = floatView.findViewById(R.id.ll_item_result);
        tv_left_close = floatView.findViewById(R.id.tv_left_close);
        iv_result_bg = floatView.findViewById(R.id.iv_result_bg);
        ll_result_1 = floatView.findViewById(R.id.ll_result_1);
        ll_result_2 = floatView.findViewById(R.id.ll_result_2);
        ll_result_3 = floatView.findViewById(R.id.ll_result_3);
        tv_number_3 = floatView.findViewById(R.id.tv_number_3);
        tv_number_2 = floatView.findViewById(R.id.tv_number_2);
        tv_number_1 = floatView.findViewById(R.id.tv_number_1);
        iv_1 = floatView.findViewById(R.id.iv_1);
        iv_2 = floatView.findViewById(R.id.iv_2);
        iv_3 = floatView.findViewById(R.id.iv_3);
        tv_3 = floatView.findViewById(R.id.tv_3);
        tv_2 = floatView.findViewById(R.id.tv_2);
        tv_1 = floatView.findViewById(R.id.tv_1);
        v_falling = floatView.findViewById(R.id.v_falling);
        tv_left_close.setOnClickListener(this);

        // Derives a height from the width at a 750:1280 ratio and places the result row at
        // 0.234375 of it. For a 750 px wide screen that gives 1280 px and a top margin of 300 px.
        // The local layoutParams shadows the window field only inside this method.
        int screenHeight = (int) ((ScreenUtils.getScreenWidth(getApplicationContext()) * 1280.0) / 750.0d);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_item_result.getLayoutParams();
        layoutParams.topMargin = (int) (screenHeight * 0.234375);
        ll_item_result.setLayoutParams(layoutParams);
    }

    /**
     * Shows up to three rewards in fixed slots: slot 1 takes index 0, slot 2 index 1 and slot 3
     * index 2, and further entries are not displayed. A null or empty list shows the nothing-won
     * background and hides the row. Either way, the close countdown starts.
     */
    private void showResultThing(List<RedPacketBean> rewardsArray) {
        rl_result_thing.setVisibility(View.VISIBLE);
        if (rewardsArray != null && rewardsArray.size() > 0) { // 获得了奖品
            ImageLoad.loadImage(getApplicationContext(), R.mipmap.fall_result_gift_bg, iv_result_bg);
            ll_item_result.setVisibility(View.VISIBLE);
            ll_result_3.setVisibility(View.GONE);
            ll_result_2.setVisibility(View.GONE);
            ll_result_1.setVisibility(View.GONE);

            if (rewardsArray.size() > 2){
                ll_result_3.setVisibility(View.VISIBLE);
                ImageLoad.loadImage(getApplicationContext(), rewardsArray.get(2).picUrl, iv_3);
                tv_number_3.setText("x " + rewardsArray.get(2).number);
                tv_3.setText(rewardsArray.get(2).productName);
            }
            if (rewardsArray.size() > 1){
                ll_result_2.setVisibility(View.VISIBLE);
                ImageLoad.loadImage(getApplicationContext(), rewardsArray.get(1).picUrl, iv_2);
                tv_2.setText(rewardsArray.get(1).productName);
                tv_number_2.setText("x " + rewardsArray.get(1).number);
            }
            if (rewardsArray.size() > 0){
                ll_result_1.setVisibility(View.VISIBLE);
                ImageLoad.loadImage(getApplicationContext(), rewardsArray.get(0).picUrl, iv_1);
                tv_1.setText(rewardsArray.get(0).productName);
                tv_number_1.setText("x " + rewardsArray.get(0).number);
            }
        }else{ // 没有获得奖品
            ll_item_result.setVisibility(View.INVISIBLE);
            ImageLoad.loadImage(getApplicationContext(), R.mipmap.fall_result_nothing_bg, iv_result_bg);
        }
        // Ticks once a second from leftClose = 5, so the label reads 4, 3, 2, 1, 0. The overlay
        // hides about 5 s after the result appears, and stopSelf follows 500 ms later, which leads
        // to onDestroy removing the view.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                leftClose --;
                tv_left_close.setText("关闭 " + leftClose + "s");
                if (leftClose == 0) {
                    floatView.setVisibility(View.GONE);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopSelf();
                        }
                    }, 500);
                }else{
                    mHandler.postDelayed(this, 1000);
                }
            }
        },1000);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Setup runs only while the view has no window parent; once it is attached, later
            // start commands skip the animation and the 5 s timer.
            if (floatView.getParent() == null) {
                // The layout must give iv_num an AnimationDrawable background, otherwise this cast
                // throws.
                AnimationDrawable animationDrawable = (AnimationDrawable) iv_num.getBackground();
                animationDrawable.start();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        attemptFalling();
                    }
                },5000);

                // From Android M the overlay permission must be granted; without it addView is
                // skipped and the view stays detached, although the 5 s timer above is already
                // posted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(this)) {
                        windowManager.addView(floatView, layoutParams);
                    }
                } else {
                    windowManager.addView(floatView, layoutParams);
                }
            }

            // Moves the window origin to the screen width and reapplies it only when attached,
            // because updateViewLayout throws for a view that is not in the window manager.
            layoutParams.x = ScreenUtils.getScreenWidth(this);
            if (floatView.getParent() != null) {
                windowManager.updateViewLayout(floatView, layoutParams);
            }
            floatView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            // Hides the overlay if the app is in the background at start time; only a later start
            // command makes it visible again.
            if (isAppOnForeground()) {
                floatView.setVisibility(View.VISIBLE);
            } else {
                floatView.setVisibility(View.GONE);
            }
        }
        // Service's default result is sticky, so the system may restart the service with a null
        // intent, which the check above ignores.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Switches to the falling stage and counts down from num. Trace from num = 12: it drops to 11
     * here, then once per second to 10, 9 and 8 (label stays 8), then 7 down to 0 shown directly.
     * At 0, about 11 s in, falling stops and the collected rewards are shown.
     */
    private void attemptFalling(){
        rl_falling.setVisibility(View.VISIBLE);
        rl_wait.setVisibility(View.GONE);
        rl_result.setVisibility(View.GONE);

        num --;
        tv_fall_num.setText(String.valueOf(8));

        FallingAdapter fallingAdapter = new FallingAdapter();
        List<Integer> endPaths = new ArrayList<>();

        // The adapter receives the 50 integers 0 to 49 as its data.
        for (int i = 0; i < 50; i++) {
            endPaths.add(i);
        }

        fallingAdapter.setData(endPaths);
        v_falling.setAdapter(fallingAdapter);
        v_falling.startFalling();

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                num --;
                // The label is capped at 8, so values above 8 still read 8.
                if (num <= 8){
                    tv_fall_num.setText(String.valueOf(num));
                }else{
                    tv_fall_num.setText("8");
                }
                if (num == 0) {
                    v_falling.stopFalling();
                    showResultThing(mRedPacketBeanList);
                } else {
                    mHandler.postDelayed(this,1000);
                }
            }
        }, 1000);
    }

    @Override
    public void onDestroy() {
        getApplication().unregisterActivityLifecycleCallbacks(this);
        // removeView throws if the view was never attached, for example when overlay permission
        // was denied, so it sits in the try after the EventBus unregister, which therefore still
        // runs.
        try {
            EventBus.getDefault().unregister(this);
            windowManager.removeView(floatView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        Logger.d("悬浮窗服务停止-天降红包");
    }

    /**
     * Hides the overlay from the close label only when NoFastClickUtils.isFastClick returns true;
     * the service keeps running, and the close countdown still calls stopSelf.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left_close:
                if (NoFastClickUtils.isFastClick()) {
                    floatView.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * With no thread mode set, this runs on the posting thread; it sends the user id to the grab
     * endpoint and handles the reply on mHandler's thread.
     */
    @Subscribe
    public void getGlobalRedPacketEvent(GetGlobalRedPacketEvent event) {
        JsonObject param = new JsonObject();
        param.addProperty("userId",UserCache.userId);
        HttpUtil.doPost("https://api.example/voiceApi/springFestival/redPacket/Rob", param.toString(),
                new BaseStringCallback() {
                    @Override
                    public void onSuccess(final String result) {
                        // The callback thread is not assumed to be the main thread, so parsing and
                        // view updates are posted to mHandler.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                HttpResponseRedPacket redPacketBean = (HttpResponseRedPacket) HttpUtil.parseData(result, HttpResponseRedPacket.class);
                                // A response without data or with an empty rewardCode counts as
                                // nothing grabbed and is dropped; the failure callback below
                                // likewise does nothing.
                                if (redPacketBean.getData() == null || TextUtils.isEmpty(redPacketBean.getData().rewardCode))
                                    return;
                                mRedPacketBeanList.add(redPacketBean.getData());
                                rl_result.setVisibility(View.VISIBLE);
                                tv_result.setText(redPacketBean.getData().productName + " x " + redPacketBean.getData().number);
                                // The reward banner stays up for 800 ms.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        rl_result.setVisibility(View.GONE);
                                    }
                                },800);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
    }

    //==============================  观察APP前后台状态  ==============================
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Each stopped activity triggers a process-level foreground check, and the overlay is
        // hidden only when the process is no longer foreground.
        if (!isAppOnForeground()) {
            floatView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    /**
     * Returns true only when a running process named exactly as the package has
     * IMPORTANCE_FOREGROUND. A null process list, or foreground work only in other processes of
     * the app, gives false.
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the device
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
    //==============================  观察APP前后台状态  ==============================
}
