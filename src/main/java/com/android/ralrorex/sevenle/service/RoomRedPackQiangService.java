/*
 * Shows a full-screen overlay that offers the server-wide red packets queued in NewRoomManager's
 * mRedPackageBeanFullList, one at a time, always taking the head of that shared list. Each start
 * command shows the head packet through showQing, attaches the overlay when overlay permission
 * allows, and shows or hides it depending on whether the app is in the foreground. Activity
 * lifecycle callbacks keep that visibility in step as the user leaves or returns. The grab button
 * posts a rob request, and its reply is drawn as a win or fail panel by redPackageSuccess. Closing
 * the offer or confirming the result removes the head entry, then either shows the next packet or
 * hides the view and stops the service 500 ms later.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseRoomRedPackage;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.network.bean.RoomRobRedPacakgeWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomRobRedPackageBean;
import com.android.ralrorex.sevenle.network.socket.SocketRoomRedPackageBean;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.ScreenUtils;

import java.util.List;

/**
 * A started, unbound service (onBind returns null) that also listens to the lifecycle of every
 * activity in the application; onDestroy must unregister it, or callbacks would keep reaching a
 * stopped service.
 */
public class RoomRedPackQiangService extends Service implements View.OnClickListener, Application.ActivityLifecycleCallbacks {
    public static final String COMMAND = "info";
    /**
     * The packet currently on screen, set by showQing from the head of the shared list; the grab
     * button reads it, so it holds a value only after showQing has run.
     */
    private SocketRoomRedPackageBean bean;
    // 自定义view 的view对象
    private View floatView;

    // 自定义view的参数
    private WindowManager.LayoutParams layoutParams;

    // 自定义view 的管理器
    private WindowManager windowManager;

    /**
     * Layout params of rl_content, resized once in prepareView and kept here.
     */
    private ViewGroup.LayoutParams lp;
    private RelativeLayout rl_content, rl_result;
    private ImageView iv_ok, iv_close;
    private ImageView iv_head;
    private TextView tv_nickname;
    /**
     * Created in onCreate, on the thread that runs the service lifecycle, so the HTTP callbacks
     * posted through it update views on that thread.
     */
    private Handler mHandler;
    private ImageView iv_icon_type;
    private TextView mTvGoldNumber, mTvName;
    private TextView mIvConfirm;
    private LinearLayout mLlFail, mLlNumber, ll_bg;
    private ImageView mIvIcon;
    private Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("悬浮窗服务启动--全服红包抢");
        // 1.注册该类实现Application.ActivityLifeCycleCallbacks接口,用于监听当前app中的所有activity的生命周期变化
        getApplication().registerActivityLifecycleCallbacks(this);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // prepareView does not use mContext or mHandler, so running it before they are assigned is
        // harmless.
        prepareView();  // 初始化View

