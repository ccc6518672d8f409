/*
 * Presenter behind the main screen: it handles session start-up, background polling, event-bus
 * notifications and room entry, and pushes results to the IViewMain view. onCreate reads the
 * stored user id and token and, when both exist, runs a fixed chain of setup steps: push alias,
 * current room, settings, token refresh, reminder dialogs, notification style, version check. It
 * subscribes to EventBus in onCreate and unsubscribes in onDestroy, and most handlers hop onto the
 * UI thread before touching the view. Global gift, bottle and VIP events share one FIFO queue,
 * listGlobal, which shows one overlay service at a time. The next item is shown when a
 * ShowGlobalNextEvent arrives. Logout runs through quit, which tears down room and sockets and
 * then raises ExistEvent to restart at the login screen.
 */
package com.android.ralrorex.sevenle.activity.presenter;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.activity.view.IViewMain;
import com.android.ralrorex.sevenle.base.BaseApplication;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.ConfirmWithIconDialog;
import com.android.ralrorex.sevenle.dialog.TipWithIconDialog;
import com.android.ralrorex.sevenle.event.ExistEvent;
import com.android.ralrorex.sevenle.event.FinishRoomViewEvent;
import com.android.ralrorex.sevenle.event.LoginInvalidEvent;
import com.android.ralrorex.sevenle.event.MasterCloseEvent;
import com.android.ralrorex.sevenle.event.RoomKickOutEvent;
import com.android.ralrorex.sevenle.event.ShowGlobalBottleEvent;
import com.android.ralrorex.sevenle.event.ShowGlobalEvent;
import com.android.ralrorex.sevenle.event.ShowGlobalNextEvent;
import com.android.ralrorex.sevenle.event.ShowGlobalRedPacketEvent;
import com.android.ralrorex.sevenle.event.ShowGlobalVipEvent;
import com.android.ralrorex.sevenle.event.ShowRoomRedPacketEvent;
import com.android.ralrorex.sevenle.event.UpdateDyMicEvent;
import com.android.ralrorex.sevenle.event.UpdateRoomEvent;
import com.android.ralrorex.sevenle.jpush.TagAliasOperatorHelper;
import com.android.ralrorex.sevenle.loginapi.UserManage;
import com.android.ralrorex.sevenle.model.bean.active.Active;
import com.android.ralrorex.sevenle.model.bean.active.ActiveSave;
import com.android.ralrorex.sevenle.model.bean.active.response.HttpReponseActiveList;
import com.android.ralrorex.sevenle.model.bean.main.Version;
import com.android.ralrorex.sevenle.model.bean.room.RoomBase;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseRoomBase;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseHotTip;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseUserBase;
import com.android.ralrorex.sevenle.model.bean.user.request.TipRequest;
import com.android.ralrorex.sevenle.model.loader.VersionLoader;
import com.android.ralrorex.sevenle.module.login.LoginActivity;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.network.bean.MessageListBean;
import com.android.ralrorex.sevenle.network.bean.MessageListWriteBean;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.android.ralrorex.sevenle.network.bean.UserSetBean;
import com.android.ralrorex.sevenle.network.bean.user.UserSetResponse;
import com.android.ralrorex.sevenle.service.GlobalBottleService;
import com.android.ralrorex.sevenle.service.GlobalVipService;
import com.android.ralrorex.sevenle.service.GlobalWindowService;
import com.android.ralrorex.sevenle.service.KickedOutService;
import com.android.ralrorex.sevenle.service.MasterOutService;
import com.android.ralrorex.sevenle.service.RoomRedPackQiangService;
import com.android.ralrorex.sevenle.service.RoomRedPackService;
import com.android.ralrorex.sevenle.socketmanager.WsManagerGameSocket;
import com.android.ralrorex.sevenle.socketmanager.WsManagerRoomAndChat;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.android.ralrorex.sevenle.utils.DateUtil;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The view and the host activity come from ProgressPresenter. Several callbacks cast the host
 * activity to MainActivity, so this presenter assumes it is attached to that activity.
 */
public class MainPresenter extends ProgressPresenter<IViewMain> {
    /**
     * Set true in onCreate and onResume and false in onStop, so it reads as whether the main
     * screen is in the foreground.
     */
    public boolean isTop = false;
    /**
     * Timestamp of the last onResume that actually polled. It is used to ignore resumes that come
     * within 900 ms of each other.
     */
    private long lastResumeTime;
    /**
     * Token read from preferences in onCreate. An empty value there stops all setup and reports
     * the session as invalid.
     */
    private String mToken;
    /**
     * Static, so the last fetched settings are shared by every instance and readable without a
     * presenter reference. Written by getUserSet and setMoudel.
     */
    public static UserSetBean mUserSet;
    public String mUserId;
    /**
     * Static switch checked by the gift, bottle and VIP handlers before they queue an overlay. The
     * global red-packet handler does not check it.
     */
    public static boolean showGlobal = true;

