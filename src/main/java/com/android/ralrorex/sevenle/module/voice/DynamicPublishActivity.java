/*
 * Builds and submits a feed post made of text, up to nine images or one recorded voice clip, or
 * forwards an existing post, handing network work to a DynamicPublishPresenter. initData reads the
 * launch extras to pick new-post or forward mode, then wires the text counter, the keyboard
 * listener and the image grid. Click handlers and onActivityResult then update shared state such
 * as mPathList, audioFile, the two at-maps and the publish button's selected flag, which the
 * publish handler treats as its enabled flag. On publish, attachments are uploaded one at a time:
 * each uploadFileSuccess starts the next upload, and the last one calls dynamicPublish, while
 * forwards skip uploading. The success callbacks post EventBus events and may send a comment reply
 * before the screen finishes.
 */
package com.android.ralrorex.sevenle.module.voice;

import android.Manifest;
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
import com.android.ralrorex.sevenle.module.voice.contract.DynamicPublishContract;
import com.android.ralrorex.sevenle.module.voice.presenter.DynamicPublishPresenter;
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
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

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

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;
    @BindView(R.id.iv_icon_1)
    ImageView mIvIcon1;
    @BindView(R.id.tv_topic)
    TextView mTvTopic;
    @BindView(R.id.tv_forward_name)
    TextView mTvForwardName;
    @BindView(R.id.iv_icon_2)
    ImageView mIvIcon2;
    @BindView(R.id.iv_icon_3)
    ImageView mIvIcon3;
    @BindView(R.id.tv_text_number)
    TextView mTvTextNumber;
    @BindView(R.id.tv_look_range)
    TextView mTvLookRange;
    @BindView(R.id.ll_operator)
    LinearLayout mLlOperator;
    @BindView(R.id.rv_picture)
    RecyclerView mRvPicture;
    @BindView(R.id.ll_bottom_voice)
    LinearLayout mLlBottomVoice;
    @BindView(R.id.ll_forward)
    LinearLayout mLlForward;
    @BindView(R.id.cb_forward)
    CheckBox mCbForward;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.ib_voice_start)
    ImageButton mIbVoiceStart;
    @BindView(R.id.tv_voice_text)
    TextView mTvVoiceText;
    @BindView(R.id.iv_voice_delete)
    ImageView mIvVoiceDelete;
    @BindView(R.id.iv_voice_ripple)
    ImageView mIvVoiceRipple;
    @BindView(R.id.ib_play)
    ImageButton mIbPlay;
    @BindView(R.id.tv_voice_time)
    TextView mTvVoiceTime;
    @BindView(R.id.ll_voice)
    LinearLayout mLlVoice;


    /**
     * Remembers whether the voice panel should be open, so keyBoardHide can show it again after
     * the keyboard closes; keyBoardShow, the image click and the voice toggle clear it.
     */
    private boolean mIsShowVoice = false;

    /**
     * One recorder serves every take. Each press sets source, format and encoder again, which
     * works because both stop() and reset() return a MediaRecorder to its initial state;
     * onDestroyActivity releases it.
     */
    private MediaRecorder mediaRecorder = new MediaRecorder();
    /**
     * Temporary .amr file of the current take. Any non-null value counts as content in the publish
     * and discard checks; it is set on press and cleared on cancel, on a failed prepare, or in
     * delVoice.
     */
    private File audioFile;
    /**
     * True while the finger has moved more than 100 px from startY, or after a take shorter than
     * 1001 ms; hideAudioPopup reads it to decide between dropping and keeping the take.
     */
    private boolean mCancelSend;
    private PopupWindow mPopupWindowVoice;
    private ImageView mIvPopVoiceState;
    private View mPopupViewVoice;
    /**
     * Touch y and wall-clock time captured at ACTION_DOWN, used for the drag-to-cancel distance
     * and the minimum-length check.
     */
    private float startY = 0;
    private long voiceStartTime = 0;

    /**
     * Length of the kept clip in whole seconds; it is shown next to the clip and sent as the
     * duration of the .amr resource.
     */
    private int mVoiceTime;

    private static final int REQUEST_PERMISSION = 1;
    /**
     * Code elsewhere reads these by index, so the order matters: 0 storage, 1 record audio, 2
     * camera, matching grantResults in onRequestPermissionsResult.
     */
    private String[] mPermission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
    /**
     * Selected image paths followed by the "button" sentinel while fewer than nine images are
     * held. Size 1 means no images and size > 1 means at least one, e.g. ["a.jpg", "b.jpg",
     * "button"] has two images.
     */
    private List<String> mPathList = new ArrayList<>();
    /**
     * Upload queue built on each publish tap: the voice file first if present, then each image in
     * grid order with the sentinel skipped. The index of an entry is the nowIndex that
     * uploadFileSuccess uses to find it.
     */
    private List<PicVideoVoiceInfoBean> mPathFilterList = new ArrayList<>();
    private DynamicPublicAdapter mDynamicPublicAdapter;
    private static final int PHOTO_REQUEST_CODE = 102;    //相册
    private static final int ADDRESS_BOOK_RESQUEST_CODE = 104;    //@通讯录人员
    private static final int CHOICE_TOPIC_REQUEST_CODE = 105;    //选择话题
    private static final int DYNAMIC_PUBLISH_VISIBILITY_TYPE = 103;
    private DynamicPublishPresenter mPresenter;

    /**
     * Sent as showStatus; the chooser result replaces it, and 0 is the initial value.
     */
    private int mDynamicVisibilityType = 0;
    /**
     * Collects one Resource per finished upload in upload order; it is cleared before each new
     * upload run.
     */
    private List<DynamicPublishWriteBean.Resource> mResourceList = new ArrayList<>();
    /**
     * A single write bean is reused across attempts, so every publish path overwrites its fields
     * before submitting.
     */
    private DynamicPublishWriteBean mPublishWriteBean = new DynamicPublishWriteBean();
    /**
     * Extra keys. The second start writes each value under its own key; the third wraps everything
     * in a DynamicPublishBundle under KEY_DYNAMIC_PUBLISH, which is what initData checks first.
     */
    private static final String KEY_TOPIC_ID = "TOPIC_ID";
    private static final String KEY_TOPIC_NAME = "TOPIC_NAME";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_FORWARD_MAP = "forward_map";
    private static final String KEY_FORWARD_LIST = "forward_list";
    private static final String KEY_DYNAMIC_ID = "dynamic_id";
    private static final String KEY_DYNAMIC_USER_ID = "dynamic_user_id";
    private static final String KEY_DYNAMIC_PUBLISHER_NAME = "dynamic_publisher_name";
    private static final String KEY_ROOT_DYNAMIC = "root_dynamic";
    private static final String KEY_DYNAMIC_PUBLISH = "dynamic_publish";
    private String mTopicId;
    private String mTopicName;
    private MediaPlayer mediaPlayer;
    private String mToken;
    private String mUserId;
    private boolean mCanPlayVideo = true;
    private String mForwardContent;
    /**
     * mForwardMap and mAtMap come from the forward bundle's ForwardMapBean; mAtMapFromAddress maps
     * nickname to user id for people picked from the address book on this screen. Both at-maps are
     * merged at publish time.
     */
    private Map<String, Object> mForwardMap;
    private Map<String, Object> mAtMap = new HashMap<>();
    private boolean mIsForward = false;
    private Map<String, Object> mAtMapFromAddress = new HashMap<>();
    /**
     * Forward id list and target post, taken from the bundle; a non-null mDynamicId switches the
     * screen into forward mode.
     */
    private List<String> mForwardList;
    private String mDynamicId;
    private String mDynamicUserId;
    /**
     * Set when a publish tap passes its checks, and reset only by uploadFileFail and
     * dynamicPublishFail.
     */
    private boolean mIsPublishing;//表示正在发布中
    ConfirmNoTitleDialog confirmDialog;
    String contentPre;

    /**
     * 新建动态
     */
    public static void start(Activity activity, String topicId, String topicName) {
        // Puts the topic as plain extras; initData finds no DynamicPublishBundle and reads these
        // two keys, hiding the topic label when the name is empty.
        Intent intent = new Intent(activity, DynamicPublishActivity.class);
        intent.putExtra(KEY_TOPIC_ID, topicId);
        intent.putExtra(KEY_TOPIC_NAME, topicName);
        activity.startActivity(intent);
    }

    /**
     * 话题列表转发
     */
    public static void start(Activity activity, String topicId, String topicName, String content, ForwardMapBean forwardMapBean, List<String> forwardIdList,
                             String dynamicId, String dynamicUserId, String dynamicPublisherName
            , boolean isRoot) {
        // Packs every forward value under its own key in one Bundle; the cast needs forwardIdList
        // to be an ArrayList at run time.
        Intent intent = new Intent(activity, DynamicPublishActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TOPIC_ID, topicId);
        bundle.putString(KEY_TOPIC_NAME, topicName);
        bundle.putString(KEY_CONTENT, content);
        bundle.putSerializable(KEY_FORWARD_MAP, forwardMapBean);
        bundle.putStringArrayList(KEY_FORWARD_LIST, (ArrayList<String>) forwardIdList);
        bundle.putString(KEY_DYNAMIC_ID, dynamicId);
        bundle.putString(KEY_DYNAMIC_USER_ID, dynamicUserId);
        bundle.putString(KEY_DYNAMIC_PUBLISHER_NAME, dynamicPublisherName);
        bundle.putBoolean(KEY_ROOT_DYNAMIC, isRoot);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, DynamicPublishBundle dynamicPublishBundle) {
        // Passes all launch values as one serializable DynamicPublishBundle, the object initData
        // uses to choose forward or prefilled mode.
        Intent intent = new Intent(activity, DynamicPublishActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_DYNAMIC_PUBLISH, dynamicPublishBundle);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_dynamic_publish;
    }

    @Override
    public void initToolBar() {
        // On API 23 and up the window draws its own status bar background with dark status icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(flags);
        }
    }

    @Override
    public void initPresenter() {
        // The presenter gets this view for its callbacks; onDestroyActivity sets the field to
        // null, which uploadFileSuccess and the publish tap check.
        mPresenter = new DynamicPublishPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The recording popup view is inflated once here and reused by every showAudioPopup.
        mPopupViewVoice = LayoutInflater.from(mActivity).inflate(R.layout.popup_voice, null);
        mIvPopVoiceState = mPopupViewVoice.findViewById(R.id.iv_voice_state);

        // Token and user id are read once from shared preferences and sent with every upload,
        // publish and reply request.
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");

        // With no extras, or with extras but no DynamicPublishBundle, the screen is a plain new
        // post; in the second case only the topic id and name extras are read.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            DynamicPublishBundle dynamicPublishBundle = (DynamicPublishBundle) extras.getSerializable(KEY_DYNAMIC_PUBLISH);
            if (dynamicPublishBundle == null) {
                mIsForward = false;
                mTopicId = getIntent().getStringExtra(KEY_TOPIC_ID);
                mTopicName = getIntent().getStringExtra(KEY_TOPIC_NAME);
                mTvTitle.setText(getString(R.string.dynamic_publish_title));
                mRvPicture.setVisibility(View.VISIBLE);
                mIvIcon3.setVisibility(View.VISIBLE);
                mIvIcon2.setVisibility(View.VISIBLE);
                // The "#" text is set even when the label is hidden, so a null name would read
                // "#null" if it were shown.
                mTvTopic.setVisibility(TextUtils.isEmpty(mTopicName) ? View.GONE : View.VISIBLE);
                mTvTopic.setText("#" + mTopicName);
                mLlForward.setVisibility(View.GONE);
            } else {
                mTopicId = dynamicPublishBundle.getTopicId();
                mTopicName = dynamicPublishBundle.getTopicName();
                mForwardContent = dynamicPublishBundle.getContent();
                // The forward map is optional; when absent, mAtMap keeps its empty HashMap and
                // mForwardMap stays null.
                if (dynamicPublishBundle.getForwardMap() != null) {
                    mForwardMap = dynamicPublishBundle.getForwardMap().getForwardMap();
                    mAtMap = dynamicPublishBundle.getForwardMap().getAtMap();
                }
                mForwardList = dynamicPublishBundle.getForwardIdList();

                //转发对象的id
                mDynamicId = dynamicPublishBundle.getDynamicId();
                mDynamicUserId = dynamicPublishBundle.getDynamicUserId();
                String dynamicPublisherName = dynamicPublishBundle.getDynamicPublisherName();
                boolean isRoot = dynamicPublishBundle.isRootDynamic();

                // A topic name shows the label; the topic chooser stays visible only for a
                // bundle-started new post.
                if (!TextUtils.isEmpty(mTopicName)) {//带话题时展示话题名
                    mTvTopic.setVisibility(View.VISIBLE);
                    mTvTopic.setText("#" + mTopicName);
                    if (mDynamicId != null) {//话题转发时，隐藏话题选择按钮
                        mIvIcon2.setVisibility(View.GONE);
                    } else {//新建动态时，展示话题选择按钮
                        mIvIcon2.setVisibility(View.VISIBLE);
                    }
                } else {
                    mTvTopic.setVisibility(View.GONE);
                    mIvIcon2.setVisibility(View.GONE);
                }

                // Forward mode is chosen by a non-null post id alone: images and voice are hidden,
                // and the publish button starts enabled because a forward may be sent with empty
                // text.
                if (mDynamicId != null) {//转发动态
                    mIsForward = true;
                    mTvForwardName.setText("@" + dynamicPublisherName);
                    mTvTitle.setText(getString(R.string.dynamic_publish_forward_title));
                    mTvPublish.setSelected(true);
                    mRvPicture.setVisibility(View.GONE);
                    mIvIcon3.setVisibility(View.GONE);
                    if (!isRoot) {
                        // Unless the forwarded post is the root, the text is prefilled with the
                        // previous forwarder's chain, e.g. name "A" and content "x" give "//@A：x".
                        // The cursor goes to position 0 so new text lands before the chain.
                        mEtContent.setText("//@" + dynamicPublisherName + "：" + mForwardContent);
                        contentPre = mEtContent.getText().toString();

                    }
                    mEtContent.setSelection(0);
                    mLlForward.setVisibility(View.VISIBLE);
                } else {//自建动态
                    mIsForward = false;
                    mTvTitle.setText(getString(R.string.dynamic_publish_title));
                    mRvPicture.setVisibility(View.VISIBLE);
                    mIvIcon3.setVisibility(View.VISIBLE);
                    mLlForward.setVisibility(View.GONE);
                }
            }
        } else {
            mIsForward = false;
            mTvTitle.setText(getString(R.string.dynamic_publish_title));
            mRvPicture.setVisibility(View.VISIBLE);
            mIvIcon3.setVisibility(View.VISIBLE);
            mLlForward.setVisibility(View.GONE);
        }

        // The counter shows trimmed length out of 128, e.g. "  hi " shows "2/128"; this first call
        // counts any forward text prefilled above.
        String contents = mEtContent.getText().toString().trim();
        mTvTextNumber.setText(contents.length() + "/" + 128);
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit: non-blank text enables publishing, and blank text defers to
                // the forward, image and voice checks below.
                String content = s.toString().trim();
                mTvTextNumber.setText(content.length() + "/" + 128);
                if (!TextUtils.isEmpty(content)) {
                    mTvPublish.setSelected(true);
                } else {
                    // With the text now empty, publishing stays enabled only on a forward or if an
                    // image or a saved voice clip is present.
                    if (!mIsForward && mPathList.size() == 1 && mLlVoice.getVisibility() != View.VISIBLE) {
                        mTvPublish.setSelected(false);
                    } else {
                        mTvPublish.setSelected(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Opening the keyboard closes the voice panel; closing it brings the panel back only if
        // mIsShowVoice was still set.
        new SoftKeyBoardListener(mActivity).setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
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
                } else {

                    mLlOperator.setVisibility(View.VISIBLE);
                }
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int writePermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
            int recordPermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[1]);
            int cameraPermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[2]);
            // All three permissions are requested together
            // once at startup; the later feature checks only show a toast and never ask again.
            if (writePermission == PackageManager.PERMISSION_DENIED || recordPermission == PackageManager.PERMISSION_DENIED || cameraPermission == PackageManager.PERMISSION_DENIED) {
                // The request reports back through onRequestPermissionsResult with
                // REQUEST_PERMISSION.
                ActivityCompat.requestPermissions(mActivity, mPermission, REQUEST_PERMISSION);
            }
        }

        //显示多张图片选择
        mRvPicture.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // The sentinel entry makes the adapter show the add tile, and later code tells images from
        // that tile by this exact string.
        mPathList.add("button");
        mDynamicPublicAdapter = new DynamicPublicAdapter(mActivity, mPathList);
        mRvPicture.setAdapter(mDynamicPublicAdapter);
        mDynamicPublicAdapter.setListener(new DynamicPublicAdapter.onListener() {
            @Override
            public void onClick(int position, String path) {
                // Refuses to add images while a voice clip is held, and closes the voice panel
                // before opening anything else.
                KeyboardUtil.hideSoftInput(mActivity);
                if (mLlVoice.getVisibility() == View.VISIBLE) {
                    ToastUtil.show("图片跟语音不可同时发布");
                    return;
                }
                mLlBottomVoice.setVisibility(View.GONE);
                mIsShowVoice = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int writePermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
                    int cameraPermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[2]);
                    if (writePermission == PackageManager.PERMISSION_DENIED || cameraPermission == PackageManager.PERMISSION_DENIED) {
                        showToast("请前往设置手动给予存储、相机权限");
                        return;
                    }
                }
                // A tap on the add tile offers camera or album; a tap on an image opens the
                // preview at that position with the whole list, sentinel included.
                if (TextUtils.equals(path, "button")) {
                    new XPopup.Builder(mActivity)
                            .asBottomList("请选择", new String[]{"拍照", "相册"},
                                    (position1, text) -> {
                                        // While the add tile is shown the list holds at most nine
                                        // entries, so this guard only fires if the list has grown
                                        // past that.
                                        if (mPathList.size() > 9) {
                                            showToast("最多只能上传9张");
                                        } else {
                                            if (position1 == 0) {
                                                //拍照
                                                Chico.with(getActivity())
                                                        .mimeType(MimeType.IMAGE)
                                                        .selectMode(SelectMode.MODE_SINGLE)
                                                        .camera(true)
                                                        .result(PHOTO_REQUEST_CODE)
                                                        .launch();
                                            } else {//相册
                                                // The sentinel is not an image, so the room left is
                                                // 9 - size + 1; e.g. three images plus the sentinel
                                                // (size 4) allow 6 more.
                                                Chico.with(getActivity())
                                                        .mimeType(MimeType.IMAGE)
                                                        .selectMode(SelectMode.MODE_MULTIPLE)
                                                        .maxCount(9 - mPathList.size() + 1)
                                                        .result(PHOTO_REQUEST_CODE)
                                                        .launch();
                                            }
                                        }
                                    })
                            .show();
                } else {
                    PreviewActivity.start(mActivity, mPathList, position);
                }
            }

            //删除图片或视频
            @Override
            public void deletePicOrVideo(int position, String path) {
                // The removal is announced, the entry dropped, and the whole grid refreshed.
                if (mDynamicPublicAdapter == null) {
                    return;
                }
                mDynamicPublicAdapter.notifyItemRemoved(position);
                mPathList.remove(position);
                mDynamicPublicAdapter.notifyDataSetChanged();

                // Nine images carry no sentinel, so deleting one leaves 8 images; the sentinel is
                // then appended, giving 9 entries with the add tile back.
                if (mPathList.size() == 8 && !mPathList.get(mPathList.size() - 1).equals("button")) {
                    mPathList.add("button");
                    mDynamicPublicAdapter.notifyItemChanged(mPathList.size() - 1);
                }
                // With only the sentinel left, publishing depends on the untrimmed text, so
                // whitespace-only text still keeps it enabled here.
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
        // A cancelled or failed result returns early, so the publish-state recomputation at the
        // end is skipped too.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (requestCode == PHOTO_REQUEST_CODE) {
            if (mDynamicPublicAdapter == null) {
                return;
            }
            // The picker returns chosen paths in the "output" list extra; an empty list leaves the
            // grid unchanged.
            List<String> selectPhotos = data.getStringArrayListExtra("output");
            if (selectPhotos == null || selectPhotos.isEmpty()) {
                return;
            }
            // The sentinel is stripped from the front (the list was only ["button"]) or from the
            // end, the new paths appended, and the sentinel re-added under nine; e.g. 7 images +
            // sentinel plus 2 picks gives 9 images and no add tile.
            if (mPathList.get(0).equals("button")) {
                mPathList.remove(0);
            }
            if (mPathList.size() > 0 && mPathList.get(mPathList.size() - 1).equals("button")) {
                mPathList.remove(mPathList.size() - 1);
            }
            for (int i = 0; i < selectPhotos.size(); i++) {
                mPathList.add(selectPhotos.get(i));
            }
            if (mPathList.size() < 9) {
                mPathList.add("button");
            }
            mDynamicPublicAdapter.notifyDataSetChanged();
            if (null != mTvPublish) {
                mTvPublish.setSelected(true);
            }
        } else if (requestCode == DYNAMIC_PUBLISH_VISIBILITY_TYPE) {
            if (data != null && data.getExtras() != null) {
                // 0 and 1 pick their own labels, and any other value falls to the self-only label.
                mDynamicVisibilityType = data.getExtras().getInt("type");
                if (mDynamicVisibilityType == 0) {
                    mTvLookRange.setText(getString(R.string.dynamic_publish_all_look));
                } else if (mDynamicVisibilityType == 1) {
                    mTvLookRange.setText(getString(R.string.dynamic_publish_friend_visibility));
                } else {
                    mTvLookRange.setText(getString(R.string.dynamic_publish_self_visibility));
                }
            }
        } else if (requestCode == ADDRESS_BOOK_RESQUEST_CODE) {
            if (data != null && data.getExtras() != null) {
                Map<String, Object> atMap = new HashMap<>();
                String nickName = data.getExtras().getString("nickName");
                // Keyed by nickname, so picking the same nickname twice keeps one entry;
                // Integer.parseInt throws NumberFormatException if the returned userId is not a
                // decimal integer.
                atMap.put(nickName, Integer.parseInt(data.getExtras().getString("userId")));
                if (mAtMapFromAddress == null) {
                    mAtMapFromAddress = new HashMap<>();
                }
                mAtMapFromAddress.putAll(atMap);
                if (mEtContent != null) {
                    // "@nickname" is appended to the trimmed text and the cursor moved to the end,
                    // e.g. "hi " becomes "hi@B".
                    mEtContent.setText(mEtContent.getText().toString().trim() + "@" + nickName);
                    mEtContent.setSelection(mEtContent.getText().toString().length());
                }
            }
        } else if (requestCode == CHOICE_TOPIC_REQUEST_CODE) {
            if (data != null && data.getExtras() != null) {
                // The topic id comes back as an int and is stored as a string, e.g. 12 becomes
                // "12".
                mTopicId = data.getExtras().getInt("topicId") + "";
                mTopicName = data.getExtras().getString("topicName");
                mTvTopic.setVisibility(View.VISIBLE);
                mTvTopic.setText("#" + mTopicName);
            }
        }

        // After any returned result the publish state is recomputed from forward mode, images
        // (size > 1), trimmed text, or a voice file.
        if (null != mTvPublish) {
            // Unlike the text watcher, this check uses trimmed text and tests audioFile rather
            // than the voice row.
            if (mIsForward || mPathList.size() > 1 || !TextUtils.isEmpty(mEtContent.getText().toString().trim()) || audioFile != null) {
                mTvPublish.setSelected(true);
            } else {
                mTvPublish.setSelected(false);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //请求被中断时结果为空
        if (requestCode == REQUEST_PERMISSION && grantResults.length >= 3) {
            // grantResults follows mPermission order; a single denial among the three shows the
            // toast.
            boolean storagePermission = grantResults[0] == PackageManager.PERMISSION_DENIED;
            boolean recordPermission = grantResults[1] == PackageManager.PERMISSION_DENIED;
            boolean cameraPermission = grantResults[2] == PackageManager.PERMISSION_DENIED;
            if (storagePermission || recordPermission || cameraPermission) {
                showToast("请手动给予所有相关权限");
                return;
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_voice_delete, R.id.ib_play, R.id.tv_look_range, R.id.iv_icon_3, R.id.iv_icon_1, R.id.iv_icon_2, R.id.tv_publish})
    public void onClick(View view) {
        // Each early return in this handler calls onClickEventExit first, so every enter is paired
        // with one exit.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.iv_back:
                KeyboardUtil.hideSoftInput(mActivity);
                // Text, an image or a voice file means there is work to lose, so a confirm list is
                // shown; its first item finishes the screen.
                if (!TextUtils.isEmpty(mEtContent.getText().toString().trim()) || mPathList.size() > 1 || audioFile != null) {
                    new XPopup.Builder(mActivity)
                            .asBottomList("确定放弃动态发布？", new String[]{"确定", "取消"},
                                    (position1, text) -> {
                                        if (position1 == 0) {
                                            finish();
                                        }
                                    })
                            .show();
                } else {
                    finish();
                }
                break;
            case R.id.tv_look_range:
                KeyboardUtil.hideSoftInput(mActivity);
                // The chooser gets the current type and returns its choice to onActivityResult
                // under DYNAMIC_PUBLISH_VISIBILITY_TYPE.
                VisibilityTypeActivity.start(mActivity, mDynamicVisibilityType, DYNAMIC_PUBLISH_VISIBILITY_TYPE);
                break;
            case R.id.iv_icon_1://@通讯录
                // The fast-click guard keeps a double tap from starting the chooser twice; a
                // picked person comes back under ADDRESS_BOOK_RESQUEST_CODE.
                if (StringUtils.isNotFastClick()) {
                    AddressBookActivity.start(mActivity, ADDRESS_BOOK_RESQUEST_CODE);
                }
                break;
            case R.id.iv_icon_2://话题
                if (StringUtils.isNotFastClick()) {
                    TopicListActivity.start(mActivity, true, CHOICE_TOPIC_REQUEST_CODE);
                }
                break;
            case R.id.iv_icon_3://语音
                if (!StringUtils.isNotFastClick()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                // A list larger than the sentinel alone holds images, and voice cannot be added
                // alongside them.
                if (mPathList != null && mPathList.size() > 1) {//有图片的情况下
                    ToastUtil.show("图片跟语音不可同时发布");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int writePermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
                    int recordPermission = ContextCompat.checkSelfPermission(getActivity(), mPermission[1]);
                    if (writePermission == PackageManager.PERMISSION_DENIED || recordPermission == PackageManager.PERMISSION_DENIED) {
                        showToast("请前往设置手动给予存储、录音权限");
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                }

                // The voice button toggles the panel; opening it also installs the press-to-record
                // touch listener through showVoice.
                if (mIsShowVoice) {//语音面板已显示时收起
                    KeyboardUtil.hideSoftInput(mEtContent);
                    mIsShowVoice = false;
                    mLlOperator.setVisibility(View.VISIBLE);
                    mLlBottomVoice.setVisibility(View.GONE);
                } else {//代表隐藏状态
                    mIsShowVoice = true;
                    mLlOperator.setVisibility(View.VISIBLE);
                    mLlBottomVoice.setVisibility(View.VISIBLE);
                    KeyboardUtil.hideSoftInput(mEtContent);
                    showVoice();
                }
                break;
            case R.id.iv_voice_delete:
                delVoice();
                break;
            case R.id.ib_play: //语音播放
                // mCanPlayVideo is false while a clip plays and is set back on completion, on
                // deletion of the clip or on a failed prepare, so taps during playback are ignored.
                if (!mCanPlayVideo) {//表示播放中，
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Any earlier player is released, and a new one is prepared synchronously on this
                // thread before playback starts and the icon switches to the playing image.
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
                        // Completion restores the idle icon and allows the next tap.
                        mediaPlayer.setOnCompletionListener(mp -> {
                            mCanPlayVideo = true;
                            Glide.with(mActivity).load(R.drawable.ic_voice_1).into(mIvVoiceRipple);
                        });
                    } catch (IOException e) {
                        e.printStackTrace();
                        mCanPlayVideo = true;
                    }
                }
                break;
            case R.id.tv_publish:
                // mIsPublishing blocks repeat submits until a failure resets it. A failed upload
                // resets it too, so the user can tap again after an upload error.
                if (mPresenter != null && StringUtils.isNotFastClick() && !mIsPublishing) {
                    // The selected flag kept by the watcher and the other checks is the gate, so a
                    // disabled-looking button does nothing.
                    if (!mTvPublish.isSelected()) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    mIsPublishing = true;
                    KeyboardUtil.hideSoftInput(mActivity);
                    // A forward uploads nothing and sends the checkbox value, which asks
                    // dynamicPublishSuccess to also post the text as a reply.
                    if (mIsForward) {//动态转发
                        mPublishWriteBean.setContent(mEtContent.getText().toString().trim());
                        mPublishWriteBean.setTopicId(mTopicId);//转发大概率不带Id
                        mPublishWriteBean.setShowStatus(mDynamicVisibilityType);
                        mPublishWriteBean.setUserId(mUserId);
                        mPublishWriteBean.setForwardIdList(mForwardList);
                        mPublishWriteBean.setForwardMap(JsonUtil.getJson(mForwardMap));
                        String content = mEtContent.getText().toString().trim();
                        // Address-book picks whose nickname no longer appears in the text are
                        // dropped, e.g. picks "A" and "B" with text "hi @A" keep only A; the test
                        // is a substring match.
                        if (content != null && mAtMapFromAddress != null && mAtMapFromAddress.size() > 0) {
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
                        // Address-book picks are added to the users already in mAtMap, and the
                        // merged map is sent as JSON.
                        mAtMap.putAll(mAtMapFromAddress);//这里需要同时加上通讯录@+从用户主页点击@的用户列表
                        mPublishWriteBean.setAtMap(JsonUtil.getJson(mAtMap));
                        mPresenter.dynamicPublish(mToken, mPublishWriteBean, mCbForward.isChecked());
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    // The queue is rebuilt from scratch on every tap, voice first, so a retry
                    // after failure starts again at index 0.
                    mPathFilterList.clear();
                    if (audioFile != null) {//有语音的情况下先上传语音
                        PicVideoVoiceInfoBean video = new PicVideoVoiceInfoBean();
                        video.setPath(audioFile.getAbsolutePath());
                        mPathFilterList.add(video);
                    }
                    for (int i = 0; i < mPathList.size(); i++) {
                        PicVideoVoiceInfoBean imageInfo = new PicVideoVoiceInfoBean();
                        if (!mPathList.get(i).equals("button")) {
                            // Each image's width and height are read locally and sent with its
                            // upload and its Resource; the voice entry gets neither set.
                            MarxWH w_h = IOUtil.getImageOutMarx_W_H(mPathList.get(i));//读取图片宽高
                            imageInfo.setHeight(w_h.height);
                            imageInfo.setWidth(w_h.width);
                            imageInfo.setPath(mPathList.get(i));
                            mPathFilterList.add(imageInfo);
                        }
                    }
                    mResourceList.clear();
                    showLoading();
                    // Only the first upload starts here; uploadFileSuccess starts each later one
                    // and finally the publish call.
                    if (mPathFilterList.size() > 0) {//代表有上传语音或图片
                        mPresenter.uploadFile(mToken
                                , mPathFilterList.get(0).getWidth()//图片宽
                                , mPathFilterList.get(0).getHeight()//图片高
                                , mPathFilterList.get(0).getPath()//图片URI
                                , "post"//图片类型
                                , 0);//循环遍历用的下标
                    } else {
                        // With nothing to upload, the text-only post is sent straight away, with
                        // forward-and-reply off.
                        mPublishWriteBean.setContent(mEtContent.getText().toString().trim());
                        mPublishWriteBean.setTopicId(mTopicId);
                        mPublishWriteBean.setShowStatus(mDynamicVisibilityType);
                        mPublishWriteBean.setUserId(mUserId);
                        String content = mEtContent.getText().toString().trim();
                        if (content != null && mAtMapFromAddress != null && mAtMapFromAddress.size() > 0) {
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
                        mAtMap.putAll(mAtMapFromAddress);//这里需要同时加上通讯录@+从用户主页点击@的用户列表
                        mPublishWriteBean.setAtMap(JsonUtil.getJson(mAtMap));
                        mPresenter.dynamicPublish(mToken, mPublishWriteBean, false);
                    }
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void delVoice() {
        // Playback is stopped and the player released before the clip is dropped.
        if (mediaPlayer != null) {
            // After release the field is nulled so the play handler builds a fresh player next
            // time.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mCanPlayVideo = true;
        Glide.with(mActivity).load(R.drawable.ic_voice_1).into(mIvVoiceRipple);
        audioFile = null;
        mLlVoice.setVisibility(View.GONE);
        // audioFile is already null here, so the state depends only on images and trimmed text.
        if (mPathList.size() > 1 || !TextUtils.isEmpty(mEtContent.getText().toString().trim()) || audioFile != null) {
            mTvPublish.setSelected(true);
        } else {
            mTvPublish.setSelected(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // The hardware back key uses the same discard check as the back arrow; returning true
        // consumes the event so the activity stays open.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!TextUtils.isEmpty(mEtContent.getText().toString().trim()) || mPathList.size() > 1 || audioFile != null) {
                new XPopup.Builder(mActivity)
                        .asBottomList("确定放弃动态发布？", new String[]{"确定", "取消"},
                                (position1, text) -> {
                                    if (position1 == 0) {
                                        finish();
                                    }
                                })
                        .show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showVoice() {
        mTvVoiceText.setText(getString(R.string.dynamic_publish_down_voice));
        mIbVoiceStart.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN://按住
                    // A press while a clip is held asks whether to record again instead of
                    // recording; confirming calls delVoice.
                    if (mLlVoice.getVisibility() == View.VISIBLE) {//代表已经有语音了
                        showConfirmDialog(R.id.ib_voice_start);
                        return true;
                    }
                    voiceStartTime = System.currentTimeMillis();
                    // Source, format and encoder are set in the order MediaRecorder needs, before
                    // the output file and prepare.
                    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC); // 设置麦克风
                    //输出格式
                    mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                    //音频编码
                    mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                    //创建临时文件
                    try {
                        // createTempFile puts the clip in the default temporary directory with a
                        // unique record_*.amr name.
                        audioFile = File.createTempFile("record_", ".amr"); // 创建一个临时文件
                        Log.e("TAG", audioFile.getAbsolutePath());
                        mediaRecorder.setOutputFile(audioFile.getAbsolutePath());
                        mediaRecorder.prepare();
                        mediaRecorder.start();// 录音
                    } catch (IOException e) {
                        // On failure the recorder returns to its initial state and the file is
                        // dropped; no popup opens and the event is consumed.
                        e.printStackTrace();
                        mediaRecorder.reset();
                        audioFile = null;
                        return true;
                    }
                    mCancelSend = false;
                    startY = event.getY();
                    showAudioPopup();
                    mTvVoiceText.setText(getString(R.string.dynamic_publish_running_voice));
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mLlVoice.getVisibility() == View.VISIBLE) {//代表已经有语音了
                        return true;
                    }
                    // Distance is measured either way in the view's own pixels, e.g. start 300 and
                    // now 180 gives 120, which is over 100 and marks a cancel.
                    int yDistance = (int) Math.abs(event.getY() - startY);
                    if (yDistance > 100) {
                        changeAudioPopupCancel(true);
                        mTvVoiceText.setText(getString(R.string.dynamic_publish_up_cancel_voice));
                    } else {
                        changeAudioPopupCancel(false);
                        mTvVoiceText.setText(getString(R.string.dynamic_publish_running_voice));
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mLlVoice.getVisibility() == View.VISIBLE) {//代表已经有语音了
                        return true;
                    }
                    // A take shorter than 1001 ms, e.g. 900 ms, is marked cancelled before
                    // hideAudioPopup runs, so that method discards it.
                    if ((System.currentTimeMillis() - voiceStartTime) < 1001) {//代表录音时间小于1秒
                        changeAudioPopupCancel(true);//取消本次录音
                        //重新录取
                        showToast("录音时间太短，请重新录取！");
                    }
                    hideAudioPopup();
                    mTvVoiceText.setText(getString(R.string.dynamic_publish_down_voice));
                    break;
            }
            // Returning true consumes every event, so the button never gets a click of its own.
            return true;
        });
    }

    public void showAudioPopup() {
        // A new full-screen PopupWindow wraps the shared view each time, centred on the window
        // that holds mLlOperator; it starts with the recording icon.
        mPopupWindowVoice = new PopupWindow(mPopupViewVoice, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindowVoice.setOutsideTouchable(false);
        mPopupWindowVoice.showAtLocation(mLlOperator, Gravity.CENTER, 0, 0);
        mIvPopVoiceState.setBackgroundResource(R.mipmap.ic_video_running);
    }

    private void hideAudioPopup() {
        if (null != mPopupWindowVoice) {
            mPopupWindowVoice.dismiss();
        }

        if (audioFile != null && mediaRecorder != null) {
            // A cancelled take is never stopped; reset() ends it and returns the recorder to its
            // initial state.
            if (mCancelSend) {
                if (mLlVoice.getVisibility() != View.VISIBLE) {//还没有已保存的语音
                    audioFile = null;
                }
                mediaRecorder.reset();
            } else {
                // A kept take is stopped and its length read by preparing a separate MediaPlayer
                // on the file.
                mediaRecorder.stop();
                try {
                    MediaPlayer stop = new MediaPlayer();
                    stop.setDataSource(audioFile.getAbsolutePath());
                    stop.prepare();

                    // Dividing by 1000 always terminates, so BigDecimal needs no rounding mode;
                    // Math.round then gives whole seconds, e.g. 2499 ms rounds to 2 and 2500 ms to
                    // 3.
                    BigDecimal milliSecond = new BigDecimal(String.valueOf(stop.getDuration()));
                    BigDecimal second = milliSecond.divide(new BigDecimal("1000"));

                    mVoiceTime = (int) Math.round(second.doubleValue());
                    mLlVoice.setVisibility(View.VISIBLE);
                    mTvVoiceTime.setText(mVoiceTime + " ''");
                    mTvPublish.setSelected(true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void changeAudioPopupCancel(boolean cancel) {
        // Repeated calls with the same value return early; the icon changes only while the popup
        // shows, but the flag is always stored.
        if (mCancelSend == cancel) {
            return;
        }
        if (null != mPopupWindowVoice && mPopupWindowVoice.isShowing()) {
            if (cancel) {
                mIvPopVoiceState.setBackgroundResource(R.mipmap.ic_video_cancel);
            } else {
                mIvPopVoiceState.setBackgroundResource(R.mipmap.ic_video_running);
            }
        }
        mCancelSend = cancel;
    }

    @Override
    public void uploadFileSuccess(UploadFileBean uploadFileBean, int nowIndex) {
        if (mPresenter == null || mEtContent == null) {//退出的时候才会为null
            return;
        }

        DynamicPublishWriteBean.Resource resource = new DynamicPublishWriteBean.Resource();//图片，视频及语音的对象的id、url、宽高等信息
        // The resource type follows the uploaded file's extension: ".mp4" gives 2, ".amr" gives 1
        // with the clip duration, and anything else gives 0.
        String picType = uploadFileBean.getPicType();
        if (picType.equals(".mp4")) {
            resource.setResourceType(2);
        } else if (picType.equals(".amr")) {
            resource.setResourceType(1);
            resource.setDuration(mVoiceTime + "");
        } else {
            resource.setResourceType(0);
        }
        resource.setFileId(uploadFileBean.getId());
        resource.setUrl(uploadFileBean.getPicUrl());
        // Width and height come from the queue entry at nowIndex, so the index must still match
        // mPathFilterList as it was built at publish time.
        resource.setWidth(mPathFilterList.get(nowIndex).getWidth());
        resource.setHeight(mPathFilterList.get(nowIndex).getHeight());
        resource.setCoverUrl(uploadFileBean.getPicUrl());
        resource.setThumbUrl(uploadFileBean.getLittlePicUrl());
        mResourceList.add(resource);
        // With three queued files, success at 0 starts 1 and success at 1 starts 2; success at 2
        // fails this test and publishes.
        if (mPathFilterList.size() - 1 > nowIndex) {//依次上传语音、图片
            int newIndex = nowIndex + 1;
            mPresenter.uploadFile(mToken
                    , mPathFilterList.get(newIndex).getWidth()//图片宽
                    , mPathFilterList.get(newIndex).getHeight()//图片高
                    , mPathFilterList.get(newIndex).getPath()//图片URI
                    , "post"//图片类型
                    , newIndex);//循环遍历用的下标
        } else {//开始真正执行发布动态，调用发布接口
            mPublishWriteBean.setContent(mEtContent.getText().toString().trim());
            mPublishWriteBean.setShowStatus(mDynamicVisibilityType);
            mPublishWriteBean.setTopicId(mTopicId);
            mPublishWriteBean.setUserId(mUserId);
            mPublishWriteBean.setResourceList(mResourceList);
            String content = mEtContent.getText().toString().trim();
            // The same address-book pruning and merge as the other publish paths, run against the
            // text as it stands once the last upload finishes.
            if (content != null && mAtMapFromAddress != null && mAtMapFromAddress.size() > 0) {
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
            mAtMap.putAll(mAtMapFromAddress);//这里需要同时加上通讯录@+从用户主页点击@的用户列表
            mPublishWriteBean.setAtMap(JsonUtil.getJson(mAtMap));
            hideLoading();
            mPresenter.dynamicPublish(mToken, mPublishWriteBean, false);
        }
    }

    @Override
    public void uploadFileFail(String mesage) {
        // After a failed upload the button works again; Resources already collected stay until the
        // next attempt clears them.
        hideLoading();
        showToast(mesage);
        mIsPublishing = false;
    }

    @Override
    public void dynamicPublishSuccess(boolean isPublishAndForward) {
        // After a forward, an event carrying the original post's id with -1 in its count fields is
        // posted; a second event with code 3 is posted on every success.
        if (mIsForward && !TextUtils.isEmpty(mDynamicId)) {
            DynamicDetailBean bean = new DynamicDetailBean();
            bean.setId(Integer.parseInt(mDynamicId));
            bean.setForwardNum(-1);
            bean.setPraiseNum(-1);
            bean.setIsPraise(-1);
            bean.setCommentNum(-1);
            EventBus.getDefault().post(new UpdateDyMicEvent(bean));
        }
        EventBus.getDefault().post(new UpdateDyMicEvent(null, 3));

        // With forward-and-reply on, the same trimmed text is sent as a comment on the original
        // post to its author, and replyCommendSuccess finishes the screen.
        if (isPublishAndForward) {//转发到动态同时发布评论
            String content = mEtContent.getText().toString().trim();
            if (mPresenter != null) {
                ReplyCommendWriteBean writeBean = new ReplyCommendWriteBean();
                writeBean.setContent(content);
                writeBean.setPostId(mDynamicId);
                writeBean.setToUserId(mDynamicUserId);
                writeBean.setUserId(mUserId);
                showLoading();
                mPresenter.replyCommend(mToken, writeBean);
            }
        } else {
            hideLoading();
            finish();
        }
    }

    @Override
    public void dynamicPublishFail(String mesage) {
        hideLoading();
        showToast(mesage);
        mIsPublishing = false;
        // A failure whose message contains the not-exist text, during a forward, posts an event
        // with the original post's id and code 1.
        if (mesage.contains("不存在")) {
            if (mIsForward && !TextUtils.isEmpty(mDynamicId)) {
                DynamicDetailBean bean = new DynamicDetailBean();
                bean.setId(Integer.parseInt(mDynamicId));

                EventBus.getDefault().post(new UpdateDyMicEvent(bean, 1));
            }
        }
    }

    @Override
    public void replyCommendSuccess() {
        // The reply has succeeded, so the screen closes.
        finish();
        hideLoading();
    }

    @Override
    public void replyCommendFail(String mesage) {
        // A failed reply shows the message and leaves the screen open; the post itself was already
        // published.
        hideLoading();
        showToast(mesage);
    }

    @Override
    public void onDestroyActivity() {
        // Nulling the presenter makes uploadFileSuccess stop the upload chain for replies that
        // arrive after exit.
        mPresenter = null;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (mediaRecorder != null) {
            // The recorder is released here, after which it cannot be reused.
            mediaRecorder.release(); // 回收音频资源
        }

    }

    /**
     * The dialog is built once and reused; confirming deletes the clip so the next press records
     * afresh, and cancelling keeps it. The type passed in is the id of the view that asked.
     */
    public void showConfirmDialog(int type) {
        if (confirmDialog == null) {
            confirmDialog = new ConfirmNoTitleDialog(this);
            confirmDialog.setCancelable(false);
            confirmDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                @Override
                public void ok(int type, Object data) {
                    delVoice();
                }

                @Override
                public void cancel(int type, Object data) {

                }
            });
        }
        confirmDialog.show(type, "是否重新录制?", null, null, null);
    }
    /**
     * Trace unit field kept for the tracing instrumentation.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * The lifecycle overrides each call super between the tracing and instrumentation hooks,
     * keeping the order of the begin hook, super and the end hook.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart(){
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume(){
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart(){
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop(){
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
