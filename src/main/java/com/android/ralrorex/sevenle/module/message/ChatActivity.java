/*
 * Runs a one-to-one chat screen. It loads paged history through ChatNewPresenter, listens on the
 * shared room-and-chat socket for live events, and sends text, images, voice clips, emoji and game
 * invites through ChatRoomManager. The socket callbacks never touch views. Each one packs its
 * values into a Bundle and posts a Message to mHandler, whose switch updates the adapter's list on
 * the main thread. That list is kept oldest-first and drawn inside a flipped RecyclerView and
 * refresh layout, so older pages are put in front and new messages are appended at the end. Paging
 * works only after the chat-enter callback has set up both users, and a game held by the presenter
 * is sent as an invite once the first history page is shown.
 */
package com.android.ralrorex.sevenle.module.message;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.ChatEnjoyDialog;
import com.android.ralrorex.sevenle.dialog.ConfirmWithIconDialog;
import com.android.ralrorex.sevenle.event.ClearChatHistoryEvent;
import com.android.ralrorex.sevenle.event.FinishChatEvent;
import com.android.ralrorex.sevenle.event.MessageUpdateItemEvent;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.user.AuthPlayInfo;
import com.android.ralrorex.sevenle.module.auth.AuthActivity;
import com.android.ralrorex.sevenle.module.message.adapter.ChatAdapter;
import com.android.ralrorex.sevenle.module.message.presenter.ChatNewPresenter;
import com.android.ralrorex.sevenle.module.message.view.IViewChatNew;
import com.android.ralrorex.sevenle.module.mine.UserInfoSetActivity;
import com.android.ralrorex.sevenle.module.order.adapter.AppointmentServerAdapter;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.network.bean.ChatEnjoyBean;
import com.android.ralrorex.sevenle.network.bean.CommonPlayGameBean;
import com.android.ralrorex.sevenle.network.bean.EmojiInfoBean;
import com.android.ralrorex.sevenle.network.bean.GetChatRecordBean;
import com.android.ralrorex.sevenle.network.bean.MessageListBean;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.network.socket.SocketChatEnterBean;
import com.android.ralrorex.sevenle.network.socket.SocketChatReceiverBean;
import com.android.ralrorex.sevenle.socketmanager.WebSocketRoomAndChatClient;
import com.android.ralrorex.sevenle.socketmanager.WsManagerRoomAndChat;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.android.ralrorex.sevenle.tools.GameInManager;
import com.android.ralrorex.sevenle.utils.DateUtil;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.android.ralrorex.sevenle.utils.SoftKeyBoardListener;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.WrapContentLinearLayoutManager;
import com.android.ralrorex.sevenle.view.popup.AppointmentPopup;
import com.android.ralrorex.sevenle.view.popup.ChatDrawerPopup;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.live.proto.c10002msg.C10002;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.FileUtils;
import com.module.tools.util.Logger;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IViewChatNew so the presenter can hand back history pages, the partner's title, the
 * bottom-bar mode and the server list. It also implements the emoji dialog callback, so a chosen
 * emoji arrives in sendEnjoyMessage.
 */
public class ChatActivity extends BaseNewActivity<ChatNewPresenter> implements IViewChatNew, ChatEnjoyDialog.ChatEnjoyDialogCallback {

    /**
     * These are the what-codes that mHandler switches on, and each socket callback posts exactly
     * one of them. UPDATE_LIST, declared further down, uses 8, so every value from 1 to 10 is
     * taken.
     */
    private static final int CHAT_ENTER = 1;
    private static final int CHAT_SEND_RESULT = 2;
    private static final int CHAT_MESSAGE_RECEIVER = 3;
    private static final int CHAT_GAME_RECORD_ID = 4;
    private static final int CHAT_GAME_ENTER = 5;
    private static final int CHAT_GAME_RECEIVER = 6;
    private static final int CHAT_GAME_ENTER_MORE = 7;
    private static final int CHAT_GAME_CACCEL_GAME = 9;
    private static final int CHAT_UPDATE_HISTORY = 10;
    /**
     * ButterKnife.bind in doSetContentView fills these bound views. They are null until that call,
     * so no code may touch them before the content view is set.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ib_switch)
    ImageButton mIbSwitch;
    @BindView(R.id.rv_message)
    RecyclerView mRvMessage;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.footer)
    ClassicsFooter mClassicsFooter;
    @BindView(R.id.iv_enjoy)
    ImageView iv_enjoy;
    @BindView(R.id.iv_voice)
    ImageView mIvVoice;
    @BindView(R.id.tv_voice_send)
    TextView mTvVoiceSend;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.iv_camera)
    ImageView mIvCamera;
    @BindView(R.id.iv_album)
    ImageView mIvAlbum;
    @BindView(R.id.iv_game)
    ImageView mIvGame;
    @BindView(R.id.iv_plane)
    ImageView mIvPlane;
    @BindView(R.id.ll_more)
    LinearLayout mLlMore;
    @BindView(R.id.rv_server)
    RecyclerView rv_server;
    @BindView(R.id.rl_label)
    RelativeLayout rlLabel;
    @BindView(R.id.ll_label)
    LinearLayout llLabel;
    @BindView(R.id.rl_bottom_label)
    RelativeLayout rlBottomLabel;
    @BindView(R.id.ll_chat_bottom)
    LinearLayout llChatBottom;


    /**
     * These are the views of the second, private input bar, which refreshButtom shows for mode 3.
     * Its send path needs mChatBean, because the sort value from the enter message is passed along
     * with the text.
     */
    @BindView(R.id.ll_privacy_chat_bottom)
    LinearLayout llPrivacyChatBottom;
    @BindView(R.id.rl_privacy_bottom_label)
    RelativeLayout rlPrivacyBottomLabel;
    @BindView(R.id.ll_privacy_label)
    LinearLayout llPrivacyLabel;
    @BindView(R.id.iv_privacy_enjoy)
    ImageView ivPrivacyEnjoy;
    @BindView(R.id.et_privacy_content)
    EditText etPrivacyContent;
    @BindView(R.id.iv_privacy_plane)
    ImageView ivPrivacyPlane;
    @BindView(R.id.tv_privacy_voice_send)
    TextView tvPrivacyVoiceSend;
    /**
     * The voice popup's content view is inflated once in doInitViews, but a new PopupWindow is
     * wrapped around it on every press. mIvPopVoiceState switches between the running and cancel
     * icons.
     */
    private PopupWindow mPopupWindowVoice;
    private ImageView mIvPopVoiceState;
    private View mPopupViewVoice;

    /**
     * This is set in doInitViews. scrollToBottom casts the RecyclerView's layout manager to
     * LinearLayoutManager, so this type must stay a LinearLayoutManager subclass.
     */
    private WrapContentLinearLayoutManager mLinearLayoutManager;
    //监听网络聊天变化
    private WebSocketRoomAndChatClient mWebSocketChatClient;
    //记录历史消息列表
    private List<GetChatRecordBean.DataBean.ListBean> mBeanList = new ArrayList<>();
    /**
     * Code in this class reads and writes the adapter's datas list directly. Every change there is
     * followed by a notify call on the adapter so the RecyclerView stays in step with the list.
     */
    private ChatAdapter mChatAdapter;
    //消息历史分页
    private int mPageNum = 1;
    /**
     * Holds the total page count from the most recent history response. It stays 0 until the first
     * page arrives, so before that a load-more pull only closes the footer.
     */
    private int mAllPage;
    /**
     * Becomes true only in checkDownZip, once the enter message has listed users. The load-more
     * listener returns at once while it is false.
     */
    private boolean mStartLoad = false;
    /**
     * Holds the last chat-enter payload and is null until the first CHAT_ENTER message. The
     * profile button, the private text send and the emoji send all depend on it.
     */
    private SocketChatEnterBean mChatBean;
    /**
     * These are Intent extra keys written by the start methods. KEY_DATA_GAME is present only when
     * the overload that carries a game was used.
     */
    public static final String KEY_DATA_BEAN = "data_bean";
    private static final String KEY_DATA_GAME = "data_game";
    private static final String KEY_CHAT_ENTER = "chat_enter";
    /**
     * These keys carry values between the socket callbacks and mHandler. Some payload keys, such
     * as the game result and error, are literal strings inside the callbacks instead, so the same
     * spelling must be used where each is written and where it is read.
     */
    private static final String KEY_CHAT_SEND_RESULT = "chat_send_result";
    private static final String KEY_CHAT_SEND_RESULT_ERROR = "chat_send_result_ERROR";
    private static final String KEY_CHAT_MESSAGE_RECEIVER = "chat_message_receiver";
    private static final String KEY_GAME_RECORD_ID = "chat_game_record_id";
    private static final String KEY_GAME_ENTER = "game_enter";
    private static final String KEY_GAME_RECEIVER_ROOM_ID = "game_receiver_room_id";
    private static final String KEY_GAME_RECEIVER_CODE = "game_receiver_code";
    private static final String KEY_GAME_CACCEL_GAME = "game_cancel";
    private static final String KEY_UPDATE_HISTORY = "update_history";
    private static final String TAG = "ChatActivity";
    /**
     * This request code opens the profile screen. onActivityResult uses it to take a changed
     * nickname back into the title.
     */
    private static final int UPDATENAME_REQUEST_CODE = 103;
    /**
     * Holds the queue of picked image paths still to be sent. The head is the image currently in
     * flight. The list is created on the first album result.
     */
    private ArrayList<String> waitImages;
    /**
     * One code serves both the album and the camera picker, so both results go through the same
     * branch of onActivityResult.
     */
    private static final int ALBUM_REQUEST_CODE = 101;
    private static final int REQUEST_PERMISSION = 100;
    /**
     * The order of this array matters: index 0 is storage, 1 is audio and 2 is camera. The click
     * handlers and onRequestPermissionsResult read the entries by index.
     */
    private String[] mPermission = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    /**
     * True while the current voice clip is marked to be dropped. It is reset on each press and
     * read when the finger lifts.
     */
    private boolean mCancelSend;
    /**
     * Holds the press time in milliseconds. On release it is used to reject clips shorter than
     * about one second.
     */
    private long voiceStartTime = 0;
    /**
     * A fresh recorder replaces this one on every press that starts recording. hideAudioPopup
     * stops or resets whichever instance is current at that moment.
     */
    private MediaRecorder mediaRecorder = new MediaRecorder();
    /**
     * Points to the file of the most recent clip. hideAudioPopup does nothing with the recorder
     * unless this is non-null.
     */
    private File audioFile;
    /**
     * The dialog is created on first use and then kept, so one dialog and one callback serve both
     * emoji buttons.
     */
    private ChatEnjoyDialog mChatEnjoyDialog;
    /**
     * Stores the Y position of the press in the button's own coordinates. Move events measure the
     * cancel drag against it.
     */
    private float startY = 0;
    /**
     * sendPicMessage posts this after an image record is added. The handler then scrolls on page 1
     * and redraws the newest row.
     */
    private static final int UPDATE_LIST = 8;
    /**
     * setTitle sets this when the presenter holds a game. It is cleared once the first history
     * page has sent the invite, so the invite goes out only once.
     */
    boolean needSendGame;

