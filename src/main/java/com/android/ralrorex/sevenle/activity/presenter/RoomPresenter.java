/*
 * Presenter for a voice chat room screen. It reads the room id from the launching intent, saves it
 * on create, and then fetches common labels and PK details. On every start it rebuilds the emoji
 * list and may ask for audio permissions. Requests go out in two ways. Some are direct
 * HttpUtil.doPost calls whose callbacks post back to the UI thread. Others restart a loader with a
 * Bundle whose "data" key holds a JSON body; success methods such as relationSuccess,
 * roomResetSuccess and roomSeatSuccess pass results on to the view or ChatRoomManager. Shared
 * state lives in the roomId field, UserCache and the NewRoomManager singleton, whose
 * master/manager list and room id are rebuilt from room info.
 */
package com.android.ralrorex.sevenle.activity.presenter;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.alivc.rtc.AliRtcAuthInfo;
import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.BrowserActivity;
import com.android.ralrorex.sevenle.activity.NewRoomManager;
import com.android.ralrorex.sevenle.activity.view.IViewRoom;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.room.McQueue;
import com.android.ralrorex.sevenle.model.bean.room.RoomAction;
import com.android.ralrorex.sevenle.model.bean.room.RoomUserInfo;
import com.android.ralrorex.sevenle.model.bean.room.SerMicIndexInfo;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseCommLabel;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponsePkData;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseRoomInfo;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseRoomRedPackage;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseToken;
import com.android.ralrorex.sevenle.model.loader.RelationLoader;
import com.android.ralrorex.sevenle.model.loader.RoomJoinSeatLoader;
import com.android.ralrorex.sevenle.model.loader.RoomLockOrMcOperatorLoader;
import com.android.ralrorex.sevenle.model.loader.RoomQueueListLoader;
import com.android.ralrorex.sevenle.model.loader.RoomQueueMcLoader;
import com.android.ralrorex.sevenle.model.loader.RoomResetLoader;
import com.android.ralrorex.sevenle.model.loader.RoomUserInfoLoader;
import com.android.ralrorex.sevenle.network.bean.AddFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.LabelBean;
import com.android.ralrorex.sevenle.network.bean.RoomEnjoyBean;
import com.android.ralrorex.sevenle.network.bean.RoomInfoBean;
import com.android.ralrorex.sevenle.network.bean.RoomRelationWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomRobRedPacakgeWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomSeatBean;
import com.android.ralrorex.sevenle.network.bean.RoomSetWriteBean;
import com.android.ralrorex.sevenle.network.bean.StartOrCancelQueueMcWriteBean;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.android.ralrorex.sevenle.tool.room.UserRoleUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.google.gson.JsonObject;
import com.module.tools.im.chat_room.bean.PresentAnimationInfo;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * @Des 房间详情
 */
public class RoomPresenter extends ProgressPresenter<IViewRoom> {

    /**
     * Text of the intent's "roomId" int extra, or "-1" when the extra is absent. onCreate,
     * findPKDetail, pkPoll, createToken and several ChatRoomManager calls use it, so it must be
     * set before onCreate runs.
     */
    String                      roomId;
    /**
     * Emoji entries rebuilt on every onStart and returned by getEnjoyBeans; null until the first
     * onStart.
     */
    private List<RoomEnjoyBean> mEnjoyBeans;
    /**
     * Holds whatever list setActions last received; it is stored by reference, not copied.
     */
    public List<RoomAction>                   mRoomActionList;
    /**
     * Room ban types filled in by getCommLabel's success callback. It stays null until that
     * request returns, and keeps its old value on failure.
     */
    public List<LabelBean.RoomBannedTypeBean> mRoomBannedTypeBeanList;

    public RoomPresenter(AppCompatActivity context, IViewRoom view) {
        super(context, view);
    }

    @Override
    public void doGetArgsFromIntent( Intent intent ) {
        // getIntExtra falls back to -1, so roomId becomes "-1" rather than null, and the
        // Integer.parseInt in onCreate still succeeds.
        roomId = String.valueOf(intent.getIntExtra("roomId", -1));
    }

