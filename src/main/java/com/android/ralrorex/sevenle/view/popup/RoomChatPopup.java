/*
 * Shows a one-to-one chat with a target user as a bottom popup inside the room screen. onCreate
 * sizes and flips the list, wires the buttons and asks the host RoomActivity's presenter for the
 * target's profile, and onShow then joins the chat channel on the shared socket client and
 * registers a listener. Each socket callback packs its data into a Bundle and posts it to
 * mHandler, so list and view updates run on the handler's thread. A chat-enter reply fills both
 * users' details, resets to page 1 and requests history, which comes back through refreshMessage;
 * sent text and emoji are echoed locally, and onDismiss leaves the channel.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.ChatEnjoyDialog;
import com.android.ralrorex.sevenle.model.bean.room.RoomUserInfo;
import com.android.ralrorex.sevenle.module.message.adapter.ChatAdapter;
import com.android.ralrorex.sevenle.module.room.RoomActivity;
import com.android.ralrorex.sevenle.network.bean.AddFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.ChatEnjoyBean;
import com.android.ralrorex.sevenle.network.bean.EmojiInfoBean;
import com.android.ralrorex.sevenle.network.bean.GetChatRecordBean;
import com.android.ralrorex.sevenle.network.socket.SocketChatEnterBean;
import com.android.ralrorex.sevenle.network.socket.SocketChatReceiverBean;
import com.android.ralrorex.sevenle.socketmanager.WebSocketRoomAndChatClient;
import com.android.ralrorex.sevenle.socketmanager.WsManagerRoomAndChat;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.android.ralrorex.sevenle.utils.DateUtil;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.ralrorex.live.proto.c10002msg.C10002;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BottomPopupView;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.Logger;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SoftKeyBoardListener;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Implements the emoji dialog's callback so that an emoji picked in ChatEnjoyDialog arrives in
 * sendEnjoyMessage.
 */
public class RoomChatPopup extends BottomPopupView implements ChatEnjoyDialog.ChatEnjoyDialogCallback {
    private TextView tvType;
    private ImageView ivSex;
    private ImageView vip;
    private RecyclerView rv_message;
    private EditText mEtContent;
    private ImageView mIvPlane;
    private ImageView iv_enjoy;
    private TextView tv_title;
    private ImageView iv_blank;
    private ImageView iv_back;
    private ImageView tv_add_friend;
    private View vv_keyborder;
    private ChatAdapter mChatAdapter;
    private RelativeLayout empty;
    private Context mContext;
    private LinearLayout ll_content;
    /**
     * One-based history page last requested. Page 1 means the list is cleared and scrolled to the
     * end; each load-more raises it by one.
     */
    private int mPageNum = 1;
    private int mPageSize = 20;
    /**
     * The other user's id. Socket payloads carry ids as strings, so the code compares against
     * targetId + "" or String.valueOf(targetId).
     */
    private int targetId;
    private SmartRefreshLayout mRefreshLayout;
    private ClassicsFooter mClassicsFooter;
    /**
     * mAllPage holds the page total from the most recent history response, and load-more stops
     * once mPageNum reaches it.
     */
    private int mAllPage, mAllPages;
    /**
     * Starting list handed to ChatAdapter; after construction the code reads and writes the
     * adapter's datas field instead.
     */
    private List<GetChatRecordBean.DataBean.ListBean> mBeanList = new ArrayList<>();

    //聊天进入接口
    private static final int CHAT_ENTER = 1;
    //聊天发送接口
    private static final int CHAT_SEND_RESULT = 2;
    //聊天接收接口
    private static final int CHAT_MESSAGE_RECEIVER = 3;

    //聊天游戏对局id
    private static final int CHAT_GAME_RECORD_ID = 4;
    //聊天游戏进入
    private static final int CHAT_GAME_ENTER = 5;
    //聊天游戏接受
    private static final int CHAT_GAME_RECEIVER = 6;
    //更多通信
    private static final int CHAT_GAME_ENTER_MORE = 7;
    //刷新列表
    private static final int UPDATE_LIST = 8;
    //游戏取消，保存对局id recordId
    private static final int CHAT_GAME_CACCEL_GAME = 9;

