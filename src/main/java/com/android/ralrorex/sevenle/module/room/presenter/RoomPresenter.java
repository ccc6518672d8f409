/*
 * Drives one voice-room screen: it reads the room id from the launching intent, then on creation
 * fires requests for labels, activity display, room info, PK data and red packets, and feeds each
 * parsed result to the view. Requests go two ways. Some are direct HttpUtil.doPost calls whose
 * callbacks post their work to the UI thread. Others start loaders that get a Bundle "data" JSON
 * string and report back through this class's public callbacks, such as roomSeatSuccess,
 * setMcQueue and showContribute. State is shared through the roomId field, the NewRoomManager
 * singleton and the static UserCache, and roomId must be set before onCreate parses it.
 */
package com.android.ralrorex.sevenle.module.room.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.event.FinishChatEvent;
import com.android.ralrorex.sevenle.model.bean.room.McQueue;
import com.android.ralrorex.sevenle.model.bean.room.MicStatus;
import com.android.ralrorex.sevenle.model.bean.room.RoomAction;
import com.android.ralrorex.sevenle.model.bean.room.RoomUserInfo;
import com.android.ralrorex.sevenle.model.bean.room.SerMicIndexInfo;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseAgoraToken;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseCommLabel;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponsePkInfo;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseRedPackage;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseRoomActivityDisplay;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseRoomBase;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseRoomInfo;
import com.android.ralrorex.sevenle.model.bean.room.reponse.HttpResponseRoomRedPackage;
import com.android.ralrorex.sevenle.model.loader.ChatRecordLoader;
import com.android.ralrorex.sevenle.model.loader.RelationLoader;
import com.android.ralrorex.sevenle.model.loader.RoomCharmLoader;
import com.android.ralrorex.sevenle.model.loader.RoomContributeLoader;
import com.android.ralrorex.sevenle.model.loader.RoomLockOrMcOperatorLoader;
import com.android.ralrorex.sevenle.model.loader.RoomQueueListLoader;
import com.android.ralrorex.sevenle.model.loader.RoomQueueMcLoader;
import com.android.ralrorex.sevenle.model.loader.RoomResetLoader;
import com.android.ralrorex.sevenle.model.loader.RoomSeatListLoader;
import com.android.ralrorex.sevenle.model.loader.RoomUserInfoLoader;
import com.android.ralrorex.sevenle.model.loader.UserBaseInfoLoader;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.room.view.IViewRoom;
import com.android.ralrorex.sevenle.activity.BrowserActivity;
import com.android.ralrorex.sevenle.network.bean.AddFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.GetChatRecordBean;
import com.android.ralrorex.sevenle.network.bean.GetChatRecordWriteBean;
import com.android.ralrorex.sevenle.network.bean.LabelBean;
import com.android.ralrorex.sevenle.network.bean.RoomContributeBean;
import com.android.ralrorex.sevenle.network.bean.RoomEnjoyBean;
import com.android.ralrorex.sevenle.network.bean.RoomInfoBean;
import com.android.ralrorex.sevenle.network.bean.RoomRelationWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomRobRedPacakgeWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomSetWriteBean;
import com.android.ralrorex.sevenle.network.bean.StartOrCancelQueueMcWriteBean;
import com.android.ralrorex.sevenle.network.bean.UserBaseInfoBean;
import com.android.ralrorex.sevenle.network.socket.SocketPkInfo;
import com.android.ralrorex.sevenle.network.socket.SocketRoomRedPackageBean;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.google.gson.JsonObject;
import com.module.tools.im.chat_room.bean.PresentAnimationInfo;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.presenter.impl.ProgressPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter bound to IViewRoom; most public methods either start a request or relay a finished
 * result to the view.
 */
public class RoomPresenter extends ProgressPresenter<IViewRoom> {

    /**
     * Room actions handed in through setActions; the presenter only keeps them for other code to
     * read.
     */
    public List<RoomAction> mRoomActionList;
    /**
     * Latest PK info from findPkDetail; it is overwritten on every successful fetch, even with
     * null.
     */
    public SocketPkInfo pkInfo;

