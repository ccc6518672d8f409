/*
 * Runs one group chat screen. It reads the chat entry from the launching intent, joins the room
 * through ChatRoomManager, and turns socket callbacks into Handler messages so that every list
 * change happens on the activity's thread. The enter callback supplies the user's own avatar and
 * bubble style, and it starts paging history through ChatGroupPresenter; each page is reversed and
 * placed in front of mBeanList. Text, voice, picture and emoji sends go through ChatRoomManager
 * and, when accepted, append a local item to that same list. The inner ChatAdapter draws mBeanList
 * by message type and handles voice playback.
 */
package com.android.ralrorex.sevenle.module.message;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.ChatGroupSetActivity;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.android.ralrorex.sevenle.custom_view.SvgaAndImageView;
import com.lxj.xpopup.XPopup;
import com.android.ralrorex.sevenle.dialog.ChatEnjoyDialog;
import com.android.ralrorex.sevenle.event.ClearChatHistoryEvent;
import com.android.ralrorex.sevenle.event.FinishChatEvent;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.message.ChatFrameAttr;
import com.android.ralrorex.sevenle.module.message.contract.ChatGroupContract;
import com.android.ralrorex.sevenle.module.message.presenter.ChatGroupPresenter;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.network.bean.ChatEnjoyBean;
import com.android.ralrorex.sevenle.network.bean.EmojiInfoBean;
import com.android.ralrorex.sevenle.network.bean.GetChatRecordBean;
import com.android.ralrorex.sevenle.network.bean.MessageListBean;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.network.bean.StrangerBean;
import com.android.ralrorex.sevenle.network.socket.SocketChatEnterBean;
import com.android.ralrorex.sevenle.network.socket.SocketChatReceiverBean;
import com.android.ralrorex.sevenle.socketmanager.WebSocketRoomAndChatClient;
import com.android.ralrorex.sevenle.socketmanager.WsManagerRoomAndChat;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.android.ralrorex.sevenle.utils.DateUtil;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.SoftKeyBoardListener;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.WrapContentLinearLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.ralrorex.live.proto.c10002msg.C10002;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.FileUtils;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.PXUtil;
import com.module.tools.util.TimeUtils;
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
 * Serves as the ChatGroupContract.View that receives history results and as the emoji dialog's
 * callback. mBeanList is the one ordered message list: sends, socket arrivals and history pages
 * all change it, and ChatAdapter reads it by index, so every change must be followed by the
 * matching adapter notification.
 */