    /**
     * Bundle keys for carrying socket data into mHandler. KEY_GAME_RECORD_ID holds a long in one
     * message type and a string in others, so the getter must match the message's what value.
     */
    private static final String KEY_CHAT_ENTER = "chat_enter";
    private static final String KEY_CHAT_SEND_RESULT = "chat_send_result";
    private static final String KEY_CHAT_SEND_RESULT_ERROR = "chat_send_result_error";
    private static final String KEY_CHAT_MESSAGE_RECEIVER = "chat_message_receiver";
    private static final String KEY_GAME_RECORD_ID = "chat_game_record_id";
    private static final String KEY_GAME_ENTER = "game_enter";
    private static final String KEY_GAME_RECEIVER_ROOM_ID = "game_receiver_room_id";
    private static final String KEY_GAME_RECEIVER_CODE = "game_receiver_code";
    private static final String KEY_GAME_CACCEL_GAME = "game_cancel";


    /**
     * Socket callbacks only post messages here, so every view and adapter change happens on the
     * thread that built the popup. Only CHAT_ENTER, CHAT_SEND_RESULT, CHAT_MESSAGE_RECEIVER,
     * UPDATE_LIST and CHAT_GAME_CACCEL_GAME have cases; the other what values fall through with no
     * effect.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHAT_ENTER: {
                    if (msg.getData() != null) {
                        // Kept in mChatBean because refreshMessage later reads its isFriend flag
                        // to decide whether to show the add-friend button.
                        mChatBean = (SocketChatEnterBean) msg.getData().getSerializable(KEY_CHAT_ENTER);
                        if (mChatBean != null) {
                            checkDownZip(mChatBean.getUserInfo());
                        }
                        ((RoomActivity)mContext).getPresenter().getChatUnread();
                        //获取聊天消息
                        mPageNum = 1;
                        // History is requested only after the enter reply, so checkDownZip has
                        // already set both users' info in the adapter before any history rows are
                        // bound.
                        getChatRecord();
                    }
                }
                break;

                case CHAT_SEND_RESULT: {
                    if (msg.getData() != null) {
                        //消息发送回调
                        int result = msg.getData().getInt(KEY_CHAT_SEND_RESULT);
                        String error = msg.getData().getString(KEY_CHAT_SEND_RESULT_ERROR);
                        // A result of 1 only shows the error text. A result of 2 shows it and
                        // closes the popup. Any other value does nothing here.
                        if (result == 1) {
                            ToastUtil.show(error);
                            //消息发送失败
                        } else if (result == 2) {
                            ToastUtil.show(error);
                            dismiss();
                        }
                    }
                }
                break;

                case CHAT_MESSAGE_RECEIVER: {
                    if (msg.getData() != null) {
                        SocketChatReceiverBean bean = (SocketChatReceiverBean) msg.getData().getSerializable(KEY_CHAT_MESSAGE_RECEIVER);
                        if(null != bean){
                            // Drops messages from anyone but the target. For example, with
                            // targetId 42 a message whose user id is "17" returns here, before any
                            // list change or the notify further down.
                            if (!bean.getUserId().equals(targetId + "")) {
                                return;
                            }

                            // Converts the socket payload into the same ListBean that history
                            // uses, so the adapter renders live and loaded messages alike. The
                            // string user id is parsed with Integer.valueOf, and the long record
                            // id is cast to int.
                            GetChatRecordBean.DataBean.ListBean itemDetail = new GetChatRecordBean.DataBean.ListBean();
                            itemDetail.setMessage(bean.getMessage());
                            itemDetail.setCreateTime(bean.getCreateTime());
                            itemDetail.setMessageType(bean.getMessageType());
                            itemDetail.setMessageId(bean.getMessageId());
                            itemDetail.setUserId(Integer.valueOf(bean.getUserId()));
                            itemDetail.setRecordId((int)bean.getRecordId());

                            // Voice, image, invite and emoji parts are copied only when present,
                            // so a plain text message leaves all four unset.
                            SocketChatReceiverBean.ESVoiceInfoBean voiceInfo = bean.getVoiceInfo();
                            if(null != voiceInfo){
                                GetChatRecordBean.DataBean.ListBean.VoiceInfoBean obj = new GetChatRecordBean.DataBean.ListBean.VoiceInfoBean();
                                obj.setVoiceURL(voiceInfo.getVoiceURL());
                                obj.setDuration(voiceInfo.getDuration());
                                itemDetail.setVoiceInfo(obj);
                            }

                            SocketChatReceiverBean.ESImageInfoBean imageInfo = bean.getImageInfo();
                            if(null != imageInfo){
                                GetChatRecordBean.DataBean.ListBean.ImageInfoBean obj = new GetChatRecordBean.DataBean.ListBean.ImageInfoBean();
                                obj.setImageURL(imageInfo.getImageURL());
                                obj.setWidth(imageInfo.getWidth());
                                obj.setHeight(imageInfo.getHeight());
                                obj.setLitimg(imageInfo.getLitimg());
                                itemDetail.setImageInfo(obj);
                            }

                            SocketChatReceiverBean.ESInviteInfoBean inviteInfo = bean.getInviteInfo();
                            if(null != inviteInfo){
                                GetChatRecordBean.DataBean.ListBean.InviteInfoBean obj = new GetChatRecordBean.DataBean.ListBean.InviteInfoBean();
                                obj.setSort(inviteInfo.getSort());
                                obj.setInviteTitle(inviteInfo.getInviteTitle());
                                obj.setInviteStatus(inviteInfo.getInviteStatus());
                                obj.setInviteImageURL(inviteInfo.getInviteImageURL());
                                obj.setInviteId(inviteInfo.getGameCode());
                                obj.setGameCode(inviteInfo.getGameCode());
                                obj.setRoomId(inviteInfo.getRoomId());
                                obj.setAcceptStatus(inviteInfo.getAcceptStatus());
                                itemDetail.setInviteInfo(obj);
                            }

                            EmojiInfoBean emojiInfoBean = bean.getEmojiInfoBean();
                            if(null != emojiInfoBean){
                                itemDetail.setEmojiInfo(emojiInfoBean);
                            }

                            // New messages are appended at the end, while older history pages are
                            // inserted at index 0. This keeps datas in load order from the
                            // earliest page to the newest message.
                            mChatAdapter.datas.add(itemDetail);
                            if(mChatAdapter != null) {
                                scrollToBottom();
                                mChatAdapter.notifyItemChanged(mChatAdapter.datas.size() - 1);
                            }
                        }
                    }
                    // Also runs after a received message is added. It notifies the last row again
                    // but scrolls only while still on page 1, so a user browsing older pages is
                    // not pulled down.
                    if (mChatAdapter != null) {
                        if (mPageNum == 1) {
                            scrollToBottom();
                        }
                        mChatAdapter.notifyItemChanged(mChatAdapter.datas.size() - 1);
                    }
                }
                break;

                case UPDATE_LIST: {
                    if (mChatAdapter != null) {
                        // Scrolls only when no older page has been loaded, for the same reason as
                        // the receiver case.
                        if (mPageNum == 1) {
                            scrollToBottom();
                        }
                        mChatAdapter.notifyItemChanged(mChatAdapter.datas.size() - 1);
                    }
                }
                break;

                case CHAT_GAME_CACCEL_GAME: {
                    if (mChatAdapter == null) {
                        return;
                    }
                    // The id list arrives as a JSON string, because the callback serialises it to
                    // fit in a Bundle, and it is parsed back into a List of Long here.
                    String cancelIds = msg.getData().getString(KEY_GAME_CACCEL_GAME);
                    List<Long> ids = (List<Long>) JsonUtil.getBean(cancelIds, new TypeToken<List<Long>>(){}.getType());

                    // For each cancelled id, the first row with a matching recordId has its invite
                    // status set to 1 and its accept status set to 0, and only that row is
                    // rebound. For example, ids [55] updates the row whose recordId is 55.
                    for(int i = 0; i < ids.size(); i++) {
                        int position = 0;
                        for (; position < mChatAdapter.datas.size(); position++) {
                            if (ids.get(i) == mChatAdapter.datas.get(position).getRecordId()) {
                                mChatAdapter.datas.get(position).getInviteInfo().setInviteStatus(1);
                                mChatAdapter.datas.get(position).getInviteInfo().setAcceptStatus(0);
                                mChatAdapter.datas.set(position, mChatAdapter.datas.get(position));
                                mChatAdapter.notifyItemChanged(position);
                                break;
                            }
                        }
                    }
                }
                break;
            }
        }
    };
    SocketChatEnterBean mChatBean;
    private ChatEnjoyDialog mChatEnjoyDialog;
    /**
     * Shared socket client taken from the WsManagerRoomAndChat singleton in onCreate.
     * initInpitViews checks it and registers on it.
     */
    WebSocketRoomAndChatClient mWebSocketChatClient;
    long roomId;