    public RoomPresenter(AppCompatActivity context, IViewRoom view) {
        super(context, view);
    }

    /**
     * Effect list rebuilt on each onStart by getEnjoyData and exposed through getEnjoyBeans.
     */
    private List<RoomEnjoyBean> mEnjoyBeans;

    /**
     * Room ban types from getCommLabel; stays null until that request succeeds.
     */
    public List<LabelBean.RoomBannedTypeBean> mRoomBannedTypeBeanList;

    /**
     * Reads the int extra "roomId" and stores it as text; a missing extra gives the default -1, so
     * roomId becomes "-1", never null.
     */
    @Override
    public void doGetArgsFromIntent(Intent intent) {
        roomId = String.valueOf(intent.getIntExtra("roomId", -1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState, Intent intent) {
        super.onCreate(savedInstanceState, intent);

        // Posts FinishChatEvent on the event bus before loading this room, so any subscribers
        // receive it first.
        EventBus.getDefault().post(new FinishChatEvent());
        // Persists the room id as an int; for the missing-extra case this saves -1.
        SharedPreferenceUtil.saveInt("current_room_id", Integer.parseInt(roomId));
        getCommLabel();
        fetchActivityDisplay();
        fetchRoomInfo(roomId);
        findPkDetail();
        // Must be assigned before findRedPackage runs, because that request's callback merges this
        // packet into the full-packet list.
        showRedPacket = (SocketRoomRedPackageBean) intent.getSerializableExtra("show_red_pack");
        findRedPackage();
    }

    /**
     * Red packet passed in through the intent extra "show_red_pack"; may be null.
     */
    SocketRoomRedPackageBean showRedPacket;

    /**
     * Fetches the room's red packets and sorts them into two NewRoomManager lists: rpMethod 0 goes
     * to mRedPackageBeanList and any other value goes to mRedPackageBeanFullList. Both lists are
     * cleared first, so each fetch replaces what was there before.
     */
    private void findRedPackage() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("roomId", roomId);
        HttpUtil.doPost("https://api.example/voiceApi/redPackets/list", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRedPackage responseRedPackage = HttpUtil.parseData(result, HttpResponseRedPackage.class);
                        NewRoomManager.getInstance().mRedPackageBeanList.clear();
                        NewRoomManager.getInstance().mRedPackageBeanFullList.clear();
                        // Nothing else runs on an empty or missing list, so an intent packet is
                        // shown only when the server returns at least one packet.
                        if (responseRedPackage != null && responseRedPackage.getList() != null && responseRedPackage.getList().size() > 0) {
                            List<SocketRoomRedPackageBean> socketRoomRedPackageBeanList = responseRedPackage.getList();
                            for (int i = 0; i < socketRoomRedPackageBeanList.size(); i++) {
                                if (socketRoomRedPackageBeanList.get(i).getRpMethod() == 0) {
                                    NewRoomManager.getInstance().mRedPackageBeanList.add(socketRoomRedPackageBeanList.get(i));
                                } else {
                                    NewRoomManager.getInstance().mRedPackageBeanFullList.add(socketRoomRedPackageBeanList.get(i));
                                }
                            }

                            // The popup is shown when there are full packets or an intent packet.
                            // Example: the server returns A (rpMethod 0) and B (rpMethod 1), and
                            // the intent packet is C; the full list becomes [C, B], the normal
                            // list [A], and both the popup and the animation are shown.
                            if (NewRoomManager.getInstance().mRedPackageBeanFullList.size() > 0 || showRedPacket != null) {

                                if (NewRoomManager.getInstance().mRedPackageBeanFullList.size() > 0) {
                                    if (showRedPacket != null) {
                                        boolean isExit = false;
                                        for (int i = 0; i < NewRoomManager.getInstance().mRedPackageBeanFullList.size(); i++) {
                                            // Matching is by rpId, so an intent packet the server
                                            // already returned is not added a second time.
                                            if (NewRoomManager.getInstance().mRedPackageBeanFullList.get(i).getRpId().equals(showRedPacket.getRpId())) {
                                                isExit = true;
                                                break;
                                            }
                                        }
                                        if (!isExit) {
                                            // A missing intent packet is put at index 0 so the
                                            // popup shows it first.
                                            NewRoomManager.getInstance().mRedPackageBeanFullList.add(0, showRedPacket);
                                        }
                                    }
                                } else {
                                    // With no full packets from the server, the intent packet
                                    // alone fills the list.
                                    NewRoomManager.getInstance().mRedPackageBeanFullList.add(showRedPacket);
                                }

                                getView().showQingPopup();
                            }

                            // The animation is shown only when at least one rpMethod 0 packet
                            // exists.
                            if (NewRoomManager.getInstance().mRedPackageBeanList.size() > 0) {
                                getView().showQingSvga();
                            }
                        }

                    }
                });

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }


    /**
     * Loads the room's current PK team info; pkInfo is replaced with whatever the response's data
     * holds, and the view is updated only when that data is non-null.
     */
    public void findPkDetail() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("roomId", roomId);
        HttpUtil.doPost("https://api.example/voiceApi/pk/teamInfo", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponsePkInfo responsePkInfo = HttpUtil.parseData(result, HttpResponsePkInfo.class);
                        pkInfo = responsePkInfo.getData();
                        if (responsePkInfo.getData() != null) {
                            getView().showPkingData(responsePkInfo.getData());
                        }
                    }
                });

            }

            @Override
            public void onFailure(String error) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    /**
     * Loads common labels and keeps only the room ban types from them for later use.
     */
    private void getCommLabel() {
        JsonObject params = new JsonObject();
        params.addProperty("userId", UserCache.userId);
        HttpUtil.doPost("https://api.example/userApi/common/label", params.toString(), new BaseCallback() {

            @Override
            public void onSuccess(final String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseCommLabel responseData = HttpUtil.parseData(result, HttpResponseCommLabel.class);
                        mRoomBannedTypeBeanList = responseData.getDataBean().getRoomBannedType();
                    }
                });
            }

            @Override
            public void onFailure(final String error) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

    /**
     * Rebuilds the effect list on every start and refreshes the whisper unread count; user info is
     * fetched only while the cache has none.
     */
    @Override
    public void onStart() {

        // The old list is emptied before the new one replaces it, so callers still holding the old
        // reference see it empty.
        if (mEnjoyBeans != null && mEnjoyBeans.size() > 0) {
            mEnjoyBeans.clear();
        }

        mEnjoyBeans = getEnjoyData();

        getChatUnread();

        if (UserCache.userInfo == null) {
            getUserInfo();
        }

    }

    /**
     * Closes the screen when the room manager is neither live nor holds a room id.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!NewRoomManager.getInstance().isLive() && TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())) {
            getView().getActivity_().finish();
        }
    }


    /**
     * Current room id as text, set by doGetArgsFromIntent; several methods parse it with
     * Integer.parseInt.
     */
    String roomId;

    /**
     * Uses the fixed loader id R.id.user, unlike the random ids used by most other loaders here.
     */
    private void getUserInfo() {
        Bundle args = new Bundle();
        JsonObject params = new JsonObject();
        params.addProperty("userId", UserCache.userId);
        args.putString("data", params.toString());
        restartLoader(R.id.user, args, new UserBaseInfoLoader(getContext(), this));
    }

    /**
     * Null results are ignored, so a failed load never clears an existing cached user.
     */
    public void setUserInfo(UserBaseInfoBean userInfo) {
        if (userInfo != null) {
            UserCache.userInfo = userInfo;
        }
    }

    /**
     * Requests the first page of up to 50 contribution-rank entries for the given type; roomId is
     * sent as an int here, though other requests send it as a string.
     */
    public void getRank(int type) {
        Bundle args = new Bundle();
        JsonObject params = new JsonObject();
        params.addProperty("userId", UserCache.userId);
        params.addProperty("roomId", Integer.parseInt(roomId));
        params.addProperty("pageNum", 1);
        params.addProperty("pageSize", 50);
        params.addProperty("type", type);
        args.putString("data", params.toString());
        restartLoader(R.id.contribute, args, new RoomContributeLoader(getContext(), this));
    }

    /**
     * Same request shape as getRank, but it goes to the charm loader under the fixed id
     * R.id.charm.
     */
    public void getCharm(int type) {
        Bundle args = new Bundle();
        JsonObject params = new JsonObject();
        params.addProperty("userId", UserCache.userId);
        params.addProperty("roomId", Integer.parseInt(roomId));
        params.addProperty("pageNum", 1);
        params.addProperty("pageSize", 50);
        params.addProperty("type", type);
        args.putString("data", params.toString());
        restartLoader(R.id.charm, args, new RoomCharmLoader(getContext(), this));
    }

    /**
     * Loads room info for the given id and passes its data to setRoomInfo on the UI thread.
     */
    public void fetchRoomInfo(String roomId) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("roomId", roomId);

        HttpUtil.doPost("https://api.example/voiceApi/room/info", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRoomInfo roomInfo = JsonUtil.getBean(result, HttpResponseRoomInfo.class);
                        setRoomInfo(roomInfo.getData());
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);

                        // Reads the code between the first "(" and the last ")" of the error text.
                        // For example, "Room closed(102)" gives "102", which quits the room and
                        // then finishes the activity 1000 ms later.
                        if (error.contains("(")) {
                            String code = error.substring(error.indexOf("(") + 1, error.lastIndexOf(")"));
                            if (code.equals("102")) {
                                NewRoomManager.getInstance().quitRoom();

                                // The delay leaves the toast time to show before the activity
                                // closes.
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
     * Asks the server whether the activity entry should be shown and passes the data straight to
     * the view.
     */
    public void fetchActivityDisplay() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);

        HttpUtil.doPost("https://api.example/voiceApi/treasure/activity/display", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRoomActivityDisplay roomActivityDisplay = JsonUtil.getBean(result, HttpResponseRoomActivityDisplay.class);
                        getView().setActivityVisibility(roomActivityDisplay.getData());
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

    /**
     * Roles above 3 are stored as 0 in UserCache.role. For example, role 5 becomes 0 and role 2
     * stays 2. It also records the server's room id in NewRoomManager before updating the view.
     */
    public void setRoomInfo(RoomInfoBean roomInfo) {
        UserCache.role = roomInfo.getRole() > 3 ? 0 : roomInfo.getRole();
        NewRoomManager.getInstance().setRoomId(String.valueOf(roomInfo.getRoomId()));
        getView().setRoomInfo(roomInfo);
    }

    /**
     * Starts the relation loader with the serialized request and the type; the loader reports back
     * through relationSuccess.
     */
    public void roomRelation(RoomRelationWriteBean relationWriteBean, int type) {
        Bundle args = new Bundle();
        args.putString("data", JsonUtil.getJson(relationWriteBean));
        args.putInt("type", type);
        restartLoader(R.id.relation, args, new RelationLoader(getContext(), this));
    }

    public void relationSuccess(int type) {
        getView().relationSuccess(type);
    }

    /**
     * Tries to grab a red packet. Success and failure both reach redPackageSuccess with the bean's
     * rpMethod as the type, and a failure passes null data so the view can tell the two apart.
     */
    public void roomRobRedPackage(final RoomRobRedPacakgeWriteBean bean) {
        String param = JsonUtil.getJson(bean);
        HttpUtil.doPost("https://api.example/voiceApi/redPackets/robRed", param, new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRoomRedPackage roomRedPackage = JsonUtil.getBean(result, HttpResponseRoomRedPackage.class);
                        redPackageSuccess(roomRedPackage, bean.getRpMethod());

                    }
                });
            }

            @Override
            public void onFailure(String s) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        redPackageSuccess(null, bean.getRpMethod());
                    }
                });

            }
        });
    }

    public void redPackageSuccess(HttpResponseRoomRedPackage responseData, int type) {
        getView().redPackageSuccess(responseData, type);
    }

    /**
     * The random id in 0..9999 lets separate reset requests use separate loader slots, although
     * two calls can draw the same id.
     */
    public void roomReset(RoomSetWriteBean roomSetWriteBean) {
        Bundle args = new Bundle();
        args.putString("data", JsonUtil.getJson(roomSetWriteBean));
        restartLoader(new Random().nextInt(10000), args, new RoomResetLoader(getContext(), this));
    }

    /**
     * Same as the bean overload, but takes JSON that is already serialized.
     */
    public void roomReset(String roomsetJsonStr) {
        Bundle args = new Bundle();
        args.putString("data", roomsetJsonStr);
        restartLoader(new Random().nextInt(10000), args, new RoomResetLoader(getContext(), this));
    }

    /**
     * Ignores the returned info and tells the room to refresh its info through ChatRoomManager.
     */
    public void roomResetSuccess(RoomInfoBean info) {
        ChatRoomManager.updateRoomInfo(Integer.parseInt(roomId));
    }

    /**
     * Joins or leaves the mic queue; the loader reports through roomQueueMcSuccess.
     */
    public void startOrCancelQueueMc(StartOrCancelQueueMcWriteBean queueMcWriteBean) {
        Bundle args = new Bundle();
        args.putString("data", JsonUtil.getJson(queueMcWriteBean));
        restartLoader(new Random().nextInt(10000), args, new RoomQueueMcLoader(getContext(), this));
    }

    /**
     * Takes the room id from NewRoomManager rather than this presenter's roomId field.
     */
    public void roomQueueMcSuccess() {
        ChatRoomManager.updateRoomQueueMc(Integer.parseInt(NewRoomManager.getInstance().getRoomId()));
    }

    public void updateRoomSeatMessage(int mcType) {
        ChatRoomManager.updateRoomSeatMessage(Integer.parseInt(roomId), mcType);
    }

    /**
     * Loads the mic queue for the given room; the result arrives through setMcQueue.
     */
    public void getQueueMcList(String roomId) {
        Bundle args = new Bundle();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        args.putString("data", JsonUtil.getJson(jsonObject));
        restartLoader(new Random().nextInt(10000), args, new RoomQueueListLoader(getContext(), this));
    }

    public List<RoomEnjoyBean> getEnjoyBeans() {
        return mEnjoyBeans;
    }

    /**
     * Loads seat states for the room; the loader calls roomSeatSuccess with the list.
     */
    public void roomSeatList(String roomId) {
        Bundle args = new Bundle();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        jsonObject.addProperty("userId", UserCache.userId);
        args.putString("data", JsonUtil.getJson(jsonObject));
        restartLoader(new Random().nextInt(10000), args, new RoomSeatListLoader(getContext(), this));
    }

    /**
     * Saves the seats on the manager's current room before updating the view. If either step
     * throws, for example when there is no current room yet, the exception is only printed and the
     * view update is skipped.
     */
    public void roomSeatSuccess(List<MicStatus> seatBeans) {
        try {

            NewRoomManager.getInstance().getCurrentRoomInfo().setSeatList(seatBeans);

            getView().updateSeatList(seatBeans);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads another user's profile within the current room; the result reaches showUserDialog.
     */
    public void roomUserInfo(String targetId) {
        Bundle args = new Bundle();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("targetId", targetId);
        args.putString("data", JsonUtil.getJson(jsonObject));
        restartLoader(new Random().nextInt(10000), args, new RoomUserInfoLoader(getContext(), this));
    }

    public void showUserDialog(RoomUserInfo info) {
        getView().roomUserInfoSuccess(info);
    }

    public void addFriend(AddFriendWriteBean join) {

        HttpUtil.doPost("https://api.example/userApi/friend/makeFriend", JsonUtil.getJson(join), new BaseCallback() {
            @Override
            public void onSuccess(String s) {
                getContext().runOnUiThread(() -> {
                    ToastUtil.show(getContext().getString(R.string.room_add_buddy_success));
                });
            }

            @Override
            public void onFailure(String error) {
                getContext().runOnUiThread(() -> {
                    ToastUtil.show(error);
                });
            }
        });
    }

    /**
     * Checks whether a broadcast's room differs from the current one, returning early when the id
     * is empty or equals roomId; exceptions are printed and swallowed.
     */
    public void jumpToGlobelRoom(PresentAnimationInfo animationInfo) {
        try {
            Logger.d("跳转到全服通知的房间");
            if (animationInfo != null) {
                String _roomId = String.valueOf(animationInfo.roomId);
                if (TextUtils.isEmpty(_roomId)) {
                    return;
                }
                if (roomId.equals(_roomId)) {
                    Logger.d("已经在发送全服通知的房间，不需要跳转");
                    return;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActions(List<RoomAction> mRoomActionList) {
        this.mRoomActionList = mRoomActionList;
    }

    /**
     * Reports a seat join to the server. On success it serializes the same info again and sends it
     * through sendMicMessge, which notifies the room.
     */
    public void sendMicToServer(SerMicIndexInfo serMicIndexInfo) {
        HttpUtil.doPost("https://api.example/voiceApi/room/joinSeat", JsonUtil.getJson(serMicIndexInfo), new BaseStringCallback() {
            @Override
            public void onSuccess(String o) {
                // The callback can arrive after the screen has gone, so a missing view or activity
                // ends it quietly.
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendMicMessge(JsonUtil.getJson(serMicIndexInfo));
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String mes) {
                if (getView() == null || getView().getActivity_() == null) {
                    return;
                }
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(mes);
                        // A failure message containing this seat text triggers a fresh seat list,
                        // so the local seats match the server again.
                        if (mes.contains("座位")) {
                            roomSeatList(roomId);
                        }
                    }
                });
            }
        });
    }

    /**
     * Parses the JSON back into SerMicIndexInfo and uses only targetUserId to update mic status
     * for the current user and room.
     */
    public void sendMicMessge(String jsonStr) {
        SerMicIndexInfo bean = JsonUtil.getBean(jsonStr, SerMicIndexInfo.class);
        ChatRoomManager.updateMicStatus(Integer.parseInt(roomId), UserCache.userId, bean.targetUserId);
    }

    /**
     * An argument of -1 leaves that field out of the request. For example, isLock=1, type=-1 and
     * mic=0 send isLock and mic but no type; seatId and roomId must be numeric strings.
     */
    public void lockOrMcOperator(String roomId, String seatId, int isLock, int type, int mic) {//-1代表不传
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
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

    /**
     * Casts a PK vote; after the server accepts it, the vote is broadcast to the room with the
     * same target, poll and type.
     */
    public void pkPoll(int targetId, int type, int poll) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("roomId", roomId);
        jsonObject.addProperty("userId", UserCache.userId);
        // The target id arrives as an int but is sent as a string.
        jsonObject.addProperty("targetUserId", String.valueOf(targetId));
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("poll", poll);

        HttpUtil.doPost("https://api.example/voiceApi/pk/poll", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ChatRoomManager.sendPkPollMessage(roomId, targetId, poll, type);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

    /**
     * Requests a channel token for the channel "R_" plus the room id, for example "R_42" for room
     * "42", then has the view join with it.
     */
    public void createToken() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("channelId", "R_" + roomId);
        jsonObject.addProperty("userId", String.valueOf(UserCache.userId));

        HttpUtil.doPost("https://api.example/voiceApi/room/token/createToken", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseAgoraToken responseAgoraToken = HttpUtil.parseData(result, HttpResponseAgoraToken.class);
                        getView().joinChannel(responseAgoraToken.getDataBean().token);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

    /**
     * Moves a user onto or off a seat. The seat id is sent only when it is non-empty and at least
     * 0, so "-1" or "" leaves it out; success broadcasts the change to the room.
     */
    public void upMcOrDownMc(String seatId, int type, String targetUserId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("roomId", roomId);

        if (!TextUtils.isEmpty(seatId) && Integer.parseInt(seatId) > -1) {
            jsonObject.addProperty("seatId", seatId);
        }

        jsonObject.addProperty("type", type);
        jsonObject.addProperty("targetUserId", targetUserId);

        HttpUtil.doPost("https://api.example/voiceApi/room/seatPerson", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ChatRoomManager.sendUpOrDownMC(targetUserId, roomId);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

    /**
     * Relays the loaded mic queue to the view.
     */
    public void setMcQueue(List<McQueue> data) {
        getView().updateMcQueue(data);
    }

    public void jumpToWebActivty() {
        BrowserActivity.start(getContext(), "https://www.site.example/video");
    }

    /**
     * Builds the fixed effect list of 15 entries. Each entry's enjoy key matches the name of its
     * drawable, and the list order is the order in which they are added.
     */
    public List<RoomEnjoyBean> getEnjoyData() {

        List<RoomEnjoyBean> list = new ArrayList<>();
        RoomEnjoyBean enjoyBean1 = new RoomEnjoyBean();
        enjoyBean1.setEnjoy("es_face_bao");
        enjoyBean1.setName("爆灯");
        enjoyBean1.setResourceId(R.drawable.es_face_bao);
        list.add(enjoyBean1);

        RoomEnjoyBean enjoyBean2 = new RoomEnjoyBean();
        enjoyBean2.setEnjoy("es_face_shai");
        enjoyBean2.setName("骰子");
        enjoyBean2.setResourceId(R.drawable.es_face_shai);
        list.add(enjoyBean2);


        RoomEnjoyBean enjoyBean3 = new RoomEnjoyBean();
        enjoyBean3.setEnjoy("es_face_yao");
        enjoyBean3.setName("摇号");
        enjoyBean3.setResourceId(R.drawable.es_face_yao);
        list.add(enjoyBean3);


        RoomEnjoyBean enjoyBean4 = new RoomEnjoyBean();
        enjoyBean4.setEnjoy("es_face_1");
        // The only entry whose name comes from a string resource; the rest use literal text.
        enjoyBean4.setName(getContext().getString(R.string.room_effect_smile));
        enjoyBean4.setResourceId(R.drawable.es_face_1);
        list.add(enjoyBean4);


        RoomEnjoyBean enjoyBean5 = new RoomEnjoyBean();
        enjoyBean5.setEnjoy("es_face_2");
        enjoyBean5.setResourceId(R.drawable.es_face_2);
        enjoyBean5.setName("坏笑");
        list.add(enjoyBean5);


        RoomEnjoyBean enjoyBean6 = new RoomEnjoyBean();
        enjoyBean6.setEnjoy("es_face_3");
        enjoyBean6.setResourceId(R.drawable.es_face_3);
        enjoyBean6.setName("捂脸");
        list.add(enjoyBean6);

        RoomEnjoyBean enjoyBean7 = new RoomEnjoyBean();
        enjoyBean7.setEnjoy("es_face_4");
        enjoyBean7.setResourceId(R.drawable.es_face_4);
        enjoyBean7.setName("擦汗");
        list.add(enjoyBean7);

        RoomEnjoyBean enjoyBean8 = new RoomEnjoyBean();
        enjoyBean8.setEnjoy("es_face_5");
        enjoyBean8.setResourceId(R.drawable.es_face_5);
        enjoyBean8.setName("爱你");
        list.add(enjoyBean8);

        RoomEnjoyBean enjoyBean9 = new RoomEnjoyBean();
        enjoyBean9.setEnjoy("es_face_6");
        enjoyBean9.setResourceId(R.drawable.es_face_6);
        enjoyBean9.setName("再见");
        list.add(enjoyBean9);

        RoomEnjoyBean enjoyBean10 = new RoomEnjoyBean();
        enjoyBean10.setEnjoy("es_face_7");
        enjoyBean10.setResourceId(R.drawable.es_face_7);
        enjoyBean10.setName("鼓掌");
        list.add(enjoyBean10);

        RoomEnjoyBean enjoyBean11 = new RoomEnjoyBean();
        enjoyBean11.setEnjoy("es_face_8");
        enjoyBean11.setResourceId(R.drawable.es_face_8);
        enjoyBean11.setName("拥抱");
        list.add(enjoyBean11);


        RoomEnjoyBean enjoyBean12 = new RoomEnjoyBean();
        enjoyBean12.setEnjoy("es_face_9");
        enjoyBean12.setResourceId(R.drawable.es_face_9);
        enjoyBean12.setName("大哭");
        list.add(enjoyBean12);


        RoomEnjoyBean enjoyBean13 = new RoomEnjoyBean();
        enjoyBean13.setEnjoy("es_face_10");
        enjoyBean13.setResourceId(R.drawable.es_face_10);
        enjoyBean13.setName("生气");
        list.add(enjoyBean13);

        RoomEnjoyBean enjoyBean14 = new RoomEnjoyBean();
        enjoyBean14.setEnjoy("es_face_11");
        enjoyBean14.setResourceId(R.drawable.es_face_11);
        enjoyBean14.setName("鄙视");
        list.add(enjoyBean14);


        RoomEnjoyBean enjoyBean15 = new RoomEnjoyBean();
        enjoyBean15.setEnjoy("es_face_12");
        enjoyBean15.setResourceId(R.drawable.es_face_12);
        enjoyBean15.setName("点赞");
        list.add(enjoyBean15);

        return list;
    }

    /**
     * Relays contribution-rank data to the rank popup.
     */
    public void showContribute(List<RoomContributeBean.DataBean> dataBeans) {
        getView().refreshRankPopup(dataBeans);
    }

    /**
     * Loads one page of chat records with the given target; the caller supplies the page index,
     * while the page size is fixed at 20, filter type at 1 and sort at 3.
     */
    public void getRecordList(int index, int targetId) {
        GetChatRecordWriteBean recordWriteBean = new GetChatRecordWriteBean();
        recordWriteBean.setUserId(Integer.valueOf(UserCache.userId));
        recordWriteBean.setPageNum(index);
        recordWriteBean.setPageSize(20);
        recordWriteBean.setFilterType(1);
        recordWriteBean.setSort(3);
        recordWriteBean.setTargetId(targetId);

        Bundle args = new Bundle();
        args.putString("data", JsonUtil.getJson(recordWriteBean));
        restartLoader(R.id.room_chat, args, new ChatRecordLoader(getContext(), this));
    }

    public void getWheelRank(int rankRange) {
    }

    public void setRecordList(GetChatRecordBean chatRecordBean) {
        getView().setRecordList(chatRecordBean);
    }

    /**
     * Fetches the whisper unread count. The response's data field is itself a JSON string whose
     * "unreadNum" goes to the view, and a parse error is only printed.
     */
    public void getChatUnread() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("roomId", roomId);
        HttpUtil.doPost("https://api.example/chatApi/chat/whisperUnread", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(final String result) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRoomBase roomBase = HttpUtil.parseData(result, HttpResponseRoomBase.class);
                        try {
                            int unreadNum = new JSONObject(roomBase.data).getInt("unreadNum");
                            getView().showUnreadNum(unreadNum);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String error) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

    /**
     * Sends raw room-setting JSON; on success it shows a toast and tells the room to refresh its
     * info.
     */
    public void updateRoomSet(String content) {
        HttpUtil.doPost("https://api.example/voiceApi/room/setting", content, new BaseCallback() {
            @Override
            public void onSuccess(String s) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("修改成功");
                        ChatRoomManager.updateRoomInfo(Integer.parseInt(roomId));
                    }
                });

            }

            @Override
            public void onFailure(String error) {
                getView().getActivity_().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);
                    }
                });
            }
        });
    }

}