public class ChatGroupActivity extends BaseActivity implements ChatGroupContract.View , ChatEnjoyDialog.ChatEnjoyDialogCallback {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ib_switch)
    ImageButton mIbSwitch;
    @BindView(R.id.rv_message)
    RecyclerView mRvMessage;
    @BindView(R.id.iv_voice)
    ImageView mIvVoice;
    @BindView(R.id.iv_album)
    ImageView mIvAlbum;
    @BindView(R.id.iv_camera)
    ImageView mIvCamera;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.iv_plane)
    ImageView mIvPlane;
    @BindView(R.id.tv_voice_send)
    TextView mTvVoiceSend;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.footer)
    ClassicsFooter mClassicsFooter;
    @BindView(R.id.iv_game)
    ImageView iv_game;
    @BindView(R.id.vv_bottom_game)
    View vv_bottom_game;

    @BindView(R.id.ll_more)
    LinearLayout mLlMore;

    /**
     * Created near the end of initData; callers null-check it because initData returns early,
     * before this is set, when the intent has no chat entry.
     */
    private ChatAdapter mChatAdapter;
    /**
     * Stays null when the intent carried no chat entry, because initPresenter returns before
     * constructing it. Load-more and the enter handler check for null, so history is never
     * requested in that case.
     */
    private ChatGroupPresenter mPresenter;
    /**
     * Holds the oldest message at index 0 and the newest at the end. History pages are inserted at
     * 0, while sent and received messages are appended, so scrollToBottom targets size() - 1.
     */
    private List<GetChatRecordBean.DataBean.ListBean> mBeanList = new ArrayList<>();

    /**
     * The Serializable chat entry from the intent; it supplies alias, groupId and sort, and its
     * raw sort is passed unchanged to the group settings screen.
     */
    private MessageListBean.DataBean.ChatListBean mChatListBean;
    /**
     * The latest enter payload from the socket; it is kept only so that its user list can feed
     * initMyChatData.
     */
    private SocketChatEnterBean mChatBean;
    /**
     * Total page count from the last history response. The load-more listener keeps asking for
     * pages only while mPageNum is below it.
     */
    private int mAllPage;

    /**
     * Number of messages requested per history call.
     */
    private int mPageSize = 20;
    /**
     * History page counter that starts at 1. Page 1 replaces the whole list and scrolls to the
     * newest item, while later pages are prepended without scrolling.
     */
    private int mPageNum = 1;

    /**
     * Stays false until the CHAT_ENTER message is handled, so pulling for older history does
     * nothing before the room entry has been confirmed.
     */
    private boolean mStartLoad = false;
    private String mNickName;
    private String mToken;
    private String mUserId;
    /**
     * Own avatar URL, filled by initMyChatData; it is null until the enter payload arrives, and
     * onViewAttachedToWindow reloads it for rows that were bound before then.
     */
    private String mSelfIconUrl;
    /**
     * Own avatar frame data passed to SvgaAndImageView.setViewData; when it is empty, the
     * right-side frame view is hidden.
     */
    private String mSelfFrame;
    /**
     * Own bubble style parsed from JSON. Its zipUrl selects an animated background, its staticUrl
     * selects a static drawable, and fontColor tints text and voice icons.
     */
    private ChatFrameAttr mSelfChatFrame;
    /**
     * Group id sent as the decimal string "" + groupId in every room call and history request, and
     * compared against incoming socket messages.
     */
    private int groupId;
    /**
     * Used for both the album picker and the camera capture, so both results reach the same branch
     * in onActivityResult.
     */
    private static final int ALBUM_REQUEST_CODE = 101;
    private static final int PHOTO_VIDEO_REQUEST_CODE = 102;
    /**
     * Checked in onActivityResult, but no code here launches a request with this code.
     */
    private static final int UPDATENAME_REQUEST_CODE = 103;
    /**
     * Request code for ChatGroupSetActivity; its result can rename the title or close the screen.
     */
    private static final int GROUPSETREQUESTCODE = 104;

    /**
     * Values of Message.what that mHandler switches on; UPDATE_LIST (8) is declared further down
     * and must not collide with these.
     */
    private static final int CHAT_ENTER = 1;
    private static final int CHAT_SEND_RESULT = 2;
    private static final int CHAT_MESSAGE_RECEIVER = 3;
    private static final int CHAT_GAME_RECORD_ID = 4;
    private static final int CHAT_GAME_ENTER = 5;
    private static final int CHAT_GAME_RECEIVER = 6;
    /**
     * Bundle keys used to carry socket callback data from the listener into mHandler.
     */
    private static final String KEY_CHAT_ENTER = "chat_enter";
    private static final String KEY_CHAT_SEND_RESULT = "chat_send_result";
    private static final String KEY_CHAT_SEND_RESULT_ERROR = "chat_send_result_error";
    private static final String KEY_CHAT_MESSAGE_RECEIVER = "chat_message_receiver";
    private static final String KEY_GAME_RECORD_ID = "chat_game_record_id";
    private static final int REQUEST_PERMISSION = 100;
    /**
     * The order of this array matters, because code elsewhere reads it by index: 0 is external
     * storage write, 1 is audio recording and 2 is camera. onRequestPermissionsResult reads
     * grantResults with the same indices.
     */
    private String[] mPermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };
    /**
     * Time of the last press on the hold-to-talk button; a release less than 1500 ms later turns
     * the recording into a cancel.
     */
    private long voiceStartTime = 0;

    /**
     * A new PopupWindow is created on each press, but it always wraps the same mPopupViewVoice,
     * which is inflated once in initData.
     */
    private PopupWindow mPopupWindowVoice;
    private View mPopupViewVoice;
    /**
     * Icon inside the voice popup that switches between the recording and cancel images.
     */
    private ImageView mIvPopVoiceState;

    /**
     * One recorder is reused for every recording. reset() and stop() both put it back into its
     * initial state, so the next press can configure it again from the audio source onward.
     */
    private MediaRecorder mediaRecorder = new MediaRecorder();
    /**
     * Temporary file for the current recording. It stays set after a send, and hideAudioPopup
     * skips all recorder work while it is null.
     */
    private File audioFile;
    /**
     * Y coordinate of the finger at press time; the move handler compares against it to decide
     * whether to cancel.
     */
    private float startY = 0;
    /**
     * When true, releasing the finger discards the recording instead of sending it;
     * changeAudioPopupCancel keeps the popup icon in step with it.
     */
    private boolean mCancelSend;
    /**
     * Room kind passed to the presenter and to every ChatRoomManager call; an entry sort of 0 is
     * replaced by this default of 2.
     */
    private int sort = 2;
    /**
     * Shared socket client from WsManagerRoomAndChat. When it is null, no chat listener is
     * installed, so no enter event arrives and history never loads.
     */
    private WebSocketRoomAndChatClient mWebSocketChatClient;


    /**
     * Puts the chat entry under KEY_DATA_BEAN; both initPresenter and initData read it back with
     * getSerializable.
     */
    public static void start(Activity activity, MessageListBean.DataBean.ChatListBean dataBean) {
        Intent intent = new Intent(activity, ChatGroupActivity.class);
        intent.putExtra(KEY_DATA_BEAN, dataBean);
        activity.startActivity(intent);
    }

    /**
     * Intent extra key for the serialized chat list entry.
     */
    public static final String KEY_DATA_BEAN = "data_bean";

    /**
     * Finds the current user in the room's user list by comparing mUserId with each userId, then
     * takes that user's avatar, frame and bubble style. When several entries match, the last one
     * wins; when none match, the fields keep their previous values.
     */
    private void initMyChatData(List<SocketChatEnterBean.ESUserInfoBean> esUserInfo) {
        for (int i = 0; i < esUserInfo.size(); i++) {
            if (mUserId.equals(esUserInfo.get(i).getUserId())) {
                mSelfIconUrl = esUserInfo.get(i).getIconURL();
                mSelfFrame = esUserInfo.get(i).getIconFrame();
                String frame = esUserInfo.get(i).getChatFrameAttribute();
                if (!TextUtils.isEmpty(frame)) {
                    // Parses the bubble style JSON; the font color defaults to white so that later
                    // Color.parseColor calls on mSelfChatFrame.fontColor get a valid value.
                    mSelfChatFrame = (ChatFrameAttr) JsonUtil.getBean(frame, ChatFrameAttr.class);
                    if (TextUtils.isEmpty(mSelfChatFrame.fontColor)) {
                        mSelfChatFrame.fontColor = "#ffffff";
                    }
                }
            }
        }
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_chat_group;
    }

    /**
     * On API 23 and above, lets the window draw the status bar background and switches the status
     * bar to dark icons. setSystemUiVisibility replaces the whole flag set with only this one
     * flag.
     */
    @Override
    public void initToolBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = mActivity.getWindow();
            // 由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;//状态栏使用深色图标
            window.getDecorView().setSystemUiVisibility(option);
        }
    }

    /**
     * Runs before initData and reads the same intent extra, because the presenter needs sort at
     * construction time.
     */
    @Override
    public void initPresenter() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            mChatListBean = (MessageListBean.DataBean.ChatListBean) getIntent().getExtras().getSerializable(KEY_DATA_BEAN);
            if (mChatListBean == null) {
                ToastUtil.show(getString(R.string.no_date));
                return;
            }
            mNickName = mChatListBean.getAlias();
            groupId = mChatListBean.getGroupId();
            // A stored sort of 0 means none was given, so for example sort 0 becomes 2 while sort
            // 3 stays 3.
            sort = mChatListBean.getSort() == 0 ? 2 : mChatListBean.getSort();
        }
        mPresenter = new ChatGroupPresenter(this,sort);
    }

    /**
     * Sets up every view, listener and socket hook; the method returns early, leaving the list and
     * listeners unset, when the intent has no chat entry.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initData(Bundle savedInstanceState) {
        // The check prevents a second registration, which EventBus would reject; onDestroyActivity
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getIntent() != null && getIntent().getExtras() != null) {
            mChatListBean = (MessageListBean.DataBean.ChatListBean) getIntent().getExtras().getSerializable(KEY_DATA_BEAN);
            if (mChatListBean == null) {
                ToastUtil.show(getString(R.string.no_date));
                return;
            }
            mNickName = mChatListBean.getAlias();
            groupId = mChatListBean.getGroupId();
            sort = mChatListBean.getSort() == 0 ? 2 : mChatListBean.getSort();
        }

        // Hides the game entry and its bottom bar on this screen.
        iv_game.setVisibility(View.INVISIBLE);
        vv_bottom_game.setVisibility(View.GONE);

        // Reads the login token and user id from shared preferences. mUserId must be set before
        // any row is bound or any enter event is handled, because both compare it with message
        // owners.
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        // The listener is installed on this shared client, so it replaces whatever chat listener
        // was set before.
        mWebSocketChatClient = WsManagerRoomAndChat.getInstance().ws;
        mTvTitle.setText(mNickName);
        mIvVoice.setImageResource(R.mipmap.ic_chat_voice);
        mTvVoiceSend.setVisibility(View.GONE);
        mEtContent.setVisibility(View.VISIBLE);
        mIvPlane.setSelected(false);

        // The footer arrow, the recycler and the refresh layout's content are each mirrored
        // vertically. Mirroring the layout puts its load-more footer at the visual top, and the
        // second mirror on the recycler restores upright rows, so loading more means pulling older
        // history down from the top.
        mClassicsFooter.findViewById(ClassicsFooter.ID_IMAGE_ARROW).setScaleY(-1);
        mRvMessage.setScaleY(-1);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableNestedScroll(false);
        mRefreshLayout.setEnableScrollContentWhenLoaded(true);
        mRefreshLayout.getLayout().setScaleY(-1);
        // Because the layout is mirrored, load more is allowed under the condition that normally
        // allows refresh, which is the content being at its leading edge.
        mRefreshLayout.setScrollBoundaryDecider(new ScrollBoundaryDeciderAdapter() {
            @Override
            public boolean canLoadMore(View content) {
                return super.canRefresh(content);
            }
        });

        // Fetches the next page only after room entry. For example, with mAllPage 3 the pulls
        // request pages 2 and 3, and a further pull ends load-more with the no-more-data flag set.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPresenter != null && mStartLoad) {
                if (mPageNum < mAllPage) {
                    mPageNum++;
                    mPresenter.getChatRecord(mToken, mUserId, "" + groupId, mPageNum, mPageSize);
                } else {
                    mRefreshLayout.finishLoadMore(100, true, true);
                }
            }
        });

        // Hides the extra input row while the soft keyboard is up and shows it again when the
        // keyboard closes; both cases scroll to the newest message because the visible height
        // changes.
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

        // The send icon's selected state reflects whether the input holds any text, checked on
        // every change.
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    mIvPlane.setSelected(true);
                } else {
                    mIvPlane.setSelected(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Every callback copies its data into a Bundle and sends a Message to mHandler, so list
        // and view updates run on the handler's thread instead of the socket's callback thread.
        if (mWebSocketChatClient != null) {
            mWebSocketChatClient.setOnChatListener(new WebSocketRoomAndChatClient.onChatListener() {
                @Override
                public void chatEnter(SocketChatEnterBean chatEnterBean) {
                    Message message = new Message();
                    message.what = CHAT_ENTER;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(KEY_CHAT_ENTER, chatEnterBean);
                    message.setData(bundle);
                    mHandler.sendMessage(message);

                }

                @Override
                public void chatSendResult(int type, long groupId, String jsonStr) {
                    Message message = new Message();
                    message.what = CHAT_SEND_RESULT;
                    Bundle bundle = new Bundle();
                    bundle.putInt(KEY_CHAT_SEND_RESULT, type);
                    bundle.putString(KEY_CHAT_SEND_RESULT_ERROR, jsonStr);
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                }

                @Override
                public void chatMessageReceiver(SocketChatReceiverBean chatReceiverBean) {
                    Message message = new Message();
                    message.what = CHAT_MESSAGE_RECEIVER;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(KEY_CHAT_MESSAGE_RECEIVER, chatReceiverBean);
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                }

                @Override
                public void chatGameRecordId(int isSucess, String gameType, long recordId) {
                    Message message = new Message();
                    message.what = CHAT_GAME_RECORD_ID;
                    Bundle bundle = new Bundle();
                    bundle.putLong(KEY_GAME_RECORD_ID,recordId);
                    message.setData(bundle);
                    mHandler.sendMessage(message);
                }

                // The game and update callbacks are required by the listener interface and do
                // nothing on this screen.
                @Override
                public void chatGameEnter(C10002.C100025s2c game) {

                }

                @Override
                public void chatGameEnterMore(long info) {

                }

                @Override
                public void chatGameReceiver(long groupId, int type, String jsonstr) {

                }

                @Override
                public void cancelGameMatch(List<Long> groups) {

                }

                @Override
                public void chatMessageUpdate(long groupId, int flag, int sort,int status, int messageId) {

                }
            });
        }
        // The adapter is created only after the layout manager is attached, and scrollToBottom
        // casts this manager to LinearLayoutManager.
        mLinearLayoutManager = new WrapContentLinearLayoutManager(mActivity);
        mRvMessage.setLayoutManager(mLinearLayoutManager);
        mChatAdapter = new ChatAdapter();
        mRvMessage.setAdapter(mChatAdapter);
        // Touching the list closes the keyboard; returning false lets the RecyclerView still
        // handle the touch and scroll.
        mRvMessage.setOnTouchListener((view, motionEvent) -> {
            KeyboardUtil.hideSoftInput(mActivity);
            return false;
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWritePermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]); // 写文件的权限
            int hasRecordAudioPermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[1]); // 录音的权限
            int cameraPermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[2]); // 拍照的权限
            // If any of the three permissions is missing,
            // all three are requested together.
            if (hasWritePermission == PackageManager.PERMISSION_DENIED || hasRecordAudioPermission == PackageManager.PERMISSION_DENIED || cameraPermission == PackageManager.PERMISSION_DENIED) {
                // 没有权限就去申请
                ActivityCompat.requestPermissions(mActivity, mPermission, REQUEST_PERMISSION);
            }
        }
        // The voice popup layout is inflated once here and reused by every PopupWindow that
        // showAudioPopup creates.
        mPopupViewVoice = LayoutInflater.from(mActivity).inflate(R.layout.popup_voice, null);
        mIvPopVoiceState = (ImageView) mPopupViewVoice.findViewById(R.id.iv_voice_state);
        // Joins the room last, after the socket listener exists, so the enter callback that starts
        // history loading is not missed.
        ChatRoomManager.joinChatRoom(sort,""+groupId);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    /**
     * grantResults is read at indices 0 to 2, in the order of mPermission; any denial produces one
     * toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            boolean hasWritePermission = grantResults[0] == PackageManager.PERMISSION_DENIED;
            boolean hasStatePermission = grantResults[1] == PackageManager.PERMISSION_DENIED;
            boolean hasPhonePermission = grantResults[2] == PackageManager.PERMISSION_DENIED;
            if (hasWritePermission || hasStatePermission || hasPhonePermission) {
                showToast(getString(R.string.room_permission_mic));
            }
        }
    }

    /**
     * Leaves the room after the default back handling; finishChat and the back button both pass
     * through here, so both leave the room.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ChatRoomManager.leavelChat(sort, "" + groupId);
    }

    /**
     * Dispatches toolbar and input-bar clicks; the media buttons check runtime permissions only on
     * API 23 and above.
     */
    @OnClick({R.id.iv_back, R.id.iv_voice,R.id.iv_enjoy, R.id.iv_album, R.id.iv_camera, R.id.iv_plane, R.id.ib_switch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    onBackPressed();
                }
                break;
            case R.id.iv_enjoy:
                showEnjoyDialog();
                break;
            case R.id.ib_switch:
                // Passes the entry's raw sort, not the defaulted sort field; the result comes back
                // under GROUPSETREQUESTCODE.
                ChatGroupSetActivity.start(mActivity, groupId,mChatListBean.getSort(), GROUPSETREQUESTCODE);
                break;
            case R.id.iv_album:
                // 6.0以下不做处理
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    Chico.with(getActivity())
                            .mimeType(MimeType.IMAGE)
                            .selectMode(SelectMode.MODE_MULTIPLE)
                            .maxCount(10)
                            .result(ALBUM_REQUEST_CODE)
                            .launch();
                    break;
                }
                // 写文件的权限
                int hasWritePermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
                // 拍照的权限
                int cameraPermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[2]);
                // The album needs both storage write and camera permissions here; if either is
                // missing, only a toast is shown and no request is made.
                if (hasWritePermission == PackageManager.PERMISSION_DENIED || cameraPermission == PackageManager.PERMISSION_DENIED) {
                    // 没有权限则提示
                    showToast(getString(R.string.room_permission_mic));
                    break;
                }
                // 6.0以上且有权限，正常处理
                Chico.with(getActivity())
                        .mimeType(MimeType.IMAGE)
                        .selectMode(SelectMode.MODE_MULTIPLE)
                        .maxCount(10)
                        .result(ALBUM_REQUEST_CODE)
                        .launch();
                break;
            case R.id.iv_camera:
                // 6.0以下不做处理
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    Chico.with(getActivity())
                            .mimeType(MimeType.IMAGE)
                            .selectMode(SelectMode.MODE_SINGLE)
                            .camera(true)
                            .result(ALBUM_REQUEST_CODE)
                            .launch();
                    break;
                }
                // 写文件的权限
                int writePermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
                // 拍照的权限
                int hasCameraPermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[2]);
                if (writePermission == PackageManager.PERMISSION_DENIED || hasCameraPermission == PackageManager.PERMISSION_DENIED) {
                    // 没有权限则提示
                    showToast(getString(R.string.room_permission_mic));
                    break;
                }
                // 6.0以上且有权限，正常处理
                Chico.with(getActivity())
                        .mimeType(MimeType.IMAGE)
                        .selectMode(SelectMode.MODE_SINGLE)
                        .camera(true)
                        .result(ALBUM_REQUEST_CODE)
                        .launch();
                break;
            case R.id.iv_plane:
                // Sends the typed text; an empty input does nothing.
                String str = mEtContent.getText().toString();
                if (!TextUtils.isEmpty(str)) {
                    // The message id is built from UserCache.userId and stored on the local item,
                    // so image taps can later find it by id.
                    String messageId = StringUtils.sendMessageId(String.valueOf(UserCache.userId));
                    boolean result = ChatRoomManager.chatGroupSendText(sort, messageId,""+groupId,str);
                    // On a failed send the input is kept, so the user can retry without retyping.
                    if (!result) {
                        ToastUtil.show(getString(R.string.message_send_fail));
                        return;
                    }
                    mEtContent.setText("");

                    GetChatRecordBean.DataBean.ListBean bean = new GetChatRecordBean.DataBean.ListBean();
                    bean.setMessage(str);
                    bean.setCreateTime(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
                    bean.setMessageType(0);
                    bean.setMessageId(messageId);
                    // mUserId must parse as an int; here it marks the item as the user's own,
                    // which selects the right-side bubble.
                    bean.setUserId(Integer.valueOf(mUserId));

                    mBeanList.add(bean);

                    // Scrolls before notifying; scrollToBottom targets size() - 1, which is
                    // already the new item's index.
                    if (mChatAdapter != null) {
                        scrollToBottom();
                        mChatAdapter.notifyItemInserted(mBeanList.size() - 1);
                    }
                }
                break;
            case R.id.iv_voice:
                // Toggles between the text field and the hold-to-talk button. Either direction
                // then checks permissions and calls showVoice, which replaces the button's touch
                // listener. In text mode the button is gone, so it receives no touches.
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
                // 6.0以下不做处理
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    KeyboardUtil.hideSoftInput(mActivity);
                    showVoice();
                    break;
                }
                // 用于写文件的权限
                int writePermission1 = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
                // 录音的权限
                int hasRecordAudioPermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[1]);
                // Recording needs storage write and audio permissions; if either is missing, the
                // mode still switches but no touch listener is installed.
                if (writePermission1 == PackageManager.PERMISSION_DENIED || hasRecordAudioPermission == PackageManager.PERMISSION_DENIED) {
                    // 没有权限则提示
                    showToast(getString(R.string.room_permission_mic));
                    break;
                }
                // 6.0以上且有权限，正常处理
                KeyboardUtil.hideSoftInput(mActivity);
                showVoice();
                break;
        }
    }

    /**
     * Creates the emoji dialog once, registers this activity as its callback, and reuses it on
     * later clicks.
     */
    private void showEnjoyDialog() {
        if (mChatEnjoyDialog == null) {
            mChatEnjoyDialog = new ChatEnjoyDialog(this);
            mChatEnjoyDialog.setCallback(this);
        }
        mChatEnjoyDialog.show("123");
    }

    private ChatEnjoyDialog mChatEnjoyDialog;


    /**
     * Results other than RESULT_OK are dropped before any request code is checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == GROUPSETREQUESTCODE) {
                // A settings result whose name equals the message_delete_success string closes the
                // screen; any other non-empty name becomes the title.
                if (data.getExtras().containsKey("name")) {
                    String nickName = data.getStringExtra("name");
                    if (!TextUtils.isEmpty(nickName)) {
                        if (nickName.equals(getString(R.string.message_delete_success))) {
                            finish();
                        } else {
                            mTvTitle.setText(nickName);
                        }
                    }
                }
            } else if (requestCode == UPDATENAME_REQUEST_CODE) {
                if (data.getExtras().containsKey("nickName")) {
                    String nickName = data.getStringExtra("nickName");
                    if (!TextUtils.isEmpty(nickName)) {
                        mTvTitle.setText(nickName);
                    }
                }
            } else if (requestCode == ALBUM_REQUEST_CODE) {
                // New picture paths are appended to waitImages and the head of the queue is sent;
                // sendPicMessage then sends the rest one by one.
                if (data != null && data.getExtras() != null) {
                    ArrayList<String> output = data.getStringArrayListExtra("output");
                    if (output == null || output.isEmpty()) {
                        return;
                    }
                    if (waitImages == null) {
                        waitImages = new ArrayList<>();
                    }
                    waitImages.addAll(output);
                    sendPicMessage(waitImages.get(0));
                }
            }
        }
    }

    /**
     * Installs the hold-to-talk touch handling: a press starts recording and shows the popup, a
     * move past 100 px switches to cancel, and a release sends or discards the recording through
     * hideAudioPopup.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void showVoice() {
        mTvVoiceSend.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // For example, a press at y = 500 followed by a move to y = 380 gives a
                    // distance of 120, which is over 100 and marks the recording as cancelled;
                    // moving back within 100 px restores sending.
                    if ((int) Math.abs(motionEvent.getY() - startY) > 100) {
                        changeAudioPopupCancel(true);
                    } else {
                        changeAudioPopupCancel(false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    mTvVoiceSend.setText(getString(R.string.message_hold_speak));
                    mTvVoiceSend.setTextColor(mActivity.getResources().getColor(R.color.text_2071FF));
                    // A hold under 1500 ms, such as press at t = 0 and release at t = 900, is
                    // forced to cancel and shows a toast before the popup is hidden.
                    if (System.currentTimeMillis() - voiceStartTime < 1500) {
                        changeAudioPopupCancel(true);
                        showToast(getString(R.string.user_edit_recorder_fail));
                    }
                    hideAudioPopup();
                    break;
                case MotionEvent.ACTION_DOWN:
                    // While the user is live in a room, pressing does not start a recording; the
                    // event is still consumed.
                    if (NewRoomManager.getInstance().isLive()) {
                        ToastUtil.show(getString(R.string.message_speak_fail));
                        return true;
                    }
                    mTvVoiceSend.setText(getString(R.string.message_stop_speak));
                    mTvVoiceSend.setTextColor(mActivity.getResources().getColor(R.color.text_999999));
                    voiceStartTime = System.currentTimeMillis();
                    //设置音频录制的声音来源
                    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    //设置录制的音频输出格式
                    mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                    //设置音频的编码格式
                    mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                    // After source, format and encoder are set in the order MediaRecorder
                    // requires, the output file, prepare and start follow. An IOException is only
                    // logged and the popup still shows; a later stop() on a recorder that never
                    // started throws, and hideAudioPopup catches it.
                    try {
                        //创建临时文件、
                        audioFile = File.createTempFile("record_", ".amr");
                        Log.e("TAG", audioFile.getAbsolutePath());
                        //设置录制音频的输出路径
                        mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
                        // 准备录制
                        mediaRecorder.prepare();
                        // 开始录制
                        mediaRecorder.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Each press starts in send mode and records the starting y for the move
                    // threshold.
                    mCancelSend = false;
                    startY = motionEvent.getY();
                    showAudioPopup();
                    break;
                default: {
                    break;
                }
            }
            // 返回true，MOVE事件才会传过来
            return true;
        });
    }

    /**
     * Shows a full-screen popup centred over the voice button and resets its icon to the recording
     * image.
     */
    public void showAudioPopup() {
        mPopupWindowVoice = new PopupWindow(mPopupViewVoice, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mPopupWindowVoice.setOutsideTouchable(false);
        mPopupWindowVoice.showAtLocation(mTvVoiceSend, Gravity.CENTER, 0, 0);
        mIvPopVoiceState.setBackgroundResource(R.mipmap.ic_video_running);
    }

    /**
     * Dismisses the popup, then either discards the recording or stops it and sends it. Nothing
     * happens to the recorder when no temp file was ever created.
     */
    private void hideAudioPopup() {
        if (mPopupWindowVoice != null) {
            mPopupWindowVoice.dismiss();
        }
        if (audioFile != null && mediaRecorder != null) {
            if (mCancelSend) {
                // 撤销
                if (mTvVoiceSend.getVisibility() != View.VISIBLE) {
                    audioFile = null;
                }
                mediaRecorder.reset();
            } else {
                // stop() throws a RuntimeException when no usable audio was recorded; the recorder
                // is reset and nothing is sent.
                try {
                    mediaRecorder.stop();
                } catch (RuntimeException e) {
                    mediaRecorder.reset();
                    return;
                }
                try {
                    String messageId = StringUtils.sendMessageId(String.valueOf(UserCache.userId));
                    // The send returns the duration, and 0 means the send failed; for example, a
                    // return of 4 shows 4'' on the new row.
                    int duration = ChatRoomManager.chatGroupSendAudio(sort,messageId,""+groupId,audioFile.getAbsolutePath());
                    if (duration == 0) {
                        ToastUtil.show(getString(R.string.message_send_fail));
                        return;
                    }
                    GetChatRecordBean.DataBean.ListBean bean = new GetChatRecordBean.DataBean.ListBean();
                    GetChatRecordBean.DataBean.ListBean.VoiceInfoBean voiceBean = new GetChatRecordBean.DataBean.ListBean.VoiceInfoBean();
                    voiceBean.setDuration(duration);
                    // The local file path becomes the voice URL; because it does not start with
                    // "http", playback later reads it as a file path.
                    voiceBean.setVoiceURL(audioFile.getAbsolutePath());

                    bean.setCreateTime(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
                    bean.setMessageType(3);
                    bean.setMessageId(messageId);
                    bean.setVoiceInfo(voiceBean);
                    bean.setUserId(Integer.valueOf(mUserId));
                    mBeanList.add(bean);

                    if (mChatAdapter != null) {
                        scrollToBottom();
                        mChatAdapter.notifyItemInserted(mBeanList.size() - 1);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Does nothing when the state is unchanged, so repeated move events within the same zone skip
     * the icon update. The icon changes only while the popup is showing, but the flag is always
     * stored.
     */
    private void changeAudioPopupCancel(boolean cancel) {
        if (mCancelSend == cancel) {
            return;
        }
        if (mPopupWindowVoice != null && mPopupWindowVoice.isShowing()) {
            if (cancel) {
                mIvPopVoiceState.setBackgroundResource(R.mipmap.ic_video_cancel);
            } else {
                mIvPopVoiceState.setBackgroundResource(R.mipmap.ic_video_running);
            }
        }
        mCancelSend = cancel;
    }

    /**
     * Replaces the picture queue with an empty list and unregisters from EventBus; registration
     * happened in initData.
     */
    @Override
    public void onDestroyActivity() {
        // 图片列表
        waitImages = new ArrayList<>();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each page is reversed and then put in front of the existing items. For example, a page
     * delivered as [b, a] becomes [a, b], and a list [c, d] becomes [a, b, c, d].
     */
    @Override
    public void getChatRecordSuccess(GetChatRecordBean bean) {
        hideLoading();
        List<GetChatRecordBean.DataBean.ListBean> beanList = bean.getData().getList();
        if (mRefreshLayout != null) mRefreshLayout.finishLoadMore(true);
        //倒序
        Collections.reverse(beanList);
        mAllPage = bean.getData().getPages();

        // Page 1 replaces the list, which is how clearChatHistory reloads from scratch.
        if (mPageNum == 1) {
            mBeanList.clear();
        }
        mBeanList.addAll(0, beanList);

        if (mChatAdapter != null) {
            if (mPageNum == 1) {
                mChatAdapter.notifyDataSetChanged();
                scrollToBottom();
            } else {
                // Later pages announce only the prepended range, so rows already on screen keep
                // their positions relative to each other.
                mChatAdapter.notifyItemRangeInserted(0, beanList.size());
            }
        }
    }

    /**
     * Ends the load-more indicator so another pull is possible; mPageNum keeps the value it was
     * advanced to.
     */
    @Override
    public void getChatRecordFail(String msg) {
        hideLoading();
        showToast(msg);
        if (mRefreshLayout != null) mRefreshLayout.finishLoadMore(true);
    }

    /**
     * Stranger and profile results are part of the contract, but this screen does nothing with
     * them.
     */
    @Override
    public void getStrangerListSuccess(StrangerBean strangerBean) {
    }

    @Override
    public void getStrangerListFail(String msg) {
    }

    @Override
    public void personCenterSuccess(PersonCenterBean personCenterBean) {

    }

    @Override
    public void personCenterFail(String msg) {

    }

    /**
     * Changes the group used by later sends and history requests; it does not leave or rejoin any
     * room.
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * Builds a type 1 item from the chosen emoji before sending, and appends it only when
     * ChatRoomManager accepts the send; any exception is logged and the list stays unchanged.
     */
    @Override
    public void sendEnjoyMessage(ChatEnjoyBean bean) {
        try {
            String messageId = StringUtils.sendMessageId(String.valueOf(UserCache.userId));
            GetChatRecordBean.DataBean.ListBean listBean = new GetChatRecordBean.DataBean.ListBean();
            EmojiInfoBean bean1 = new EmojiInfoBean();
            bean1.animURL = bean.animUrl;
            bean1.emName = bean.emName;
            listBean.setCreateTime(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
            listBean.setMessageType(1);
            listBean.setMessageId(messageId);
            listBean.setEmojiInfo(bean1);
            listBean.setUserId(Integer.valueOf(mUserId));

            // The animation URL and name are sent together with the same message id stored on the
            // local item.
            boolean success = ChatRoomManager.sendChatEnjoyMessage(messageId,bean.animUrl,bean.emName,sort,String.valueOf(groupId));
            if (!success) {
                ToastUtil.show(getString(R.string.message_send_fail));
                return;
            }
            // The list is appended, the new item is announced to the adapter, and the list is scrolled.
            mBeanList.add(listBean);
            if (mChatAdapter != null) {
                mChatAdapter.notifyItemInserted(mBeanList.size() - 1);
            }
            scrollToBottom();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called on the main thread by EventBus. Resetting to page 1 makes getChatRecordSuccess clear
     * the list before inserting the fresh page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearChatHistory(ClearChatHistoryEvent chatHistoryEvent) {
        mPageNum = 1;
        mPresenter.getChatRecord(mToken, mUserId, "" + groupId, mPageNum, mPageSize);
    }

    /**
     * Uses one row layout for every message; each bind shows the left, right or tip parts and
     * hides the rest, by message type and by whether the owner is the current user.
     */
    class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {


        public static final int TYPE_INFO = 0;
        public static final int TYPE_CONTENT = 99;
        private SparseArray<Integer> heightArray = new SparseArray<>();
        /**
         * The player of the current voice clip; a new one is created for each play.
         */
        public MediaPlayer mediaPlayer;
        /**
         * True when no clip is playing; a voice tap first stops the active player when this is
         * false.
         */
        private boolean mCanPlayVideo = true;
        /**
         * Adapter position of the playing clip, or -1; tapping that row again stops playback.
         */
        private int playPos = -1;

        /**
         * Always inflates item_chat_group; viewType is ignored.
         */
        @NonNull
        @Override
        public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ChatViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_chat_group, parent, false));
        }

        /**
         * Sets the avatar, the time header, and the bubble content for the message type. Card
         * corners and elevation are reset on every bind because rows are reused.
         */
        @Override
        public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {

            GetChatRecordBean.DataBean.ListBean bean = mBeanList.get(position);
            int type = bean.getMessageType();
            holder.cardRightImage.setRadius(StringUtils.dp2px(8));
            holder.cardRightImage.setCardElevation(0f);
            holder.cardLeftImage.setRadius(StringUtils.dp2px(8));
            holder.cardLeftImage.setCardElevation(0f);

            // The user's own rows use the cached self avatar and frame, while other rows use the
            // messageOwner that came with the message.
            if (mUserId.equals(String.valueOf(bean.getUserId()))) {
                ImageLoad.loadImageCircle(mActivity, mSelfIconUrl, holder.mIvRightIcon);
                holder.right_icon_frame.setVisibility(TextUtils.isEmpty(mSelfFrame) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(mSelfFrame)) {
                    holder.right_icon_frame.setViewData(mSelfFrame);
                }
            } else {
                holder.left_icon_frame.setVisibility(View.GONE);
                if (bean.getMessageOwner() != null) {
                    ImageLoad.loadImageCircle(mActivity, bean.getMessageOwner().iconURL, holder.mIvLeftIcon);

                    String iconFrame = bean.getMessageOwner().iconFrame;
                    holder.left_icon_frame.setVisibility(TextUtils.isEmpty(iconFrame) ? View.GONE : View.VISIBLE);
                    if (!TextUtils.isEmpty(iconFrame)) {
                        holder.left_icon_frame.setViewData(iconFrame);
                    }

                    holder.tv_left_name.setText(bean.getMessageOwner().alias);
                }
            }

            // The time text is worked out from this item's time and the previous item's time (null
            // for the first row); an empty result hides the header.
            String time = "";
            if(position == 0){
                time = TimeUtils.setMessageTime(mBeanList.get(position).getCreateTime(), null,position);
            }else{
                time = TimeUtils.setMessageTime(mBeanList.get(position).getCreateTime(), mBeanList.get(position - 1).getCreateTime(),position);
            }
            if (!TextUtils.isEmpty(time)) {
                holder.rl_time.setVisibility(View.VISIBLE);
                holder.tv_time.setText(time);
            } else {
                holder.rl_time.setVisibility(View.GONE);
            }

            // A type 0 message without a message id is drawn as a centred tip line instead of a
            // bubble.
            if (type == 0 && TextUtils.isEmpty(mBeanList.get(position).getMessageId())) {
                holder.rl_tip.setVisibility(View.VISIBLE);
                holder.tv_tip.setText(mBeanList.get(position).getMessage());
                holder.mRlRight.setVisibility(View.GONE);
                holder.mLlLeft.setVisibility(View.GONE);
            } else if (type == 0) {
                holder.rl_tip.setVisibility(View.GONE);
                // Own text bubble: an animated frame (zipUrl) takes priority over a static one
                // (staticUrl), and with neither the default bubble and white text are used.
                if (mUserId.equals(String.valueOf(bean.getUserId()))) {
                    //我的消息
                    holder.mRlRight.setVisibility(View.VISIBLE);
                    holder.mLlLeft.setVisibility(View.GONE);
                    holder.mRlRightBg.setVisibility(View.VISIBLE);
                    holder.mRlLeftBg.setVisibility(View.GONE);
                    holder.mTvRightContent.setText(mBeanList.get(position).getMessage());
                    holder.mTvRightContent.setVisibility(View.VISIBLE);
                    holder.mIvRightImage.setVisibility(View.GONE);
                    holder.mLlRightVoice.setVisibility(View.GONE);
                    holder.iv_emoji_right.setVisibility(View.GONE);
                    if (mSelfChatFrame != null && !TextUtils.isEmpty(mSelfChatFrame.zipUrl)) {
                        holder.mTvRightContent.setTextColor(Color.parseColor(mSelfChatFrame.fontColor));
                        play_animation(holder.mRlRightBg, mSelfChatFrame);
                    } else if (mSelfChatFrame != null && !TextUtils.isEmpty(mSelfChatFrame.staticUrl)) {
                        holder.mTvRightContent.setTextColor(Color.parseColor(mSelfChatFrame.fontColor));
                        // The static bubble is looked up as drawable "chatbg_" plus the
                        // lower-cased uniqueId.
                        holder.mRlRightBg.setBackgroundResource(GetResourcesUtils.getDrawableId(mActivity, "chatbg_" + mSelfChatFrame.uniqueId.toLowerCase()));
                    } else {
                        holder.mRlRightBg.setBackgroundResource(R.mipmap.ic_chat_msg_bg2);
                        holder.mTvRightContent.setTextColor(Color.parseColor("#ffffff"));
                    }

                } else {
                    //对方的消息
                    holder.mLlLeft.setVisibility(View.VISIBLE);
                    holder.mRlRight.setVisibility(View.GONE);
                    holder.mRlRightBg.setVisibility(View.GONE);
                    holder.mRlLeftBg.setVisibility(View.VISIBLE);
                    holder.mRlLeftGame.setVisibility(View.GONE);

                    holder.mTvLeftContent.setText(mBeanList.get(position).getMessage());
                    holder.mTvLeftContent.setVisibility(View.VISIBLE);
                    holder.mIvLeftImage.setVisibility(View.GONE);
                    holder.mLlLeftVoice.setVisibility(View.GONE);
                    holder.iv_emoji_left.setVisibility(View.GONE);
                    // The sender's bubble style is parsed from JSON on every bind; a missing font
                    // color falls back to #222222.
                    if (bean.getMessageOwner() != null && !TextUtils.isEmpty(bean.getMessageOwner().chatFrameAttribute)) {
                        ChatFrameAttr chatFrameAttr = (ChatFrameAttr) JsonUtil.getBean(bean.getMessageOwner().chatFrameAttribute, ChatFrameAttr.class);
                        if (TextUtils.isEmpty(chatFrameAttr.fontColor)) {
                            chatFrameAttr.fontColor = "#222222";
                        }
                        if (chatFrameAttr != null && !TextUtils.isEmpty(chatFrameAttr.zipUrl)) {
                            holder.mTvLeftContent.setTextColor(Color.parseColor(chatFrameAttr.fontColor));
                            play_animation(holder.mRlLeftBg, chatFrameAttr);
                        } else if (chatFrameAttr != null && !TextUtils.isEmpty(chatFrameAttr.staticUrl)) {
                            holder.mTvLeftContent.setTextColor(Color.parseColor(chatFrameAttr.fontColor));
                            holder.mRlLeftBg.setBackgroundResource(GetResourcesUtils.getDrawableId(mActivity, "chatbg_" + chatFrameAttr.uniqueId.toLowerCase()));
                        } else {
                            holder.mRlLeftBg.setBackgroundResource(R.mipmap.ic_chat_msg_bg1);
                            holder.mTvLeftContent.setTextColor(Color.parseColor("#222222"));
                        }
                    } else {
                        holder.mRlLeftBg.setBackgroundResource(R.mipmap.ic_chat_msg_bg1);
                        holder.mTvLeftContent.setTextColor(Color.parseColor("#222222"));
                    }
                }
            } else if (type == 1 && bean.getEmojiInfo() != null && !TextUtils.isEmpty(bean.getEmojiInfo().animURL)) {
                holder.rl_tip.setVisibility(View.GONE);
                if (mUserId.equals(String.valueOf(bean.getUserId()))) {
                    //我的消息
                    holder.mRlRight.setVisibility(View.VISIBLE);
                    holder.mLlLeft.setVisibility(View.GONE);
                    holder.mRlRightBg.setVisibility(View.VISIBLE);
                    holder.mRlRightBg.setBackgroundResource(R.color.transparent_00000000);
                    holder.mRlLeftBg.setVisibility(View.GONE);
                    holder.mTvRightContent.setText(mBeanList.get(position).getMessage());
                    holder.mTvRightContent.setVisibility(View.GONE);
                    holder.mIvRightImage.setVisibility(View.GONE);
                    holder.mLlRightVoice.setVisibility(View.GONE);
                    holder.iv_emoji_right.setVisibility(View.VISIBLE);
                    //显示表情
                    ImageLoad.loadImagGif(mActivity,bean.getEmojiInfo().animURL,holder.iv_emoji_right);
                } else {
                    //对方的消息
                    holder.mLlLeft.setVisibility(View.VISIBLE);
                    holder.mRlRight.setVisibility(View.GONE);
                    holder.mRlRightBg.setVisibility(View.GONE);
                    holder.mRlLeftBg.setVisibility(View.VISIBLE);
                    holder.mRlLeftBg.setBackgroundResource(R.color.transparent_00000000);
                    holder.mRlLeftGame.setVisibility(View.GONE);
                    holder.mTvLeftContent.setText(mBeanList.get(position).getMessage());
                    holder.mTvLeftContent.setVisibility(View.GONE);
                    holder.mIvLeftImage.setVisibility(View.GONE);
                    holder.mLlLeftVoice.setVisibility(View.GONE);
                    //显示表情
                    holder.iv_emoji_left.setVisibility(View.VISIBLE);
                    ImageLoad.loadImagGif(mActivity,bean.getEmojiInfo().animURL,holder.iv_emoji_left);
                }
            } else if (type == 2) {
                //图片
                holder.rl_tip.setVisibility(View.GONE);
                // Picture rows size the image from the stored width and height before loading it.
                String iamgeurl = mBeanList.get(position).getImageInfo().getImageUrl();
                holder.rl_tip.setVisibility(View.GONE);
                if (mUserId.equals(String.valueOf(bean.getUserId()))) {
                    //我的消息
                    holder.mRlRight.setVisibility(View.VISIBLE);
                    holder.mLlLeft.setVisibility(View.GONE);
                    holder.mRlRightBg.setVisibility(View.VISIBLE);
                    holder.mRlRightBg.setBackgroundResource(R.color.transparent);
                    holder.mRlLeftBg.setVisibility(View.GONE);
                    holder.mTvRightContent.setVisibility(View.GONE);
                    holder.mIvRightImage.setVisibility(View.VISIBLE);
                    holder.mLlRightVoice.setVisibility(View.GONE);
                    holder.iv_emoji_right.setVisibility(View.GONE);
                    if (iamgeurl != null) {
                        ViewGroup.LayoutParams layoutParams = holder.mIvRightImage.getLayoutParams();
                        layoutParams.width = PXUtil.dip2px(120);
                        // The width is fixed at 120 dp and the height follows the aspect ratio,
                        // capped at twice the width. For example, at 360 px for 120 dp, a 600x1500
                        // image gives a rate of 0.6 and a height of 900, which is capped to 720. A
                        // width of 0 makes the rate infinite, so the height hits the cap, or
                        // becomes 0 when the height is also 0, since NaN casts to 0.
                        float rate = 1f * PXUtil.dip2px(120) / mBeanList.get(position).getImageInfo().getWidth();
                        layoutParams.height = (int) (rate * mBeanList.get(position).getImageInfo().getHeight());
                        if (layoutParams.height > layoutParams.width * 2) {
                            layoutParams.height = layoutParams.width * 2;
                        }
                        holder.mIvRightImage.setLayoutParams(layoutParams);
                        ImageLoad.loadImage(mActivity, iamgeurl, holder.mIvRightImage);
                    }
                    //显示图片
                } else {
                    //对方的消息
                    holder.mLlLeft.setVisibility(View.VISIBLE);
                    holder.mRlRight.setVisibility(View.GONE);
                    holder.mRlRightBg.setVisibility(View.GONE);
                    holder.mRlLeftBg.setVisibility(View.VISIBLE);
                    holder.mRlLeftBg.setBackgroundResource(R.color.transparent_00000000);
                    holder.mTvLeftContent.setVisibility(View.GONE);
                    holder.mIvLeftImage.setVisibility(View.VISIBLE);
                    holder.mLlLeftVoice.setVisibility(View.GONE);
                    holder.mRlLeftGame.setVisibility(View.GONE);
                    holder.iv_emoji_left.setVisibility(View.GONE);
                    //显示图片
                    if (iamgeurl != null) {
                        ViewGroup.LayoutParams layoutParams = holder.mIvLeftImage.getLayoutParams();
                        layoutParams.width = PXUtil.dip2px(120);
                        // Same sizing rule as for the user's own pictures.
                        float rate = 1f * PXUtil.dip2px(120) / mBeanList.get(position).getImageInfo().getWidth();
                        layoutParams.height = (int) (rate * mBeanList.get(position).getImageInfo().getHeight());
                        if (layoutParams.height > layoutParams.width * 2) {
                            layoutParams.height = layoutParams.width * 2;
                        }
                        holder.mIvLeftImage.setLayoutParams(layoutParams);
                        ImageLoad.loadImage(mActivity, iamgeurl, holder.mIvLeftImage);
                    }
                }
            } else if (type == 3) {
                //语音
                holder.rl_tip.setVisibility(View.GONE);
                if (mUserId.equals(String.valueOf(bean.getUserId()))) {
                    holder.mRlRight.setVisibility(View.VISIBLE);
                    holder.mLlLeft.setVisibility(View.GONE);
                    holder.mRlRightBg.setVisibility(View.VISIBLE);
                    holder.mRlLeftBg.setVisibility(View.GONE);
                    holder.mTvRightContent.setVisibility(View.GONE);
                    holder.mIvRightImage.setVisibility(View.GONE);
                    holder.iv_emoji_right.setVisibility(View.GONE);
                    holder.mLlRightVoice.setVisibility(View.VISIBLE);
                    // Voice rows show the duration with two quote marks as the seconds sign.
                    holder.mTvRightVoiceTime.setText(mBeanList.get(position).getVoiceInfo().getDuration() + "''");
                    holder.mIvRightVoiceIcon.setBackground(null);
                    if (mSelfChatFrame != null && !TextUtils.isEmpty(mSelfChatFrame.zipUrl)) {

                        play_animation(holder.mRlRightBg, mSelfChatFrame);

                        // The voice icon is tinted with the bubble's font color, and that color
                        // string is stored as the icon's tag. Both play_animationVoice and the
                        // completion listener parse the tag again, so it must always hold a valid
                        // color.
                        Bitmap beforeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.msg_voice_play_4);
                        Bitmap bitmap = getAlphaBitmap(beforeBitmap, Color.parseColor(mSelfChatFrame.fontColor));
                        holder.mIvRightVoiceIcon.setImageBitmap(bitmap);
                        holder.mIvRightVoiceIcon.setTag(mSelfChatFrame.fontColor);

                        holder.mTvRightVoiceTime.setTextColor(Color.parseColor(mSelfChatFrame.fontColor));
                    } else if (mSelfChatFrame != null && !TextUtils.isEmpty(mSelfChatFrame.staticUrl)) {
                        holder.mRlRightBg.setBackgroundResource(GetResourcesUtils.getDrawableId(mActivity, "chatbg_" + mSelfChatFrame.uniqueId.toLowerCase()));
                        Bitmap beforeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.msg_voice_play_4);
                        Bitmap bitmap = getAlphaBitmap(beforeBitmap, Color.parseColor(mSelfChatFrame.fontColor));
                        holder.mIvRightVoiceIcon.setImageBitmap(bitmap);
                        holder.mIvRightVoiceIcon.setTag(mSelfChatFrame.fontColor);

                        holder.mTvRightVoiceTime.setTextColor(Color.parseColor(mSelfChatFrame.fontColor));
                    } else {
                        // With no bubble style, the user's own voice rows use the default bubble
                        // and white icon and text.
                        holder.mRlRightBg.setBackgroundResource(R.mipmap.ic_chat_msg_bg2);
                        Bitmap beforeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.msg_voice_play_4);
                        Bitmap bitmap = getAlphaBitmap(beforeBitmap, Color.parseColor("#ffffff"));
                        holder.mIvRightVoiceIcon.setImageBitmap(bitmap);

                        holder.mTvRightVoiceTime.setTextColor(Color.parseColor("#ffffff"));
                        holder.mIvRightVoiceIcon.setTag("#ffffff");
                    }
                } else {
                    holder.mLlLeft.setVisibility(View.VISIBLE);
                    holder.mRlRight.setVisibility(View.GONE);
                    holder.mRlRightBg.setVisibility(View.GONE);
                    holder.mRlLeftBg.setVisibility(View.VISIBLE);

                    holder.mTvLeftContent.setVisibility(View.GONE);
                    holder.mIvLeftImage.setVisibility(View.GONE);
                    holder.mLlLeftVoice.setVisibility(View.VISIBLE);
                    holder.mRlLeftGame.setVisibility(View.GONE);
                    holder.iv_emoji_left.setVisibility(View.GONE);

                    holder.mTvLeftVoiceTime.setText(mBeanList.get(position).getVoiceInfo().getDuration() + "''");
                    holder.mIvLeftVoiceIcon.setBackground(null);

                    // The sender's voice bubble follows the same order as text (animated, then
                    // static, then default), but the fallback color here is #2071FF.
                    if (bean.getMessageOwner() != null) {
                        if (!TextUtils.isEmpty(bean.getMessageOwner().chatFrameAttribute)) {
                            ChatFrameAttr chatFrameAttr = (ChatFrameAttr) JsonUtil.getBean(bean.getMessageOwner().chatFrameAttribute, ChatFrameAttr.class);
                            if (chatFrameAttr != null && TextUtils.isEmpty(chatFrameAttr.fontColor)) {
                                chatFrameAttr.fontColor = "#2071FF";
                            }
                            if (chatFrameAttr != null && !TextUtils.isEmpty(chatFrameAttr.zipUrl)) {
                                play_animation(holder.mRlLeftBg, chatFrameAttr);
                                Bitmap beforeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.msg_voice_play_4);
                                Bitmap bitmap = getAlphaBitmap(beforeBitmap, Color.parseColor(chatFrameAttr.fontColor));
                                holder.mIvLeftVoiceIcon.setImageBitmap(bitmap);
                                holder.mIvLeftVoiceIcon.setTag(chatFrameAttr.fontColor);
                                holder.mTvLeftVoiceTime.setTextColor(Color.parseColor(chatFrameAttr.fontColor));
                            } else if (chatFrameAttr != null && !TextUtils.isEmpty(chatFrameAttr.staticUrl)) {
                                holder.mRlLeftBg.setBackgroundResource(GetResourcesUtils.getDrawableId(mActivity, "chatbg_" + chatFrameAttr.uniqueId.toLowerCase()));
                                Bitmap beforeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.msg_voice_play_4);
                                Bitmap bitmap = getAlphaBitmap(beforeBitmap, Color.parseColor(chatFrameAttr.fontColor));
                                holder.mIvLeftVoiceIcon.setImageBitmap(bitmap);
                                holder.mIvLeftVoiceIcon.setTag(chatFrameAttr.fontColor);
                                holder.mTvLeftVoiceTime.setTextColor(Color.parseColor(chatFrameAttr.fontColor));
                            } else {
                                holder.mRlLeftBg.setBackgroundResource(R.mipmap.ic_chat_msg_bg1);
                                Bitmap beforeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.msg_voice_play_4);
                                Bitmap bitmap = getAlphaBitmap(beforeBitmap, Color.parseColor("#2071FF"));
                                holder.mIvLeftVoiceIcon.setImageBitmap(bitmap);
                                holder.mTvLeftVoiceTime.setTextColor(Color.parseColor("#2071FF"));
                                holder.mIvLeftVoiceIcon.setTag("#2071FF");
                            }
                        } else {
                            holder.mRlLeftBg.setBackgroundResource(R.mipmap.ic_chat_msg_bg1);
                            Bitmap beforeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.msg_voice_play_4);
                            Bitmap bitmap = getAlphaBitmap(beforeBitmap, Color.parseColor("#2071FF"));
                            holder.mIvLeftVoiceIcon.setImageBitmap(bitmap);
                            holder.mTvLeftVoiceTime.setTextColor(Color.parseColor("#2071FF"));
                            holder.mIvLeftVoiceIcon.setTag("#2071FF");
                        }
                    } else {
                        holder.mRlLeftBg.setBackgroundResource(R.mipmap.ic_chat_msg_bg1);
                        Bitmap beforeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.msg_voice_play_4);
                        Bitmap bitmap = getAlphaBitmap(beforeBitmap, Color.parseColor("#2071FF"));
                        holder.mIvLeftVoiceIcon.setImageBitmap(bitmap);
                        holder.mTvLeftVoiceTime.setTextColor(Color.parseColor("#2071FF"));
                        holder.mIvLeftVoiceIcon.setTag("#2071FF");
                    }
                }
            } else if (type == 4) {
                // 游戏
                holder.rl_tip.setVisibility(View.GONE);
            }


            // Opens a full-screen viewer over every picture in the list. The index of the tapped
            // image is counted only among picture items with a non-empty URL, in list order.
            holder.mIvLeftImage.setOnClickListener(v -> {
                KeyboardUtil.hideSoftInput(mActivity);
                List<Object> sources = new ArrayList<>();
                int imageCount = 0;
                int index = 0;
                for (int i = 0; i < mBeanList.size(); i++) {
                    if (mBeanList.get(i).getMessageType() == 2 && mBeanList.get(i).getImageInfo() != null) {
                        if (!TextUtils.isEmpty(mBeanList.get(i).getImageInfo().getImageUrl())) {
                            sources.add(mBeanList.get(i).getImageInfo().getImageUrl());
                            // Matching is done by message id against the item at the holder's
                            // current position, so each picture item needs a non-null id.
                            if (mBeanList.get(i).getMessageId().equals(mBeanList.get(holder.getAdapterPosition()).getMessageId())) {
                                index = imageCount;
                            }
                            imageCount++;
                        }
                    }
                }
                // 设置XPopupView
                new XPopup.Builder(getActivity())
                        .asImageViewer(null, index, sources, false, false, -1, 0, 0, true
                                , new OnSrcViewUpdateListener() {
                                    @Override
                                    public void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int position) {

                                    }
                                }, new com.android.ralrorex.sevenle.tool.ImageLoader())

                        .show();
            });

            // Same viewer behaviour for the user's own pictures.
            holder.mIvRightImage.setOnClickListener(v -> {
                KeyboardUtil.hideSoftInput(mActivity);
                List<Object> sources = new ArrayList<>();
                int imageCount = 0;
                int index = 0;
                for (int i = 0; i < mBeanList.size(); i++) {
                    if (mBeanList.get(i).getMessageType() == 2 && mBeanList.get(i).getImageInfo() != null) {
                        if (!TextUtils.isEmpty(mBeanList.get(i).getImageInfo().getImageUrl())) {
                            sources.add(mBeanList.get(i).getImageInfo().getImageUrl());
                            if (mBeanList.get(i).getMessageId().equals(mBeanList.get(holder.getAdapterPosition()).getMessageId())) {
                                index = imageCount;
                            }
                            imageCount++;
                        }
                    }
                }
                // 设置XPopupView
                new XPopup.Builder(getActivity())
                        .asImageViewer(null, index, sources, false, false, -1, 0, 0, true
                                , new OnSrcViewUpdateListener() {
                                    @Override
                                    public void onSrcViewUpdate(@NonNull ImageViewerPopupView popupView, int position) {

                                    }
                                }, new com.android.ralrorex.sevenle.tool.ImageLoader())
                        .show();
            });


            // 头像
            holder.mIvLeftIcon.setOnClickListener(v -> {
                // Opens the profile of the user at the holder's current position; the fast-click
                // check stops double launches.
                if (StringUtils.isNotFastClick()) {
                    UserInfoActivity.start(mActivity, String.valueOf(mBeanList.get(holder.getAdapterPosition()).getUserId()));
                }
            });

            holder.mIvRightIcon.setOnClickListener(v -> {
                if (StringUtils.isNotFastClick()) {
                    UserInfoActivity.start(mActivity, String.valueOf(mBeanList.get(holder.getAdapterPosition()).getUserId()));
                }
            });

            // 播放声音
            holder.mLlRightVoice.setOnClickListener(v -> {
                // Handles voice taps on the user's own rows. Any playing clip is stopped first,
                // its row is rebound to restore the static icon, and a tap on the row that is
                // playing only stops it.
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                if (!mCanPlayVideo) {
                    //可能点击的时候很快，就会走一个另外的
                    mediaPlayer.stop();
                    if (playPos != -1) {
                        if (animVoice != null) {
                            animVoice.stop();
                        }
                        notifyItemChanged(playPos);
                    }
                }
                // A second tap on the playing row ends here, leaving no clip playing.
                if (playPos == holder.getAdapterPosition()) {
                    playPos = -1;
                    mCanPlayVideo = true;
                    return;
                }
                GetChatRecordBean.DataBean.ListBean.VoiceInfoBean voiceInfo = mBeanList.get(holder.getAdapterPosition()).getVoiceInfo();
                if (voiceInfo != null) {
                    try {
                        if (voiceInfo.getVoiceURL() != null) {
                            mCanPlayVideo = false;
                            playPos = holder.getAdapterPosition();
                            mediaPlayer = new MediaPlayer();
                            // URLs starting with "http" are played as a Uri, and anything else is
                            // read as a local file path, such as the temp file of a voice just
                            // sent.
                            if (voiceInfo.getVoiceURL().startsWith("http")) {
                                mediaPlayer.setDataSource(mActivity, Uri.parse(voiceInfo.getVoiceURL()));
                            } else {
                                mediaPlayer.setDataSource(voiceInfo.getVoiceURL());
                            }
                            mediaPlayer.prepare();
                            // Playback and the icon animation start in the prepared callback; the
                            // animation uses the tag color set during bind.
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer player) {
                                    mediaPlayer.start();
                                    play_animationVoice(holder.mIvRightVoiceIcon);//设置动画
                                }
                            });
                            // On completion, the animation is stopped and the static tinted icon
                            // is redrawn from the tag color, unless the activity is finishing.
                            mediaPlayer.setOnCompletionListener(mp -> {
                                mCanPlayVideo = true;
                                if (!mActivity.isFinishing()) {
                                    if (holder.mIvRightVoiceIcon.getTag() != null) {
                                        AnimationDrawable rocketAnimation = (AnimationDrawable) holder.mIvRightVoiceIcon.getBackground();
                                        if(rocketAnimation!=null){
                                            rocketAnimation.stop();
                                        }
                                        holder.mIvRightVoiceIcon.setBackground(null);
                                        Bitmap beforeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.msg_voice_play_4);
                                        Bitmap bitmap = getAlphaBitmap(beforeBitmap, Color.parseColor(holder.mIvRightVoiceIcon.getTag().toString()));
                                        holder.mIvRightVoiceIcon.setImageBitmap(bitmap);
                                    }
                                }
                            });
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Handles voice taps on other users' rows with the same stop, toggle and playback
            // rules as the user's own rows.
            holder.mLlLeftVoice.setOnClickListener(v -> {
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                if (!mCanPlayVideo) {
                    //可能点击的时候很快，就会走一个另外的
                    mediaPlayer.stop();
                    if (playPos != -1) {
                        if (animVoice != null) {
                            animVoice.stop();
                        }
                        notifyItemChanged(playPos);
                    }
                }
                if (playPos == holder.getAdapterPosition()) {
                    playPos = -1;
                    mCanPlayVideo = true;
                    return;
                }
                GetChatRecordBean.DataBean.ListBean.VoiceInfoBean voiceInfo = mBeanList.get(holder.getAdapterPosition()).getVoiceInfo();
                if (voiceInfo != null) {
                    try {
                        if (voiceInfo.getVoiceURL() != null) {
                            mCanPlayVideo = false;
                            playPos = holder.getAdapterPosition();
                            mediaPlayer = new MediaPlayer();
                            if (voiceInfo.getVoiceURL().startsWith("http")) {
                                mediaPlayer.setDataSource(mActivity, Uri.parse(voiceInfo.getVoiceURL()));
                            } else {
                                mediaPlayer.setDataSource(voiceInfo.getVoiceURL());
                            }
                            mediaPlayer.prepare();
                            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer player) {
                                    mediaPlayer.start();
                                    play_animationVoice(holder.mIvLeftVoiceIcon);//设置动画
                                }
                            });
                            mediaPlayer.setOnCompletionListener(mp -> {
                                mCanPlayVideo = true;
                                if (!mActivity.isFinishing()) {
                                    if (holder.mIvLeftVoiceIcon.getTag() != null) {
                                        AnimationDrawable rocketAnimation = (AnimationDrawable) holder.mIvLeftVoiceIcon.getBackground();
                                        if(rocketAnimation!=null){
                                            rocketAnimation.stop();
                                        }
                                        holder.mIvLeftVoiceIcon.setBackground(null);
                                        Bitmap beforeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.msg_voice_play_4);
                                        Bitmap bitmap = getAlphaBitmap(beforeBitmap, Color.parseColor(holder.mIvLeftVoiceIcon.getTag().toString()));
                                        holder.mIvLeftVoiceIcon.setImageBitmap(bitmap);
                                    }
                                }
                            });
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Reloads the avatar and frame each time a row is attached, so own rows bound before the
         * enter payload arrived pick up the avatar once it is cached.
         */
        @Override
        public void onViewAttachedToWindow(@NonNull ChatViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            int position = holder.getAdapterPosition();
            // getAdapterPosition returns -1 for a row that is no longer bound, so the range check
            // avoids reading outside mBeanList.
            if (-1 < position && position < mBeanList.size()) {
                GetChatRecordBean.DataBean.ListBean bean = mBeanList.get(position);
                if (mUserId.equals(String.valueOf(bean.getUserId()))) {
                    ImageLoad.loadImageCircle(mActivity, mSelfIconUrl, holder.mIvRightIcon);
                    holder.right_icon_frame.setVisibility(TextUtils.isEmpty(mSelfFrame) ? View.GONE : View.VISIBLE);
                    if (!TextUtils.isEmpty(mSelfFrame)) {
                        holder.right_icon_frame.setViewData(mSelfFrame);
                    }
                } else {
                    holder.left_icon_frame.setVisibility(View.GONE);
                    if (bean != null && bean.getMessageOwner() != null) {
                        String iconFrame = bean.getMessageOwner().iconFrame;
                        ImageLoad.loadImageCircle(mActivity, bean.getMessageOwner().iconURL, holder.mIvLeftIcon);
                        holder.left_icon_frame.setVisibility(TextUtils.isEmpty(iconFrame) ? View.GONE : View.VISIBLE);
                        if (!TextUtils.isEmpty(iconFrame)) {
                            holder.left_icon_frame.setViewData(iconFrame);
                        }
                    }
                }
            }
        }

        /**
         * Reports the list size, or 0 when the list is null.
         */
        @Override
        public int getItemCount() {
            return mBeanList == null ? 0 : mBeanList.size();
        }

        /**
         * Holds every view of the row layout, bound by ButterKnife; the adapter shows or hides
         * these views on each bind.
         */
        class ChatViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.ll_left)
            LinearLayout mLlLeft;
            @BindView(R.id.iv_left_icon)
            ImageView mIvLeftIcon;
            @BindView(R.id.iv_left_image)
            ImageView mIvLeftImage;
            @BindView(R.id.tv_left_content)
            TextView mTvLeftContent;
            @BindView(R.id.rl_left_bg)
            RelativeLayout mRlLeftBg;
            @BindView(R.id.card_left_image)
            CardView cardLeftImage;
            @BindView(R.id.tv_left_game_name)
            TextView mTvLeftGameName;
            @BindView(R.id.iv_left_game)
            ImageView mIvLeftGame;
            @BindView(R.id.iv_left_voice_icon)
            ImageView mIvLeftVoiceIcon;
            @BindView(R.id.tv_left_voice_time)
            TextView mTvLeftVoiceTime;
            @BindView(R.id.card_view_left)
            CardView mCardViewLeft;
            @BindView(R.id.ll_left_voice)
            LinearLayout mLlLeftVoice;
            @BindView(R.id.rl_left_game)
            RelativeLayout mRlLeftGame;
            @BindView(R.id.rl_right)
            RelativeLayout mRlRight;
            @BindView(R.id.iv_right_icon)
            ImageView mIvRightIcon;
            @BindView(R.id.iv_right_image)
            ImageView mIvRightImage;
            @BindView(R.id.card_right_image)
            CardView cardRightImage;
            @BindView(R.id.tv_right_content)
            TextView mTvRightContent;
            @BindView(R.id.rl_right_bg)
            RelativeLayout mRlRightBg;
            @BindView(R.id.ll_right_voice)
            LinearLayout mLlRightVoice;
            @BindView(R.id.iv_right_voice_icon)
            ImageView mIvRightVoiceIcon;
            @BindView(R.id.tv_right_voice_time)
            TextView mTvRightVoiceTime;
            @BindView(R.id.left_icon_frame)
            SvgaAndImageView left_icon_frame;
            @BindView(R.id.right_icon_frame)
            SvgaAndImageView right_icon_frame;

            @BindView(R.id.rl_time)
            RelativeLayout rl_time;
            @BindView(R.id.tv_time)
            TextView tv_time;
            @BindView(R.id.rl_tip)
            RelativeLayout rl_tip;
            @BindView(R.id.tv_tip)
            TextView tv_tip;
            @BindView(R.id.tv_left_name)
            TextView tv_left_name;

            @BindView(R.id.iv_emoji_left)
            ImageView iv_emoji_left;
            @BindView(R.id.iv_emoji_right)
            ImageView iv_emoji_right;

            public ChatViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * The most recently started voice animation; click handlers stop it before switching clips.
     */
    AnimationDrawable animVoice;

    /**
     * Builds a looping four-frame animation, 250 ms per frame, so one cycle lasts 1 s. Each frame
     * is tinted with the color string in the view's tag, and the static image is cleared so that
     * only the animated background shows.
     */
    public void play_animationVoice(View view) {
        ImageView mLlLeftVoice = (ImageView) view;
        mLlLeftVoice.setImageBitmap(null);
        animVoice = new AnimationDrawable();
        List<Integer> rocketImgs = new ArrayList<>();
        rocketImgs.add(R.drawable.msg_voice_play_1);
        rocketImgs.add(R.drawable.msg_voice_play_2);
        rocketImgs.add(R.drawable.msg_voice_play_3);
        rocketImgs.add(R.drawable.msg_voice_play_4);
        for (int i = 0; i < rocketImgs.size(); i++) {
            Bitmap beforeBitmap = BitmapFactory.decodeResource(getResources(), rocketImgs.get(i));
            Bitmap bitmap = getAlphaBitmap(beforeBitmap, Color.parseColor(mLlLeftVoice.getTag().toString()));
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            animVoice.addFrame(bitmapDrawable, 250);
            animVoice.setOneShot(false);
        }
        mLlLeftVoice.setBackground(animVoice);
        // Calling stop before start makes the animation begin from its first frame.
        animVoice.stop();
        animVoice.start();
    }

    /**
     * Produces a bitmap of the same size in which only the source's alpha shape is kept and
     * painted in one color. For example, a pixel with half alpha drawn with #2071FF comes out as
     * that blue at half opacity.
     */
    public static Bitmap getAlphaBitmap(Bitmap myBitmap, int fontColor) {
        Bitmap resultBitmap = Bitmap.createBitmap(myBitmap.getWidth(), myBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(resultBitmap);
        Paint paint = new Paint();

        paint.setColor(fontColor);

        // extractAlpha keeps only the transparency mask, and drawing that mask with a colored
        // Paint fills it with the paint's color.
        mCanvas.drawBitmap(myBitmap.extractAlpha(), 0, 0, paint);
        return resultBitmap;
    }

    /**
     * Loaded frame drawables keyed by frame index, filled by loadImage; nothing in this class
     * clears it.
     */
    HashMap<Integer, Drawable> mhashmap = new HashMap<>();

    /**
     * Glide-based image loader for the XPopup image viewer.
     */
    public static class ImageLoader implements XPopupImageLoader {
        @Override
        public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
            //必须指定Target.SIZE_ORIGINAL，否则无法拿到原图
            Glide.with(imageView).load(uri).apply(new RequestOptions().override(Target.SIZE_ORIGINAL)).into(imageView);
        }

        @Override
        public File getImageFile(@NonNull Context context, @NonNull Object uri) {
            File file = null;
            try {
                // submit().get() blocks until the download ends, so this must run off the main
                // thread; on failure it logs the error and returns null.
                file = Glide.with(context).downloadOnly().load(uri).submit().get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }
    }

    /**
     * Loads one frame asynchronously and stores it under pos. When the map holds as many entries
     * as strArray, the frames are added in index order, 400 ms each, and the animation is set on
     * the view and started. Indexes 0 to n-1 must all be present.
     */
    public void loadImage(String url, final int pos, final List<String> strArray, final View iv_image) {
        //动画
        final AnimationDrawable frameAnim = new AnimationDrawable();
        frameAnim.setOneShot(false);
        // 所有帧加载完成后按顺序组成帧动画
        SimpleTarget simpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                mhashmap.put(pos, drawable);
                // The count includes entries left from earlier calls, because the map is shared.
                if (mhashmap.size() == strArray.size()) {
                    for (int i = 0; i < strArray.size(); i++) {
                        frameAnim.addFrame(mhashmap.get(i), 400);
                        iv_image.setBackground(frameAnim);
                        frameAnim.start();
                    }
                }
            }
        };

        Glide.with(ChatGroupActivity.this).load(url).into(simpleTarget);
    }

    /**
     * Builds a looping bubble animation from drawables named "chatbg_<uniqueId>_1", "_2" and so
     * on, sharing chatFrameAttr.duration, in seconds, evenly across the counted frames.
     */
    public void play_animation(View onView, ChatFrameAttr chatFrameAttr) {
        AnimationDrawable rocketAnimation = new AnimationDrawable();
        int j = 0;
        // Counts consecutive frames from 1 and stops at the first missing one, checking at most 99
        // names.
        for (int i = 1; i < 100; i++) {
            if (GetResourcesUtils.getDrawableId(mActivity, "chatbg_" + chatFrameAttr.uniqueId.toLowerCase() + "_" + i) > 0) {
                j++;
            } else {
                break;
            }
        }

        // The loop runs while i is less than j, so with drawables _1 to _5 (j = 5), frames _1 to
        // _4 are added.
        for (int i = 1; i < j; i++) {
            int resourceId = GetResourcesUtils.getDrawableId(mActivity, "chatbg_" + chatFrameAttr.uniqueId.toLowerCase() + "_" + i);
            if (resourceId > 0) {
                Drawable mDrawable = getResources().getDrawable(resourceId);
                // For example, a duration of "1.5" with j = 5 gives 1500 / 5 = 300 ms per frame;
                // duration must parse as a number.
                int time = (int) (Double.parseDouble(chatFrameAttr.duration) * 1000) / j;
                rocketAnimation.addFrame(mDrawable, time);//设置动画帧
                rocketAnimation.setOneShot(false);
            }
        }
        onView.setBackground(rocketAnimation);
        rocketAnimation.stop();
        rocketAnimation.start();
    }


    /**
     * Assigned in initData before the adapter; scrollToBottom reads the manager back from the
     * RecyclerView.
     */
    private WrapContentLinearLayoutManager mLinearLayoutManager;

    // 图片列表
    ArrayList<String> waitImages;

    /**
     * Sends the head of waitImages and removes it, whether the send failed, succeeded or threw;
     * the next path is sent until the queue is empty. On success the new list item is added inside
     * a posted Runnable, so the list changes on the handler's thread.
     */
    private void sendPicMessage(String src) {
        try {
            String messageId = StringUtils.sendMessageId(String.valueOf(UserCache.userId));
            int[] result = ChatRoomManager.chatGroupSendPicture(sort, messageId,""+groupId,src);
            // A result of width 0 and height 0 means the send failed; the temp folder is deleted,
            // a toast is shown and the queue moves on.
            if (result[0] == 0 && result[1] == 0) {
                FileUtils.deleteDir(FileUtils.getAvaliableFilePath(this) + "/sevenle");
                ToastUtil.show(getString(R.string.message_send_fail));
                waitImages.remove(0);
                if (waitImages.size() > 0) {
                    sendPicMessage(waitImages.get(0));
                }
                return;
            }
            // The returned width and height are stored on the local item, so the picture row can
            // size itself before the server copy exists.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    GetChatRecordBean.DataBean.ListBean bean = new GetChatRecordBean.DataBean.ListBean();
                    GetChatRecordBean.DataBean.ListBean.ImageInfoBean imageBean = new GetChatRecordBean.DataBean.ListBean.ImageInfoBean();
                    imageBean.setImageURL(src);
                    imageBean.setLitimg(src);
                    imageBean.setHeight(result[1]);
                    imageBean.setWidth(result[0]);

                    bean.setCreateTime(DateUtil.getStringByFormat(new Date(), "yyyy-MM-dd HH:mm:ss"));
                    bean.setMessageType(2);
                    bean.setMessageId(messageId);
                    bean.setImageInfo(imageBean);
                    bean.setUserId(Integer.valueOf(mUserId));

                    mBeanList.add(bean);
                    FileUtils.deleteDir(FileUtils.getAvaliableFilePath(ChatGroupActivity.this) + "/sevenle");
                    mHandler.sendEmptyMessage(UPDATE_LIST);

                    waitImages.remove(0);
                    if (waitImages.size() > 0) {
                        sendPicMessage(waitImages.get(0));
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

            // When an exception occurs, the current path is still removed, so one bad file does
            // not stop the rest of the queue.
            waitImages.remove(0);
            if (waitImages.size() > 0) {
                sendPicMessage(waitImages.get(0));
            }
        }
    }

    /**
     * An EventBus request to close the chat goes through onBackPressed, so the room is also left.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishChat(FinishChatEvent finishChatEvent) {
        onBackPressed();
    }

    /**
     * Message code that makes mHandler announce the last item after a picture send.
     */
    private static final int UPDATE_LIST = 8;

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the activity; every socket callback and picture send ends up in handleMessage.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the activity is finishing or destroyed are dropped; the
            // destroyed check needs API 17.
            if (mActivity == null) return;
            // 页面已结束或销毁时不处理
            if (mActivity != null && (mActivity instanceof Activity)) {
                if (mActivity.isFinishing()) return;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (mActivity.isDestroyed()) return;
                }
            }
            Bundle bundle = null;
            switch (msg.what) {
                // Room entry caches the current user's profile and then requests the current
                // history page.
                case CHAT_ENTER:
                    if (msg.getData() != null) {
                        bundle = msg.getData();
                        mChatBean = (SocketChatEnterBean) bundle.getSerializable(KEY_CHAT_ENTER);
                        if (mChatBean != null) {
                            List<SocketChatEnterBean.ESUserInfoBean> list = mChatBean.getUserInfo();
                            if (list != null && list.size() > 0) {
                                initMyChatData(list);
                            }
                            // This enables pulling for older pages in the load-more listener.
                            mStartLoad = true;
                            //获取聊天记录
                            if (mPresenter != null) {
                                mPresenter.getChatRecord(mToken, mUserId, "" + groupId, mPageNum, mPageSize);
                            }
                        }
                    }
                    break;
                // Type 1 only shows the server message, while type 2 shows it and closes the
                // screen.
                case CHAT_SEND_RESULT:
                    if (msg.getData() != null) {
                        bundle = msg.getData();
                        int type = bundle.getInt(KEY_CHAT_SEND_RESULT);
                        String str_msg = bundle.getString(KEY_CHAT_SEND_RESULT_ERROR);
                        if (type == 1) {
                            ToastUtil.show(str_msg);
                        } else if (type == 2) {
                            ToastUtil.show(str_msg);
                            // finish() here skips onBackPressed, so leavelChat is not called on
                            // this path.
                            finish();
                        }
                    }
                    break;
                case CHAT_MESSAGE_RECEIVER:
                    if (msg.getData() != null) {
                        bundle = msg.getData();
                        SocketChatReceiverBean chatReceiverBean = (SocketChatReceiverBean) bundle.getSerializable(KEY_CHAT_MESSAGE_RECEIVER);
                        if (chatReceiverBean != null) {
                            // Messages with an id but from another group are dropped. Messages
                            // with an empty id pass through for any group, and a type 0 one then
                            // shows as a tip line.
                            if (!TextUtils.isEmpty(chatReceiverBean.getMessageId()) && (int)chatReceiverBean.getGroupId() != groupId) {
                                return;
                            }
                            GetChatRecordBean.DataBean.ListBean bean = new GetChatRecordBean.DataBean.ListBean();
                            bean.setMessage(chatReceiverBean.getMessage());
                            bean.setCreateTime(chatReceiverBean.getCreateTime());
                            bean.setMessageType(chatReceiverBean.getMessageType());
                            bean.setMessageId(chatReceiverBean.getMessageId());
                            // userId is set only when present; it must parse as an int.
                            if (!TextUtils.isEmpty(chatReceiverBean.getUserId()))
                                bean.setUserId(Integer.valueOf(chatReceiverBean.getUserId()));
                            SocketChatReceiverBean.ESVoiceInfoBean esVoiceInfo = chatReceiverBean.getVoiceInfo();
                            if (esVoiceInfo != null) {
                                GetChatRecordBean.DataBean.ListBean.VoiceInfoBean voiceInfoBean = new GetChatRecordBean.DataBean.ListBean.VoiceInfoBean();
                                voiceInfoBean.setVoiceURL(esVoiceInfo.getVoiceURL());
                                voiceInfoBean.setDuration(esVoiceInfo.getDuration());
                                bean.setVoiceInfo(voiceInfoBean);
                            }

                            SocketChatReceiverBean.ESImageInfoBean esImageInfo = chatReceiverBean.getImageInfo();
                            if (esImageInfo != null) {
                                GetChatRecordBean.DataBean.ListBean.ImageInfoBean imageInfoBean = new GetChatRecordBean.DataBean.ListBean.ImageInfoBean();
                                imageInfoBean.setImageURL(esImageInfo.getImageURL());
                                imageInfoBean.setWidth(esImageInfo.getWidth());
                                imageInfoBean.setHeight(esImageInfo.getHeight());
                                imageInfoBean.setLitimg(esImageInfo.getLitimg());
                                bean.setImageInfo(imageInfoBean);
                            }

                            // The sender's profile is copied into the list item so that its
                            // avatar, name and bubble style can be drawn without another lookup.
                            SocketChatReceiverBean.ESUserInfoBean esUserInfo = chatReceiverBean.getMesssageOwner();
                            if (esUserInfo != null) {
                                GetChatRecordBean.DataBean.ListBean.MessageOwner messageOwner = new GetChatRecordBean.DataBean.ListBean.MessageOwner();
                                messageOwner.alias = esUserInfo.alias;
                                messageOwner.userId = (int) esUserInfo.userId;
                                messageOwner.iconURL = esUserInfo.iconURL;
                                messageOwner.iconFrame = esUserInfo.iconFrame;
                                messageOwner.chatFrame = esUserInfo.chatFrame;
                                messageOwner.chatFrameAttribute = esUserInfo.chatFrameAttribute;
                                bean.setMessageOwner(messageOwner);
                            }
                            EmojiInfoBean emojiInfo = chatReceiverBean.getEmojiInfoBean();
                            if (emojiInfo != null) {
                                bean.setEmojiInfo(emojiInfo);
                            }
                            mBeanList.add(bean);
                            if (mChatAdapter != null && mRvMessage != null) {
                                // Auto-scrolls only when the list cannot scroll further toward its
                                // end, which keeps a user reading older history in place.
                                if (!mRvMessage.canScrollVertically(1)) {
                                    scrollToBottom();

                                }
                                mChatAdapter.notifyItemRangeInserted(mBeanList.size() - 1, 1);
                            }
                        }
                    }
                    break;
                // On the first page, a new picture scrolls the list to the bottom; after older
                // pages have been loaded, only the insertion is announced.
                case UPDATE_LIST:
                    if (mChatAdapter != null) {
                        if(mPageNum == 1){
                            scrollToBottom();
                        }
                        mChatAdapter.notifyItemInserted(mBeanList.size() - 1);
                    }
                    break;
            }
        }
    };

    /**
     * Does nothing when the adapter is missing or empty; otherwise it puts the last item at the
     * top edge of the viewport with offset 0.
     */
    public void scrollToBottom() {
        if (mChatAdapter == null) return;
        if (mChatAdapter.getItemCount() == 0) return;
        try {
            LinearLayoutManager layoutManager = (LinearLayoutManager) mRvMessage.getLayoutManager();
            // Any failure, including the layout manager cast, is caught and logged instead of
            // being thrown.
            layoutManager.scrollToPositionWithOffset(mBeanList.size() - 1, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