    /**
     * The context is cast to RoomActivity throughout, for its presenter and progress calls, so the
     * popup must be created with that activity.
     */
    public RoomChatPopup(@NonNull Context context, int targetId) {
        super(context);
        mContext = context;
        this.targetId = targetId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.page_refreshLayout);
        rv_message = findViewById(R.id.rv_message);
        mEtContent = findViewById(R.id.et_privacy_content);
        tv_add_friend = findViewById(R.id.tv_add_friend);
        empty = (RelativeLayout) findViewById(R.id.empty);
        mIvPlane = (ImageView) findViewById(R.id.iv_privacy_plane);
        vv_keyborder = (View) findViewById(R.id.vv_keyborder);
        iv_enjoy = (ImageView) findViewById(R.id.iv_privacy_enjoy);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tvType = (TextView) findViewById(R.id.tv_type);
        ivSex = (ImageView) findViewById(R.id.iv_sex);
        mClassicsFooter = (ClassicsFooter) findViewById(R.id.footer);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        vip = (ImageView) findViewById(R.id.vip);
        iv_blank = (ImageView) findViewById(R.id.iv_blank);

        rv_message.setHasFixedSize(true);
        // Keeps the message list from taking focus.
        rv_message.setFocusableInTouchMode(false);
        rv_message.setFocusable(false);