    /**
     * A Handler built without a looper uses the looper of the thread that creates it. The activity
     * is constructed on the main thread, so every case below runs there and may change views and
     * the adapter.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Each case reads only the Bundle keys that its own callback wrote. A key that is
            // missing from the Bundle reads back as 0 or null.
            switch (msg.what) {

                case CHAT_ENTER://进入聊天--校验用户信息--加载历史
                    if (msg.getData() != null) {
                        // Kept in a field because later sends read its sort, and the profile
                        // button waits until it is non-null.
                        mChatBean = (SocketChatEnterBean) msg.getData().getSerializable(KEY_CHAT_ENTER);
                        if (mChatBean != null) {
                            // Matches both users against the presenter's ids, then starts loading
                            // history and the partner's services.
                            checkDownZip(mChatBean.getUserInfo());
                        }
                    }
                    break;
                case CHAT_SEND_RESULT://发送消息回调
                    if (msg.getData() != null) {

                        // Result 1 only shows the error, and result 2 shows it and closes the
                        // screen. Any other result counts as delivered and posts
                        // MessageUpdateItemEvent so that subscribers can refresh.
                        int chat_result = msg.getData().getInt(KEY_CHAT_SEND_RESULT);
                        String error = msg.getData().getString(KEY_CHAT_SEND_RESULT_ERROR);
                        if (chat_result == 1) {
                            ToastUtil.show(error);
                        } else if (chat_result == 2) {

                            ToastUtil.show(error);
                            finish();
                        } else {
                            EventBus.getDefault().post(new MessageUpdateItemEvent());
                        }
                    }
                    break;
                case CHAT_MESSAGE_RECEIVER://接收消息
                    if (msg.getData() != null) {
                        SocketChatReceiverBean receiverBean = (SocketChatReceiverBean) msg.getData().getSerializable(KEY_CHAT_MESSAGE_RECEIVER);
                        if (receiverBean != null) {
                            //判断是否是当前聊天对象的消息
                            if (!receiverBean.getUserId().equals(getPresenter().mTargetUserId) && receiverBean.getMessageType() != 11) {
                                // The sender check compares user id strings. A message of type 11
                                // passes the check even when it comes from another user id.
                                return;
                            }
                            // The socket message is converted into the same record type that
                            // history uses, so the adapter renders live and loaded messages the
                            // same way. Each sub-info is copied only when present.
                            GetChatRecordBean.DataBean.ListBean bean = new GetChatRecordBean.DataBean.ListBean();
                            bean.setMessage(receiverBean.getMessage());
                            bean.setCreateTime(receiverBean.getCreateTime());
                            bean.setMessageType(receiverBean.getMessageType());
                            bean.setMessageId(receiverBean.getMessageId());
                            // userId must be a decimal integer string, or Integer.valueOf throws.
                            // The record id is narrowed from long to int here, and that int is
                            // what the cancel and update cases later compare against.
                            bean.setUserId(Integer.valueOf(receiverBean.getUserId()));
                            bean.setRecordId((int) receiverBean.getRecordId());
                            SocketChatReceiverBean.ESVoiceInfoBean voiceInfo = receiverBean.getVoiceInfo();
                            if (voiceInfo != null) {
                                GetChatRecordBean.DataBean.ListBean.VoiceInfoBean voiceInfoBean = new GetChatRecordBean.DataBean.ListBean.VoiceInfoBean();
                                voiceInfoBean.setVoiceURL(voiceInfo.getVoiceURL());
                                voiceInfoBean.setDuration(voiceInfo.getDuration());
                                bean.setVoiceInfo(voiceInfoBean);
                            }
                            SocketChatReceiverBean.ESImageInfoBean imageInfo = receiverBean.getImageInfo();
                            if (imageInfo != null) {
                                GetChatRecordBean.DataBean.ListBean.ImageInfoBean imageInfoBean = new GetChatRecordBean.DataBean.ListBean.ImageInfoBean();
                                imageInfoBean.setImageURL(imageInfo.getImageURL());
                                imageInfoBean.setWidth(imageInfo.getWidth());
                                imageInfoBean.setHeight(imageInfo.getHeight());
                                imageInfoBean.setLitimg(imageInfo.getLitimg());
                                bean.setImageInfo(imageInfoBean);
                            }
                            SocketChatReceiverBean.ESInviteInfoBean inviteInfo = receiverBean.getInviteInfo();
                            if (inviteInfo != null) {
                                GetChatRecordBean.DataBean.ListBean.InviteInfoBean inviteInfoBean = new GetChatRecordBean.DataBean.ListBean.InviteInfoBean();
                                inviteInfoBean.setSort(inviteInfo.getSort());
                                inviteInfoBean.setInviteTitle(inviteInfo.getInviteTitle());
                                inviteInfoBean.setInviteStatus(inviteInfo.getInviteStatus());
                                inviteInfoBean.setInviteImageURL(inviteInfo.getInviteImageURL());
                                // The invite id is filled from the game code, the same way the
                                // local invite builders do.
                                inviteInfoBean.setInviteId(inviteInfo.getGameCode());
                                inviteInfoBean.setGameCode(inviteInfo.getGameCode());
                                inviteInfoBean.setRoomId(inviteInfo.getRoomId());
                                inviteInfoBean.setAcceptStatus(inviteInfo.getAcceptStatus());
                                bean.setInviteInfo(inviteInfoBean);
                            }
                            EmojiInfoBean emojiInfoBean = receiverBean.getEmojiInfoBean();
                            if (emojiInfoBean != null) {
                                bean.setEmojiInfo(emojiInfoBean);
                            }
                            // The voice-invite value is copied unconditionally, unlike the
                            // optional infos above it.
                            bean.setVoiceInvite(receiverBean.getVoiceInvite());
                            // Type 11 carries order info. The partner's profile is fetched again
                            // whenever such a message arrives.
                            if (bean.getMessageType() == 11) {
                                bean.setChatSingleOrderInfo(receiverBean.getChatSingleOrderInfo());
                                getPresenter().personCenter(getPresenter().mTargetUserId);
                            }
                            mChatAdapter.addData(bean);
                            if (mChatAdapter != null) {
                                // The list auto-scrolls only when the view is already at the
                                // bottom edge. A user reading older history is not pulled away by
                                // an incoming message.
                                if (!mRvMessage.canScrollVertically(1)) {
                                    scrollToBottom();
                                }
                                // After the append, the last index holds the new message, so this
                                // redraws only that row.
                                mChatAdapter.notifyItemChanged(mChatAdapter.datas.size() - 1);
                            }

                        }
                        // Posted for every message that passed the sender check, so subscribers
                        // can refresh their view of this conversation.
                        EventBus.getDefault().post(new MessageUpdateItemEvent());
                    }
                case CHAT_GAME_RECORD_ID://插入游戏回调
                    if (msg.getData() != null) {
                        // The game-record callback writes the result and error under these literal
                        // keys, and the game-enter callback writes the same literals. Renaming one
                        // side changes what both cases read.
                        int gameResult = msg.getData().getInt("chat_game_record_id_result");
                        String gameError = msg.getData().getString("chat_game_record_id_error");
                        // Result 1 is a plain error. Result 2 offers to open authentication
                        // through a confirm dialog. Other values show nothing.
                        if (gameResult == 1) {
                            ToastUtil.show(gameError);

                        } else if (gameResult == 2) {
                            // A new dialog is built for each such message. Its confirm button
                            // opens AuthActivity, and its cancel button does nothing.
                            ConfirmWithIconDialog confirmDialog = new ConfirmWithIconDialog(getActivity_());
                            confirmDialog.setCallback(new ConfirmWithIconDialog.ConfirmWithIconDialogCallBack() {
                                @Override
                                public void ok(int id, Object data) {
                                    AuthActivity.start(getActivity_());
                                }

                                @Override
                                public void cancel(int id, Object data) {

                                }
                            });
                            // The server's error text is shown as the dialog message, with the
                            // auth icon and the confirm label passed alongside it.
                            confirmDialog.show(R.id.dialog_auth, R.drawable.auth_label_ic, gameError, null, "去认证", null);

                        }


                    }

                    break;
                case CHAT_GAME_ENTER://点击游戏进入--创建和加入房间
                    if (msg.getData() != null) {
                        int gameResult = msg.getData().getInt("chat_game_record_id_result");
                        String gameError = msg.getData().getString("chat_game_record_id_error");
                        // Results 1 and 2 stop here, so the room and history steps below run only
                        // on other result codes.
                        if (gameResult == 1) {
                            ToastUtil.show(gameError);
                            return;
                        } else if (gameResult == 2) {
                            ToastUtil.show(gameError);
                            ConfirmWithIconDialog confirmDialog = new ConfirmWithIconDialog(getActivity_());
                            confirmDialog.setCallback(new ConfirmWithIconDialog.ConfirmWithIconDialogCallBack() {
                                @Override
                                public void ok(int id, Object data) {
                                    AuthActivity.start(getActivity_());
                                }

                                @Override
                                public void cancel(int id, Object data) {

                                }
                            });
                            confirmDialog.show(R.id.dialog_auth, R.drawable.auth_label_ic, gameError, null, "去认证", null);
                            return;
                        }

                        // After entering a game room, history is reloaded from page 1 so that the
                        // invite's new state is shown.
                        mPageNum = 1;
                        // roomId is a shared field. This case, the receiver case and
                        // findMessageByRecordId each overwrite it, and it is narrowed to int when
                        // it is handed to getGameInfo.
                        roomId = msg.getData().getLong(KEY_GAME_ENTER);
                        // The game code is stored as a long for this case, but the receiver case
                        // stores it as an int. Each case must read with the matching getter,
                        // because Bundle returns 0 when the type does not match.
                        int mGame_code = (int) msg.getData().getLong(KEY_GAME_RECEIVER_CODE);
                        // GameInManager is called with TAG, the game code, the room id and the
                        // same trailing argument from all three places in this class that fetch
                        // game info.
                        GameInManager.getInstance(mActivity).getGameInfo(TAG, mGame_code, (int) roomId, 2);
                        // Requesting page 1 makes GetChatRecordBean clear the list before adding,
                        // so the reloaded invite replaces the stale copy.
                        getPresenter().getChatRecord(mPageNum);
                    }
                    break;
                case CHAT_GAME_RECEIVER://收到其他人邀请
                    if (msg.getData() != null) {

                        // For an invite from someone else, the room id and game code travel in the
                        // Bundle under the receiver keys.
                        roomId = msg.getData().getLong(KEY_GAME_RECEIVER_ROOM_ID);
                        // chatGameReceiver stores its code argument under the room-id key and its
                        // result argument under the game-code key. That is why the game code is
                        // read as an int here.
                        int mGame_code = msg.getData().getInt(KEY_GAME_RECEIVER_CODE);
                        GameInManager.getInstance(mActivity).getGameInfo(TAG, mGame_code, (int) roomId, 2);
                        // mPageNum is reset after the game lookup, and history then reloads from
                        // page 1 just as in the enter case.
                        mPageNum = 1;
                        getPresenter().getChatRecord(mPageNum);
                    }
                    break;
                case CHAT_GAME_ENTER_MORE:
                    if (msg.getData() != null) {
                        String recordId = msg.getData().getString(KEY_GAME_RECORD_ID);
                        // This string was built from a long in chatGameEnterMore, so
                        // findMessageByRecordId can parse it back as a decimal number.
                        findMessageByRecordId(recordId);
                    }
                    break;
                case UPDATE_LIST:
                    // mChatAdapter is created in doInitViews, so an update posted before that does
                    // nothing.
                    if (mChatAdapter != null) {
                        // On page 1 the view stays pinned to the newest item. After older pages
                        // have loaded, it stays where the user scrolled.
                        if (mPageNum == 1) {
                            scrollToBottom();
                        }

                        // Only the last row, the image that was just added, is redrawn.
                        mChatAdapter.notifyItemChanged(mChatAdapter.datas.size() - 1);
                    }
                    break;
                case CHAT_GAME_CACCEL_GAME:
                    if (mChatAdapter != null) {
                        // The id list is sent through the Bundle as JSON and parsed back here. For
                        // each id, only the first message with that record id is marked as
                        // cancelled (invite status 1, accept status 0).
                        List<Long> list = (List<Long>) JsonUtil.getBean(msg.getData().getString(KEY_GAME_CACCEL_GAME), new TypeToken<List<Long>>() {
                        }.getType());
                        for (int i = 0; i < list.size(); i++) {
                            for (int j = 0; j < mChatAdapter.datas.size(); j++) {
                                if (list.get(i) == mChatAdapter.datas.get(j).getRecordId()) {
                                    // A record whose id matches must carry invite info, because
                                    // getInviteInfo is dereferenced here without a check.
                                    mChatAdapter.datas.get(j).getInviteInfo().setInviteStatus(1);
                                    mChatAdapter.datas.get(j).getInviteInfo().setAcceptStatus(0);
                                    mChatAdapter.datas.set(j, mChatAdapter.datas.get(j));
                                    mChatAdapter.notifyItemChanged(j);
                                    break;
                                }

                            }
                        }
                    }
                    break;
                case CHAT_UPDATE_HISTORY:
                    // These literal keys must match the ones that chatMessageUpdate writes into
                    // the Bundle.
                    long recordId = msg.getData().getLong("recordId");
                    int payStatus = msg.getData().getInt("payStatus");
                    int serviceStatus = msg.getData().getInt("serviceStatus");
                    int serviceType = msg.getData().getInt("serviceType");
                    int appeal = msg.getData().getInt("appeal");
                    // Only the first message with the given record id gets the new pay, service
                    // and appeal states.
                    for (int i = 0; i < mChatAdapter.datas.size(); i++) {
                        if (mChatAdapter.datas.get(i).getRecordId() == recordId) {
                            // A record whose id matches must carry order info. The receiver case
                            // copies order info for type 11 messages.
                            mChatAdapter.datas.get(i).getChatSingleOrderInfo().payStatus = payStatus;
                            mChatAdapter.datas.get(i).getChatSingleOrderInfo().serviceStatus = serviceStatus;
                            mChatAdapter.datas.get(i).getChatSingleOrderInfo().serviceType = serviceType;
                            mChatAdapter.datas.get(i).getChatSingleOrderInfo().appealStatus = appeal;
                            mChatAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                    break;

            }
        }
    };
    /**
     * Only an invite whose sort is 1 and whose record id matches leads to fetching game info for
     * its room. History is reloaded from page 1 in every case, even when nothing matches.
     */
    private void findMessageByRecordId(String recordId) {
        // The comparison is against the int record id stored in each item, and recordId is parsed
        // again on every pass of the loop.
        for (int i = 0; i < mChatAdapter.datas.size(); i++) {
            // recordId must be a decimal string, as built on line 694. Any other text makes
            // parseInt throw.
            if (mChatAdapter.datas.get(i).getRecordId() == Integer.parseInt(recordId) && mChatAdapter.datas.get(i).getInviteInfo() != null && mChatAdapter.datas.get(i).getInviteInfo().getSort()==1) {
                // The shared roomId is set from the invite before the game lookup uses it.
                roomId = mChatAdapter.datas.get(i).getInviteInfo().getRoomId();
                GameInManager.getInstance(mActivity).getGameInfo(TAG, mChatAdapter.datas.get(i).getInviteInfo().getGameCode(), (int) roomId, 2);
                break;
            }
        }
        mPageNum = 1;
        getPresenter().getChatRecord(mPageNum);
    }