        mContext = this;
        mHandler = new Handler();
    }

    /**
     * 初始化红包所需要的View
     */
    @SuppressLint("ClickableViewAccessibility")
    private void prepareView() {
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        // Both window types used here need overlay permission, which onStartCommand checks before
        // attaching the view on Android M and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;

        // Only the translucent-status flag is set; without FLAG_NOT_FOCUSABLE the overlay can take
        // input focus.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

        layoutParams.gravity = Gravity.CENTER;

        layoutParams.x = 0;
        layoutParams.y = 0;
        // 设置悬浮窗口长宽数据
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        layoutParams.height = ScreenUtils.getScreenHeight(this);
        // Inflating with a null parent drops the root's own layout attributes; the window size
        // comes from layoutParams when the view is added.
        floatView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.room_redpacket_service, null);

        iv_ok = floatView.findViewById(R.id.iv_ok);
        iv_close = floatView.findViewById(R.id.iv_close);
        iv_head = floatView.findViewById(R.id.iv_head);

        tv_nickname = floatView.findViewById(R.id.tv_nickname);
        rl_content = floatView.findViewById(R.id.rl_content);
        rl_result = floatView.findViewById(R.id.rl_result);

        mIvIcon = floatView.findViewById(R.id.iv_icon);
        mTvName = floatView.findViewById(R.id.tv_name);
        mLlNumber = floatView.findViewById(R.id.ll_number);
        mTvGoldNumber = floatView.findViewById(R.id.tv_gold_number);
        mLlFail = floatView.findViewById(R.id.ll_fail);
        mIvConfirm = floatView.findViewById(R.id.iv_confirm);
        iv_icon_type = floatView.findViewById(R.id.iv_icon_type);
        ll_bg = floatView.findViewById(R.id.ll_bg);

        iv_ok.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        lp = rl_content.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(getApplicationContext());
        // Height keeps a 750:640 ratio to the screen width, for example a width of 1080 gives 1080
        // * 640 / 750.0 = 921.6, cast to 921.
        lp.height = (int) (ScreenUtils.getScreenWidth(getApplicationContext()) * 640 / 750.0);
        rl_content.setLayoutParams(lp);
    }

    /**
     * 有待抢的全服红包时显示悬浮窗
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an empty queue shows nothing; the system can deliver a null intent when
        // it restarts the service.
        if (intent != null && NewRoomManager.getInstance().mRedPackageBeanFullList != null
                && NewRoomManager.getInstance().mRedPackageBeanFullList.size() > 0) {
            // The head packet is bound before attaching so the first frame already shows the
            // sender.
            showQing();
            // A null parent means the view is not attached yet; repeated start commands must not
            // add the same view twice.
            if (floatView.getParent() == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // When permission is missing the view stays detached, so nothing appears even
                    // though showQing marked it visible.
                    if (Settings.canDrawOverlays(this)) {
                        windowManager.addView(floatView, layoutParams);
                    }
                } else {
                    windowManager.addView(floatView, layoutParams);
                }
            }
            // With CENTER gravity, x is an offset from the centre, so this moves the window by one
            // screen width.
            layoutParams.x = ScreenUtils.getScreenWidth(this);
            // updateViewLayout needs the view attached; if permission was missing, addView did not
            // run and the call is skipped.
            if (floatView.getParent() != null) {
                windowManager.updateViewLayout(floatView, layoutParams);
            }
            floatView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            // A start that arrives while the app is in the background keeps the overlay hidden
            // until an activity starts again.
            if (isAppOnForeground()) {
                floatView.setVisibility(View.VISIBLE);
            } else {
                floatView.setVisibility(View.GONE);
            }
        }

        // The default return value lets the system restart the service, which is why the
        // null-intent guard above matters.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        getApplication().unregisterActivityLifecycleCallbacks(this);
        // removeView throws if the view was never attached (for example, when permission was
        // denied), so the error is caught and logged.
        try {
            windowManager.removeView(floatView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
        Logger.d("悬浮窗服务停止-抢红包");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Shows the overlay again whenever any activity of the app starts, but only while packets
        // are still queued.
        if (NewRoomManager.getInstance().mRedPackageBeanFullList != null
                && NewRoomManager.getInstance().mRedPackageBeanFullList.size() > 0) {
            floatView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Activity 停止后，若 app 已不在前台则隐藏悬浮窗
     *
     * @param activity 失去前台的activity
     */
    @Override
    public void onActivityStopped(Activity activity) {
        // Stopping one activity can mean switching to another in the same app, so the overlay is
        // hidden only when the app as a whole has left the foreground.
        if (!isAppOnForeground()) {
            floatView.setVisibility(View.GONE);// 隐藏自定义view
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // 关闭子项
                if (StringUtils.isNotFastClick()) {
                    // The size check stops remove(0) from throwing on an empty list; the next
                    // check decides between showing the new head and shutting down.
                    if (NewRoomManager.getInstance().mRedPackageBeanFullList.size() > 0) {
                        NewRoomManager.getInstance().mRedPackageBeanFullList.remove(0);
                    }
                    if (NewRoomManager.getInstance().mRedPackageBeanFullList.size() > 0) {
                        showQing();
                    } else {
                        floatView.setVisibility(View.GONE);
                        // Hides the view at once and stops the service after 500 ms on a new
                        // handler bound to the calling (UI) thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                stopSelf();
                            }
                        }, 500);
                    }
                }
                break;
            case R.id.iv_ok:
                // isNotFastClick filters rapid repeat taps so a single tap sends only one rob
                // request.
                if (StringUtils.isNotFastClick()) {
                    // Grabs the packet shown (read by showQing) without removing it; removal
                    // happens when the result is confirmed.
                    SocketRoomRedPackageBean bean = this.bean;
                    RoomRobRedPacakgeWriteBean bean1 = new RoomRobRedPacakgeWriteBean();
                    bean1.setRoomId(bean.getRoomId());
                    bean1.setRpId(bean.getRpId());
                    bean1.setSendUserId(bean.getSendUserId());
                    bean1.setUserId(String.valueOf(UserCache.userId));
                    bean1.setRpMethod(1);
                    roomRobRedPackage(bean1);
                }
                break;
        }
    }

    /**
     * Posts the request as JSON; both outcomes are re-posted to mHandler, so redPackageSuccess
     * always runs on that handler's thread. The bean is final because the anonymous callbacks read
     * its rpMethod.
     */
    public void roomRobRedPackage(final RoomRobRedPacakgeWriteBean bean) {
        HttpUtil.doPost("https://redpack.example/voiceApi/redPackets/robRed", JsonUtil.getJson(bean), new BaseCallback() {

            @Override
            public void onSuccess(final String result) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        HttpResponseRoomRedPackage bean1 = (HttpResponseRoomRedPackage) JsonUtil.getBean(result, HttpResponseRoomRedPackage.class);

                        redPackageSuccess(bean1, bean.getRpMethod());
                    }
                });

            }

            @Override
            public void onFailure(String message) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed request reaches the same method with a null response, which
                        // draws the fail panel.
                        redPackageSuccess(null, bean.getRpMethod());
                    }
                });
            }
        });
    }

    /**
     * Swaps the offer panel for the result panel. It counts as a win only when dataBean exists and
     * rp is non-zero: rp = 5 shows 5 with the winner's name and avatar, while rp = 0 shows the
     * fail background. A null response also shows the fail panel, leaving the name and avatar from
     * earlier results.
     */
    public void redPackageSuccess(HttpResponseRoomRedPackage response, final int rpMethod) {
        rl_content.setVisibility(View.GONE);
        rl_result.setVisibility(View.VISIBLE);
        RoomRobRedPackageBean.DataBean dataBean = response != null ? response.getDataBean() : null;
        if (dataBean != null && dataBean.getRp() != 0) {
            mTvName.setText(dataBean.getNickName() + mContext.getString(R.string.room_qiang_red));
            ImageLoad.loadImageCircle(mContext, dataBean.getThumbIconUrl(), mIvIcon);
            mLlFail.setVisibility(View.GONE);
            mLlNumber.setVisibility(View.VISIBLE);
            mTvGoldNumber.setText(dataBean.getRp() + "");
            ll_bg.setBackgroundResource(R.mipmap.ic_room_red_package_bg);

            // rpType 3 picks the gold icon; any other type picks the diamond icon.
            ImageLoad.loadImage(mContext, dataBean.getRpType() == 3 ? R.mipmap.ic_store_gold : R.mipmap.ic_store_diamond, iv_icon_type);
        } else {
            if (dataBean != null) {
                mTvName.setText(dataBean.getNickName() + mContext.getString(R.string.room_qiang_red));
                ImageLoad.loadImageCircle(mContext, dataBean.getThumbIconUrl(), mIvIcon);
            }
            ll_bg.setBackgroundResource(R.mipmap.bg_red_package_fail);
            mLlFail.setVisibility(View.VISIBLE);
            mLlNumber.setVisibility(View.GONE);
        }
        // A new listener replaces the old one on each result, so confirming always acts on the
        // latest outcome.
        mIvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNotFastClick()) {
                    rl_result.setVisibility(View.GONE);
                    // The whole overlay is hidden first; showQing makes it visible again if
                    // another packet is waiting.
                    floatView.setVisibility(View.GONE);
                    if (NewRoomManager.getInstance().mRedPackageBeanFullList.size() > 0) {
                        NewRoomManager.getInstance().mRedPackageBeanFullList.remove(0);
                    }
                    if (NewRoomManager.getInstance().mRedPackageBeanFullList.size() > 0) {
                        showQing();
                    } else {
                        floatView.setVisibility(View.GONE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                stopSelf();
                            }
                        }, 500);
                    }
                }
            }
        });
    }

    /**
     * Binds the head of the queue to the offer panel and hides any previous result. get(0) throws
     * on an empty list, so every caller checks the size first.
     */
    private void showQing() {
        rl_result.setVisibility(View.GONE);
        floatView.setVisibility(View.VISIBLE);
        rl_content.setVisibility(View.VISIBLE);
        bean = NewRoomManager.getInstance().mRedPackageBeanFullList.get(0);


        ImageLoad.loadImageCircle(getApplicationContext(), bean.getSendIconURL(), iv_head);
        // Names longer than five characters are cut and marked, for example "ABCDEFG" becomes
        // "ABCDE...", while "ABCDE" stays as it is.
        String s = bean.getSendNickName().length() > 5 ? bean.getSendNickName().substring(0, 5) + "..." : bean.getSendNickName();
        String str = s + " 的全服红包";

        tv_nickname.setText(str);
    }

    private void showQiangResult() {

    }

    /**
     * 判断当前app是否处于前台
     *
     * @return 前台：true  后后台：false
     */
    public boolean isAppOnForeground() {
        ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        // A null process list is treated as background, which keeps the overlay hidden.
        if (appProcesses == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the process whose name equals the package name counts, and only when its
            // importance is IMPORTANCE_FOREGROUND; any other level means background.
            if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

}