        mWebSocketChatClient = WsManagerRoomAndChat.getInstance().ws;
        mEtContent.setVisibility(VISIBLE);
        mIvPlane.setSelected(false);

        // Sizes the content to the full screen width and 70% of the screen height. For example, a
        // 2400 px tall screen gives 1680 px.
        ViewGroup.LayoutParams params = ll_content.getLayoutParams();
        params.width = ScreenUtils.getScreenWidth(mContext);
        params.height = (int) (ScreenUtils.getScreenHeight(mContext) * 0.7);
        ll_content.setLayoutParams(params);
        // The footer's arrow is mirrored back because the refresh layout itself is flipped below.
        mClassicsFooter.findViewById(ClassicsFooter.ID_IMAGE_ARROW).setScaleY(-1);

        //列表上下翻转，上拉加载更多即加载更早的历史消息
        rv_message.setScaleY(-1);

        // Pull-to-refresh is off, so load-more is the only gesture and it fetches older pages.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableNestedScroll(false);
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);

        // Flipping the refresh layout moves its load-more footer to the opposite edge, matching
        // the flipped message list.
        mRefreshLayout.getLayout().setScaleY(-1);
        mRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter() {

            @Override
            public boolean canLoadMore(View content) {
                // Load-more is allowed under the same test normally used for refresh, which
                // matches the flipped layout.
                return super.canRefresh(content);
            }
        });
        // Any touch on the list area hides the keyboard. Returning false lets the touch continue
        // into scrolling.
        mRefreshLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                KeyboardUtil.hideSoftInput(mEtContent);
                return false;
            }
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Fetches the next older page while pages remain. For example, with mAllPage 3 the
            // pulls load pages 2 and 3, and the next pull ends with no more data.
            if (mPageNum < mAllPage) {
                mRefreshLayout.setNoMoreData(false);
                mPageNum++;
                getChatRecord();
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });

        iv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mIvPlane.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setContentMessage();
            }
        });
        tv_add_friend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addFriend(targetId + "");
            }
        });
        iv_blank.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // ChatAdapter needs an AppCompatActivity, which the RoomActivity context is. The profile
        // request shows progress, and setUserInfo is the public entry that fills the header from
        // RoomUserInfo.
        mChatAdapter = new ChatAdapter((AppCompatActivity) getContext(), mBeanList);
        rv_message.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_message.setAdapter(mChatAdapter);
        ((RoomActivity)mContext).showProgress();
        ((RoomActivity)mContext).getPresenter().roomUserInfo(targetId + "");

        // When the keyboard appears, the spacer vv_keyborder grows to the keyboard height so the
        // input row stays above it. It shrinks to 0 when the keyboard hides. Scrolling waits 200
        // ms so it runs after the new layout is applied.
        SoftKeyBoardListener.setListener((Activity) getContext(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                ViewGroup.LayoutParams layoutParams = vv_keyborder.getLayoutParams();
                layoutParams.width = ScreenUtils.getScreenWidth(getContext());
                layoutParams.height = height;
                vv_keyborder.setLayoutParams(layoutParams);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToBottom();
                    }
                }, 200);
            }

            @Override
            public void keyBoardHide(int height) {
                ViewGroup.LayoutParams layoutParams = vv_keyborder.getLayoutParams();
                layoutParams.width = ScreenUtils.getScreenWidth(getContext());
                layoutParams.height = 0;
                vv_keyborder.setLayoutParams(layoutParams);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollToBottom();
                    }
                }, 200);
            }
        });
    }

    /**
     * 文本消息
     */
    private void setContentMessage() {
        // Empty input does nothing. The message id is built from the user's own id and sent with
        // channel type 3, the same type used to join and leave. On a failed send the text stays in
        // the box for retry.
        String content = mEtContent.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            KeyboardUtil.hideSoftInput(mEtContent);
            String messageId = StringUtils.sendMessageId(String.valueOf(UserCache.userId));
            if(!ChatRoomManager.chatSendText(messageId,targetId+"", content, 3)){
                ToastUtil.show("消息发送失败,请检查网络");
                return;
            }
            mEtContent.setText(""); //发送成功清空输入框

            // Local echo: a type-0 text row with the current time in yyyy-MM-dd HH:mm:ss format,
            // owned by the current user, so it shows without waiting for the server.
            GetChatRecordBean.DataBean.ListBean itemDetail = new GetChatRecordBean.DataBean.ListBean();
            itemDetail.setMessage(content);
            itemDetail.setCreateTime(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
            itemDetail.setMessageType(0);
            itemDetail.setMessageId(messageId);
            itemDetail.setUserId(UserCache.userId);

            mChatAdapter.datas.add(itemDetail);

            if(mChatAdapter != null) {
                scrollToBottom();
                mChatAdapter.notifyItemChanged(mChatAdapter.datas.size() - 1);
            }
        }
    }


    /**
     * Called from onShow. It wires the input watcher and send-button state, joins the channel and
     * registers the socket listener.
     */
    private void initInpitViews() {
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send icon shows as selected only while the input holds text.
                if(!TextUtils.isEmpty(s.toString())) {
                    mIvPlane.setSelected(true);
                }else {
                    mIvPlane.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A missing or closed socket requests dismissal. The join and registration that follow are
        // inside the try, so any exception they throw is only printed.
        if (mWebSocketChatClient == null || !mWebSocketChatClient.isOpen()) {
            Logger.d("mWebSocketChatClient==>链接中端");
            dismiss();
        }
        try {
            //加入聊天用户窗口
            ChatRoomManager.joinChatRoom(3, targetId + "");
            // Each callback copies its arguments into a Bundle under a what code and posts it to
            // mHandler rather than touching views directly. chatMessageUpdate is left empty.
            mWebSocketChatClient.setOnChatListener(new WebSocketRoomAndChatClient.onChatListener() {
                @Override
                public void chatEnter(SocketChatEnterBean enter) {
                    Message msg = new Message();
                    msg.what = CHAT_ENTER;
                    Bundle b = new Bundle();
                    b.putSerializable(KEY_CHAT_ENTER, enter);
                    msg.setData(b);
                    mHandler.sendMessage(msg);
                }

                @Override
                public void chatSendResult(int result, long messageId, String errorReason) {
                    Message msg = new Message();
                    msg.what = CHAT_SEND_RESULT;
                    Bundle b = new Bundle();
                    b.putInt(KEY_CHAT_SEND_RESULT, result);
                    b.putString(KEY_CHAT_SEND_RESULT_ERROR, errorReason);
                    msg.setData(b);
                    mHandler.sendMessage(msg);
                }

                @Override
                public void chatMessageReceiver(SocketChatReceiverBean receiver) {
                    Message msg = new Message();
                    msg.what = CHAT_MESSAGE_RECEIVER;
                    Bundle b = new Bundle();
                    b.putSerializable(KEY_CHAT_MESSAGE_RECEIVER, receiver);
                    msg.setData(b);
                    mHandler.sendMessage(msg);
                }

                @Override
                public void chatMessageUpdate(long recordId, int result, int num, int page, int allPage) {
                }

                @Override
                public void chatGameRecordId(int result, String errorReason, long recordId) {
                    Message msg = new Message();
                    msg.what = CHAT_GAME_RECORD_ID;
                    Bundle b = new Bundle();
                    b.putLong(KEY_GAME_RECORD_ID, recordId);
                    msg.setData(b);
                    mHandler.sendMessage(msg);
                }

                @Override
                public void chatGameEnter(C10002.C100025s2c s2c) {
                    Message msg = new Message();
                    msg.what = CHAT_GAME_ENTER;
                    Bundle b = new Bundle();
                    b.putLong(KEY_GAME_ENTER, s2c.getRoomId());
                    b.putLong(KEY_GAME_RECEIVER_CODE, s2c.getGameCode());
                    b.putString(KEY_GAME_RECORD_ID, s2c.getMessageId());
                    msg.setData(b);
                    mHandler.sendMessage(msg);
                }

                @Override
                public void chatGameReceiver(long recordId, int serverId, String nickName) {
                    Message msg = new Message();
                    msg.what = CHAT_GAME_RECEIVER;
                    Bundle b = new Bundle();
                    b.putLong(KEY_GAME_RECEIVER_ROOM_ID, recordId);
                    b.putInt(KEY_GAME_RECEIVER_CODE, serverId);
                    b.putString(KEY_GAME_RECORD_ID, nickName);
                    msg.setData(b);
                    mHandler.sendMessage(msg);
                }

                @Override
                public void chatGameEnterMore(long type) {
                    Message msg = new Message();
                    msg.what = CHAT_GAME_ENTER_MORE;
                    Bundle b = new Bundle();
                    b.putString(KEY_GAME_RECORD_ID, type + "");
                    msg.setData(b);
                    mHandler.sendMessage(msg);
                }

                // A List of Long cannot go into this Bundle as it is, so it is turned into JSON
                // here and parsed again in the CHAT_GAME_CACCEL_GAME case.
                @Override
                public void cancelGameMatch(List<Long> recordId) {
                    Message msg = new Message();
                    msg.what = CHAT_GAME_CACCEL_GAME;
                    Bundle b = new Bundle();
                    b.putString(KEY_GAME_CACCEL_GAME, JsonUtil.getJson(recordId));
                    msg.setData(b);
                    mHandler.sendMessage(msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The emoji button opens the emoji dialog.
        iv_enjoy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showEnjoyDialog();
            }
        });
    }
    /**
     * 展示娱乐表情弹窗
     */
    private void showEnjoyDialog() {
        // The dialog is created once and reused, with this popup registered as its callback.
        if (mChatEnjoyDialog == null) {
            mChatEnjoyDialog = new ChatEnjoyDialog(getContext());
            mChatEnjoyDialog.setCallback(this);
        }
        mChatEnjoyDialog.show("123");
    }

    /**
     * 根据进入聊天返回的用户信息设置双方资料
     */
    private void checkDownZip(List<SocketChatEnterBean.ESUserInfoBean> bean) {

        // Compares each user entry's string id with the current user's id and with the target's
        // id. The first match is stored as the user's own info, and the second is stored as the
        // other user's info and its alias is set as the title.
        for(int pos = 0; pos < bean.size(); pos++) {
            if (String.valueOf(UserCache.userId).equals(bean.get(pos).getUserId())) {
                mChatAdapter.mSocketUserInfoMine = bean.get(pos);
            } else if(String.valueOf(targetId).equals(bean.get(pos).getUserId())) {
                mChatAdapter.mSocketUserInfoOther = bean.get(pos);
                tv_title.setText(mChatAdapter.mSocketUserInfoOther.getAlias());
            }
        }
        // If the enter reply has no entry for the target, a placeholder with the target id and a
        // null icon is set, so the adapter always has an other-user object.
        if (mChatAdapter.mSocketUserInfoOther == null) {
           SocketChatEnterBean.ESUserInfoBean otherBean = new SocketChatEnterBean.ESUserInfoBean();
           otherBean.setIconURL(null);
           otherBean.setUserId(targetId + "");
           mChatAdapter.mSocketUserInfoOther = otherBean;
        }
    }

    /**
     * Page 1 clears the no-more-data flag so load-more works again after a reset. The presenter
     * request takes only the page number and target, and refreshMessage is the public method that
     * consumes a returned page.
     */
    public void getChatRecord(){
        if(mPageNum == 1) {
            mRefreshLayout.setNoMoreData(false);
        }

        ((RoomActivity)mContext).getPresenter().getRecordList(mPageNum, targetId);
    }

    @Override
    protected void onShow() {
        super.onShow();
        initInpitViews();
    }

    @Override
    protected void onDismiss() {
        // Stops the adapter's animations and rebinds the rows before leaving the channel, using
        // the same type 3 and target used to join.
        if (mChatAdapter != null) {
            mChatAdapter.stopAnimation = true;
            mChatAdapter.notifyDataSetChanged();
        }
        //断开聊天频道
        ChatRoomManager.leavelChat(3, targetId + "");
    }

    /**
     * 刷新消息历史记录
     */
    public void refreshMessage(GetChatRecordBean bean) {
        ((RoomActivity)mContext).hideProgress();
        // Hides the progress shown in onCreate. The add-friend button appears only when the enter
        // reply reports isFriend 0, and it stays hidden if no enter reply has arrived.
        List<GetChatRecordBean.DataBean.ListBean> list = bean.getData().getList();
        if(mChatBean != null && mChatBean.getIsFriend() == 0) {
            tv_add_friend.setVisibility(View.VISIBLE);
        }else {
            tv_add_friend.setVisibility(View.GONE);
        }
        if(mRefreshLayout != null){
            mRefreshLayout.finishLoadMore(true);
        }
        // Each page is reversed before it is inserted at index 0, so the rows keep the order
        // described at the message append. The page total is refreshed from every response.
        Collections.reverse(list);
        mAllPage = bean.getData().getPages();



        // Page 1 replaces the whole list and scrolls to the end. Later pages use a range insert at
        // the start. For example, 20 rows from page 2 take positions 0 to 19 and existing rows
        // shift down by 20.
        if (mPageNum == 1) {
            if(mChatAdapter.datas != null) {
                mChatAdapter.datas.clear();
            }
        }
        mChatAdapter.datas.addAll(0, list);

        if(mChatAdapter != null) {
            if (mPageNum == 1) {
                mChatAdapter.notifyDataSetChanged();
                scrollToBottom();
            } else {
                mChatAdapter.notifyItemRangeInserted(0, list.size());
            }
        }
    }

    /**
     * 滑动到底部
     */
    public void scrollToBottom() {
        try {
            // Does nothing on an empty list. Otherwise it puts the last row at offset 0, and any
            // exception is printed rather than thrown.
            if(mChatAdapter == null || mChatAdapter.getItemCount() == 0) {return;}
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv_message.getLayoutManager();
            linearLayoutManager.scrollToPositionWithOffset(mChatAdapter.datas.size() - 1, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendEnjoyMessage(ChatEnjoyBean bean) {
        try {
                String messageId = StringUtils.sendMessageId(String.valueOf(UserCache.userId));
                // Builds a type-1 row carrying the emoji's name and animation URL before sending.
                // The row is added through addData only if ChatRoomManager accepts the send, so a
                // failed send leaves no local echo.
                GetChatRecordBean.DataBean.ListBean itemDetail = new GetChatRecordBean.DataBean.ListBean();
                EmojiInfoBean emojiInfoBean = new EmojiInfoBean();
                emojiInfoBean.animURL = bean.animUrl;
                emojiInfoBean.emName = bean.emName;
                itemDetail.setCreateTime(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
                itemDetail.setMessageType(1);
                itemDetail.setMessageId(messageId);
                itemDetail.setEmojiInfo(emojiInfoBean);
                itemDetail.setUserId(UserCache.userId);

                if(!ChatRoomManager.sendChatEnjoyMessage(messageId, bean.animUrl, bean.emName,
                        3, targetId+"")){
                    ToastUtil.show("发送失败,请检查网络");
                    return;
                }

                mChatAdapter.addData(itemDetail);
                scrollToBottom();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a JSON request with the current user's id, the target id and type 1. Both callbacks
     * are posted to mHandler so the toast and button change run on its thread, and success hides
     * the add-friend button.
     */
    private void addFriend(String targetId) {
        AddFriendWriteBean bean = new AddFriendWriteBean();
        bean.setUserId(String.valueOf(UserCache.userId));
        bean.setFriendId(targetId);
        bean.setType(1);
        HttpUtil.doPost("https://chat-api.example/userApi/friend/makeFriend", JsonUtil.getJson(bean), new BaseCallback() {
            @Override
            public void onSuccess(String data) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("添加好友成功");
                        tv_add_friend.setVisibility(View.GONE);
                    }
                });
            }
            @Override
            public void onFailure(String message) {
                mHandler.post(()->
                    ToastUtil.show(message)
                );
            }
        });
    }

    /**
     * A null profile changes nothing. Role 1, 2 and 3 show labels for room owner, room admin and
     * official, each with its own coloured background. Any other role hides the badge.
     */
    public void setUserInfo(RoomUserInfo info) {
        if(info == null) return;
        tv_title.setText(info.nickName);
        tvType.setVisibility(View.VISIBLE);
        int role = info.getRole();
        if(role == 1){
            tvType.setText("房主");
            tvType.setBackgroundResource(R.drawable.shape_red_bg_r_12);
        }else if( role == 2){
            tvType.setText("房管");
            tvType.setBackgroundResource(R.drawable.shape_yellow_bg_r_12);
        }else if(role == 3){
            tvType.setText("官方");
            tvType.setBackgroundResource(R.drawable.shape_blue_bg_r_12);
        }else{
            tvType.setVisibility(View.GONE);
        }

        // A sex value of 1 uses the male icon, and every other value uses the female icon.
        if (info.getSex() == 1) {
           ivSex.setBackgroundResource(R.mipmap.ic_sex_man);
        } else {
            ivSex.setBackgroundResource(R.mipmap.ic_sex_woman);
        }

        // A VIP level above 0 looks up a drawable by name. For example, vip 3 loads
        // "vip_leavel_3". Level 0 or below hides the badge.
        if(info.vip > 0) {
            int resId = GetResourcesUtils.getDrawableId(getContext(),"vip_leavel_"+info.vip);
            vip.setImageResource(resId);
            vip.setVisibility(View.VISIBLE);
        }else {
            vip.setVisibility(View.GONE);
        }
    }


    @Override
    protected int getImplLayoutId() {
        // Layout that BottomPopupView inflates as this popup's content, and that holds every view
        // found in onCreate.
        return R.layout.popup_room_chat;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