    /**
     * Holds the room id of the last game entered or offered. The handler cases and
     * findMessageByRecordId all write it.
     */
    long roomId;
    /**
     * These are the call popup's views. showCallPop looks them up the first time it builds the
     * popup, and they are null before that.
     */
    ImageView iv_head;
    ImageView iv_bg;
    PopupWindow popWindow;
    ImageView iv_suo;
    ImageView iv_mic;
    ImageView iv_speaker;
    TextView tv_name;
    TextView tv_state;
    ImageView iv_phone;

    /**
     * 根据进入聊天返回的用户信息设置双方资料并加载聊天记录
     */
    private void checkDownZip(List<SocketChatEnterBean.ESUserInfoBean> msg) {
        // This local variable shadows the history field of the same name. Inside this method it
        // holds only the user infos.
        List<SocketChatEnterBean.ESUserInfoBean> mBeanList = msg;
        // Each listed user is matched by id string, first against the presenter's own id and then
        // against the chat target id turned into a string. An entry that matches neither is
        // ignored.
        for (int i = 0; i < mBeanList.size(); i++) {
            if (getPresenter().mUserId.equals(mBeanList.get(i).getUserId())) {
                mChatAdapter.mSocketUserInfoMine = mBeanList.get(i);
            } else if (String.valueOf(getPresenter().mChatListBean.getTargetId()).equals(mBeanList.get(i).getUserId())) {
                mChatAdapter.mSocketUserInfoOther = mBeanList.get(i);
            }
        }
        // If the partner was not listed, a partner record is built from the presenter's target id
        // and nickname with no icon, so the adapter still has a partner to render.
        if (mChatAdapter.mSocketUserInfoOther == null) {
            SocketChatEnterBean.ESUserInfoBean otherInfo = new SocketChatEnterBean.ESUserInfoBean();
            otherInfo.setIconURL(null);
            otherInfo.setUserId(getPresenter().mTargetUserId);
            otherInfo.setAlias(getPresenter().mNickName);
            mChatAdapter.mSocketUserInfoOther = otherInfo;
        }
        // History and server loading start only when the enter message listed at least one user.
        // Otherwise a join-failure toast is shown and paging stays disabled.
        if (mBeanList != null && mBeanList.size() > 0 && mChatAdapter.mSocketUserInfoOther != null) {
            // setTitle also sets needSendGame when the presenter holds a game, and the first
            // history page then sends it.
            setTitle(mChatAdapter.mSocketUserInfoOther.getAlias());
            mStartLoad = true;
            // For this one fixed user id, the profile switch button is hidden.
            if (mChatAdapter.mSocketUserInfoOther.getUserId().equals("777777777")) {
                mIbSwitch.setVisibility(View.GONE);
            } else {
                mIbSwitch.setVisibility(View.VISIBLE);
            }
            // On the first enter mPageNum is still 1, because load-more stays blocked until
            // mStartLoad is set just above.
            getPresenter().getChatRecord(mPageNum);
            getPresenter().getServer(getPresenter().mTargetUserId);
        } else {
            ToastUtil.show(getString(R.string.join_chat_fail));
        }
    }

