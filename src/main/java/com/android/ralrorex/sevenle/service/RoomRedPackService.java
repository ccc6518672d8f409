/*
 * Shows a full-screen overlay announcing a server-wide red packet, filled from a JSON string
 * passed in the start intent, and lets the user dismiss it or join the room where the packet was
 * sent. onCreate inflates the overlay once and registers for activity lifecycle callbacks. Each
 * onStartCommand refills the views from the newest bean and attaches the view when overlay
 * permission allows. Confirming runs attemptJoinRoom, which either jumps straight to the room or
 * fetches its base info, may ask for a six-digit password in an overlay dialog, then posts the
 * enter request, starts RoomActivity and stops the service. The bean, the dialog and its views are
 * fields shared by these steps, and UI work is posted through the Handler field.
 */
package com.android.ralrorex.sevenle.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.PasswordUnderLineEditText;
import com.android.ralrorex.sevenle.event.FinishRoomEvent;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.room.RoomBase;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseRoomBase;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.room.RoomActivity;
import com.android.ralrorex.sevenle.network.socket.SocketRoomRedPackageBean;
import com.android.ralrorex.sevenle.socketmanager.WsManagerRoomAndChat;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.NoFastClickUtils;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements View.OnClickListener for the overlay's two buttons, and ActivityLifecycleCallbacks so
 * the overlay can be hidden when the app leaves the foreground.
 */
public class RoomRedPackService extends Service implements View.OnClickListener, Application.ActivityLifecycleCallbacks {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Intent extra key whose value is the red-packet JSON that onStartCommand parses into bean.
     */
    public static final String COMMAND = "info";
    /**
     * windowManager
     */
    private WindowManager windowManager;
    /**
     * 视图
     */
    private View floatView;

    /**
     * 布局参数
     */
    private WindowManager.LayoutParams layoutParams;

    private Context mContext;