    @Override
    public void onCreate( Bundle savedInstanceState, Intent intent ) {
        super.onCreate(savedInstanceState, intent);

        // Stores the id under "current_room_id". Parsing reverses doGetArgsFromIntent, so the
        // intent value 25 goes to "25" and back to 25.
        SharedPreferenceUtil.saveInt("current_room_id", Integer.parseInt(roomId));

        // The two HTTP requests started here are independent, and their callbacks may arrive in
        // either order.
        getActions();
        getCommLabel();
        findPKDetail();
    }
    /**
     * Posts the current user id. On success it keeps only the room ban types from the response's
     * data bean; on failure it shows a toast and leaves the field unchanged.
     */
    private void getCommLabel() {
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.voice.example/userApi/common/label", json.toString(), new BaseCallback() {

            @Override
            public void onSuccess( String result ) {

                // Every HTTP callback in this class posts its work through runOnUiThread, so
                // parsing results, field writes, toasts and view calls all run on the UI thread.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        HttpResponseCommLabel bean = HttpUtil.parseData(result, HttpResponseCommLabel.class);
                        mRoomBannedTypeBeanList = bean.getDataBean().getRoomBannedType();
                    }
                });
            }

            @Override
            public void onFailure( String msg ) {

                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }
    @Override
    public void onStart() {

        // The old list is emptied before being replaced. Anyone still holding the earlier
        // reference from getEnjoyBeans sees it empty, while new callers get a fresh list with the
        // same entries.
        if (mEnjoyBeans != null && mEnjoyBeans.size() > 0) {
            mEnjoyBeans.clear();
        }
        mEnjoyBeans = getEnjoyData();

        // Requests RECORD_AUDIO and MODIFY_AUDIO_SETTINGS with request code 104, but only when
        // StringUtils.isNotFastClick() returns true; otherwise this onStart skips the prompt.
        if (StringUtils.isNotFastClick()) {
            ActivityCompat.requestPermissions(getContext(), new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS}, 104);
        }
    }

    /**
     * 初始化表情
     */
    public List<RoomEnjoyBean> getEnjoyData() {

        // Builds 15 entries in a fixed order: the three labelled 爆灯, 骰子 and 摇号 first, then
        // es_face_1 to es_face_12. Each enjoy key is the same text as its drawable's name, and
        // setName holds the shown label.
        List<RoomEnjoyBean> beanList = new ArrayList<>();
        RoomEnjoyBean enjoyBean = new RoomEnjoyBean();
        enjoyBean.setEnjoy("es_face_bao");
        enjoyBean.setName("爆灯");
        enjoyBean.setResourceId(R.drawable.es_face_bao);
        beanList.add(enjoyBean);
        enjoyBean = new RoomEnjoyBean();
        enjoyBean.setEnjoy("es_face_shai");
        enjoyBean.setName("骰子");
        enjoyBean.setResourceId(R.drawable.es_face_shai);
        beanList.add(enjoyBean);
        enjoyBean = new RoomEnjoyBean();
        enjoyBean.setEnjoy("es_face_yao");
        enjoyBean.setName("摇号");
        enjoyBean.setResourceId(R.drawable.es_face_yao);
        beanList.add(enjoyBean);

        enjoyBean = new RoomEnjoyBean();
        enjoyBean.setEnjoy("es_face_1");
        enjoyBean.setName("大笑");
        enjoyBean.setResourceId(R.drawable.es_face_1);
        beanList.add(enjoyBean);

        enjoyBean = new RoomEnjoyBean();
        enjoyBean.setEnjoy("es_face_2");
        enjoyBean.setResourceId(R.drawable.es_face_2);
        enjoyBean.setName("坏笑");
        beanList.add(enjoyBean);

        enjoyBean = new RoomEnjoyBean();
        enjoyBean.setEnjoy("es_face_3");
        enjoyBean.setResourceId(R.drawable.es_face_3);
        enjoyBean.setName("捂脸");
        beanList.add(enjoyBean);

        enjoyBean = new RoomEnjoyBean();
        enjoyBean.setEnjoy("es_face_4");
        enjoyBean.setResourceId(R.drawable.es_face_4);
        enjoyBean.setName("擦汗");
        beanList.add(enjoyBean);

        enjoyBean = new RoomEnjoyBean();
        enjoyBean.setEnjoy("es_face_5");
        enjoyBean.setResourceId(R.drawable.es_face_5);
        enjoyBean.setName("爱你");
        beanList.add(enjoyBean);

        enjoyBean = new RoomEnjoyBean();
        enjoyBean.setEnjoy("es_face_6");
        enjoyBean.setResourceId(R.drawable.es_face_6);
        enjoyBean.setName("再见");
        beanList.add(enjoyBean);

        enjoyBean = new RoomEnjoyBean();
        enjoyBean.setEnjoy("es_face_7");
        enjoyBean.setResourceId(R.drawable.es_face_7);
        enjoyBean.setName("鼓掌");
        beanList.add(enjoyBean);

        enjoyBean = new RoomEnjoyBean();
        enjoyBean.setEnjoy("es_face_8");
        enjoyBean.setResourceId(R.drawable.es_face_8);
        enjoyBean.setName("拥抱");
        beanList.add(enjoyBean);

        enjoyBean = new RoomEnjoyBean();
        enjoyBean.setEnjoy("es_face_9");
        enjoyBean.setResourceId(R.drawable.es_face_9);
        enjoyBean.setName("大哭");
        beanList.add(enjoyBean);

        enjoyBean = new RoomEnjoyBean();
        enjoyBean.setEnjoy("es_face_10");
        enjoyBean.setResourceId(R.drawable.es_face_10);
        enjoyBean.setName("生气");
        beanList.add(enjoyBean);

        enjoyBean = new RoomEnjoyBean();
        enjoyBean.setEnjoy("es_face_11");
        enjoyBean.setResourceId(R.drawable.es_face_11);
        enjoyBean.setName("鄙视");
        beanList.add(enjoyBean);

        enjoyBean = new RoomEnjoyBean();
        enjoyBean.setEnjoy("es_face_12");
        enjoyBean.setResourceId(R.drawable.es_face_12);
        enjoyBean.setName("点赞");
        beanList.add(enjoyBean);

        return beanList;
    }

    /**
     * 房间信息
     */
    public void fetchRoomInfo( String roomId ) {

        // The body carries the current user and the roomId argument, which may differ from the
        // roomId field.
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        json.addProperty("roomId", roomId);

        HttpUtil.doPost("https://api.voice.example/voiceApi/room/info", json.toString(), new BaseCallback() {

            @Override
            public void onSuccess( String result ) {

                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Parsed with JsonUtil.getBean, while getCommLabel uses
                        // HttpUtil.parseData. The data bean goes to setRoomInfo, which rebuilds
                        // the master/manager list before updating the view.
                        HttpResponseRoomInfo bean = JsonUtil.getBean(result, HttpResponseRoomInfo.class);
                        setRoomInfo(bean.getData());
                    }
                });
            }

            @Override
            public void onFailure( String msg ) {

                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ToastUtil.show(msg);
                        // A message with a parenthesised code yields the text between the first
                        // "(" and the last ")". For example, "Room closed(102)" gives "102", and
                        // only that value makes the user leave the room.
                        if (msg.contains("(")) {
                            String s = msg.substring(msg.indexOf("(") + 1, msg.lastIndexOf(")"));
                            if (s.equals("102")) {
                                // Leaves the room through NewRoomManager first, then finishes the
                                // activity 1000 ms later. The Handler is created inside
                                // runOnUiThread, so the delayed finish also runs on the main
                                // looper.
                                NewRoomManager.getInstance().quitRoom();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        getContext().finish();
                                    }
                                }, 1000);
                            }
                        }

                    }
                });
            }
        });
    }

    /**
     * Rebuilds NewRoomManager's master/manager list from the seats whose role is 1 or 2, then
     * normalises the current user's role, stores the room id and hands the bean to the view. For
     * example, seats held by "a", "b" and "c" with roles 1, 0 and 2 give the list ["a", "c"].
     */
    public void setRoomInfo( RoomInfoBean bean ) {

        NewRoomManager.getInstance().mRoomMasterAndManagerList.clear();
        for (int i = 0; i < bean.getSeatList().size(); i++) {
            if (bean.getSeatList().get(i).getRole() == 1 || bean.getSeatList().get(i).getRole() == 2) {
                NewRoomManager.getInstance().mRoomMasterAndManagerList.add(bean.getSeatList().get(i).userId);
            }
        }

        // Any server role other than 1 or 2 is collapsed to 0; a role of 3 becomes 0. Later checks
        // therefore only ever see 0, 1 or 2.
        UserCache.role = bean.getRole();
        if (UserCache.role != 1 && UserCache.role != 2) {
            UserCache.role = 0;
        }
        // 房主
        if (UserCache.role == 1) {
            // Only role 1 starts the view's timer, using the room's start time from the bean.
            getView().startCountTime(bean.getStartTime());
        }

        // Adds the current user when UserRoleUtil reports host or manager. The user can therefore
        // be in the list without holding a seat, and appears twice if they also sit in a role 1 or
        // 2 seat.
        if (UserRoleUtil.isHostOrManager()) {
            NewRoomManager.getInstance().mRoomMasterAndManagerList.add(UserCache.userId + "");
        }

        // NewRoomManager takes its room id from the server bean, while the roomId field keeps the
        // intent value.
        NewRoomManager.getInstance().setRoomId(String.valueOf(bean.getRoomId()));
        getView().setRoomInfo(bean);


    }

    /**
     * 房间关注/取消关注
     */
    public void roomRelation( RoomRelationWriteBean rrwb, int status ) {

        // Packs the write bean as JSON under "data" and the follow status under "type". Unlike the
        // other loader calls, it uses the fixed id R.id.relation rather than a random one.
        Bundle args = new Bundle();
        args.putString("data", JsonUtil.getJson(rrwb));
        args.putInt("type", status);
        restartLoader(R.id.relation, args, new RelationLoader(getContext(), this));
    }

    public void relationSuccess( int type ) {

        getView().relationSuccess(type);
    }

    /**
     * 抢红包
     */
    public void roomRobRedPackage( RoomRobRedPacakgeWriteBean bean ) {

        HttpUtil.doPost("https://api.voice.example/voiceApi/redPackets/rob", JsonUtil.getJson(bean), new BaseCallback() {

            @Override
            public void onSuccess( String result ) {

                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        HttpResponseRoomRedPackage hrrrp = (HttpResponseRoomRedPackage) JsonUtil.getBean(result, HttpResponseRoomRedPackage.class);
                        redPackageSuccess(hrrrp);
                    }
                });
            }

            @Override
            public void onFailure( String msg ) {

                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ToastUtil.show(msg);
                        getView().resetRedData();
                    }
                });
            }
        });
    }

    public void redPackageSuccess( HttpResponseRoomRedPackage hrrrp ) {

        getView().redPackageSuccess(hrrrp);
    }

    /**
     * 房间设置
     */
    public void roomReset( RoomSetWriteBean rowb ) {

        Bundle args = new Bundle();
        args.putString("data", JsonUtil.getJson(rowb));
        // The loader id is a random number from 0 to 9999, as in the other loader calls below; the
        // write bean goes as JSON under "data".
        restartLoader(new Random().nextInt(10000), args, new RoomResetLoader(getContext(), this));
    }

    /**
     * Overload for callers that already hold the JSON text; it is sent unchanged under "data".
     */
    public void roomReset( String data ) {

        Bundle args = new Bundle();
        args.putString("data", data);
        restartLoader(new Random().nextInt(10000), args, new RoomResetLoader(getContext(), this));
    }

    public void roomResetSuccess( RoomInfoBean bean ) {

        // Pushes a room info update through ChatRoomManager, keyed by the intent room id parsed to
        // int.
        ChatRoomManager.updateRoomInfo(Integer.parseInt(roomId));
    }

    /**
     * 开启/取消排麦
     */
    public void startOrCancelQueueMc( StartOrCancelQueueMcWriteBean bean ) {

        Bundle args = new Bundle();
        args.putString("data", JsonUtil.getJson(bean));
        restartLoader(new Random().nextInt(10000), args, new RoomQueueMcLoader(getContext(), this));
    }

    public void roomQueueMcSuccess() {

        // Uses NewRoomManager's room id, not the roomId field, so setRoomInfo must have stored it
        // first. A null or non-numeric id makes parseInt throw.
        ChatRoomManager.updateRoomQueueMc(Integer.parseInt(NewRoomManager.getInstance().getRoomId()));
    }

    /**
     * 更新房间麦位信息列表
     */
    public void updateRoomSeatMessage( int type ) {

        // The type value is passed through to ChatRoomManager unchanged, with the intent room id.
        ChatRoomManager.updateRoomSeatMessage(Integer.parseInt(roomId), type);
    }


    public void getQueueMcList( String roomId ) {

        // The body holds only the room id; the queue list loader receives the response.
        Bundle args = new Bundle();
        JsonObject json = new JsonObject();
        json.addProperty("roomId", roomId);
        args.putString("data", JsonUtil.getJson(json));
        restartLoader(new Random().nextInt(10000), args, new RoomQueueListLoader(getContext(), this));
    }

    public List<RoomEnjoyBean> getEnjoyBeans() {

        return mEnjoyBeans;
    }

    public void roomSeatList( String roomId ) {

        // Reloads the full room info, which also rebuilds the master/manager list and updates the
        // view through setRoomInfo.
        fetchRoomInfo(roomId);
    }

    /**
     * Collects the seated users with role 1 or 2, plus the current user if host or manager.
     */
    public void roomSeatSuccess( List<RoomSeatBean.DataBean> list ) {

        // Same list rebuild as setRoomInfo, but it leaves UserCache.role and the view untouched.
        NewRoomManager.getInstance().mRoomMasterAndManagerList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getRole() == 1 || list.get(i).getRole() == 2) {
                NewRoomManager.getInstance().mRoomMasterAndManagerList.add(list.get(i).getUserId());
            }
        }

        if (UserRoleUtil.isHostOrManager()) {
            NewRoomManager.getInstance().mRoomMasterAndManagerList.add(UserCache.userId + "");
        }

    }

    /**
     * 房间用户信息
     */
    public void roomUserInfo( String targetId ) {

        Bundle args = new Bundle();
        JsonObject json = new JsonObject();
        // The room comes from NewRoomManager, not the roomId field; the current user and the
        // target user go into the same body.
        json.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        json.addProperty("userId", UserCache.userId);
        json.addProperty("targetId", targetId);
        args.putString("data", JsonUtil.getJson(json));
        restartLoader(new Random().nextInt(10000), args, new RoomUserInfoLoader(getContext(), this));
    }

    public void showUserDialog( RoomUserInfo ru ) {

        // The boolean tells the view whether the current user is in NewRoomManager's
        // master/manager list, for example so it can offer management actions.
        getView().roomUserInfoSuccess(ru, NewRoomManager.getInstance().isMasterOrManager(UserCache.userId));
    }

    /**
     * 交友
     */
    public void addFriend( AddFriendWriteBean arb ) {

        // The success body is not parsed; any success shows a fixed confirmation toast.
        HttpUtil.doPost("https://api.voice.example/userApi/friend/makeFriend", JsonUtil.getJson(arb), new BaseCallback() {

            @Override
            public void onSuccess( String result ) {

                getContext().runOnUiThread(() -> ToastUtil.show("添加好友成功"));
            }

            @Override
            public void onFailure( String msg ) {

                getContext().runOnUiThread(() -> ToastUtil.show(msg));
            }
        });
    }

    /**
     * 跳转到全服通知的房间
     */
    public void jumpToGlobelRoom( PresentAnimationInfo animationInfo ) {

        // Any exception is printed and swallowed, so callers never see a failure from this method.
        try {
            Logger.d("跳转到全服通知的房间");
            if (animationInfo != null) {
                String roomIdNew = String.valueOf(animationInfo.roomId);
                if (TextUtils.isEmpty(roomIdNew)) return;
                // Both ids are compared as text, so 7 from the animation info matches the field
                // "7", and the method returns early.
                if (roomId.equals(roomIdNew)) {
                    Logger.d("已经在发送全服通知的房间，不需要跳转");
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getActions() {
    }

    public void setActions( List<RoomAction> roomActionList ) {

        // Replaces the reference; later changes to the caller's list show through this field.
        mRoomActionList = roomActionList;
    }

    /**
     * 抱麦业务
     */
    public void sendMicToServer( SerMicIndexInfo info ) {

        Bundle args = new Bundle();
        // The mic index info is sent as JSON under "data" to the join seat loader.
        args.putString("data", JsonUtil.getJson(info));
        restartLoader(new Random().nextInt(10000), args, new RoomJoinSeatLoader(getContext(), this));
    }

    public void sendMicMessge( String data ) {

        // Of the parsed info only targetUserId is read. The update goes out with the current user
        // as the operator and the intent room id.
        SerMicIndexInfo mIndexInfo = (SerMicIndexInfo) JsonUtil.getBean(data, SerMicIndexInfo.class);
        ChatRoomManager.updateMicStatus(Integer.parseInt(roomId), UserCache.userId, mIndexInfo.targetUserId);
    }

    /**
     * 麦位操作接口；值为 -1 的参数不提交
     */
    public void lockOrMcOperator( String roomId, String seatId, int isLock, int type, int mic ) {

        // Arguments equal to -1 are left out of the body. For example, isLock 1, type -1 and mic 0
        // send userId, seatId, roomId, isLock 1 and mic 0, with no type key.
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        // seatId and roomId are parsed to ints, so non-numeric text throws NumberFormatException
        // before any request is made.
        json.addProperty("seatId", Integer.parseInt(seatId));
        json.addProperty("roomId", Integer.parseInt(roomId));
        if (isLock != -1) {
            json.addProperty("isLock", isLock);
        }
        if (type != -1) {
            json.addProperty("type", type);
        }
        if (mic != -1) {
            json.addProperty("mic", mic);
        }
        Bundle args = new Bundle();
        args.putString("data", json.toString());
        restartLoader(new Random().nextInt(10000), args, new RoomLockOrMcOperatorLoader(getContext(), this));
    }

    public void findPKDetail() {
        JsonObject json = new JsonObject();
        json.addProperty("roomId", roomId);
        HttpUtil.doPost("https://api.voice.example/voiceApi/pk/getPK", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponsePkData bean = HttpUtil.parseData(result, HttpResponsePkData.class);
                        // Caches the PK data on the NewRoomManager singleton before the dialog
                        // opens, so later code can read it without another request.
                        NewRoomManager.getInstance().PKData = bean.getDataBean();
                        getView().showPKDialog(bean.getDataBean());
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    /**
     * Posts a PK vote for the current user. targetId is sent as text, while type and poll stay
     * numbers.
     */
    public void pkPoll(int targetId, int type, int poll) {
        JsonObject json = new JsonObject();
        json.addProperty("roomId", roomId);
        json.addProperty("userId", UserCache.userId);
        json.addProperty("targetUserId", targetId + "");
        json.addProperty("type", type);
        json.addProperty("poll", poll);
        HttpUtil.doPost("https://api.voice.example/voiceApi/pk/poll", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The vote is broadcast through ChatRoomManager only after the server
                        // accepts it; on failure only a toast is shown.
                        ChatRoomManager.sendPkPollMessage(roomId, targetId, poll, type);
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    public void createToken() {
        JsonObject json = new JsonObject();
        // The channel id is "R_" plus the intent room id; for example, room "25" gives "R_25".
        json.addProperty("channelId", "R_" + roomId);
        json.addProperty("userId", UserCache.userId + "");
        HttpUtil.doPost("https://api.voice.example/voiceApi/ali/room/createToken", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseToken bean = HttpUtil.parseData(result, HttpResponseToken.class);

                        // Copies each token response field into the RTC auth object, then the view
                        // joins the channel with it.
                        AliRtcAuthInfo aliRtcAuthInfo = new AliRtcAuthInfo();
                        aliRtcAuthInfo.setConferenceId(bean.getDataBean().getChannelId());
                        aliRtcAuthInfo.setAppid(bean.getDataBean().getAppID());
                        aliRtcAuthInfo.setNonce(bean.getDataBean().getNonce());
                        aliRtcAuthInfo.setTimestamp(bean.getDataBean().getTimestamp());
                        aliRtcAuthInfo.setUserId(bean.getDataBean().getUserId());
                        // The single gslb string from the response is wrapped in a one-element
                        // array.
                        aliRtcAuthInfo.setGslb(new String[]{bean.getDataBean().getGslb()});
                        aliRtcAuthInfo.setToken(bean.getDataBean().getToken());
                        getView().joinChannel(aliRtcAuthInfo);
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    /**
     * Unlike lockOrMcOperator, seatId is sent as text without parsing, and the room comes from the
     * roomId field.
     */
    public void upMcOrDownMc(String seatId, int type, String targetUserId) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        json.addProperty("roomId", roomId);
        json.addProperty("seatId", seatId);
        json.addProperty("type", type);
        json.addProperty("targetUserId", targetUserId);
        HttpUtil.doPost("https://api.voice.example/voiceApi/room/seatPerson", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After the server accepts the change, the seat change for targetUserId is
                        // broadcast through ChatRoomManager.
                        ChatRoomManager.sendUpOrDownMC(targetUserId, roomId);
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    public void setMcQueue(List<McQueue> mcQueue) {
        ((IViewRoom) getView()).updateMcQueue(mcQueue);
    }

    public void jumpToWebActivty() {
        // Opens a fixed web page in BrowserActivity from the current activity.
        BrowserActivity.start(getContext(), "https://www.homepage.example/video");
    }
}