    /**
     * Opens a chat with the partner described by chatListBean, which is passed as an extra under
     * KEY_DATA_BEAN.
     */
    public static void start(Activity activity, MessageListBean.DataBean.ChatListBean chatListBean) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra(KEY_DATA_BEAN, chatListBean);
        activity.startActivity(intent);
    }

    /**
     * Works like the plain start, and also puts the game bean under KEY_DATA_GAME.
     */
    public static void start(Activity activity, MessageListBean.DataBean.ChatListBean chatListBean,  CommonPlayGameBean.DataBean bean) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra(KEY_DATA_BEAN, chatListBean);
        intent.putExtra(KEY_DATA_GAME, bean);
        activity.startActivity(intent);
    }

    @Override
    public void doSetContentView() {
        // ButterKnife.bind must come after setContentView, because it looks up the views in the
        // layout that was just set.
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
    }

    @Override
    protected void setStatusBar() {
        // The status bar takes the white background color, and light mode switches the status-bar
        // icons to dark so they stay visible on it.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity before the chat is left.
        super.onBackPressed();
        // The presenter's chat type and target are left after the normal back handling has run.
        ChatRoomManager.leavelChat(getPresenter().mChatType, getPresenter().mTargetUserId);
    }

    @Override
    public void doInitViews() {
        // EventBus throws if the same subscriber registers twice, so this check guards against a
        // repeated setup.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // mActivity must be set before the listeners, managers and adapters below use it.
        mActivity=this;
        // The socket client is the shared instance held by WsManagerRoomAndChat. The check further
        // down treats a null or closed client as no connection.
        mWebSocketChatClient = WsManagerRoomAndChat.getInstance().ws;
        // The screen starts in text mode: the hold-to-talk button is hidden, the input is shown
        // and the send icon is unselected.
        mIvVoice.setImageResource(R.mipmap.ic_chat_voice);
        mTvVoiceSend.setVisibility(View.GONE);
        mEtContent.setVisibility(View.VISIBLE);
        mIvPlane.setSelected(false);
        // The footer is flipped on its own so its arrow points the right way once the whole layout
        // is inverted.
        mClassicsFooter.findViewById(ClassicsFooter.ID_IMAGE_ARROW).setScaleY(-1);
        // Flipping the RecyclerView here pairs with flipping the refresh layout on line 540. Drop
        // either one and the list shows upside down, or load-more fires at the wrong edge.
        mRvMessage.setScaleY(-1);
        // Pull-to-refresh is off and only load-more is used. With the flips applied, load-more
        // fetches older history.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableNestedScroll(false);
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.getLayout().setScaleY(-1);
        // Because the content is inverted, "can load more" has to use the refresh-boundary test.
        // That test checks the edge that the user actually reaches when scrolling toward older
        // messages.
        mRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter() {
            @Override
            public boolean canLoadMore(View content) {
                return super.canRefresh(content);
            }
        });
        // History loads only after the chat-enter callback has set up both users (mStartLoad), and
        // only while mPageNum < mAllPage. For example, with mAllPage = 3 the pages requested are 2
        // and then 3, and a further pull just closes the footer after 300 ms.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Before the enter callback arrives, a pull returns here without changing the page or
            // closing the footer.
            if (!mStartLoad) {
                return;
            }
            if (mPageNum < mAllPage) {
                mPageNum++;
                getPresenter().getChatRecord(mPageNum);
            } else {
                mRefreshLayout.finishLoadMore(300);
            }
        });
        // Showing the keyboard hides the extra button row, and hiding the keyboard brings it back.
        // Both cases scroll to the newest message so it stays in view above the input.
        new SoftKeyBoardListener(this).setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mLlMore.setVisibility(View.GONE);
                scrollToBottom();
            }

            @Override
            public void keyBoardHide(int height) {
                mLlMore.setVisibility(View.VISIBLE);
                scrollToBottom();
            }
        });
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the send icon's selected look follows the text. The send click checks for
                // empty text again on its own.
                if (!TextUtils.isEmpty(s.toString())) {
                    mIvPlane.setSelected(true);
                } else {
                    mIvPlane.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPrivacyContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The private input drives its own send icon the same way.
                if (!TextUtils.isEmpty(s.toString())) {
                    ivPrivacyPlane.setSelected(true);
                } else {
                    ivPrivacyPlane.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Without an open socket the activity finishes. finish() does not return early, so the
        // rest of setup still runs, and the exception catch below covers the listener call.
        if (mWebSocketChatClient == null || mWebSocketChatClient.isOpen() == false) {
            Logger.d("mWebSocketChatClient==>链接中端");
            finish();

        }
        try {
            mWebSocketChatClient.setOnChatListener(new WebSocketRoomAndChatClient.onChatListener() {
                @Override
                public void chatEnter(SocketChatEnterBean msg) {
                    // Each callback puts its arguments into a new Bundle and sends it to mHandler,
                    // so the matching case runs on the main thread.
                    Message message = new Message();
                    message.what = CHAT_ENTER;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(KEY_CHAT_ENTER, msg);
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                }

                @Override
                public void chatSendResult(int result, long code, String error) {
                    Message message = new Message();
                    message.what = CHAT_SEND_RESULT;
                    Bundle bundle = new Bundle();
                    bundle.putInt(KEY_CHAT_SEND_RESULT, result);
                    bundle.putString(KEY_CHAT_SEND_RESULT_ERROR, error);
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                }

                @Override
                public void chatMessageReceiver(SocketChatReceiverBean msg) {
                    Message message = new Message();
                    message.what = CHAT_MESSAGE_RECEIVER;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(KEY_CHAT_MESSAGE_RECEIVER, msg);
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                }

                @Override
                public void chatGameRecordId(int result, String error, long code) {
                    Message message = new Message();
                    message.what = CHAT_GAME_RECORD_ID;
                    Bundle bundle = new Bundle();
                    bundle.putLong(KEY_GAME_RECORD_ID, code);
                    bundle.putInt("chat_game_record_id_result", result);
                    bundle.putString("chat_game_record_id_error", error);
                    message.setData(bundle);
                    mHandler.sendMessage(message);

                }

                @Override
                public void chatGameEnter(C10002.C100025s2c value) {
                    Message message = new Message();
                    message.what = CHAT_GAME_ENTER;
                    Bundle bundle = new Bundle();
                    // chatGameEnter writes the room id and the game code as longs, and writes the
                    // result and error under the literal keys that its handler case reads.
                    bundle.putLong(KEY_GAME_ENTER, value.getRoomId());
                    bundle.putLong(KEY_GAME_RECEIVER_CODE, value.getGameCode());
                    bundle.putString(KEY_GAME_RECORD_ID, value.getMessageId());
                    bundle.putString("chat_game_record_id_error", value.getError());
                    bundle.putInt("chat_game_record_id_result", value.getResult());
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                }

                @Override
                public void chatGameReceiver(long code, int result, String message1) {
                    Message message = new Message();
                    message.what = CHAT_GAME_RECEIVER;
                    Bundle bundle = new Bundle();
                    bundle.putLong(KEY_GAME_RECEIVER_ROOM_ID, code);
                    bundle.putInt(KEY_GAME_RECEIVER_CODE, result);
                    bundle.putString(KEY_GAME_RECORD_ID, message1);
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                }

                @Override
                public void chatGameEnterMore(long result) {

                    Message message = new Message();
                    message.what = CHAT_GAME_ENTER_MORE;
                    Bundle bundle = new Bundle();

                    // The record id is sent as a decimal string so that findMessageByRecordId can
                    // parse it back.
                    bundle.putString(KEY_GAME_RECORD_ID, "" + result);

                    message.setData(bundle);
                    mHandler.sendMessage(message);
                }

                @Override
                public void cancelGameMatch(List<Long> list) {
                    Message message = new Message();
                    message.what = CHAT_GAME_CACCEL_GAME;
                    Bundle bundle = new Bundle();
                    // The id list is written as a JSON string, and the handler parses it back with
                    // a TypeToken.
                    bundle.putString(KEY_GAME_CACCEL_GAME, JsonUtil.getJson(list));
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                }

                @Override
                public void chatMessageUpdate(long recordId, int payStatus, int serviceStatus, int serviceType,int appeal) {
                    Message message = new Message();
                    message.what = CHAT_UPDATE_HISTORY;
                    Bundle bundle = new Bundle();
                    bundle.putLong("recordId", recordId);
                    bundle.putInt("payStatus", payStatus);
                    bundle.putInt("serviceStatus", serviceStatus);
                    bundle.putInt("serviceType", serviceType);
                    bundle.putInt("appeal", appeal);
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                }
            });
        } catch (Exception e) {
            // If setting the listener throws, the error is only printed and setup continues with
            // the list and adapters.
            e.printStackTrace();
        }

        // The adapter is built on mBeanList. History pages, live messages and local sends all end
        // up in the adapter's datas.
        mLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        mRvMessage.setLayoutManager(mLinearLayoutManager);
        mChatAdapter = new ChatAdapter(getActivity_(), mBeanList);
        mRvMessage.setAdapter(mChatAdapter);
        // Touching the list hides the keyboard. Returning false lets the RecyclerView still handle
        // the scroll itself.
        mRvMessage.setOnTouchListener((view, motionEvent) -> {
            KeyboardUtil.hideSoftInput(mActivity);
            return false;
        });
        // A horizontal row shows the partner's services, filled by refreshServer. Tapping an item
        // opens the appointment popup for that position.
        appointmentServerAdapter = new AppointmentServerAdapter(R.layout.appointment_play_item, serverList);
        rv_server.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rv_server.setAdapter(appointmentServerAdapter);
        appointmentServerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showAppointmentPop(position);
            }
        });
        // Runtime permission checks apply from Android 6.0, while older versions grant the
        // permissions at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionStorage = ContextCompat.checkSelfPermission(getActivity_(), mPermission[0]);
            int permissionAudio = ContextCompat.checkSelfPermission(getActivity_(), mPermission[1]);
            int permissionCAMERA = ContextCompat.checkSelfPermission(getActivity_(), mPermission[2]);

            // All three permissions are requested together
            // if any one of them is missing.
            if (permissionStorage == PackageManager.PERMISSION_DENIED || permissionAudio == PackageManager.PERMISSION_DENIED || permissionCAMERA == PackageManager.PERMISSION_DENIED) {
                // The answer comes back in onRequestPermissionsResult under REQUEST_PERMISSION.
                ActivityCompat.requestPermissions(mActivity, mPermission, REQUEST_PERMISSION);
            }
        }
        // The voice popup view is inflated once here and reused by every voice popup.
        mPopupViewVoice = LayoutInflater.from(mActivity).inflate(R.layout.popup_voice, null);
        mIvPopVoiceState = mPopupViewVoice.findViewById(R.id.iv_voice_state);

    }

    AppointmentPopup mAppointmentPopup;


    /**
     * A new popup is made for each tap, given the tapped position and the partner id, and shown
     * with dragging disabled.
     */
    private void showAppointmentPop(int position) {
        mAppointmentPopup = new AppointmentPopup(mActivity, position, getPresenter().mTargetUserId);
        new XPopup.Builder(mActivity)
                .enableDrag(false)
                .asCustom(mAppointmentPopup)
                .show();

    }

    /**
     * The list starts empty, and refreshServer replaces the adapter's data through setNewData.
     */
    List<AuthPlayInfo> serverList = new ArrayList<>();
    AppointmentServerAdapter appointmentServerAdapter;

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new ChatNewPresenter(this, this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isDenied;
        if (requestCode == REQUEST_PERMISSION) {
            // This reads indexes 0–2 in the same order as mPermission. A denial of any one shows
            // the microphone-permission toast.
            isDenied = grantResults[0] == PackageManager.PERMISSION_DENIED;
            isDenied |= grantResults[1] == PackageManager.PERMISSION_DENIED;
            isDenied |= grantResults[2] == PackageManager.PERMISSION_DENIED;
            // A denial only shows a toast and the request is not repeated here. Each feature
            // checks its permissions again when it is clicked.
            if (isDenied) {
                ToastUtil.show(getString(R.string.room_permission_mic));
                return;
            }
        }
    }

    @OnClick({R.id.iv_plane, R.id.iv_game, R.id.iv_enjoy, R.id.iv_camera, R.id.iv_voice, R.id.iv_album, R.id.iv_back,
            R.id.ib_switch, R.id.iv_privacy_plane, R.id.iv_privacy_enjoy})
    public void onClick(View view) {
        // Clicks from every bound button are routed here by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                // Fast repeated taps are ignored. The chat is left after finish, in the same order
                // that onBackPressed uses.
                if (StringUtils.isNotFastClick()) {
                    finish();
                    ChatRoomManager.leavelChat(getPresenter().mChatType, getPresenter().mTargetUserId);
                }
                break;
            case R.id.ib_switch:
                // The profile button does nothing until the enter message has arrived.
                if (mChatBean == null) {
                    return;
                }
                // The profile screen gets the partner's id, icon, alias and sex from the chat list
                // bean. Its result returns under UPDATENAME_REQUEST_CODE.
                PersonCenterBean userInfo = new PersonCenterBean();
                // mTargetUserId must be a decimal integer string, or parseInt throws.
                userInfo.setUserId(Integer.parseInt(getPresenter().mTargetUserId));
                userInfo.setIconUrl(getPresenter().mChatListBean.getThumbIconURL());
                userInfo.setNickName(getPresenter().mChatListBean.getAlias());
                userInfo.setSex(getPresenter().mChatListBean.getSex());
                UserInfoSetActivity.start(mActivity, userInfo, UPDATENAME_REQUEST_CODE);
                break;
            case R.id.iv_voice:
                // This button toggles between text and voice input. Switching to voice clears any
                // draft and hides the keyboard.
                if (mEtContent.getVisibility() == View.VISIBLE) {
                    mIvVoice.setImageResource(R.mipmap.ic_chat_keyword);
                    mTvVoiceSend.setText(getString(R.string.message_hold_speak));
                    mTvVoiceSend.setTextColor(mActivity.getResources().getColor(R.color.text_2071FF));
                    mTvVoiceSend.setVisibility(View.VISIBLE);
                    mEtContent.setVisibility(View.GONE);
                    mEtContent.setText("");
                    KeyboardUtil.hideSoftInput(mActivity);
                } else {
                    mIvVoice.setImageResource(R.mipmap.ic_chat_voice);
                    mTvVoiceSend.setVisibility(View.GONE);
                    mEtContent.setVisibility(View.VISIBLE);
                }
                // Voice needs only the storage and audio permissions. On a denial the method
                // returns before the recording listener is attached.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permissionStorage = ContextCompat.checkSelfPermission(getActivity_(), mPermission[0]);
                    int permissionAudio = ContextCompat.checkSelfPermission(getActivity_(), mPermission[1]);

                    // The input mode has already switched before the permission check. On a
                    // denial, the recording touch listener is simply not attached.
                    if (permissionStorage == PackageManager.PERMISSION_DENIED || permissionAudio == PackageManager.PERMISSION_DENIED) {
                        ToastUtil.show(getString(R.string.room_permission_mic));
                        return;
                    }
                }
                // showVoice is reached after either toggle. It sets the hold-to-talk touch
                // listener, and a later call replaces the earlier one.
                KeyboardUtil.hideSoftInput(mActivity);
                showVoice();
                break;
            case R.id.iv_album:
                // Both picker buttons check the storage and camera permissions and show the same
                // toast on a denial.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permissionStorage = ContextCompat.checkSelfPermission(getActivity_(), mPermission[0]);
                    int permissionCAMERA = ContextCompat.checkSelfPermission(getActivity_(), mPermission[2]);
                    if (permissionStorage == PackageManager.PERMISSION_DENIED || permissionCAMERA == PackageManager.PERMISSION_DENIED) {
                        ToastUtil.show(getString(R.string.room_permission_mic));
                        return;
                    }
                }
                // The album allows up to 10 images. Camera and album both return with
                // ALBUM_REQUEST_CODE, so the same result path handles both.
                Chico.with(getActivity_())
                        .mimeType(MimeType.IMAGE)
                        .selectMode(SelectMode.MODE_MULTIPLE)
                        .maxCount(10)
                        .result(ALBUM_REQUEST_CODE)
                        .launch();
                break;
            case R.id.iv_camera:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permissionStorage = ContextCompat.checkSelfPermission(getActivity_(), mPermission[0]);
                    int permissionCAMERA = ContextCompat.checkSelfPermission(getActivity_(), mPermission[2]);
                    if (permissionStorage == PackageManager.PERMISSION_DENIED || permissionCAMERA == PackageManager.PERMISSION_DENIED) {
                        ToastUtil.show(getString(R.string.room_permission_mic));
                        return;
                    }
                }
                Chico.with(getActivity_())
                        .mimeType(MimeType.IMAGE)
                        .selectMode(SelectMode.MODE_SINGLE)
                        .camera(true)
                        .result(ALBUM_REQUEST_CODE)
                        .launch();
                break;
            case R.id.iv_plane: {
                // Sending plain text: an empty draft does nothing.
                String content = mEtContent.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    com.module.tools.util.KeyboardUtil.hideKeyboard(mActivity);
                    // Each outgoing message gets a fresh id. That id is also stored on the local
                    // copy, so the local record and the sent message share it.
                    String code = StringUtils.sendMessageId(String.valueOf(UserCache.userId));
                    // The local copy is added only if the send call reports success, and the input
                    // is cleared only on success.
                    if (!ChatRoomManager.chatSendText(code, getPresenter().mTargetUserId, content)) {
                        ToastUtil.show(getString(R.string.message_send_fail));
                        return;
                    }
                    mEtContent.setText("");
                    GetChatRecordBean.DataBean.ListBean chatRecordBean = new GetChatRecordBean.DataBean.ListBean();
                    chatRecordBean.setMessage(content);
                    // Local copies take the device time in this format, not a server time.
                    chatRecordBean.setCreateTime(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
                    // Type 0 is the value these local text records use.
                    chatRecordBean.setMessageType(0);
                    chatRecordBean.setMessageId(code);
                    // mUserId must be a decimal integer string, or Integer.valueOf throws.
                    chatRecordBean.setUserId(Integer.valueOf(getPresenter().mUserId));
                    // Appending puts the record at the newest end, since index 0 holds the oldest
                    // message.
                    mChatAdapter.datas.add(chatRecordBean);
                    if (mChatAdapter != null) {
                        // The view scrolls only if the user is already at the newest edge.
                        // Otherwise the row is inserted without moving the view.
                        if (!mRvMessage.canScrollVertically(1)) {
                            scrollToBottom();
                        }
                        mChatAdapter.notifyItemInserted(mChatAdapter.datas.size() - 1);
                    }
                }
                break;
            }
            // This works like the plain text send but reads the private input, and the send also
            // passes the sort from mChatBean.
            case R.id.iv_privacy_plane: {
                String contentPrivacy = etPrivacyContent.getText().toString();
                // The private input needs mChatBean, because the send uses its sort value.
                if (!TextUtils.isEmpty(contentPrivacy) && mChatBean != null) {
                    com.module.tools.util.KeyboardUtil.hideKeyboard(mActivity);
                    String code = StringUtils.sendMessageId(String.valueOf(UserCache.userId));
                    if (!ChatRoomManager.chatSendText(code, getPresenter().mTargetUserId, contentPrivacy,mChatBean.getSort())) {
                        ToastUtil.show(getString(R.string.message_send_fail));
                        return;
                    }
                    etPrivacyContent.setText("");
                    GetChatRecordBean.DataBean.ListBean chatRecordBean = new GetChatRecordBean.DataBean.ListBean();
                    chatRecordBean.setMessage(contentPrivacy);
                    chatRecordBean.setCreateTime(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
                    chatRecordBean.setMessageType(0);
                    chatRecordBean.setMessageId(code);
                    chatRecordBean.setUserId(Integer.valueOf(getPresenter().mUserId));
                    mChatAdapter.datas.add(chatRecordBean);
                    if (mChatAdapter != null) {
                        if (!mRvMessage.canScrollVertically(1)) {
                            scrollToBottom();
                        }
                        mChatAdapter.notifyItemInserted(mChatAdapter.datas.size() - 1);
                    }
                }
                break;
            }
            case R.id.iv_enjoy:
            case R.id.iv_privacy_enjoy:
                // Both emoji buttons open the same dialog, and the chosen emoji returns through
                // sendEnjoyMessage.
                showEnjoyDialog();
                break;
            case R.id.iv_game:
                // A drawer of games opens from the right. Picking one sends an invite through
                // sendGameData.
                ChatDrawerPopup drawerPopup = new ChatDrawerPopup(mActivity);
                new XPopup.Builder(mActivity)
                        .popupPosition(PopupPosition.Right)//右边
                        .hasStatusBarShadow(true)
                        .asCustom(drawerPopup)
                        .show();
                drawerPopup.setListener(new ChatDrawerPopup.onListener() {


                    @Override
                    public void onClick(CommonPlayGameBean.DataBean bean) {
                        sendGameData(bean);
                    }
                });
                break;

        }
    }

    /**
     * Creates the dialog on first use, with this activity as its callback, and shows it on every
     * call.
     */
    private void showEnjoyDialog() {
        if (mChatEnjoyDialog == null) {
            mChatEnjoyDialog = new ChatEnjoyDialog(this);
            mChatEnjoyDialog.setCallback(this);
        }
        mChatEnjoyDialog.show("123");
    }

    /**
     * Sends a game invite and, if the send succeeds, appends its local copy. The copy starts with
     * status, accept status and sort all at 0, the game code doubles as its invite id, and no room
     * id is set here.
     */
    private void sendGameData(CommonPlayGameBean.DataBean bean) {
        String code = StringUtils.sendMessageId(String.valueOf(UserCache.userId));
        if (!ChatRoomManager.invateGame(bean.getGameCode(), bean.getGameCover(), bean.getGameName(), code, getPresenter().mTargetUserId)) {
            ToastUtil.show(getString(R.string.message_send_fail));
            return;
        }
        GetChatRecordBean.DataBean.ListBean chatRecordBean = new GetChatRecordBean.DataBean.ListBean();
        GetChatRecordBean.DataBean.ListBean.InviteInfoBean inviteInfo = new GetChatRecordBean.DataBean.ListBean.InviteInfoBean();
        inviteInfo.setInviteImageURL(bean.getGameCover());
        inviteInfo.setAcceptStatus(0);
        inviteInfo.setGameCode(bean.getGameCode());
        inviteInfo.setInviteId(bean.getGameCode());
        inviteInfo.setInviteTitle(bean.getGameName());
        inviteInfo.setInviteStatus(0);
        inviteInfo.setSort(0);
        chatRecordBean.setCreateTime(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
        // Type 5 marks invite records. onDestroy redraws exactly these records when they come from
        // the partner.
        chatRecordBean.setMessageType(5);
        chatRecordBean.setMessageId(code);
        chatRecordBean.setInviteInfo(inviteInfo);
        chatRecordBean.setUserId(Integer.valueOf(getPresenter().mUserId));
        mChatAdapter.datas.add(chatRecordBean);
        if (mChatAdapter != null) {
            // Unlike a text send, an invite always scrolls to the newest message.
            scrollToBottom();
            mChatAdapter.notifyItemInserted(mChatAdapter.datas.size() - 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker or profile screen changes nothing.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == UPDATENAME_REQUEST_CODE) {
                // This branch expects data and its extras to be present whenever the profile
                // screen returns RESULT_OK.
                if (data.getExtras().containsKey("nickName")) {
                    String nickName = data.getStringExtra("nickName");
                    if (!TextUtils.isEmpty(nickName)) {
                        // Only the on-screen title changes here. The adapter's partner record
                        // keeps its old alias.
                        mTvTitle.setText(nickName);
                    }

                }
            } else if (requestCode == ALBUM_REQUEST_CODE && data != null && data.getExtras() != null) {
                // Selected paths are queued in waitImages and sent one at a time, starting with
                // the head of the queue.
                ArrayList<String> result = data.getStringArrayListExtra("output");
                if (result != null && !result.isEmpty()) {
                    if (waitImages == null) {
                        waitImages = new ArrayList<>();
                    }
                    waitImages.addAll(result);
                    // Sending starts from the head of the queue, and sendPicMessage then works
                    // through the rest one image at a time.
                    sendPicMessage(waitImages.get(0));
                }
            }
        }

    }

    /**
     * Sends one image and, on success, appends its local copy through mHandler. Each finished
     * image starts the next send, so this method is one step of a loop over waitImages.
     */
    private void sendPicMessage(String path) {
        String code = StringUtils.sendMessageId(String.valueOf(UserCache.userId));
        // The send returns the width at index 0 and the height at index 1 as strings.
        String[] wh = ChatRoomManager.chatSendPicture(code, getPresenter().mTargetUserId, path);

        // A width and height of "0" and "0" signal a failed send. The temp folder is still
        // cleared, the failed path is dropped, and the next image is tried.
        if (wh[0].equals("0") && wh[1].equals("0")) {
            // This is the same sevenle folder that the voice recorder writes its clips into.
            FileUtils.deleteDir(FileUtils.getAvaliableFilePath(this) + "/sevenle");
            ToastUtil.show(getString(R.string.message_send_fail));

            // The failed image is the head of the queue, so removing index 0 drops it before the
            // next one is tried.
            waitImages.remove(0);
            if (waitImages.size() > 0) {
                sendPicMessage(waitImages.get(0));
            }
            return;
        }

        // The local copy is built in a posted task. Once it is added, the head of the queue is
        // removed and the next image starts, so the images go out in selection order.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                GetChatRecordBean.DataBean.ListBean chatRecordBean = new GetChatRecordBean.DataBean.ListBean();
                GetChatRecordBean.DataBean.ListBean.ImageInfoBean imageInfoBean = new GetChatRecordBean.DataBean.ListBean.ImageInfoBean();
                // The local file path serves as both the full and the thumbnail URL for the
                // sender's own copy.
                imageInfoBean.setImageURL(path);
                imageInfoBean.setLitimg(path);
                // wh holds width at index 0 and height at index 1, both as decimal strings.
                imageInfoBean.setHeight(Integer.parseInt(wh[1]));
                imageInfoBean.setWidth(Integer.parseInt(wh[0]));
                chatRecordBean.setCreateTime(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
                // Type 2 is the value this class uses for image records.
                chatRecordBean.setMessageType(2);
                chatRecordBean.setMessageId(code);
                chatRecordBean.setImageInfo(imageInfoBean);
                chatRecordBean.setUserId(Integer.valueOf(getPresenter().mUserId));

                // This path appends through addData, while the text and voice paths add to datas
                // and then notify.
                mChatAdapter.addData(chatRecordBean);
                // The sevenle temp folder is cleared after every image, whether it succeeded or
                // failed.
                FileUtils.deleteDir(FileUtils.getAvaliableFilePath(ChatActivity.this) + "/sevenle");
                // The handler then scrolls if mPageNum is 1 and redraws the last row.
                mHandler.sendEmptyMessage(UPDATE_LIST);
                // onDestroy swaps in an empty queue, so this check ends the loop once the screen
                // is gone.
                if (waitImages.isEmpty()) {
                    return;
                }
                // For example, with three images picked, the head is sent and then removed here,
                // and the next call sends the second. After the third, the queue is empty and the
                // loop stops.
                waitImages.remove(0);
                if (waitImages.size() > 0) {
                    sendPicMessage(waitImages.get(0));
                }

            }
        });

    }

    @SuppressLint("ClickableViewAccessibility")
    private void showVoice() {
        // One listener handles the whole press. Down starts recording and shows the popup, move
        // toggles cancel, and up ends the clip and either sends or drops it.
        mTvVoiceSend.setOnTouchListener((view, event) -> {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    mTvVoiceSend.setText(getString(R.string.message_stop_speak));
                    // Recording is refused while a live room is active. The touch is still
                    // consumed, but no recorder is started.
                    if (NewRoomManager.getInstance().isLive()){
                        ToastUtil.show(getString(R.string.message_speak_fail));
                        return true;
                    }
                    mTvVoiceSend.setTextColor(mActivity.getResources().getColor(R.color.text_999999));
                    voiceStartTime = System.currentTimeMillis();
                    // A new recorder is made for each press, with AMR narrow-band output.
                    mediaRecorder = new MediaRecorder();
                    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                    mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                    try {
                        // Each clip goes into its own file under the sevenle folder, named by the
                        // current time in milliseconds.
                        String fileName = FileUtils.getAvaliableFilePath(mActivity) + File.separator + "sevenle" + File.separator
                                + System.currentTimeMillis() + ".amr";
                        // Any old file with the same name is removed before the new one is
                        // created.
                        boolean isCreateFileSuccess = FileUtils.createFileByDeleteOldFile(fileName);
                        // If the file cannot be created, the touch is not consumed and no popup is
                        // shown.
                        if (!isCreateFileSuccess) {
                            return false;
                        }
                        audioFile = FileUtils.getFileByPath(fileName);
                        Log.e("TAG", audioFile.getAbsolutePath());
                        mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
                        mediaRecorder.prepare();
                        // An IOException from prepare or start is only printed, and the press
                        // still goes on to show the popup.
                        mediaRecorder.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Every new press starts out as a clip to keep, and startY anchors the drag
                    // test for the move events.
                    mCancelSend = false;
                    startY = event.getY();
                    showAudioPopup();
                    break;

                case MotionEvent.ACTION_UP:
                    mTvVoiceSend.setText(getString(R.string.message_hold_speak));
                    mTvVoiceSend.setTextColor(mActivity.getResources().getColor(R.color.text_2071FF));
                    // 录音时间少于1秒提示文字
                    if (System.currentTimeMillis() - voiceStartTime < 1001) {
                        changeAudioPopupCancel(true);
                        ToastUtil.show(getString(R.string.user_edit_recorder_fail));
                    }

                    // Dismissing the popup and sending or dropping the clip happen together in
                    // hideAudioPopup.
                    hideAudioPopup();
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Dragging more than 100 px away from the press point, in either direction,
                    // marks the clip as cancelled. Moving back within 100 px restores it.
                    int y = (int) Math.abs(event.getY() - startY);
                    if (y > 100) {
                        changeAudioPopupCancel(true);
                    } else {
                        changeAudioPopupCancel(false);
                    }
                    break;

                default:
                    break;
            }
            // Every action is consumed, so the button never also acts as a normal click.
            return true;
        });

    }

    /**
     * A full-screen window is built on every press and shown centred over the button, starting
     * with the running icon.
     */
    public void showAudioPopup() {
        mPopupWindowVoice = new PopupWindow(mPopupViewVoice, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindowVoice.setOutsideTouchable(false);
        mPopupWindowVoice.showAtLocation(mTvVoiceSend, Gravity.CENTER, 0, 0);
        mIvPopVoiceState.setBackgroundResource(R.mipmap.ic_video_running);
    }

    private void hideAudioPopup() {
        // The window is dismissed before the recorder is handled.
        if (mPopupWindowVoice != null) {
            mPopupWindowVoice.dismiss();
        }

        // A cancelled clip only resets the recorder. A kept clip stops the recorder and is sent,
        // and the returned duration in seconds must not be 0 for it to be added to the list.
        if (audioFile != null && mediaRecorder != null) {
            if (mCancelSend) {
                // While the hold-to-talk button is visible, audioFile keeps pointing at the
                // dropped clip.
                if (mTvVoiceSend.getVisibility() != View.VISIBLE) {
                    audioFile = null;
                }
                // reset returns the recorder to idle without finishing the file, so nothing is
                // sent.
                mediaRecorder.reset();
            } else {
                try {
                    // MediaRecorder.stop throws a RuntimeException when no valid audio was
                    // captured, for example right after start. In that case the recorder is reset
                    // and nothing is sent.
                    mediaRecorder.stop();
                } catch (RuntimeException e) {
                    mediaRecorder.reset();
                    return;
                }
                try {
                    String code = StringUtils.sendMessageId(String.valueOf(UserCache.userId));

                    // The send returns the clip length in whole seconds.
                    int second = ChatRoomManager.chatSendAudio(code, getPresenter().mTargetUserId, audioFile.getAbsolutePath());
                    if (second == 0) {
                        ToastUtil.show(getString(R.string.message_send_fail));
                        return;
                    }
                    GetChatRecordBean.DataBean.ListBean chatRecordBean = new GetChatRecordBean.DataBean.ListBean();
                    GetChatRecordBean.DataBean.ListBean.VoiceInfoBean voiceInfoBean = new GetChatRecordBean.DataBean.ListBean.VoiceInfoBean();
                    voiceInfoBean.setDuration(second);
                    // The local path is kept as the voice URL, so the sender's copy plays from
                    // disk.
                    voiceInfoBean.setVoiceURL(audioFile.getAbsolutePath());
                    chatRecordBean.setCreateTime(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
                    // Type 3 marks voice records.
                    chatRecordBean.setMessageType(3);
                    chatRecordBean.setMessageId(code);
                    chatRecordBean.setVoiceInfo(voiceInfoBean);
                    chatRecordBean.setUserId(Integer.valueOf(getPresenter().mUserId));
                    mChatAdapter.datas.add(chatRecordBean);
                    if (mChatAdapter != null) {
                        if (!mRvMessage.canScrollVertically(1)) {
                            scrollToBottom();
                        }
                        mChatAdapter.notifyItemInserted(mChatAdapter.datas.size() - 1);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    private void changeAudioPopupCancel(boolean cancelSend) {
        // The icon is set only when the cancel state actually changes, not on every move event.
        if (mCancelSend == cancelSend) {
            return;
        }

        // When no popup is showing, only the flag is updated.
        if (mPopupWindowVoice != null && mPopupWindowVoice.isShowing()) {
            if (cancelSend) {
                mIvPopVoiceState.setBackgroundResource(R.mipmap.ic_video_cancel);
            } else {
                mIvPopVoiceState.setBackgroundResource(R.mipmap.ic_video_running);
            }
        }
        mCancelSend = cancelSend;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Emptying the queue stops any pending image sends from going on with old paths.
        waitImages = new ArrayList<>();
        try {
            // Playback is stopped, countdown progress is told to stop, and invites received from
            // the other user are redrawn with the changed state.
            if (mChatAdapter.mediaPlayer != null && mChatAdapter.mediaPlayer.isPlaying()) {
                mChatAdapter.mediaPlayer.stop();

            }
            mChatAdapter.cancelAllProgress = true;
            if (mChatAdapter.datas != null && mChatAdapter.datas.size() > 0) {
                for (int i = 0; i < mChatAdapter.datas.size(); i++) {
                    if (mChatAdapter.datas.get(i).getMessageType() == 5) {
                        if (!getPresenter().mUserId.equals(String.valueOf(mChatAdapter.datas.get(i).getUserId()))) {
                            mChatAdapter.notifyItemChanged(i);
                        }
                    }
                }
            }
            // The shared static countdown map is replaced here, so timers from this chat do not
            // carry over into the next one.
            ChatAdapter.mMapCountDown = new HashMap<>();
            if (EventBus.getDefault().isRegistered(this)) {
                // This pairs with the registration in doInitViews, so no events reach the
                // destroyed screen.
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the emoji record first, appends it only if the send succeeds, and then always scrolls
     * to the newest message.
     */
    @Override
    public void sendEnjoyMessage(ChatEnjoyBean bean) {
        try {
            String code = StringUtils.sendMessageId(String.valueOf(UserCache.userId));
            GetChatRecordBean.DataBean.ListBean chatRecordBean = new GetChatRecordBean.DataBean.ListBean();
            EmojiInfoBean emojiInfoBean = new EmojiInfoBean();
            emojiInfoBean.animURL = bean.animUrl;
            emojiInfoBean.emName = bean.emName;
            chatRecordBean.setCreateTime(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
            // Type 1 marks emoji records.
            chatRecordBean.setMessageType(1);
            chatRecordBean.setMessageId(code);
            chatRecordBean.setEmojiInfo(emojiInfoBean);
            chatRecordBean.setUserId(Integer.valueOf(getPresenter().mUserId));
            // This needs mChatBean, since its sort is sent along. The exception catch covers the
            // case where no enter message has arrived yet.
            if (!ChatRoomManager.sendChatEnjoyMessage(code, bean.animUrl, bean.emName, mChatBean.getSort(),getPresenter().mTargetUserId)) {
                ToastUtil.show(getString(R.string.message_send_fail));
                return;
            }
            // The record is appended at the newest end, like the other sends.
            mChatAdapter.addData(chatRecordBean);
            scrollToBottom();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void GetChatRecordBean(GetChatRecordBean bean) {
        // The progress indicator and the footer are closed before the data is applied.
        hideProgress();
        // bean.getData() and its list must be non-null. The list is reversed in place, so the
        // response object itself ends up oldest-first.
        List<GetChatRecordBean.DataBean.ListBean> getChatListBeans = bean.getData().getList();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
        }
        // The server returns a page newest-first. Reversing it makes the order oldest-first,
        // matching the adapter list, where index 0 is the oldest message.
        Collections.reverse(getChatListBeans);
        mAllPage = bean.getData().getPages();
        // Page 1 means a full reload, for example after a game enter or a history clear, so the
        // current items are dropped first.
        if (mPageNum == 1) {
            if (mChatAdapter.datas != null) {
                mChatAdapter.datas.clear();
            }
        }
        // Each older page is put in front of what is already loaded. With 20 messages shown and a
        // page of 20 arriving, the old items move to indices 20–39.
        mChatAdapter.datas.addAll(0, getChatListBeans);
        if (mChatAdapter != null) {
            if (mPageNum == 1) {
                // A reload redraws everything, because the list was cleared and refilled.
                mChatAdapter.notifyDataSetChanged();
                scrollToBottom();
                // needSendGame is set in setTitle when the activity was opened with a game. The
                // invite is sent only after the first history page is in place, so it lands after
                // the old messages and is sent just once.
                if (needSendGame && getPresenter().gamedata!=null){
                    sendGameData(getPresenter().gamedata);
                    needSendGame=false;
                }
            } else {
                // For later pages only the prepended range is announced. This keeps the user's
                // scroll position instead of jumping to the newest message.
                mChatAdapter.notifyItemRangeInserted(0, getChatListBeans.size());
            }

        }
    }

    @Override
    public void setTitle(String bean) {
        mTvTitle.setText(bean);
        if (getPresenter().gamedata!=null){
            needSendGame=true;
        }
    }

    @Override
    public void refreshButtom(int buttom) {
        // Value 1 shows the normal input bar and value 3 the private one. Any other value hides
        // both.
        llChatBottom.setVisibility(buttom == 1 ? View.VISIBLE : View.GONE);
        llPrivacyChatBottom.setVisibility(buttom == 3 ? View.VISIBLE : View.GONE);
    }


    @Override
    public void refreshServer(List<AuthPlayInfo> beanList) {
        if (beanList != null && beanList.size() > 0) {
            rv_server.setVisibility(View.VISIBLE);
        } else {
            rv_server.setVisibility(View.GONE);
        }
        appointmentServerAdapter.setNewData(beanList);
    }




    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearChatHistory(ClearChatHistoryEvent event) {
        mPageNum = 1;
        getPresenter().getChatRecord(mPageNum);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishChat(FinishChatEvent event) {
        onBackPressed();
    }

    /**
     * Scrolls so the newest item is shown at the bottom. It runs after sends, reloads and keyboard
     * changes.
     */
    public void scrollToBottom() {
        try {
            // An empty list skips scrolling. Since the list is flipped, the last index is the
            // newest message at the bottom.
            if (mChatAdapter == null || mChatAdapter.getItemCount() == 0) {
                return;
            }
            ((LinearLayoutManager) mRvMessage.getLayoutManager()).scrollToPositionWithOffset(mChatAdapter.datas.size() - 1, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void againInvite(int pos) {
        // Fast repeated clicks are ignored. The new invite copies the game details from the
        // message at pos and starts with status 0.
        if (!StringUtils.isNotFastClick()) {
            return;
        }
        GetChatRecordBean.DataBean.ListBean.InviteInfoBean inviteInfoBean = mChatAdapter.datas.get(pos).getInviteInfo();
        String code = StringUtils.sendMessageId(String.valueOf(UserCache.userId));
        ChatRoomManager.invateGame(inviteInfoBean.getGameCode(), inviteInfoBean.getInviteImageURL(), inviteInfoBean.getInviteTitle(), code, getPresenter().mTargetUserId);
        GetChatRecordBean.DataBean.ListBean chatRecordBean = new GetChatRecordBean.DataBean.ListBean();
        GetChatRecordBean.DataBean.ListBean.InviteInfoBean inviteInfo = new GetChatRecordBean.DataBean.ListBean.InviteInfoBean();
        inviteInfo.setInviteImageURL(inviteInfoBean.getInviteImageURL());
        inviteInfo.setAcceptStatus(0);
        inviteInfo.setInviteId(inviteInfoBean.getGameCode());
        inviteInfo.setGameCode(inviteInfoBean.getGameCode());
        inviteInfo.setInviteTitle(inviteInfoBean.getInviteTitle());
        inviteInfo.setInviteStatus(0);
        inviteInfo.setSort(0);
        chatRecordBean.setCreateTime(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
        chatRecordBean.setMessageType(5);
        chatRecordBean.setMessageId(code);
        chatRecordBean.setInviteInfo(inviteInfo);
        // The sender here is UserCache.userId, while other local copies take the id from the
        // presenter.
        chatRecordBean.setUserId(UserCache.userId);
        mChatAdapter.datas.add(chatRecordBean);
        // The view scrolls only when it is already at the newest edge, as with text sends.
        if (!mRvMessage.canScrollVertically(1)) {
            scrollToBottom();
        }
        mChatAdapter.notifyItemInserted(mChatAdapter.datas.size() - 1);
    }

    public void showCallPop(View view, int state, String name, String head) {
        // The call popup is built only once. The name and head passed on later calls are not
        // applied again.
        if (popWindow == null) {
            popWindow = new PopupWindow(this);
            popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // The popup content is inflated from call_layout, and its views are looked up once
            // here.
            View view_call = getLayoutInflater().inflate(R.layout.call_layout, null);
            popWindow.setContentView(view_call);
            popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Making the popup focusable lets it take focus while it is shown.
            popWindow.setFocusable(true);
            iv_suo = view_call.findViewById(R.id.iv_suo);
            iv_bg = (ImageView) view_call.findViewById(R.id.iv_bg);
            iv_head = (ImageView) view_call.findViewById(R.id.iv_head);
            iv_mic = (ImageView) view_call.findViewById(R.id.iv_mic);
            iv_phone = (ImageView) view_call.findViewById(R.id.iv_phone);
            iv_speaker = (ImageView) view_call.findViewById(R.id.iv_speaker);
            tv_state = (TextView) view_call.findViewById(R.id.tv_state);
            tv_name = (TextView) view_call.findViewById(R.id.tv_name);
            ImageLoad.loadImage(this, head, iv_head);
            tv_name.setText(name);
            // The mic and speaker buttons start half transparent and unselected.
            iv_mic.setAlpha((float) 0.5);
            iv_speaker.setAlpha((float) 0.5);
            // The background shows the head image with rounded corners of radius 20.
            ImageLoad.loadImageRound(mActivity, head, iv_bg, 20);
            iv_mic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The alpha is set from the state before the toggle. Selected goes to full
                    // alpha and unselected to half.
                    if (iv_mic.isSelected()) {
                        iv_mic.setAlpha((float) 1);
                    } else {
                        iv_mic.setAlpha((float) 0.5);

                    }
                    // Traced from the start, the first tap leaves alpha at 0.5 and selects the
                    // button. The second tap sets alpha to 1 and deselects it.
                    iv_mic.setSelected(!iv_mic.isSelected());

                }
            });
            iv_speaker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iv_speaker.isSelected()) {
                        iv_speaker.setAlpha((float) 1);
                    } else {
                        iv_speaker.setAlpha((float) 0.5);

                    }
                    iv_speaker.setSelected(!iv_speaker.isSelected());
                }
            });
            iv_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hanging up leaves the live room if one is active, then closes the popup.
                    if (NewRoomManager.getInstance().isLive()) {
                        NewRoomManager.getInstance().quitRoom();
                    }
                    popWindow.dismiss();

                }
            });
        }
        // Each call shows the popup anchored below the given view.
        popWindow.showAsDropDown(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mChatAdapter != null) {
            // Animations run only while the activity is in the foreground. Each change redraws the
            // whole list so every item sees the new flag.
            mChatAdapter.stopAnimation = false;
            mChatAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mChatAdapter != null) {
            mChatAdapter.stopAnimation = true;
            mChatAdapter.notifyDataSetChanged();
        }

    }
}