    /**
     * The field is named Handler, so inside this class Handler.post refers to this instance, while
     * new Handler() still constructs the class; a service is created on the main thread, so these
     * posts run there.
     */
    private Handler Handler = new Handler();
    /**
     * Replaced on every start that carries the extra; onClick and jumpToRoom use whichever bean
     * arrived last.
     */
    private SocketRoomRedPackageBean bean;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d("悬浮窗服务启动--全服红包");
        // Paired with the unregister call in onDestroy, so the application stops calling back into
        // a destroyed service.
        getApplication().registerActivityLifecycleCallbacks(this);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Must run before any onStartCommand, because that method writes into tv_content,
        // tv_nickname and iv_head, which are found here.
        prepareView();
        // jumpToRoom uses mContext to start RoomActivity and to open SharedPreferenceUtils.
        mContext = this;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void prepareView() {
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //TYPE_APPLICATION_OVERLAY 需要得到 SYSTEM_ALERT_WINDOW 权限。
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.x = 0;
        layoutParams.y = 0;
        // Full screen width and height with centered gravity and zero offsets, so the overlay
        // covers the whole display.
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        layoutParams.height = ScreenUtils.getScreenHeight(this);


        //设置悬浮窗龙骨view
        floatView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.popup_room_red_packet, null);
        tv_ok = floatView.findViewById(R.id.tv_ok);
        tv_cancel = floatView.findViewById(R.id.tv_cancel);
        iv_head = floatView.findViewById(R.id.iv_head);
        tv_content = floatView.findViewById(R.id.tv_content);
        tv_nickname = floatView.findViewById(R.id.tv_nickname);
        // Both buttons share this service's onClick, which tells them apart by view id.
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // A start without this extra leaves the overlay and bean unchanged.
            String str = intent.getStringExtra(COMMAND);
            if (str != null) {
                bean = (SocketRoomRedPackageBean) JsonUtil.getBean(str, SocketRoomRedPackageBean.class);
                String content = "在 " + bean.getRoomName() + " 发放了全服红包";
                SpannableString spannableText = new SpannableString(content);
                // With room name "AB", content is "在 AB 发放了全服红包", so lastIndexOf gives 2 and
                // endIndex is 2 + 2 = 4, which colors exactly the name.
                int startIndex = content.lastIndexOf(bean.getRoomName());
                int endIndex = content.lastIndexOf(bean.getRoomName()) + bean.getRoomName().length();
                spannableText.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#222222")),
                        startIndex, endIndex,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tv_content.setMovementMethod(LinkMovementMethod.getInstance()); // 必须要设置
                tv_content.setText(spannableText);
                tv_nickname.setText(bean.getSendNickName());
                ImageLoad.loadImageCircle(getApplicationContext(), bean.getSendIconURL(), iv_head);
                //启动悬浮窗
                if (floatView.getParent() == null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (Settings.canDrawOverlays(this)) {
                            //有悬浮窗权限
                            windowManager.addView(floatView, layoutParams);
                        }
                    } else {
                        windowManager.addView(floatView, layoutParams);
                    }
                }
                layoutParams.x = ScreenUtils.getScreenWidth(this);
                // updateViewLayout is only valid for an attached view, so it is skipped when the
                // permission check left the view detached.
                if (floatView.getParent() != null) {
                    windowManager.updateViewLayout(floatView, layoutParams);
                }
                //宽高测量
                floatView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                // A start that arrives while the app is in the background fills the views but
                // keeps them hidden.
                if (isAppOnForeground()) {
                    floatView.setVisibility(View.VISIBLE);
                } else {
                    floatView.setVisibility(View.GONE);
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        getApplication().unregisterActivityLifecycleCallbacks(this);
        // removeView throws if the view was never attached, as happens when overlay permission was
        // missing, so the exception is caught to let onDestroy finish.
        try {
            windowManager.removeView(floatView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        Logger.d("悬浮窗服务停止-kickout");
    }


    private TextView tv_ok, tv_cancel, tv_content, tv_nickname;
    private ImageView iv_head;

    @Override
    public void onClick(View v) {

        // Each button acts only when NoFastClickUtils.isFastClick() returns true; both hide the
        // overlay first.
        if (v.getId() == R.id.tv_ok) {
            if (NoFastClickUtils.isFastClick()) {
                floatView.setVisibility(View.GONE);
                // parseInt throws NumberFormatException if the bean's room id is not numeric.
                attemptJoinRoom(Integer.parseInt(bean.getRoomId()));
            }
        } else if (v.getId() == R.id.tv_cancel) {
            if (NoFastClickUtils.isFastClick()) {
                floatView.setVisibility(View.GONE);
                // The service stops 200 ms after the overlay is hidden.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stopSelf();
                    }
                }, 200);

            }
        }
    }

    /**
     * Posts to the main looper and needs an open room socket. The same room while already inside
     * it does nothing; the same room otherwise jumps without a request; a different room fetches
     * base info first. A socket that exists but is closed is only reconnected, so this call joins
     * nothing and the overlay stays hidden.
     */
    public void attemptJoinRoom(final int roomId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if ((WsManagerRoomAndChat.getInstance().ws != null) && (WsManagerRoomAndChat.getInstance().ws.isOpen())) {
                    //开启房间检测
                    if (NewRoomManager.getInstance().getRoomId().equals(String.valueOf(roomId))) {
                        if (NewRoomManager.getInstance().isInRoom()) {
                            return;
                        }
                        jumpToRoom(roomId, "");
                    } else {//请求该房间基础信息
                        getBaseRoom(roomId);
                    }
                } else if (WsManagerRoomAndChat.getInstance().ws != null) {
                    WsManagerRoomAndChat.getInstance().ws.reconnect();
                }
            }
        });
    }

    private void getBaseRoom(final int roomId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("roomId", roomId);
        HttpUtil.doPost("https://api.voice-room.example/voiceApi/room/baseInfo", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String response) {
                Handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Parsed on the main thread, inside the posted Runnable.
                        HttpResponseRoomBase responseRoomBase = (HttpResponseRoomBase) JsonUtil.getBean(response, HttpResponseRoomBase.class);
                        RoomBase roomBase = responseRoomBase.getDataBean();
                        // 密码房间
                        if (roomBase.isLock == 1
                                && UserCache.userInfo != null
                                && UserCache.userInfo.getRole() != 3
                                && roomBase.role != 2) {
                            showInputPwdDialog(roomId);
                        } else {
                            enterRoom(roomId, "");
                        }
                    }
                });

            }

            @Override
            public void onFailure(String msg) {
                Handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // On failure only a toast appears; the overlay stays hidden and the
                        // service keeps running.
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    /**
     * Set by showInputPwdDialog and read later: enterRoom's failure path writes to tv_error, and
     * jumpToRoom dismisses dialog.
     */
    private AlertDialog dialog;
    private PasswordUnderLineEditText input_pwd;
    private TextView ok, cancel, tv_error;
    private ImageView iv_eye;

    private void showInputPwdDialog(final int roomId) {
        // Built on the application context, so the window type set below lets the dialog appear
        // from a service; the type must be set before show().
        final AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.input_pwd_view_service, null, false);
        builder.setView(dialogView);
        dialog = builder.create();
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //TYPE_APPLICATION_OVERLAY 需要得到 SYSTEM_ALERT_WINDOW 权限。
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        } else {
            window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        dialog.show();

        input_pwd = dialogView.findViewById(R.id.input_pwd);
        ok = dialogView.findViewById(R.id.ok);
        cancel = dialogView.findViewById(R.id.cancel);
        tv_error = dialogView.findViewById(R.id.tv_error);
        iv_eye = dialogView.findViewById(R.id.iv_eye);
        //调整dialog背景大小
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.dimAmount = 0;
        window.setAttributes(p);
        input_pwd.setTextIndexChangeListener(new PasswordUnderLineEditText.TextIndexChangeListener() {
            @Override
            public void onTextFinish(String text) {
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = input_pwd.getText().toString();
                // The password must be exactly six characters: "12345" only shows the error text
                // and sends nothing.
                if (TextUtils.isEmpty(pwd) || pwd.length() != 6) {
                    tv_error.setText("请输入完整密码");
                } else {
                    enterRoom(roomId, pwd);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel only closes the dialog; the overlay stays hidden and the service is not
                // stopped here.
                dialog.dismiss();

            }
        });
        iv_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the eye icon's selected state and redraws the current text through
                // showDate with that new state.
                boolean isSelect = !iv_eye.isSelected();
                iv_eye.setSelected(isSelect);
                String phone = input_pwd.getText().toString();
                input_pwd.showDate(phone, isSelect);
            }
        });
        // The soft keyboard is requested 200 ms after the dialog is shown.
        Handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInput(getApplicationContext(), input_pwd);
            }
        }, 200);
    }

    /**
     * Adds a password to the request only when pwd is non-empty. Success leads to jumpToRoom. On
     * failure the message goes to tv_error once a password dialog has been built in this service
     * instance, otherwise to a toast.
     */
    private void enterRoom(final int roomId, final String pwd) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("roomId", roomId);
        if (!TextUtils.isEmpty(pwd)) {
            jsonObject.addProperty("password", pwd);
        }
        HttpUtil.doPost("https://api.voice-room.example/voiceApi/room/in", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String response) {
                Handler.post(new Runnable() {
                    @Override
                    public void run() {
                        jumpToRoom(roomId, pwd);
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                Handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tv_error != null) {
                            tv_error.setText(msg);
                        } else {
                            ToastUtil.show(msg);
                        }
                    }
                });

            }
        });
    }

    /**
     * 跳转房间
     */
    private void jumpToRoom(final int roomId, String pwd) {
        // Stores the room id, and sets back to true when NewRoomManager already holds this room.
        // When leaving a different live room it posts FinishRoomEvent if the user is inside it, or
        // calls quitRoom otherwise. RoomActivity starts 800 ms later.
        Handler.post(new Runnable() {
            @Override
            public void run() {
                SharedPreferenceUtils.getInstance(mContext).put("room_id", roomId);
                boolean isBack = NewRoomManager.getInstance().getRoomId().equals(String.valueOf(roomId));
                Intent intent = new Intent(mContext, RoomActivity.class);
                intent.putExtra("roomId", roomId);
                intent.putExtra("back", isBack);
                intent.putExtra("open", false);
                intent.putExtra("radio_room", false);
                intent.putExtra("show_red_pack", bean);
                if (!isBack && NewRoomManager.getInstance().isLive()) {
                    if (NewRoomManager.getInstance().isInRoom()) {
                        EventBus.getDefault().post(new FinishRoomEvent());
                    } else {
                        NewRoomManager.getInstance().quitRoom();
                    }
                }

                Handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // NEW_TASK is needed because mContext is a service, not an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                        // The dialog is dismissed only on the password path; with an empty pwd no
                        // dialog was opened for this join.
                        if (!TextUtils.isEmpty(pwd)) {
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        }
                        // Stopping the service runs onDestroy, which removes the overlay window.
                        stopSelf();
                    }
                }, 800);
            }
        });
    }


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

    /**
     * This is the only lifecycle callback with a body; the overlay becomes visible again only in
     * onStartCommand.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        // 应用退到后台时隐藏悬浮窗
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
     * 检测程序是否在前台运行
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the device
        ActivityManager activityManager = (ActivityManager)
                getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();

        // A null process list is treated as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        // Needs an exact process name match, so a secondary process such as "package:remote" never
        // counts, and it must also have foreground importance.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance
                    == ActivityManager.RunningAppProcessInfo
                    .IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }
}