    public MainPresenter(AppCompatActivity context, IViewMain view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent(Intent intent) {

    }

    /**
     * When user id or token is missing, it shows a toast and fires the global invalid-login
     * callback instead of any setup. Otherwise the setup calls run in order inside one try. If any
     * of them throws synchronously, every later step is skipped. For example, a malformed stored
     * notification timestamp stops getVersion and DeviceUtil.setIsEmulator from running.
     */
    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);
        isTop = true;
        // Registration must happen before any @Subscribe handler can fire. It is paired with
        // unregister in onDestroy, which stops a destroyed presenter from receiving events.
        EventBus.getDefault().register(this);
        try {
            mUserId = SharedPreferenceUtil.getString("user_id");
            mToken = SharedPreferenceUtil.getString("login_token");
            if (TextUtils.isEmpty(mUserId) || TextUtils.isEmpty(mToken)) {
                ToastUtil.show("登录过期");
                // The callback is a static hook on HttpUtil and may be unset. In that case only
                // the toast is shown.
                if(HttpUtil.callback!=null) {
                    HttpUtil.callback.loginInvalid();
                }
            } else {
                // The alias is registered before anything else so pushes can target this user as
                // soon as the session is known.
                jPushSetAlias();
                getCurrentRoom();
                getUserSet();
                refreshLogin();
                checkTeenager();
                checkActive();
                setStyleBasic();
                checkNotification();
                getVersion();
                DeviceUtil.setIsEmulator();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows a prompt at most once every 72 hours (72*60*60*1000 = 259,200,000 ms), and only while
     * push notifications are off. The timestamp is saved before the dialog opens, so dismissing
     * the dialog still starts the 72-hour wait.
     */
    private void checkNotification() {
        // The push SDK reports the notification state as an int, and 1 is treated as enabled.
        boolean enabled = JPushInterface.isNotificationEnabled(getContext()) == 1 ? true : false;
        String notification = SharedPreferenceUtil.getString("key_warn_notification");
        // An empty stored value counts as never prompted. For example, a value saved 80 hours ago
        // is more than 259,200,000 ms old and triggers the prompt, while one saved 10 hours ago
        // does not. A non-numeric stored value throws here, and the catch in onCreate stops the
        // remaining setup.
        if (!enabled && (TextUtils.isEmpty(notification) || (System.currentTimeMillis() - Long.parseLong(notification) > 72 * 60 * 60 * 1000))) {
            SharedPreferenceUtil.saveString("key_warn_notification", System.currentTimeMillis() + "");
            ConfirmWithIconDialog dialog = new ConfirmWithIconDialog(getContext());
            dialog.setCallback(new ConfirmWithIconDialog.ConfirmWithIconDialogCallBack() {
                @Override
                public void ok(int type, Object info) {
                    // Only the confirm button acts. Cancel leaves things as they are until the
                    // next 72-hour window.
                    JPushInterface.goToAppNotificationSettings(getContext());
                }

                @Override
                public void cancel(int type, Object info) {
                }
            });
            dialog.show(R.id.dialog_auth, R.drawable.default_icon_dialog, "检测到通知权限没有打开,是否打开?", "取消", "打开",null);
        }
    }

    /**
     * Registers a notification style under builder id 1 with the push SDK. Pushes that ask for
     * style 1 use the launcher icon, clear themselves on tap and play the default sound.
     */
    private void setStyleBasic() {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(getContext());
        builder.statusBarDrawable = R.mipmap.ic_launcher;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为点击后自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND;  //设置为铃声
        JPushInterface.setPushNotificationBuilder(1, builder);
    }

    /**
     * Sends an alias-set request for mUserId through the shared tag/alias helper. The action code
     * 2 and the isAliasAction flag are passed through unchanged.
     */
    private void jPushSetAlias() {
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 2;
        // The static sequence is bumped before use, so each request gets its own sequence number
        // for matching the helper's reply.
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.alias = String.valueOf(mUserId);
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(getContext().getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    /**
     * Fetches the list of activity popups for this user and decides which ones to show today. It
     * reads a stored list of ActiveSave records under key_active_warn_time; this method only reads
     * that list and never writes it. Parsing and dialog calls run on the UI thread because the
     * view is touched.
     */
    public void checkActive() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", mUserId);
        HttpUtil.doPost("https://api.example/activityApi/activity/popups", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpReponseActiveList activeList = (HttpReponseActiveList) HttpUtil.parseData(result, HttpReponseActiveList.class);
                        List<Active> dataBean = activeList.getDataBean();
                        // A null or empty popup list ends the check with no dialog and no
                        // preference access.
                        if (dataBean == null || dataBean.size() == 0) {
                            return;
                        }
                        // No saved record at all means every returned activity is shown, which is
                        // what happens on a first login.
                        String active = SharedPreferenceUtil.getString("key_active_warn_time");
                        //没有则首登弹出
                        if (TextUtils.isEmpty(active)) {
                            getView().showActiveDialog(dataBean);
                        } else {
                            try {
                                List<ActiveSave> userSaves = (List<ActiveSave>) JsonUtil.getBean(active, new TypeToken<List<ActiveSave>>() {
                                }.getType());
                                List<ActiveSave> currentUserSaves = new ArrayList<>();
                                // Only lists with more than 20 records are trimmed, and only the
                                // in-memory copy is cut. For example, with 25 records subList(10,
                                // 24) keeps indices 10 to 23, and the stored preference is left
                                // unchanged.
                                if (userSaves != null && userSaves.size() > 20) {
                                    userSaves = userSaves.subList(userSaves.size() - 15, userSaves.size() - 1);
                                }
                                //当前用户处理
                                for (int i = 0; i < userSaves.size(); i++) {
                                    // mUserId is parsed as an int to compare with the saved
                                    // userId. A non-numeric id throws and is caught below, so no
                                    // dialog appears.
                                    if (userSaves.get(i).userId == Integer.parseInt(mUserId)) {
                                        currentUserSaves.add(userSaves.get(i));
                                    }
                                }
                                List<Active> currentActives = new ArrayList<>();
                                // An activity is shown if no record for this user has its id, or
                                // if the first matching record was saved on an earlier calendar
                                // day. For example, activity 7 saved yesterday is shown again,
                                // while one saved today is skipped. Only the first matching record
                                // counts because of the break.
                                for (int j = 0; j < dataBean.size(); j++) {
                                    boolean have = false;
                                    for (int i = 0; i < currentUserSaves.size(); i++) {
                                        if (dataBean.get(j).id == currentUserSaves.get(i).id) {
                                            //判断日期，不是同一天则展示
                                            String todayTime = DateUtil.longToDate(System.currentTimeMillis(), "yyyy-MM-dd");
                                            String saveTime = DateUtil.longToDate(currentUserSaves.get(i).saveTime, "yyyy-MM-dd");
                                            //时间也相等，代表今天已经展示过
                                            if (!todayTime.equals(saveTime)) {
                                                currentActives.add(dataBean.get(j));
                                            }
                                            have = true;
                                            break;
                                        }
                                    }
                                    if (!have) {
                                        currentActives.add(dataBean.get(j));
                                    }
                                }
                                // The dialog is opened only when at least one activity passed the
                                // filter. An all-filtered list shows nothing.
                                if (currentActives.size() > 0) {
                                    getView().showActiveDialog(currentActives);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String msg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    //青少年处理
    private void checkTeenager() {
        // Shows the teenager-mode dialog once per calendar day per user. Each stored entry is a
        // string "userId:millis" in one JSON list under key_teenager_warn_time, and each user
        // keeps one entry. For example, for user 42 the entry "42:<millis>" is found, and the
        // dialog reappears only when <millis> falls on a different day than now. The entry is then
        // replaced with the current time.
        String teenagerWaringTime = SharedPreferenceUtil.getString("key_teenager_warn_time");
        List<String> saveTimes = new ArrayList<>();
        if (!TextUtils.isEmpty(teenagerWaringTime)) {
            // This parse is outside any try. A malformed stored value throws out to onCreate's
            // catch and stops the later setup steps.
            List<String> userSaves = (List<String>) JsonUtil.getBean(teenagerWaringTime, new TypeToken<List<String>>() {
            }.getType());
            String saveTime = null;
            int position = 0;
            // Matching uses the text before the first colon, and only the first matching entry is
            // used, since the loop breaks.
            for (int i = 0; i < userSaves.size(); i++) {
                String userId = userSaves.get(i);
                if (userId.split(":")[0].equals(mUserId)) {
                    saveTime = userId.split(":")[1];
                    position = i;
                    break;
                }
            }
            // No entry for this user yet: the dialog is shown, and the user is appended to the
            // existing list so entries for other users stay.
            if (TextUtils.isEmpty(saveTime)) {
                getView().showTeenagerDialog();
                userSaves.add(mUserId + ":" + System.currentTimeMillis());
                SharedPreferenceUtil.saveString("key_teenager_warn_time", JsonUtil.getJson(userSaves));
            } else {
                //每天登录展示
                try {
                    String todayTime = DateUtil.longToDate(System.currentTimeMillis(), "yyyy-MM-dd");
                    String inTime = DateUtil.longToDate(Long.parseLong(saveTime), "yyyy-MM-dd");
                    // The old entry is removed by index before appending, so the list keeps a
                    // single entry for this user instead of growing each day.
                    if (!todayTime.equals(inTime)) {
                        getView().showTeenagerDialog();
                        userSaves.remove(position);
                        userSaves.add(mUserId + ":" + System.currentTimeMillis());
                        SharedPreferenceUtil.saveString("key_teenager_warn_time", JsonUtil.getJson(userSaves));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Nothing stored at all: the dialog is shown and a new one-element list is started.
            getView().showTeenagerDialog();
            saveTimes.add(mUserId + ":" + System.currentTimeMillis());
            SharedPreferenceUtil.saveString("key_teenager_warn_time", JsonUtil.getJson(saveTimes));
        }
    }

    /**
     * 防止Token过期
     */
    public void refreshLogin() {
        // Skipped when no token is stored, since there would be no session to refresh.
        String loginToken = SharedPreferenceUtil.getString("login_token");
        if (TextUtils.isEmpty(loginToken)) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", mUserId);
        HttpUtil.doPost("https://api.example/userApi/common/refreshLogin", jsonObject.toString(), new BaseCallback() {
            // A successful refresh needs no action. Only a failure that carries the "333" marker
            // leads to a visible result.
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailure(final String msg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Other failure messages are ignored silently. Only a message containing
                        // "333" shows the dialog and then logs the user out.
                        if(msg.contains("333")){
                            TipWithIconDialog dialog = new TipWithIconDialog(getContext());
                            dialog.setCallback(new TipWithIconDialog.TipWithIconDialogCallback() {
                                @Override
                                public void tipEnter(int type, Object info) {
                                    if(HttpUtil.callback!=null){
                                        HttpUtil.callback.loginInvalid();
                                    }
                                }
                            });
                            // The dialog text is the message up to the first "(". For example,
                            // "Text(333)" is shown as "Text".
                            dialog.show(R.id.dialog_sign, R.drawable.default_icon_dialog,
                                    msg.split("\\(")[0], "知道了", null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads the user's profile and hands it to setUserInfo on the UI thread. Called from onStart,
     * so the profile and sockets are refreshed each time the screen becomes visible.
     */
    public void getUserInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", mUserId);
        HttpUtil.doPost("https://api.example/userApi/user/getDetail", jsonObject.toString(), new BaseStringCallback() {

            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A response without a data bean passes null to setUserInfo, whose catch
                        // then leaves the cache unchanged.
                        HttpResponseUserBase userBean = (HttpResponseUserBase) HttpUtil.parseData(result, HttpResponseUserBase.class);
                        setUserInfo(userBean.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(int code, final String msg) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    /**
     * Each start reloads the profile, requests the runtime permissions under request code 100, and
     * closes the game socket if it is open.
     */
    @Override
    public void onStart() {
        try {
            getUserInfo();
            ActivityCompat.requestPermissions(getContext(), new String[]{
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.BLUETOOTH,
                            Manifest.permission.ACCESS_FINE_LOCATION},
                    100);
            // Both the socket reference and its open state are checked first, so disconnect is
            // only called on a live connection. isRun is cleared afterwards to mark the game
            // socket as stopped.
            if (WsManagerGameSocket.getInstance().ws != null && WsManagerGameSocket.getInstance().ws.isOpen()) {
                WsManagerGameSocket.getInstance().disconnect();
                WsManagerGameSocket.getInstance().isRun = false;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The unread counts are polled at most once per 900 ms. Two resumes 500 ms apart poll once.
     */
    @Override
    public void onResume() {
        super.onResume();
        isTop = true;
        try {
            if (System.currentTimeMillis() - lastResumeTime > 900) {
                lastResumeTime = System.currentTimeMillis();
                getUnreadMineMessage();
                // The notice-list count is fetched here only while the message fragment has not
                // been created.
                if (((MainActivity) getView().getActivity_()).mMessageFragment == null) {
                    getUnreadMesage();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clears isTop but leaves the EventBus subscription in place. Events still arrive while the
     * screen is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        isTop = false;
    }

    /**
     * Asks the server for badge flags for a fixed set of category codes and passes the result to
     * the view's hot-tip display. Failures are ignored, so the badges keep their last state.
     */
    public void getUnreadMineMessage() {
        TipRequest parentRequest = new TipRequest();
        parentRequest.categoryList = new int[]{11, 8, 1, 2, 4, 5, 9, 10};
        // This reads user_id through SharedPreferenceUtils, not SharedPreferenceUtil. An empty
        // value there skips the request even if mUserId is set.
        if (TextUtils.isEmpty(SharedPreferenceUtils.getInstance(getContext()).getString("user_id"))) {
            return;
        }
        parentRequest.userId = Integer.parseInt(SharedPreferenceUtils.getInstance(getContext()).getString("user_id"));
        HttpUtil.doPost("https://api.example/userApi/tip/isTip", JsonUtil.getJson(parentRequest), new BaseCallback() {

            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseHotTip responseNearGirls = (HttpResponseHotTip) JsonUtil.getBean(result, HttpResponseHotTip.class);
                        getView().setHotTip(responseNearGirls.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(final String msg) {

            }
        });
    }

    /**
     * Checks whether the room id last stored locally is still live and, if so, offers to return to
     * it. In every other case except a network failure, control goes to the view's getJumpData.
     */
    public void getCurrentRoom() {
        Logger.d("getCurrentRoom");
        if (TextUtils.isEmpty(mUserId)) {
            return;
        }
        // Already in a live room: no check and no getJumpData call.
        if(NewRoomManager.getInstance().isLive()){
            return;
        }
        int userId = Integer.parseInt(mUserId);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        // A room id below 1 means no stored room. The view continues with getJumpData straight
        // away without a request.
        int roomId = SharedPreferenceUtil.getInt("current_room_id");
        if (roomId < 1) {
            getView().getJumpData();
            return;
        }
        jsonObject.addProperty("roomId", roomId);
        Logger.d("getCurrentRoom" + roomId + "," + userId);
        HttpUtil.doPost("https://api.example/voiceApi/room/baseInfo", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRoomBase response = (HttpResponseRoomBase) JsonUtil.getBean(result, HttpResponseRoomBase.class);
                        RoomBase roombase = response.getDataBean();
                        Logger.d("getCurrentRoom" + roomId + "," + userId);
                        // Status 1 is the only value treated as an open room. Any other status or
                        // a missing body falls through to getJumpData.
                        if (roombase != null && roombase.status == 1) {
                            getView().showLiveRoomTipDialog(roombase);
                        } else {
                            getView().getJumpData();
                        }
                    }
                });
            }

            // On failure neither the tip dialog nor getJumpData runs.
            @Override
            public void onFailure(final String msg) {
            }
        });
    }

    /**
     * Sends the installed version code and the platform name as a JSON string under "data" to a
     * loader restarted on the version_update id. restartLoader replaces any earlier run with the
     * same id.
     */
    private void getVersion() {
        Bundle data = new Bundle();
        JsonObject obj = new JsonObject();
        // getVersionCode returns -1 when the package info cannot be read, and that value is sent
        // as-is.
        obj.addProperty("version", getVersionCode(getContext()));
        obj.addProperty("platform", "Android");
        data.putString("data", obj.toString());
        restartLoader(R.id.version_update, data, new VersionLoader(getContext(), this));
    }

    /**
     * 保存当前登录用户信息
     * */
    public void setUserInfo(UserBaseInfoBean userInfo) {
        // A null userInfo throws at the first line. The catch then leaves UserCache and the
        // sockets unchanged.
        try {
            UserCache.userId = userInfo.getUserId();
            MobclickAgent.onProfileSignIn(UserCache.userId + "");
            // The mic refresh event is posted only when a previous profile was cached and its icon
            // frame was null or has changed. A first load posts nothing.
            if (UserCache.userInfo != null && userInfo != null) {
                if (UserCache.userInfo.getIconFrame() == null || !UserCache.userInfo.getIconFrame().equals(userInfo.getIconFrame())) {
                    EventBus.getDefault().post(new UpdateDyMicEvent(null, 4));
                }
            }
            // The cache is replaced only after the comparison above, which needs the old value.
            UserCache.userInfo = userInfo;
            UserCache.mToken = SharedPreferenceUtil.getString("login_token");
            // Sockets are set up after the cached id, profile and token are filled, since setup
            // runs with them in place. This happens on every profile load.
            getView().initSocketManager();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches the user's module settings, stores them in the static mUserSet and lets the view
     * show or hide modules. Failures keep the previous settings.
     */
    private void getUserSet() {
        try {
            JsonObject obj = new JsonObject();
            obj.addProperty("userId", mUserId);
            HttpUtil.doPost("https://api.example/manageApi/centerService/getUserSettings", obj.toString(), new BaseStringCallback() {
                @Override
                public void onSuccess(final String result) {
                    // If the view is already gone when the reply arrives, the result is dropped
                    // and mUserSet is not updated.
                    if (getView() != null) {
                        getView().getActivity_().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                UserSetResponse responseNearGirls = (UserSetResponse) HttpUtil.parseData(result, UserSetResponse.class);
                                mUserSet = responseNearGirls.getData();
                                getView().showOrHideMoudel(responseNearGirls.getData());
                            }
                        });
                    }
                }

                @Override
                public void onFailure(final int code, final String msg) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //断开websocket
    @Subscribe
    public void loginInvalid(LoginInvalidEvent event) {
        // Logout can be posted from any thread, so quit is moved to the UI thread. Its exceptions
        // are logged, so a partial teardown does not crash.
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    quit();
                } catch (Exception ex) {
                    Logger.e("====>" + ex);
                }
            }
        });
    }

    //房间红包
    @Subscribe
    public void showRoomRedPacketEvent(ShowRoomRedPacketEvent event) {
        // With overlay permission (or below Android M) a room red packet starts one of two overlay
        // services. Without a current room id RoomRedPackService is started for each event. Inside
        // a room, packets go into the room manager's list, and the grab service is started only
        // for the first one while the list is empty. Later packets are only appended. Without
        // permission the event is dropped.
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (event != null) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(getContext())) {
                            if(TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())){
                                Intent intent = new Intent(getContext(), RoomRedPackService.class);
                                intent.putExtra("info", JsonUtil.getJson(event.bean));
                                getContext().startService(intent);
                            }else {
                                // An empty list means no grab overlay is running. The packet is
                                // added before the service starts so the list is non-empty while
                                // that service runs.
                                if (NewRoomManager.getInstance().mRedPackageBeanFullList.size() == 0) {
                                    Intent intent = new Intent(getContext(), RoomRedPackQiangService.class);
                                    NewRoomManager.getInstance().mRedPackageBeanFullList.add(event.bean);
                                    intent.putExtra("info", JsonUtil.getJson(event.bean));
                                    getContext().startService(intent);
                                } else {
                                    NewRoomManager.getInstance().mRedPackageBeanFullList.add(event.bean);
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    Logger.e("====>" + ex);
                }
            }
        });
    }

    /**
     * Reads the first page of 10 notices only to get the unread count for the view. user_id must
     * be numeric: an empty value throws, and onResume's catch absorbs it.
     */
    public void getUnreadMesage(){
        MessageListWriteBean writeBean = new MessageListWriteBean();
        writeBean.setUserId(Integer.parseInt(SharedPreferenceUtil.getString("user_id")));
        writeBean.setPageNum(1);
        writeBean.setPageSize(10);
        HttpUtil.doPost("https://api.example/chatApi/notice/getNoticeList", JsonUtil.getJson(writeBean), new BaseCallback() {

            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MessageListBean messageListBean = (MessageListBean) JsonUtil.getBean(result, MessageListBean.class);
                        getView().showUnreadNum(messageListBean.getData().getUnRead());
                    }
                });
            }

            @Override
            public void onFailure(final String msg) {

            }
        });
    }

    @Subscribe
    public void masterCloseEvent(MasterCloseEvent event) {
        // Starts the master-out overlay service with the "show" command when overlays are allowed.
        // Otherwise the event has no visible effect.
        getContext().runOnUiThread(() -> {
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(getContext())) {
                    Intent intent = new Intent(getContext(), MasterOutService.class);
                    intent.putExtra("command", "show");
                    getContext().startService(intent);
                }
            } catch (Exception ex) {
                Logger.e("====>" + ex);
            }
        });
    }

    //被踢出房间
    @Subscribe
    public void roomKickOutEvent(RoomKickOutEvent event) {
        // The kick-out text appears as an overlay service when allowed and as a toast otherwise.
        // The white service is stopped in both cases.
        getContext().runOnUiThread(() -> {
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(getContext())) {
                    Intent intent = new Intent(getContext(), KickedOutService.class);
                    intent.putExtra("info", event.tip);
                    getContext().startService(intent);
                }else{
                    ToastUtil.show(event.tip);
                }
                BaseApplication.getInstance().stopWhiteService();
            } catch (Exception ex) {
                Logger.e("====>" + ex);
            }
        });
    }

    //全频道礼物
    @Subscribe
    public void showGlobalEvent(ShowGlobalEvent event) {
        // Gift events join the shared queue only when showGlobal is on and overlays are allowed.
        // Otherwise they are dropped, not kept for later.
        getContext().runOnUiThread(() -> {
            if (!showGlobal)
                return;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(getContext())) {
                listGlobal.add(event);
                startGlobalAnimation();
            }
        });
    }

    /**
     * Same gating and queue as gift events, so bottle, gift and VIP overlays take turns in arrival
     * order.
     */
    @Subscribe
    public void showGlobalBottleEvent(ShowGlobalBottleEvent event){
        getContext().runOnUiThread(() -> {
            if (!showGlobal)
                return;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(getContext())) {
                listGlobal.add(event);
                startGlobalAnimation();
            }
        });
    }

    //全区红包
    @Subscribe
    public void showGlobalRedPacketEvent(ShowGlobalRedPacketEvent event) {
        getContext().runOnUiThread(() -> {
            // The red packet path ignores showGlobal and does not use the queue. Without overlay
            // permission it asks the view to prompt for it, and otherwise it runs
            // StartFallRedPacketServiceTask after a 1 s delay.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getContext())) {
                getView().showOverlayDialog(R.id.dialog_overly_fall);
            } else {
                new Handler().postDelayed(new StartFallRedPacketServiceTask(this), 1000);
            }
        });
    }

    //VIP进场动画
    @Subscribe
    public void showGlobalVipEvent(ShowGlobalVipEvent event) {
        getContext().runOnUiThread(() -> {
            // showGlobal is checked before the overlay permission, so either one being off drops
            // the VIP event.
            if (!showGlobal)
                return;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getContext())) {
                return;
            } else {
                //播放VIP动画
                Logger.d("showGlobalVipEvent==>" + JsonUtil.getJson(event));
                listGlobal.add(event);
                startGlobalAnimation();
            }
        });
    }

    /**
     * Sent when an overlay finishes, and also called directly by the show* methods. It clears the
     * busy flag so startGlobalAnimation dispatches the next queued item or, when the queue is
     * empty, stops the overlay services.
     */
    @Subscribe
    public void ShowGlobalNextEvent(ShowGlobalNextEvent event) {
        isShowGlobal = false;
        startGlobalAnimation();
    }

    /**
     * True while an overlay from the queue is on screen. Only ShowGlobalNextEvent clears it, apart
     * from unknown item types and an empty queue.
     */
    boolean isShowGlobal = false;
    /**
     * Holds ShowGlobalEvent, ShowGlobalBottleEvent and ShowGlobalVipEvent objects in arrival
     * order. Only the head is dispatched, one at a time.
     */
    List<Object> listGlobal = new ArrayList<>();

    /**
     * Dispatches the queue head unless an overlay is showing. For example, with [vip, gift] queued
     * and nothing showing, the vip item starts GlobalVipService and is removed. The gift waits
     * until a ShowGlobalNextEvent clears the flag.
     */
    private void startGlobalAnimation() {
        if (isShowGlobal) {
            return;
        }
        // An empty queue stops every overlay service still tracked and clears its intent, so the
        // next item starts from a fresh Intent.
        if (listGlobal == null || listGlobal.size() <= 0) {
            isShowGlobal = false;
            if (globalVipServiceIntent != null) {
                getContext().stopService(globalVipServiceIntent);
                globalVipServiceIntent = null;
            }
            if (globalBottleServiceIntent != null) {
                getContext().stopService(globalBottleServiceIntent);
                globalBottleServiceIntent = null;
            }
            if (GlobalWindowServiceIntent != null) {
                getContext().stopService(GlobalWindowServiceIntent);
                GlobalWindowServiceIntent = null;
            }
            return;
        }
        // The flag is set before dispatch. If the show* method drops the item and recurses through
        // ShowGlobalNextEvent, it clears the flag again, and the next item is handled inside that
        // nested call.
        isShowGlobal = true;
        Object head = listGlobal.get(0);
        // The head is converted to JSON and parsed back into its own class before it is handed on.
        if (listGlobal.get(0) instanceof ShowGlobalVipEvent) {
            showGlobelVipService((ShowGlobalVipEvent) JsonUtil.getBean(JsonUtil.getJson(listGlobal.get(0)), ShowGlobalVipEvent.class));
        } else if (listGlobal.get(0) instanceof ShowGlobalEvent) {
            showGlobelService((ShowGlobalEvent) JsonUtil.getBean(JsonUtil.getJson(listGlobal.get(0)), ShowGlobalEvent.class));
        } else if(listGlobal.get(0) instanceof ShowGlobalBottleEvent){
            showGlobelBottleService((ShowGlobalBottleEvent) JsonUtil.getBean(JsonUtil.getJson(listGlobal.get(0)), ShowGlobalBottleEvent.class));
        } else {
            // An item of any other type is not shown. Its removal below lets the next event
            // continue the queue.
            isShowGlobal = false;
        }
        // The head is removed after dispatch, unless the show* methods have already removed it on
        // their own path.
        if (!listGlobal.isEmpty() && listGlobal.get(0) == head) {
            listGlobal.remove(0);
        }
    }

    /**
     * Intents of the running overlay services, kept so startGlobalAnimation can stop each one when
     * the queue empties. Null means that service is not tracked as running.
     */
    Intent GlobalWindowServiceIntent;
    Intent globalBottleServiceIntent;
    Intent globalVipServiceIntent;

    /**
     * Without overlay permission the head is removed here and the queue moves on at once. With it,
     * a new Intent carrying the gift JSON starts GlobalWindowService each time.
     */
    public void showGlobelService(ShowGlobalEvent event) {
        try {
            // The permission is checked again here because it can be revoked between queueing and
            // dispatch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getContext())) {
                //直接删除
                listGlobal.remove(0);
                ShowGlobalNextEvent(new ShowGlobalNextEvent());
            } else {
                GlobalWindowServiceIntent = new Intent(getContext(), GlobalWindowService.class);
                GlobalWindowServiceIntent.putExtra("gift", JsonUtil.getJson(event.giftBean));
                getContext().startService(GlobalWindowServiceIntent);
            }
        } catch (Exception ex) {
            Logger.e("====>" + ex);
        }
    }

    public void showGlobelBottleService(ShowGlobalBottleEvent event){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getContext())) {
                //直接删除
                listGlobal.remove(0);
                ShowGlobalNextEvent(new ShowGlobalNextEvent());
            } else {
                // Unlike the gift path, the bottle intent is reused while it is still set. Each
                // start sends the new gift extra to the same service.
                if(globalBottleServiceIntent==null) {
                    globalBottleServiceIntent = new Intent(getContext(), GlobalBottleService.class);
                }
                globalBottleServiceIntent.putExtra("gift", JsonUtil.getJson(event.giftBean));
                getContext().startService(globalBottleServiceIntent);
            }
        } catch (Exception ex) {
            Logger.e("====>" + ex);
        }
    }

    public void showGlobelVipService(ShowGlobalVipEvent event) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getContext())) {
                //直接删除
                listGlobal.remove(0);
                ShowGlobalNextEvent(new ShowGlobalNextEvent());
            } else {
                // The VIP intent is also reused, and the vipData JSON goes under the same "gift"
                // key as the other overlays.
                if (globalVipServiceIntent == null) {
                    globalVipServiceIntent = new Intent(getContext(), GlobalVipService.class);
                }
                globalVipServiceIntent.putExtra("gift", JsonUtil.getJson(event.vipData));
                getContext().startService(globalVipServiceIntent);
            }
        } catch (Exception ex) {
            Logger.e("====>" + ex);
        }
    }

    /**
     * Time of the last logout broadcast, used to send it at most once per 3000 ms.
     */
    long lastSend;

    /**
     * Leaves or destroys the room state, clears notifications and broadcasts the game exit right
     * away. After 1 s it raises ExistEvent, logs out, closes both sockets and finishes the
     * activity.
     */
    private void quit() {
        // Without a current room id there is no room to leave, so the manager is only destroyed.
        // Otherwise it quits the room.
        if (TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())) {
            NewRoomManager.getInstance().onDestroy();
        } else {
            NewRoomManager.getInstance().quitRoom();
        }
        getView().clearNotification();
        // Two logouts within 3000 ms broadcast once. Teardown still runs for both.
        if (System.currentTimeMillis() - lastSend > 3000) {
            lastSend = System.currentTimeMillis();
            Intent intent = new Intent("android.intent.action.GAMEBROCAST");
            intent.putExtra("action", 3);
            getView().getActivity_().sendBroadcast(intent);
        }

        // The delayed block runs on the main thread, where this presenter was created.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // ExistEvent is posted before loginOut and the socket teardown, so subscribers get
                // it while the session data still exists.
                EventBus.getDefault().post(new ExistEvent());
                UserManage.getInstance().loginOut();
                if (WsManagerRoomAndChat.getInstance().ws != null) {
                    WsManagerRoomAndChat.getInstance().disconnect();
                }
                if (WsManagerGameSocket.getInstance().ws != null) {
                    WsManagerGameSocket.getInstance().disconnect();
                }
                WsManagerRoomAndChat.getInstance().ws = null;
                WsManagerGameSocket.getInstance().ws = null;
                getView().getActivity_().finish();
            }
        }, 1000);
    }

    @Subscribe
    public void onExistEvent(ExistEvent event) {
        // NEW_TASK with CLEAR_TASK starts login as the only task. finishAffinity then closes this
        // activity and any activities of the same affinity below it.
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getContext().startActivity(intent);
        ActivityCompat.finishAffinity(getView().getActivity_());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed presenter and keep
        // calling its handlers.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns the installed versionCode, or -1 if the package cannot be found.
     */
    public int getVersionCode(Context mContext) {
        // The lock is the MainActivity class object, so calls made by this presenter from
        // different threads run one at a time.
        synchronized (MainActivity.class) {
            int verCode = -1;
            try {
                verCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return verCode;
        }
    }

    /**
     * 检查更新
     */
    public void checkVersion(Version dataBean) {
        // A null version result means there is nothing to compare, so no dialog is shown.
        if (dataBean == null)
            return;
        // The server version must be a numeric string. A non-numeric value throws
        // NumberFormatException to the caller.
        int versionCode = Integer.parseInt(dataBean.version);
        // The dialog is shown when the server version is greater than the installed one.
        // isMust == 1 makes the upgrade mandatory.
        if (versionCode > getVersionCode(getView().getActivity_())) {
            if (dataBean.isMust == 1) {
                getView().showForceUpgradeDialog(dataBean);
            } else {
                getView().showUpgradeDialog(dataBean);
            }
        }
    }

    /**
     * Joins a room on the server, then either opens the room screen or, when reconnecting, only
     * sends the room-entry chat message. The password is sent only when non-empty. On failure the
     * password dialog shows the error if it is open, and otherwise the room is left.
     */
    public void enterRoom(final int roomId, final String pwd, final boolean reconnect) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("roomId", roomId);
        // An empty or null pwd leaves the password field out of the request.
        if (!TextUtils.isEmpty(pwd)) {
            jsonObject.addProperty("password", pwd);
        }
        HttpUtil.doPost("https://api.example/voiceApi/room/in", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String s) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The password is stored on the manager even when empty. UpdateRoomEvent
                        // is posted before the navigation below.
                        NewRoomManager.getInstance().setPwd(pwd);
                        EventBus.getDefault().post(new UpdateRoomEvent());
                        if (!TextUtils.isEmpty(pwd)) {
                            getView().closeInputDialog();
                        }
                        // A reconnect sends the entry message only if the manager still reports a
                        // live room. It does not open the room screen again.
                        if (reconnect) {
                            if (NewRoomManager.getInstance().isLive()) {
                                ChatRoomManager.enterRoomMessage(NewRoomManager.getInstance().getRoomId());
                            }
                        } else {
                            NewRoomManager.getInstance().jumpToRoom(getContext(), roomId, false);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, final String msg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The password error is shown inline only when a password was sent and the
                        // dialog is on screen. Any other failure tears the room down.
                        if (!TextUtils.isEmpty(pwd) && ((MainActivity) getContext()).pwdInputDialog != null && ((MainActivity) getContext()).pwdInputDialog.isShowing()) {
                            getView().showPwdError(msg);
                        } else {
                            // The room is quit at once, and FinishRoomViewEvent follows 1 s later.
                            NewRoomManager.getInstance().quitRoom();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new FinishRoomViewEvent());
                                }
                            }, 1000);
                            ToastUtil.show(msg);
                        }
                    }
                });
            }
        });
    }

    /**
     * Applies settings from elsewhere the same way a getUserSet reply does: it updates the shared
     * static and refreshes which modules the view shows.
     */
    public void setMoudel(UserSetBean userSetBean) {
        mUserSet = userSetBean;
        getView().showOrHideMoudel(userSetBean);
    }
}
