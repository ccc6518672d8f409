/*
 * Composes and submits a post: either a new post with up to nine images or one voice clip, or a
 * forward of an existing post. initData picks the mode from the intent's DynamicPublishBundle and
 * sets up the text counter, the keyboard listener and the image grid. mPathList holds picked image
 * paths plus a trailing "button" entry that stands for the add tile. The selected state of the
 * publish view is the shared gate: the text watcher, result handlers, image deletion and voice
 * recording each recompute it, and a publish tap does nothing while it is unselected. A new post
 * uploads each attachment in turn through the presenter, chaining from uploadFileSuccess, and then
 * calls dynamicPublish; a forward publishes at once, and if the forward checkbox is checked the
 * success callback also sends the text as a reply.
 */
package com.android.ralrorex.sevenle.module.dynamic;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.event.UpdateDyMicEvent;
import com.android.ralrorex.sevenle.model.bean.main.MarxWH;
import com.android.ralrorex.sevenle.module.dynamic.adapter.DynamicPublicAdapter;
import com.android.ralrorex.sevenle.module.dynamic.contract.DynamicPublishContract;
import com.android.ralrorex.sevenle.module.dynamic.presenter.DynamicPublishPresenter;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.voice.AddressBookActivity;
import com.android.ralrorex.sevenle.module.voice.PreviewActivity;
import com.android.ralrorex.sevenle.module.voice.TopicListActivity;
import com.android.ralrorex.sevenle.module.voice.VisibilityTypeActivity;
import com.android.ralrorex.sevenle.network.bean.DynamicDetailBean;
import com.android.ralrorex.sevenle.network.bean.DynamicPublishWriteBean;
import com.android.ralrorex.sevenle.network.bean.ForwardMapBean;
import com.android.ralrorex.sevenle.network.bean.PicVideoVoiceInfoBean;
import com.android.ralrorex.sevenle.network.bean.ReplyCommendWriteBean;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;
import com.android.ralrorex.sevenle.network.location.DynamicPublishBundle;
import com.android.ralrorex.sevenle.utils.IOUtil;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.SoftKeyBoardListener;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.XPopup;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DynamicPublishActivity extends BaseActivity implements DynamicPublishContract.View {

    /**
     * Extra key for a serialized DynamicPublishBundle. When initData finds it, the bundle's topic
     * and forward data are used, and a non-null dynamic id in it turns on forward mode.
     */
    private static final String KEY_DYNAMIC_PUBLISH = "dynamic_publish";
    private static final String KEY_FORWARD_MAP     = "forward_map";
    private static final String KEY_FORWARD_LIST    = "forward_list";
    private static final String KEY_TOPIC_ID        = "TOPIC_ID";
    private static final String KEY_TOPIC_NAME      = "TOPIC_NAME";
    private static final String KEY_CONTENT         = "content";
    private static final String KEY_DYNAMIC_ID      = "dynamic_id";
    private static final String KEY_DYNAMIC_USER_ID = "dynamic_user_id";
    private static final String KEY_DYNAMIC_PUBLISHER_NAME = "dynamic_publisher_name";
    private static final String KEY_ROOT_DYNAMIC           = "root_dynamic";
    /**
     * REQUEST_PERMISSION is matched in onRequestPermissionsResult. The other codes pick the branch
     * in onActivityResult, so each launched screen must return under its own code.
     */
    private static final int REQUEST_PERMISSION = 1;
    private static final int PHOTO_REQUEST_CODE = 102;
    private static final int DYNAMIC_PUBLISH_VISIBILITY_TYPE = 103;
    private static final int ADDRESS_BOOK_RESQUEST_CODE      = 104;
    private static final int CHOICE_TOPIC_REQUEST_CODE       = 105;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_text_number)
    TextView mTvTextNumber;
    @BindView(R.id.tv_look_range)
    TextView mTvLookRange;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;
    @BindView(R.id.rv_picture)
    RecyclerView mRvPicture;
    @BindView(R.id.iv_icon_1)
    ImageView mIvIcon1;
    @BindView(R.id.iv_icon_2)
    ImageView mIvIcon2;
    @BindView(R.id.iv_icon_3)
    ImageView mIvIcon3;
    @BindView(R.id.tv_topic)
    TextView mTvTopic;
    @BindView(R.id.ll_forward)
    LinearLayout mLlForward;
    @BindView(R.id.tv_forward_name)
    TextView mTvForwardName;
    @BindView(R.id.cb_forward)
    CheckBox mCbForward;
    @BindView(R.id.ll_bottom_voice)
    LinearLayout mLlBottomVoice;
    @BindView(R.id.ib_voice_start)
    ImageButton mIbVoiceStart;
    @BindView(R.id.ib_play)
    ImageButton mIbPlay;
    @BindView(R.id.tv_voice_time)
    TextView mTvVoiceTime;
    @BindView(R.id.iv_voice_ripple)
    ImageView mIvVoiceRipple;
    @BindView(R.id.iv_voice_delete)
    ImageView mIvVoiceDelete;
    @BindView(R.id.tv_voice_text)
    TextView mTvVoiceText;
    @BindView(R.id.ll_voice)
    LinearLayout mLlVoice;
    @BindView(R.id.ll_operator)
    LinearLayout mLlOperator;

    private DynamicPublicAdapter mDynamicPublicAdapter;
    private DynamicPublishPresenter mPresenter;
    /**
     * Order matters: index 0 is storage, 1 is record audio and 2 is camera. The checks read
     * entries by position, and onRequestPermissionsResult reads grantResults in this same order.
     */
    private String[] mPermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA};
    /**
     * Picked image paths plus the literal "button" entry for the add tile. A size of 1 means only
     * the add tile is left, so "size > 1" is used throughout as "at least one image".
     */
    private List<String> mPathList = new ArrayList<>();
    /**
     * Upload queue built on each publish: the voice file first if present, then each image with
     * its pixel size. The upload index passed to the presenter is a position in this list, and
     * uploadFileSuccess reads the size back from it.
     */
    private List<PicVideoVoiceInfoBean> mPathFilterList = new ArrayList<>();
    /**
     * Visibility choice sent as showStatus. 0 shows the all-users label, 1 the friends label, and
     * any other value the self-only label.
     */
    private int mDynamicVisibilityType = 0;
    /**
     * Upload results collected in upload order. Cleared at the start of each non-forward publish,
     * so a retry after a failed upload starts from an empty list.
     */
    private List<DynamicPublishWriteBean.Resource> mResourceList = new ArrayList<>();
    /**
     * A single write bean is reused across attempts; each publish path overwrites the fields it
     * sends.
     */
    private DynamicPublishWriteBean mPublishWriteBean = new DynamicPublishWriteBean();
    private String mToken;
    private String mUserId;
    private String mTopicId;
    private String mTopicName;
    private String mForwardContent;
    private Map<String, Object> mForwardMap;
    private List<String> mForwardList;
    private String mDynamicId;
    private String mDynamicUserId;
    /**
     * Stops overlapping playback. It is false from the start of a playback until completion, a
     * failed prepare, or deletion of the clip.
     */
    private boolean mCanPlayVideo = true;
    private boolean mIsForward = false;
    /**
     * Nickname-to-user-id mentions. They are seeded from the forward bundle, and at publish time
     * they are merged with the address-book picks that are still present in the text.
     */
    private Map<String, Object> mAtMap = new HashMap<>();
    /**
     * Mentions picked from the address book in this session. Entries whose nickname no longer
     * appears in the text are removed at publish time.
     */
    private Map<String, Object> mAtMapFromAddress = new HashMap<>();
    /**
     * Cleared only by uploadFileFail and dynamicPublishFail. On success the screen finishes or
     * goes on to send the reply.
     */
    private boolean mIsPublishing;// 避免重复点击发布按钮防止遍地开花
    private MediaPlayer mediaPlayer;
    /**
     * Set when a recording starts. It is cleared on a cancelled or failed recording and on
     * deletion. While non-null it counts as content for enabling publish and for the back
     * confirmation.
     */
    private File audioFile;
    /**
     * One recorder for the whole screen. Each press sets source, format and encoder again, which
     * is possible because it is reset or stopped after every recording. It is released in
     * onDestroyActivity.
     */
    private MediaRecorder mediaRecorder = new MediaRecorder();
    private ImageView mIvPopVoiceState;
    private TextView mTvPopVoiceState;
    /**
     * Whether the voice panel is open. The keyboard listener clears it when the keyboard shows and
     * reopens the panel on hide only while it is true.
     */
    private boolean mIsShowVoice = false;
    /**
     * True when the current press should discard its recording: the finger moved more than 100 px
     * vertically, or the press was too short. hideAudioPopup reads it.
     */
    private boolean mCancelSend;
    private PopupWindow mPopupWindowVoice;
    /**
     * Y of the ACTION_DOWN in the button's own coordinates. Moves are measured against it.
     */
    private float startY = 0.0f;
    private View mPopupViewVoice;
    private long voiceStartTime = 0;
    /**
     * Clip length in whole seconds, rounded from the player's millisecond duration. It is sent as
     * the duration of the voice resource.
     */
    private int mVoiceTime;

    /**
     * Opens a new, non-forward post, with the topic preset when topicName is non-empty.
     */
    public static void start(Activity activity, String topicId, String topicName) {
        Intent intent = new Intent(activity, DynamicPublishActivity.class);
        intent.putExtra(KEY_TOPIC_ID, topicId);
        intent.putExtra(KEY_TOPIC_NAME, topicName);
        activity.startActivity(intent);
    }

    /**
     * Passes a plain String list through an ArrayList cast. The caller must pass an ArrayList or
     * the cast throws. initData reads only the topic keys and the DynamicPublishBundle extra, so
     * the other keys are not read on this screen.
     */
    public static void start(Activity activity, String topicId, String topicName, String content, ForwardMapBean forwardMap, List<String> list, String dynamicId, String dynamicUserId, String dynamicPublisherName, boolean isRootDynamic) {
        Intent intent = new Intent(activity, DynamicPublishActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TOPIC_ID, topicId);
        bundle.putString(KEY_TOPIC_NAME, topicName);
        bundle.putString(KEY_CONTENT, content);
        bundle.putSerializable(KEY_FORWARD_MAP, forwardMap);
        bundle.putStringArrayList(KEY_FORWARD_LIST, (ArrayList<String>) list);
        bundle.putString(KEY_DYNAMIC_ID, dynamicId);
        bundle.putString(KEY_DYNAMIC_USER_ID, dynamicUserId);
        bundle.putString(KEY_DYNAMIC_PUBLISHER_NAME, dynamicPublisherName);
        bundle.putBoolean(KEY_ROOT_DYNAMIC, isRootDynamic);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * The only entry point that can open forward mode. Forward mode also needs the bundle's
     * dynamic id to be non-null.
     */
    public static void start(Activity activity, DynamicPublishBundle bundle) {
        Intent intent = new Intent(activity, DynamicPublishActivity.class);
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable(KEY_DYNAMIC_PUBLISH, bundle);
        intent.putExtras(bundle1);
        activity.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_dynamic_publish;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initToolBar() {
        // 状态栏浅色图标
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window draw the status bar, which the
            // light-icon flag needs. setSystemUiVisibility replaces any other UI visibility flags
            // with this single one.
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initPresenter() {
        // The presenter is set to null again in onDestroyActivity, and the publish click and
        // upload callbacks check for null before using it.
        mPresenter = new DynamicPublishPresenter(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData(Bundle savedInstanceState) {

        // The popup content is inflated once and reused by each PopupWindow that showAudioPopup
        // creates. Its two state views are looked up here so changeAudioPopupCancel can update
        // them.
        mPopupViewVoice = LayoutInflater.from(mActivity).inflate(R.layout.popup_voice, null);
        mIvPopVoiceState = (ImageView) mPopupViewVoice.findViewById(R.id.iv_voice_state);
        mTvPopVoiceState = (TextView) mPopupViewVoice.findViewById(R.id.tv_voice_state);

        // Token and user id are read once and passed to every presenter call and write bean.
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");

        // 转发与话题初始化
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Only the DynamicPublishBundle extra decides forward mode. A null bundle, as from the
            // three-argument start, opens a new post under the topic extras, if any.
            DynamicPublishBundle bundle = (DynamicPublishBundle) getIntent().getExtras().getSerializable(KEY_DYNAMIC_PUBLISH);
            // Bundle-less launch, as from the topic-only start. The topic chip is shown only when
            // a topic name arrived.
            if (bundle == null) {
                mIsForward = false;
                mTopicId = getIntent().getStringExtra(KEY_TOPIC_ID);
                mTopicName = getIntent().getStringExtra(KEY_TOPIC_NAME);
                mTvTitle.setText(getString(R.string.dynamic_publish_title));
                mRvPicture.setVisibility(View.VISIBLE);
                mIvIcon3.setVisibility(View.VISIBLE);
                mIvIcon2.setVisibility(View.VISIBLE);
                mTvTopic.setVisibility(TextUtils.isEmpty(mTopicName) ? View.GONE : View.VISIBLE);
                mTvTopic.setText("#" + mTopicName);
                mLlForward.setVisibility(View.GONE);
            } else {
                mTopicId = bundle.getTopicId();
                mTopicName = bundle.getTopicName();
                mForwardContent = bundle.getContent();
                // Forward map data is optional. If getAtMap returns null, mAtMap becomes null
                // here, which is why each publish path checks it before merging.
                if (bundle.getForwardMap() != null) {
                    mForwardMap = bundle.getForwardMap().getForwardMap();
                    mAtMap = bundle.getForwardMap().getAtMap();
                }
                mForwardList = bundle.getForwardIdList();
                mDynamicId = bundle.getDynamicId();
                mDynamicUserId = bundle.getDynamicUserId();
                String dynamicName = bundle.getDynamicPublisherName();
                boolean isRootDynamic = bundle.isRootDynamic();
                String content = "";
                // Topic chip and topic button. With a topic and a dynamic id, the chip shows but
                // the topic button is hidden, so the topic stays fixed. With a topic and no id,
                // both are shown. With no topic, both are hidden.
                if (!TextUtils.isEmpty(mTopicName)) {
                    mTvTopic.setVisibility(View.VISIBLE);
                    mTvTopic.setText("#" + mTopicName);
                    if (mDynamicId != null) {
                        mIvIcon2.setVisibility(View.GONE);
                    } else {
                        mIvIcon2.setVisibility(View.VISIBLE);
                    }
                } else {
                    mTvTopic.setVisibility(View.GONE);
                    mIvIcon2.setVisibility(View.GONE);
                }
                // A non-null dynamic id alone decides forward mode. Images and voice are hidden,
                // and publish starts selected because a forward may go out with empty text.
                if (mDynamicId != null) {
                    mIsForward = true;
                    mTvForwardName.setText("@" + dynamicName);
                    mTvTitle.setText(getString(R.string.dynamic_publish_forward_title));
                    mTvPublish.setSelected(true);
                    mRvPicture.setVisibility(View.GONE);
                    mIvIcon3.setVisibility(View.GONE);
                    // For a forward of a forward, the text is prefilled as "//@" + publisher + "："
                    // + previous content, so the quoted chain goes out with the new text.
                    if (!isRootDynamic) {
                        content = "//@" + dynamicName + "：" + mForwardContent;
                        mEtContent.setText(content);
                        contentPre = mEtContent.getText().toString();
                    }
                    // The cursor goes to position 0 so the user's words land before the quoted
                    // chain.
                    mEtContent.setSelection(0);

                    mLlForward.setVisibility(View.VISIBLE);
                } else {
                    mIsForward = false;
                    mTvTitle.setText(getString(R.string.dynamic_publish_title));
                    mRvPicture.setVisibility(View.VISIBLE);
                    mIvIcon3.setVisibility(View.VISIBLE);
                    mLlForward.setVisibility(View.GONE);
                }
            }
        } else {
            // No extras at all: a plain new post with no topic.
            mIsForward = false;
            mTvTitle.setText(getString(R.string.dynamic_publish_title));
            mRvPicture.setVisibility(View.VISIBLE);
            mIvIcon3.setVisibility(View.VISIBLE);
            mLlForward.setVisibility(View.GONE);
        }

        // The counter shows the trimmed length over 128. For example, "  hi " shows 2/128. In
        // forward mode the prefilled chain already counts.
        String content = mEtContent.getText().toString().trim();
        mTvTextNumber.setText(content.length() + "/128");
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Non-empty trimmed text always enables publish. Empty text disables it only when
                // not forwarding, no image is picked (the list is just the add tile) and no voice
                // clip row is visible. A forward with empty text stays enabled.
                String text = charSequence.toString().trim();
                mTvTextNumber.setText(text.length() + "/128");
                if (!TextUtils.isEmpty(text)) {
                    mTvPublish.setSelected(true);
                } else if (!mIsForward && mPathList.size() == 1 && mLlVoice.getVisibility() != View.VISIBLE) {
                    mTvPublish.setSelected(false);
                } else {
                    mTvPublish.setSelected(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // keyBoardShow closes the voice panel and clears its flag. keyBoardHide reopens the panel
        // only if the voice button set the flag after that. The operator row is made visible in
        // every case.
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(mActivity);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mIsShowVoice = false;
                mLlBottomVoice.setVisibility(View.GONE);
                mLlOperator.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                if (mIsShowVoice) {
                    mLlOperator.setVisibility(View.VISIBLE);
                    mLlBottomVoice.setVisibility(View.VISIBLE);
                } else  {
                    mLlOperator.setVisibility(View.VISIBLE);
                }

            }
        });

        // 权限申请
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Asks for all three permissions at start if any one is denied. The answer arrives in
            // onRequestPermissionsResult.
            int chechPermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
            int chechPermission2 = ContextCompat.checkSelfPermission(getActivity(), mPermission[1]);
            int chechPermission3 = ContextCompat.checkSelfPermission(getActivity(), mPermission[2]);
            if (chechPermission == PackageManager.PERMISSION_DENIED
                    || chechPermission2 == PackageManager.PERMISSION_DENIED
                    || chechPermission3 == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(mActivity, mPermission, REQUEST_PERMISSION);
            }
        }

        // 图片
        mRvPicture.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mPathList.add("button");
        mDynamicPublicAdapter = new DynamicPublicAdapter(mActivity, mPathList);
        mRvPicture.setAdapter(mDynamicPublicAdapter);
        mDynamicPublicAdapter.setListener(new DynamicPublicAdapter.onListener() {
            @Override
            public void onClick(int position, String path) {
                KeyboardUtil.hideSoftInput(mActivity);
                // Images and a voice clip cannot be combined. An attached clip (visible clip row)
                // blocks the picker and preview.
                if (mLlVoice.getVisibility() == View.VISIBLE) {
                    ToastUtil.show("图片跟语音不可同时发布");
                    return;
                }
                mLlBottomVoice.setVisibility(View.GONE);
                mIsShowVoice = false;
                // This only re-checks storage and camera and shows a toast. It does not ask again;
                // that request happens once in initData.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int chechPermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
                    int chechPermission3 = ContextCompat.checkSelfPermission(getActivity(), mPermission[2]);
                    if (chechPermission == PackageManager.PERMISSION_DENIED
                            || chechPermission3 == PackageManager.PERMISSION_DENIED) {
                        showToast("请前往设置手动给予存储、相机权限");
                        return;
                    }
                }
                if (TextUtils.equals(path, "button")) {
                    new XPopup.Builder(mActivity)
                            .asBottomList(getString(R.string.select_please), new String[]{getString(R.string.voice_take_photo), getString(R.string.room_bottom_album)}, (position1, text) -> {
                                // The size here counts the add tile as well.
                                if (mPathList.size() > 9) {
                                    showToast(getString(R.string.select_max_photo_nine));
                                    return;
                                }
                                if (position1 == 0) {
                                    Chico.with(getActivity())
                                            .mimeType(MimeType.IMAGE)
                                            .selectMode(SelectMode.MODE_SINGLE)
                                            .camera(true)
                                            .result(PHOTO_REQUEST_CODE)
                                            .launch();
                                } else {
                                    // Remaining slots: 9 minus the size plus 1 for the add tile.
                                    // With 3 images plus the tile, size 4 gives maxCount 6, for a
                                    // total of 9.
                                    Chico.with(getActivity())
                                            .mimeType(MimeType.IMAGE)
                                            .selectMode(SelectMode.MODE_MULTIPLE)
                                            .maxCount(9 - mPathList.size() + 1)
                                            .result(PHOTO_REQUEST_CODE)
                                            .launch();
                                }

                            }).show();

                } else {
                    PreviewActivity.start(mActivity, mPathList, position);
                }
            }

            @Override
            public void deletePicOrVideo(int position, String path) {
                if (mDynamicPublicAdapter == null) {
                    return;
                }
                mDynamicPublicAdapter.notifyItemRemoved(position);
                mPathList.remove(position);
                mDynamicPublicAdapter.notifyDataSetChanged();


                // A size of 8 after removal with no tile at the end means the list was full at 9
                // images. The add tile comes back. With 7 images plus the tile, the last entry is
                // already "button" and nothing is added.
                if (mPathList.size() == 8) {
                    if (!mPathList.get(mPathList.size() - 1).equals("button")) {
                        mPathList.add("button");
                        mDynamicPublicAdapter.notifyItemChanged(mPathList.size() - 1);
                    }
                }

                // Only the add tile is left. Publish then follows the raw, untrimmed text.
                if (mPathList.size() == 1) {
                    if (mTvPublish != null) {
                        if (TextUtils.isEmpty(mEtContent.getText().toString())) {
                            mTvPublish.setSelected(false);
                        } else {
                            mTvPublish.setSelected(true);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the picker, visibility, address book and topic screens
        // change nothing unless they return RESULT_OK.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == PHOTO_REQUEST_CODE) {
                // 图片
                if (mDynamicPublicAdapter == null) {
                    return;
                }
                // The picker returns paths under "output". An empty or absent list leaves the grid
                // unchanged.
                List<String> pathList = data.getStringArrayListExtra("output");
                if (pathList == null || pathList.isEmpty()) {
                    return;
                }

                // The add tile is stripped from the front (when no image existed yet) and from the
                // end. New paths are appended and the tile is put back only below nine. For
                // example, [a, button] plus [b, c] becomes [a, b, c, button], while 8 images plus
                // 1 pick gives 9 paths and no tile.
                if (mPathList.get(0).equals("button")) {
                    mPathList.remove(0);
                }
                if (mPathList.size() > 0) {
                    String button = mPathList.get(mPathList.size() - 1);
                    if (button.equals("button")) {
                        mPathList.remove(mPathList.size() - 1);
                    }
                }

                for (int i = 0; i < pathList.size(); i++) {
                    mPathList.add(pathList.get(i));
                }
                // 最后是否需要添加add按钮
                if (mPathList.size() < 9) {
                    mPathList.add("button");
                }
                mDynamicPublicAdapter.notifyDataSetChanged();
                if (mTvPublish != null) {
                    mTvPublish.setSelected(true);
                }
            } else if (requestCode == DYNAMIC_PUBLISH_VISIBILITY_TYPE) {
                // 动态可见范围设置
                if (data != null && data.getExtras() != null) {
                    // The visibility screen returns its choice under "type". Anything other than 0
                    // or 1 is labelled as self-only.
                    mDynamicVisibilityType = data.getExtras().getInt("type");
                    if (mDynamicVisibilityType == 0) {
                        mTvLookRange.setText(getString(R.string.dynamic_publish_all_look));
                    } else if (mDynamicVisibilityType == 1) {
                        mTvLookRange.setText(getString(R.string.dynamic_publish_friend_visibility));
                    } else {
                        mTvLookRange.setText(getString(R.string.dynamic_publish_self_visibility));
                    }
                }
            }else if (requestCode == ADDRESS_BOOK_RESQUEST_CODE ) {
                // 添加@关注用户
                if (data != null && data.getExtras() != null) {
                    // The address book returns a nickname and a string user id, stored as an
                    // Integer under the nickname. Picking the same nickname twice keeps one entry.
                    Map<String, Object> atMap = new HashMap<>();
                    String name = data.getExtras().getString("nickName");
                    atMap.put(name, Integer.parseInt(data.getExtras().getString("userId")));
                    if (mAtMapFromAddress == null) {
                        mAtMapFromAddress = new HashMap<>();
                    }
                    mAtMapFromAddress.putAll(atMap);

                    if (mEtContent != null ) {
                        // The text is trimmed before "@name" is appended, and the cursor moves to
                        // the end. For example, "hi " plus Bo gives "hi@Bo".
                        mEtContent.setText(mEtContent.getText().toString().trim() + "@" + name);
                        mEtContent.setSelection(mEtContent.getText().toString().length());
                    }
                }
            } else if (requestCode == CHOICE_TOPIC_REQUEST_CODE) {
                // 话题选择
                if (data != null && data.getExtras() != null) {
                    // The topic id comes back as an int and is kept as a string for the write
                    // bean.
                    mTopicId = String.valueOf(data.getExtras().getInt("topicId"));
                    mTopicName = data.getExtras().getString("topicName");
                    mTvTopic.setVisibility(View.VISIBLE);
                    mTvTopic.setText("#" + mTopicName);
                }
            }
            // Re-evaluates publish after any result: forward mode, more than the add tile,
            // non-empty text, or a recorded voice file.
            if (mTvPublish != null ) {
                if (mIsForward || mPathList.size() > 1 || !TextUtils.isEmpty(mEtContent.getText().toString().trim()) ||  audioFile != null) {
                    mTvPublish.setSelected(true);
                } else {
                    mTvPublish.setSelected(false);
                }
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // grantResults is read by position in mPermission order. One toast covers any
            // combination of denials.
            boolean chechPermission = (grantResults[0] == PackageManager.PERMISSION_DENIED);
            boolean chechPermission2 = (grantResults[1] == PackageManager.PERMISSION_DENIED);
            boolean chechPermission3 = (grantResults[2] == PackageManager.PERMISSION_DENIED);
            if (chechPermission || chechPermission2 || chechPermission3) {
                // 存储、录音和相机权限
                showToast(getString(R.string.room_permission_mic));
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Unsaved content means trimmed text, any picked image, or a recording. In that case
            // back opens a confirm list and returns true so the system does not finish the screen;
            // choice 0 finishes.
            if (!TextUtils.isEmpty(mEtContent.getText().toString().trim()) || mPathList.size() > 1  || audioFile != null) {
                new XPopup.Builder(mActivity)
                        .asBottomList(getString(R.string.dynamic_confirm_post), new String[]{getString(R.string.ok), getString(R.string.cancel)}, (position1, text) -> {
                            if (position1 == 0) {
                                finish();
                            }

                        }).show();
                return true;
            }

        }

        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_back, R.id.tv_publish, R.id.iv_icon_1, R.id.iv_icon_2, R.id.iv_icon_3, R.id.ib_play,
            R.id.iv_voice_delete, R.id.tv_look_range})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                KeyboardUtil.hideSoftInput(mActivity);
                // Same unsaved-content test as the back key. With nothing to lose, the screen
                // finishes at once.
                if (!TextUtils.isEmpty(mEtContent.getText().toString().trim()) || mPathList.size() > 1  || audioFile != null) {
                    new XPopup.Builder(mActivity)
                            .asBottomList(getString(R.string.dynamic_confirm_post), new String[]{getString(R.string.ok), getString(R.string.cancel)}, (position1, text) -> {
                                if (position1 == 0) {
                                    finish();
                                }

                            }).show();
                } else {
                    finish();
                }
                break;
            }
            case R.id.tv_look_range:
                KeyboardUtil.hideSoftInput(mActivity);
                // The current type is passed so the visibility screen can start from it. The
                // result comes back under DYNAMIC_PUBLISH_VISIBILITY_TYPE.
                VisibilityTypeActivity.start(mActivity, mDynamicVisibilityType, DYNAMIC_PUBLISH_VISIBILITY_TYPE);
                break;
            case R.id.tv_publish:
                // Guards in order: presenter still alive, not a fast repeat tap, no publish in
                // flight, and publish enabled.
                if (mPresenter == null)
                    return;
                if (!StringUtils.isNotFastClick())
                    return;
                if (mIsPublishing)
                    return;
                if (!mTvPublish.isSelected())
                    return;
                // The flag is set before any request, so a second tap returns at the check above
                // until a failure callback clears it.
                mIsPublishing = true;
                KeyboardUtil.hideSoftInput(mActivity);
                if (mIsForward) {
                    // A forward uploads nothing. It sends the text, topic, visibility, forward id
                    // list and forward map as JSON.
                    mPublishWriteBean.setContent(mEtContent.getText().toString().trim());
                    mPublishWriteBean.setTopicId(mTopicId);
                    mPublishWriteBean.setShowStatus(mDynamicVisibilityType);
                    mPublishWriteBean.setUserId(mUserId);
                    mPublishWriteBean.setForwardIdList(mForwardList);
                    mPublishWriteBean.setForwardMap(JsonUtil.getJson(mForwardMap));
                    String content = mEtContent.getText().toString().trim();
                    // Address-book mentions whose nickname is no longer a substring of the text
                    // are dropped from the map for good. A removed "@Al" is still kept if the text
                    // contains "Alex".
                    if (content != null && mAtMapFromAddress != null && mAtMapFromAddress.size() > 0) {
                        // 1.找到发送的数据中的@集合
                        // 2.遍历剔除
                        // 3. Map包含包含内容，执行put,不存在不put进去
                        Iterator<Map.Entry<String, Object>> iterator = mAtMapFromAddress.entrySet().iterator();
                        while (iterator.hasNext()) {
                            String key = iterator.next().getKey();
                            if (!content.contains(key)) {
                                iterator.remove();
                            }
                        }
                    }

                    if (mAtMap == null) {
                        mAtMap = new HashMap<>();
                    }
                    mAtMap.putAll(mAtMapFromAddress);
                    mPublishWriteBean.setAtMap(JsonUtil.getJson(mAtMap));
                    // The checkbox value is passed through. When true, dynamicPublishSuccess goes
                    // on to send the same text as a reply.
                    mPresenter.dynamicPublish(mToken, mPublishWriteBean, mCbForward.isChecked());
                } else {
                    // New post: the upload queue is rebuilt from scratch. A voice file goes first
                    // with no size set.
                    mPathFilterList.clear();

                    if (audioFile != null) {
                        PicVideoVoiceInfoBean voiceBean = new PicVideoVoiceInfoBean();
                        voiceBean.setPath(audioFile.getAbsolutePath());
                        mPathFilterList.add(voiceBean);
                    }

                    for (int i = 0; i < mPathList.size(); i++) {
                        PicVideoVoiceInfoBean bean = new PicVideoVoiceInfoBean();

                        if (!mPathList.get(i).equals("button")) {
                            // The add tile is skipped. Each real image is measured by IOUtil so
                            // its width and height travel with the upload.
                            MarxWH marxWH = IOUtil.getImageOutMarx_W_H(mPathList.get(i));
                            bean.setHeight(marxWH.height);
                            bean.setWidth(marxWH.width);
                            bean.setPath(mPathList.get(i));
                            mPathFilterList.add(bean);
                        }
                    }
                    mResourceList.clear();
                    showLoading();
                    // Only index 0 is uploaded here. uploadFileSuccess starts each next index
                    // until the queue ends and then publishes.
                    if (mPathFilterList.size() > 0) {
                        mPresenter.uploadFile(mToken, mPathFilterList.get(0).getWidth(), mPathFilterList.get(0).getHeight(), mPathFilterList.get(0).getPath(), "post", 0);

                    } else {
                        // Text-only post: it publishes at once with the same mention pruning as
                        // the forward path and no reply.
                        mPublishWriteBean.setContent(mEtContent.getText().toString().trim());
                        mPublishWriteBean.setTopicId(mTopicId);
                        mPublishWriteBean.setShowStatus(mDynamicVisibilityType);
                        mPublishWriteBean.setUserId(mUserId);
                        String content = mEtContent.getText().toString().trim();
                        if (content != null && mAtMapFromAddress != null && mAtMapFromAddress.size() > 0) {
                            // 1.找到发送的数据中的@集合
                            // 2.遍历剔除
                            // 3. Map包含包含内容，执行put,不存在不put进去
                            Iterator<Map.Entry<String, Object>> iterator = mAtMapFromAddress.entrySet().iterator();
                            while (iterator.hasNext()) {
                                String key = iterator.next().getKey();
                                if (!content.contains(key)) {
                                    iterator.remove();
                                }
                            }
                        }

                        if (mAtMap == null) {
                            mAtMap = new HashMap<>();
                        }
                        mAtMap.putAll(mAtMapFromAddress);
                        mPublishWriteBean.setAtMap(JsonUtil.getJson(mAtMap));
                        mPresenter.dynamicPublish(mToken, mPublishWriteBean, false);
                    }
                }
                break;

            case R.id.iv_icon_1:
                // Debounce so a double tap does not open the address book twice.
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                AddressBookActivity.start(mActivity, ADDRESS_BOOK_RESQUEST_CODE);
                break;
            case R.id.iv_icon_2:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                TopicListActivity.start(mActivity, true, CHOICE_TOPIC_REQUEST_CODE);
                break;
            case R.id.iv_icon_3: {
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // A voice clip cannot be added once any image is picked.
                if (mPathList != null && mPathList.size() > 1) {
                    ToastUtil.show(getString(R.string.dynamic_confirm_post_no));
                    return;
                }
                // Recording needs storage and microphone. It only shows a toast here and does not
                // ask again.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int chechPermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
                    int chechPermission2 = ContextCompat.checkSelfPermission(getActivity(), mPermission[1]);
                    if (chechPermission == PackageManager.PERMISSION_DENIED
                            || chechPermission2 == PackageManager.PERMISSION_DENIED) {
                        // 存储和录音权限
                        showToast(getString(R.string.room_permission_mic));
                        return;
                    }
                }

                // Toggles the voice panel. Opening it hides the keyboard, and the keyboard
                // listener then sees the flag as true and keeps the panel shown.
                if (mIsShowVoice) {
                    KeyboardUtil.hideSoftInput(mEtContent);
                    mIsShowVoice = false;
                    mLlOperator.setVisibility(View.VISIBLE);
                    mLlBottomVoice.setVisibility(View.GONE);
                } else {
                    mIsShowVoice = true;
                    mLlOperator.setVisibility(View.VISIBLE);
                    mLlBottomVoice.setVisibility(View.VISIBLE);

                    KeyboardUtil.hideSoftInput(mEtContent);
                    // A new touch listener is installed on each opening, replacing the previous
                    // one.
                    showVoice();
                }
                break;
            }

            case R.id.iv_voice_delete:
                delVoice();
                break;
            case R.id.ib_play:
                // Stops overlapping playback. The flag is set again in onCompletion, when the clip
                // is deleted, or when prepare fails.
                if (!mCanPlayVideo) {
                    return;
                }
                // Each tap releases any old player and prepares a fresh one on the clip. The
                // ripple shows ic_voice_2 until completion puts back ic_voice_1.
                if (audioFile != null) {
                    mCanPlayVideo = false;
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        Glide.with(mActivity).load(R.drawable.ic_voice_2).into(mIvVoiceRipple);
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                mCanPlayVideo = true;
                                Glide.with(mActivity).load(R.drawable.ic_voice_1).into(mIvVoiceRipple);
                            }
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        mCanPlayVideo = true;
                    }
                }
                break;
            default:
                break;


        }
    }


    private void delVoice() {
        // Playback is stopped and released before the file reference is dropped, so a clip that is
        // playing does not keep sounding.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mCanPlayVideo = true;
        Glide.with(mActivity).load(R.drawable.ic_voice_1).into(mIvVoiceRipple);
        audioFile = null;
        mLlVoice.setVisibility(View.GONE);
        // audioFile is already null here, so publish stays enabled only with an image or non-empty
        // trimmed text.
        if (mPathList.size() > 1 || !TextUtils.isEmpty(mEtContent.getText().toString().trim()) || audioFile != null) {
            mTvPublish.setSelected(true);
        } else {
            mTvPublish.setSelected(false);
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private void showVoice() {
        mTvVoiceText.setText(getString(R.string.dynamic_publish_down_voice));
        mIbVoiceStart.setOnTouchListener((v, event) -> {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP) {
                if (mLlVoice.getVisibility() != View.VISIBLE) {
                    // Presses of up to 1000 ms count as too short and are marked as cancelled
                    // before hideAudioPopup runs. For example, 1000 ms is discarded and 1001 ms is
                    // kept.
                    if (System.currentTimeMillis() - voiceStartTime < 1000 + 1){
                        changeAudioPopupCancel(true);
                        showToast(getString(R.string.user_edit_recorder_fail));
                    }
                    hideAudioPopup();
                    mTvVoiceText.setText(getString(R.string.dynamic_publish_down_voice));

                }

            } else if (action == MotionEvent.ACTION_DOWN) {
                if (mLlVoice.getVisibility() != View.VISIBLE) {

                    // Recording is refused while the NewRoomManager singleton reports being live.
                    if (NewRoomManager.getInstance().isLive()) {
                        ToastUtil.show(getString(R.string.message_speak_fail));
                        return true;
                    }

                    voiceStartTime = System.currentTimeMillis();
                    // MediaRecorder needs source, then format, then encoder, all before the output
                    // file and prepare.
                    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                    mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

                    try {
                        // The clip goes to a temp file with an .amr suffix, which
                        // uploadFileSuccess later maps to the voice resource type. If prepare or
                        // start fails, the recorder is reset and the file cleared, so UP finds
                        // nothing to stop.
                        audioFile = File.createTempFile("record_", ".amr");
                        Log.e("TAG", audioFile.getAbsolutePath());
                        mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
                        mediaRecorder.prepare();
                        mediaRecorder.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                        mediaRecorder.reset();
                        audioFile = null;
                        return true;
                    }

                    // Each press starts as not cancelled, measured from its own down position.
                    mCancelSend = false;
                    startY = event.getY();
                    showAudioPopup();
                    mTvVoiceText.setText(getString(R.string.dynamic_publish_running_voice));
                } else {
                    showConfirmDialog(R.id.ib_voice_start);
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (mLlVoice.getVisibility() != View.VISIBLE) {
                    // Vertical drift of more than 100 px from the down point switches to cancel,
                    // and coming back within it restores recording. Down at y=500 and moving to
                    // y=380 gives 120 and cancels.
                    if ((int) Math.abs(event.getY() - startY) > 100) {
                        changeAudioPopupCancel(true);
                        mTvVoiceText.setText(getString(R.string.dynamic_publish_up_cancel_voice));
                    } else {
                        changeAudioPopupCancel(false);
                        mTvVoiceText.setText(getString(R.string.dynamic_publish_running_voice));
                    }
                }
            }



            // Every event is consumed, so MOVE and UP keep arriving at this button.
            return true;
        });

    }

    public void showAudioPopup() {
        // A new full-screen, non-dismissable popup is created for each press, centered over the
        // operator row and reset to the recording look.
        mPopupWindowVoice = new PopupWindow(mPopupViewVoice, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindowVoice.setOutsideTouchable(false);
        mPopupWindowVoice.showAtLocation(mLlOperator, Gravity.CENTER, 0, 0);
        mIvPopVoiceState.setBackgroundResource(R.mipmap.ic_video_running);
        mTvPopVoiceState.setText(getString(R.string.dynamic_voice_ing));
    }

    private void hideAudioPopup() {
        if (mPopupWindowVoice != null) {
            mPopupWindowVoice.dismiss();
        }

        // A null audioFile means no recording started, so the recorder is left alone.
        if (audioFile != null && mediaRecorder != null) {
            // Cancel resets the recorder without keeping the file, unless a clip row was already
            // shown.
            if (mCancelSend) {
                if (mLlVoice.getVisibility() != View.VISIBLE) {
                    audioFile = null;
                }
                mediaRecorder.reset();
            } else {
                // A kept recording is stopped, then opened in a short-lived player to read its
                // length. Milliseconds are divided by 1000, which always ends in an exact decimal,
                // and rounded. For example, 2400 ms gives 2 s and 2500 ms gives 3 s.
                mediaRecorder.stop();
                try {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                    mediaPlayer.prepare();

                    BigDecimal time = new BigDecimal(mediaPlayer.getDuration());
                    mVoiceTime = (int) Math.round(time.divide(new BigDecimal("1000")).doubleValue());
                    mLlVoice.setVisibility(View.VISIBLE);
                    mTvVoiceTime.setText(mVoiceTime + " ''");
                    mTvPublish.setSelected(true);


                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 改变popupwindow的状态
     *
     * @param isCancel
     */
    private void changeAudioPopupCancel(boolean isCancel) {

        // No work is done when the state is unchanged. The flag is still updated when the popup is
        // not showing.
        if (mCancelSend == isCancel) {
            return;
        }
        if (mPopupWindowVoice != null && mPopupWindowVoice.isShowing()) {
            if (isCancel) {//变成取消状态
                mIvPopVoiceState.setBackgroundResource(R.mipmap.ic_video_cancel);
                mTvPopVoiceState.setText(getString(R.string.dynamic_voice_cancel));
            } else {//变成录音状态
                mIvPopVoiceState.setBackgroundResource(R.mipmap.ic_video_running);
                mTvPopVoiceState.setText(getString(R.string.dynamic_voice_ing));
            }
        }

        mCancelSend = isCancel;
    }


    @Override
    public void uploadFileSuccess(UploadFileBean response, int index) {
        if (mPresenter == null || mEtContent == null)
            return;
        DynamicPublishWriteBean.Resource resource = new DynamicPublishWriteBean.Resource();
        String type = response.getPicType();
        // The type is chosen by the returned extension: .mp4 is 2, .amr is 1 and carries the clip
        // seconds, and anything else is 0.
        if (type.equals(".mp4")) {
            resource.setResourceType(2);
        } else if (type.equals(".amr")){
            resource.setResourceType(1);
            resource.setDuration(mVoiceTime + "");
        } else {
            resource.setResourceType(0);
        }

        resource.setFileId(response.getId());
        resource.setUrl(response.getPicUrl());
        // Width and height come from the queue entry at the same index. A voice entry carries
        // whatever its bean holds by default.
        resource.setWidth(mPathFilterList.get(index).getWidth());
        resource.setHeight(mPathFilterList.get(index).getHeight());
        resource.setCoverUrl(response.getPicUrl());
        resource.setThumbUrl(response.getLittlePicUrl());
        mResourceList.add(resource);
        // Chain step: with entries left, the next index is uploaded. For example, with three
        // images, indexes 0 and 1 upload the next, and at index 2 the size minus 1 equals 2, so it
        // publishes.
        if (mPathFilterList.size() - 1 > index) {
            mPresenter.uploadFile(mToken, mPathFilterList.get(index + 1).getWidth(), mPathFilterList.get(index + 1).getHeight(), mPathFilterList.get(index + 1).getPath(), "post", index + 1);
        } else {
            mPublishWriteBean.setContent(mEtContent.getText().toString().trim());
            mPublishWriteBean.setShowStatus(mDynamicVisibilityType);
            mPublishWriteBean.setTopicId(mTopicId);
            mPublishWriteBean.setUserId(mUserId);
            mPublishWriteBean.setResourceList(mResourceList);

            String content = mEtContent.getText().toString().trim();
            if (content != null && mAtMapFromAddress != null && mAtMapFromAddress.size() > 0) {
                // 1.找到发送的数据中的@集合
                // 2.遍历剔除
                // 3. Map包含包含内容，执行put,不存在不put进去
                Iterator<Map.Entry<String, Object>> iterator = mAtMapFromAddress.entrySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next().getKey();
                    if (!content.contains(key)) {
                        iterator.remove();
                    }
                }
            }
            if (mAtMap == null) {
                mAtMap = new HashMap<>();
            }

            mAtMap.putAll(mAtMapFromAddress);

            mPublishWriteBean.setAtMap(JsonUtil.getJson(mAtMap));
            // The loading view is hidden before the publish request. The publish callbacks also
            // hide it.
            hideLoading();
            mPresenter.dynamicPublish(mToken, mPublishWriteBean, false);
        }
    }

    @Override
    public void uploadFileFail(String errorMsg) {
        hideLoading();
        showToast(errorMsg);
        // Clears the in-flight flag so the user can tap publish again. The next attempt re-uploads
        // every file from index 0.
        mIsPublishing = false;
    }

    @Override
    public void dynamicPublishSuccess(boolean replyCommend) {
        // After a forward, an event carrying the original post's id and the -1 counter values set
        // here goes out. Every successful publish then also posts an event with a null bean and
        // code 3.
        if (mIsForward && !TextUtils.isEmpty(mDynamicId)) {
            // 转发成功
            DynamicDetailBean bean = new DynamicDetailBean();
            bean.setId(Integer.parseInt(mDynamicId));
            bean.setForwardNum(-1);
            bean.setPraiseNum(-1);
            bean.setIsPraise(-1);
            bean.setCommentNum(-1);
            EventBus.getDefault().post(new UpdateDyMicEvent(bean));
        }
        EventBus.getDefault().post(new UpdateDyMicEvent(null, 3));

        // With the forward checkbox checked, the same text is sent as a reply to the forwarded
        // post and its owner. Finishing waits for replyCommendSuccess.
        if (replyCommend) {
            String content = mEtContent.getText().toString().trim();
            if ( mPresenter != null) {
                ReplyCommendWriteBean commendWriteBean = new ReplyCommendWriteBean();
                commendWriteBean.setContent(content);
                commendWriteBean.setPostId(mDynamicId);
                commendWriteBean.setToUserId(mDynamicUserId);
                commendWriteBean.setUserId(mUserId);
                showLoading();
                mPresenter.replyCommend(mToken, commendWriteBean);
            }
        } else  {
            hideLoading();
            finish();
        }
    }

    @Override
    public void dynamicPublishFail(String errorMsg) {
        hideLoading();
        showToast(errorMsg);
        mIsPublishing = false;
        // An error text containing 不存在 during a forward posts an event with the original id and
        // code 1. The screen stays open.
        if (errorMsg.contains("不存在")) {
            if (mIsForward && !TextUtils.isEmpty(mDynamicId)) {
                // 动态不存在
                DynamicDetailBean bean = new DynamicDetailBean();
                bean.setId(Integer.parseInt(mDynamicId));
                EventBus.getDefault().post(new UpdateDyMicEvent(bean, 1));
            }

        }
    }

    @Override
    public void replyCommendSuccess() {
        finish();
        hideLoading();
    }

    @Override
    public void replyCommendFail(String errorMsg) {
        hideLoading();
        showToast(errorMsg);
    }

    @Override
    public void onDestroyActivity() {
        // Clearing the presenter makes late upload or publish taps return early. The player and
        // recorder are released to free the microphone and audio resources.
        mPresenter = null;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
        }
    }

    /**
     * Created lazily once and made non-cancelable. OK deletes the clip through delVoice, and
     * cancel keeps it.
     */
    ConfirmNoTitleDialog confirmDialog;

    public void showConfirmDialog(int viewId){
        if (confirmDialog == null) {
            confirmDialog = new ConfirmNoTitleDialog(this);
            confirmDialog.setCancelable(false);
            confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                @Override
                public void ok(int anchorId, Object obj) {
                    delVoice();
                }

                @Override
                public void cancel(int confirmDialogStyle, Object obj) {

                }
            });
        }

        // The pressed view's id is passed as the anchor id, with the voice_server_try text as the
        // message.
        confirmDialog.show(viewId, getString(R.string.voice_server_try), null, null, null);
    }

    /**
     * Set only when a forward of a forward prefills the quoted chain, to the text as prefilled.
     */
    String contentPre;

}
