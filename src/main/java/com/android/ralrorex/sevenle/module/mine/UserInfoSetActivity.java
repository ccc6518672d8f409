/*
 * Shows a settings screen for one other user, opened with a serialized PersonCenterBean. From it
 * the signed-in user can block or unblock that user, pin or mute their chat, clear the chat
 * history, report them, edit a remark or delete the friendship. Data moves through
 * UserInfoSetPresenter: onStart requests the person's profile, the profile callback decides which
 * friend-only rows show and, for friends, requests chat settings, and getChatSetSuccess caches the
 * pin, mute and block flags that the toggles later send back. Every success and fail callback
 * hides the loading state, and a successful block, unblock or setting change re-fetches chat
 * settings for friends so the cached flags follow the server. Results leave this screen as
 * EventBus events and as the nickName extra set on back press.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.dialog.ConfirmDialog;
import com.android.ralrorex.sevenle.dialog.ConfirmNoTitleDialog;
import com.android.ralrorex.sevenle.event.ClearChatHistoryEvent;
import com.android.ralrorex.sevenle.event.MessageUpdateItemEvent;
import com.android.ralrorex.sevenle.event.UpdateUserDataEvent;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.mine.contract.UserInfoSetContract;
import com.android.ralrorex.sevenle.module.mine.presenter.UserInfoSetPresenter;
import com.android.ralrorex.sevenle.network.bean.BlockShieldWriteBean;
import com.android.ralrorex.sevenle.network.bean.ChatClearWriteBean;
import com.android.ralrorex.sevenle.network.bean.DeleteFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.GetChatSetBean;
import com.android.ralrorex.sevenle.network.bean.GetChatSetWriteBean;
import com.android.ralrorex.sevenle.network.bean.PersonCenterBean;
import com.android.ralrorex.sevenle.network.bean.StrangerBean;
import com.android.ralrorex.sevenle.network.bean.UnBlockWriteBean;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the contract View: the presenter answers each request through the success and fail
 * methods below. Each click handler either calls the presenter directly or first asks for
 * confirmation in a dialog.
 */
public class UserInfoSetActivity extends BaseActivity implements UserInfoSetContract.View {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.iv_sex)
    ImageView mIvSex;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_message_top)
    ImageView mIvMessageTop;
    @BindView(R.id.iv_message_no_disturbing)
    ImageView mIvMessageNoDisturbing;
    @BindView(R.id.rl_clear_chat)
    RelativeLayout mRlClearChat;
    @BindView(R.id.rl_report)
    RelativeLayout mRlReport;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_black)
    ImageView mIvBlack;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.iv_level_bg)
    ImageView iv_level_bg;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.rl_remark)
    RelativeLayout mRlRemark;
    @BindView(R.id.rl_message_top)
    RelativeLayout mRlMessageTop;
    @BindView(R.id.rl_message_no_disturbing)
    RelativeLayout mRlMessageNoDisturbing;
    @BindView(R.id.rl_black)
    RelativeLayout mRlBlack;
    @BindView(R.id.tv_remark)
    TextView tv_remark ;
    @BindView(R.id.rl_user)
    RelativeLayout rl_user ;

    /**
     * Profile of the user being configured, first read from the launching intent and later
     * replaced in successPersionDel; its user id is the target id of every request.
     */
    private PersonCenterBean mPersonCenterBean;
    private UserInfoSetPresenter mPresenter;

    /**
     * Cached server flags where 1 means on: blocked, chat pinned, do-not-disturb. They are filled
     * by getChatSetSuccess (mFlagBlack also by successPersionStrang) and used to compute the
     * flipped values the toggle clicks send.
     */
    private int mFlagBlack;
    private int mFlagTop;
    private int mNotDisturb;
    /**
     * Equals 1, the same number passed as the last argument when the remark editor is started from
     * rl_remark; onActivityResult reacts only to this code.
     */
    private static final int UPDATENAME_REQUEST_CODE = 0x001;
    /**
     * Both are read from SharedPreferenceUtils in initData; the token goes with every request, and
     * the user id is parsed with Integer.valueOf wherever a request needs it as a number.
     */
    private String mToken;
    private String mUserId;

    private static final String KEY_USER_CENTER_BEAN = "user_center_bean";
    /**
     * True only when StrangerBean.getIsFriend() is 1; it controls the friend-only rows and whether
     * chat settings are re-fetched after a change.
     */
    private boolean mIsFriend;
    /**
     * Passed to the presenter constructor and copied into the clear-chat request.
     */
    int sort = 1 ;

    /**
     * Launches for a result, so the caller receives the nickName extra that onBackPressed puts;
     * the bean travels as a Serializable extra.
     */
    public static void start(Activity startActivity, PersonCenterBean mPersionCenterBean, int code) {
        Intent intent = new Intent(startActivity, UserInfoSetActivity.class);
        intent.putExtra(KEY_USER_CENTER_BEAN, mPersionCenterBean);
        startActivity.startActivityForResult(intent, code);
    }

    /**
     * Same launch without a result request, so the extra set in onBackPressed is not delivered
     * back to the caller.
     */
    public static void start(Activity startActivity, PersonCenterBean mPersionCenterBean) {
        Intent intent = new Intent(startActivity, UserInfoSetActivity.class);
        intent.putExtra(KEY_USER_CENTER_BEAN, mPersionCenterBean);
        startActivity.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        // The light status bar flag needs API 23 (M); it draws dark status bar icons over the
        // window's own bar background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = mActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void initPresenter() {
        // Reads the same extra as initData, so mPersonCenterBean is set whichever of the two runs
        // first.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mPersonCenterBean = (PersonCenterBean) getIntent().getExtras().getSerializable(KEY_USER_CENTER_BEAN);
        }
        mPresenter = new UserInfoSetPresenter(this,sort);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null && getIntent().getExtras() != null) {
            mPersonCenterBean = (PersonCenterBean) getIntent().getExtras().getSerializable(KEY_USER_CENTER_BEAN);
        }
        // Token and user id of the signed-in account, stored under fixed preference keys.
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        if (mPersonCenterBean != null) {
            // The header is filled only when the icon URL is non-empty, so a missing icon also
            // leaves the name and sex unset until a profile callback fills them.
            if (!TextUtils.isEmpty(mPersonCenterBean.getIconUrl())) {
                ImageLoad.loadImageCircle(getActivity(), mPersonCenterBean.getIconUrl(), mIvIcon);
                mTvName.setText(mPersonCenterBean.getNickName());
                // Sex value 1 shows the male icon; any other value shows the female icon.
                if (mPersonCenterBean.getSex() == 1) {
                    mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
                } else {
                    mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
                }
            }
        } else {
            // Without a bean there is no target id for any request, so the screen closes right
            // away.
            ToastUtil.show(getString(R.string.no_date));
            finish();
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // mPresenter is null after onDestroyActivity. Otherwise the profile is requested again
        // each time the activity becomes visible, including on return from the report, remark and
        // profile screens opened below.
        if(mPresenter!=null){
            mPresenter.getPersonString(mPersonCenterBean.getUserId());
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_black, R.id.iv_message_top, R.id.iv_message_no_disturbing, R.id.rl_clear_chat, R.id.rl_report, R.id.tv_delete, R.id.rl_remark,R.id.rl_user})
    public void onClick(View view) {
        // Every case first checks StringUtils.isNotFastClick; when it returns false, the click is
        // dropped.
        switch (view.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick())
                    onBackPressed();
                break;
            case R.id.iv_black:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // The selected state mirrors the block flag. Unblocking is sent at once, while
                // blocking needs the dialog's ok first.
                if (mIvBlack.isSelected()) {
                    UnBlockWriteBean mUnBlockWriteBean = new UnBlockWriteBean();
                    mUnBlockWriteBean.setUserId(mUserId);
                    mUnBlockWriteBean.setToUserId(String.valueOf(mPersonCenterBean.getUserId()));
                    mUnBlockWriteBean.setRating(0);
                    mPresenter.unBlock(mToken, mUnBlockWriteBean);
                } else {
                    ConfirmDialog mConfirmDialog = new ConfirmDialog(UserInfoSetActivity.this);
                    mConfirmDialog.show(R.id.dialog_user, getString(R.string.black_in_confirm),
                            getString(R.string.black_in_confirm_intro), getString(R.string.cancel),
                            getString(R.string.ok), null);
                    mConfirmDialog.setCallback(new ConfirmDialog.ConfirmDialogCallback() {
                        @Override
                        public void ok(int position, Object data) {
                            BlockShieldWriteBean blockShieldWriteBean = new BlockShieldWriteBean();
                            blockShieldWriteBean.setUserId(mUserId);
                            blockShieldWriteBean.setToUserId(String.valueOf(mPersonCenterBean.getUserId()));
                            blockShieldWriteBean.setRating(0);
                            mPresenter.blockOrShield(mToken, blockShieldWriteBean);
                        }

                        @Override
                        public void cancel(int position, Object data) {
                        }
                    });
                }
                break;
            case R.id.iv_message_top:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // Sends the pin flag flipped (mFlagTop 0 becomes 1, 1 becomes 0) together with the
                // current mute flag, then flips the icon at once without waiting for the reply.
                // mFlagTop itself changes only when getChatSetSuccess runs after
                // updateChatSetSuccess, and that re-fetch happens only for friends.
                mPresenter.updateChatSet(mToken, Integer.valueOf(mUserId), mPersonCenterBean.getUserId()
                        , mFlagTop == 1 ? 0 : 1, 0, mNotDisturb, 0, 1);
                mIvMessageTop.setSelected(!mIvMessageTop.isSelected());
                break;
            case R.id.iv_message_no_disturbing:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // Mirror of the pin toggle: it keeps mFlagTop, sends mNotDisturb flipped and flips
                // the mute icon immediately.
                mPresenter.updateChatSet(mToken, Integer.valueOf(mUserId), mPersonCenterBean.getUserId()
                        , mFlagTop, 0, mNotDisturb == 1 ? 0 : 1, 0, 1);
                mIvMessageNoDisturbing.setSelected(!mIvMessageNoDisturbing.isSelected());
                break;
            case R.id.rl_clear_chat:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                if (mPresenter != null) {
                    // After confirmation, shows loading and sends the clear request with sort, the
                    // target id and the numeric own id; chatClearSuccess or chatClearFail hides
                    // the loading.
                    final ConfirmNoTitleDialog confirmNoTitleDialog = new ConfirmNoTitleDialog(mActivity);
                    confirmNoTitleDialog.show(R.id.rl_clear_chat, getString(R.string.black_in_confirm_history), null, null, null);
                    confirmNoTitleDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                        @Override
                        public void ok(int position, Object data) {
                            showLoading(getString(R.string.black_clear_ing));
                            ChatClearWriteBean chatClearWriteBean = new ChatClearWriteBean();
                            chatClearWriteBean.setSort(sort);
                            chatClearWriteBean.setTargetId(mPersonCenterBean.getUserId());
                            chatClearWriteBean.setUserId(Integer.valueOf(mUserId));
                            mPresenter.chatClear(mToken, chatClearWriteBean);
                        }

                        @Override
                        public void cancel(int position, Object data) {

                        }
                    });
                }
                break;
            case R.id.rl_report:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // Opens the report screen with the target id as a string.
                ReportActivity.start(mActivity, String.valueOf(mPersonCenterBean.getUserId()));
                break;
            case R.id.tv_delete:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                if (mPresenter != null) {
                    // After confirmation, shows loading and sends the delete request; on success
                    // deleteFriendSuccess closes this screen.
                    ConfirmNoTitleDialog delConfirmNoTitleDialog = new ConfirmNoTitleDialog(mActivity);
                    delConfirmNoTitleDialog.show(R.id.tv_delete, getString(R.string.black_delete_intro), null, null, null);
                    delConfirmNoTitleDialog.setCallback(new ConfirmNoTitleDialog.ConfirmDialogCallback() {
                        @Override
                        public void ok(int position, Object data) {
                            showLoading(getString(R.string.black_delete_ing));
                            DeleteFriendWriteBean mDeleteFriendWriteBean = new DeleteFriendWriteBean();
                            mDeleteFriendWriteBean.setUserId(Integer.valueOf(mUserId));
                            mDeleteFriendWriteBean.setFriendId(mPersonCenterBean.getUserId());
                            mPresenter.deleteFriend(mToken, mDeleteFriendWriteBean);
                        }

                        @Override
                        public void cancel(int position, Object data) {

                        }
                    });
                }
                break;
            case R.id.rl_remark:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // Opens the remark editor; its trailing 1 is the same number as
                // UPDATENAME_REQUEST_CODE, which onActivityResult matches.
                UserNicknameModifyActivity.start(mActivity, String.valueOf(mPersonCenterBean.getUserId()), true, 1);
                break;
            case  R.id.rl_user:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // Opens the target's profile screen, with the id converted to a string by
                // concatenation.
                UserInfoActivity.start(mActivity,mPersonCenterBean.getUserId()+"");
                break;


        }
    }

    @Override
    public void getChatSetSuccess(GetChatSetBean getChatSetBean) {
        // Wrapped so that any exception only prints a stack trace; flags assigned before the
        // failure keep their new values.
        try {
            mFlagBlack = getChatSetBean.getFlagBlack();
            mFlagTop = getChatSetBean.getFlagTop();
            mNotDisturb = getChatSetBean.getNotDisturb();
            if (mFlagTop == 1) {
                mIvMessageTop.setSelected(true);
            } else {
                mIvMessageTop.setSelected(false);
            }
            if (mNotDisturb == 1) {
                mIvMessageNoDisturbing.setSelected(true);
            } else {
                mIvMessageNoDisturbing.setSelected(false);
            }
            if (mFlagBlack == 1) {
                mIvBlack.setSelected(true);
            } else {
                mIvBlack.setSelected(false);
            }
            // A null or empty remark is shown as an empty string, which onBackPressed then treats
            // as having no remark.
            tv_remark.setText(TextUtils.isEmpty(getChatSetBean.getRemark())?"":getChatSetBean.getRemark());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void getChatSetFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void chatClearSuccess() {
        hideLoading();
        showToast("清空成功");
        // Lets other screens that subscribe to this event react to the cleared history.
        EventBus.getDefault().post(new ClearChatHistoryEvent());
    }

    @Override
    public void chatClearFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void deleteFriendSuccess() {
        hideLoading();
        // Posts both events, then finishes through super.finish(), so onBackPressed is not run and
        // no nickName result is set.
        EventBus.getDefault().post(new ClearChatHistoryEvent());
        EventBus.getDefault().post(new UpdateUserDataEvent());
        UserInfoSetActivity.super.finish();
    }

    @Override
    public void deleteFriendFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void blockOrShieldSuccess() {
        hideLoading();
        // Guards the view before setting it, then re-fetches settings only for a friend; for a
        // stranger the icon keeps the state set here.
        if (mIvBlack != null) {
            mIvBlack.setSelected(true);
        }
        GetChatSetWriteBean mGetChatSetWriteBean = new GetChatSetWriteBean();
        mGetChatSetWriteBean.setUserId(Integer.valueOf(mUserId));
        mGetChatSetWriteBean.setTargetId(mPersonCenterBean.getUserId());
        if (mIsFriend) {
            mPresenter.getChatSet(mToken, mGetChatSetWriteBean);
        }
    }

    @Override
    public void blockOrShieldFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void unBlockSuccess() {
        hideLoading();
        // Same flow as blockOrShieldSuccess with the icon cleared.
        if (mIvBlack != null) {
            mIvBlack.setSelected(false);
        }
        GetChatSetWriteBean mGetChatSetWriteBean = new GetChatSetWriteBean();
        mGetChatSetWriteBean.setUserId(Integer.valueOf(mUserId));
        mGetChatSetWriteBean.setTargetId(mPersonCenterBean.getUserId());
        if (mIsFriend) {
            mPresenter.getChatSet(mToken, mGetChatSetWriteBean);
        }
    }

    @Override
    public void unBlockFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void updateChatSetSuccess() {
        hideLoading();
        // Re-fetching for friends replaces the icon states flipped in onClick with the server's
        // values and refreshes mFlagTop and mNotDisturb.
        GetChatSetWriteBean mGetChatSetWriteBean = new GetChatSetWriteBean();
        mGetChatSetWriteBean.setUserId(Integer.valueOf(mUserId));
        mGetChatSetWriteBean.setTargetId(mPersonCenterBean.getUserId());
        if (mIsFriend) {
            mPresenter.getChatSet(mToken, mGetChatSetWriteBean);
        }
    }

    @Override
    public void updateChatSetFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    @Override
    public void successPersionDel(PersonCenterBean mPersionCenterBean) {
        // Replaces the bean, refills the header with the level badge, then requests the profile
        // again by the new bean's user id; a null bean closes the screen.
        mPersonCenterBean = mPersionCenterBean;
        if (mPersonCenterBean != null) {
            if (!TextUtils.isEmpty(mPersonCenterBean.getIconUrl())) {
                ImageLoad.loadImageCircle(getActivity(), mPersonCenterBean.getIconUrl(), mIvIcon);
                mTvName.setText(mPersonCenterBean.getNickName());
                if (mPersonCenterBean.getSex() == 1) {
                    mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
                } else {
                    mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
                }
                mTvLevel.setText(mPersonCenterBean.getLevel() + "");
                // Starts from lv_bg_5, so any level of 81 or more keeps it. For example, level 45
                // fails the checks for below 21 and below 41 but passes below 61, so it gets
                // lv_bg_3.
                int background = GetResourcesUtils.getDrawableId(mActivity, "lv_bg_5");
                if (mPersonCenterBean.getLevel() < 21) {
                    background = GetResourcesUtils.getDrawableId(mActivity, "lv_bg_1");
                } else if (mPersonCenterBean.getLevel() < 41) {
                    background = GetResourcesUtils.getDrawableId(mActivity, "lv_bg_2");
                } else if (mPersonCenterBean.getLevel() < 61) {
                    background = GetResourcesUtils.getDrawableId(mActivity, "lv_bg_3");
                } else if (mPersonCenterBean.getLevel() < 81) {
                    background = GetResourcesUtils.getDrawableId(mActivity, "lv_bg_4");
                }
                ImageLoad.loadImage(mActivity, background, iv_level_bg);
            }
            // Requests the profile again by user id, the same request onStart sends.
            mPresenter.getPersonString(mPersonCenterBean.getUserId());
        } else {
            ToastUtil.show(getString(R.string.no_data));
            finish();
        }
    }

    @Override
    public void successPersionStrang(StrangerBean mStrangerBean) {
        try {
            mIsFriend = mStrangerBean.getIsFriend() == 1;
            // Remark, pin, mute, clear-chat and delete show only for friends; block and report
            // always show.
            mRlRemark.setVisibility(!mIsFriend ? View.GONE : View.VISIBLE);
            mRlMessageTop.setVisibility(!mIsFriend ? View.GONE : View.VISIBLE);
            mRlMessageNoDisturbing.setVisibility(!mIsFriend ? View.GONE : View.VISIBLE);
            mRlClearChat.setVisibility(!mIsFriend ? View.GONE : View.VISIBLE);
            mTvDelete.setVisibility(mIsFriend ? View.VISIBLE : View.GONE);
            mRlBlack.setVisibility(View.VISIBLE);
            mRlReport.setVisibility(View.VISIBLE);
            mTvLevel.setText(mStrangerBean.getLevel() + "");
            // Here the bands go one step further than in successPersionDel: 81 to 100 gets lv_bg_5
            // and 101 or more keeps lv_bg_6. For example, level 20 gets lv_bg_1 and level 120 gets
            // lv_bg_6.
            int background = GetResourcesUtils.getDrawableId(mActivity, "lv_bg_6");
            if (mStrangerBean.getLevel() < 21) {
                background = GetResourcesUtils.getDrawableId(mActivity, "lv_bg_1");
            } else if (mStrangerBean.getLevel() < 41) {
                background = GetResourcesUtils.getDrawableId(mActivity, "lv_bg_2");
            } else if (mStrangerBean.getLevel() < 61) {
                background = GetResourcesUtils.getDrawableId(mActivity, "lv_bg_3");
            } else if (mStrangerBean.getLevel() < 81) {
                background = GetResourcesUtils.getDrawableId(mActivity, "lv_bg_4");
            } else if (mStrangerBean.getLevel() < 101) {
                background = GetResourcesUtils.getDrawableId(mActivity, "lv_bg_5");
            }
            ImageLoad.loadImage(mActivity, background, iv_level_bg);
            // Takes the block flag from this bean, so the block icon is right even for a
            // non-friend, whose chat settings are not fetched.
            mFlagBlack = mStrangerBean.getIsPullBlack();
            if (mFlagBlack == 1) {
                mIvBlack.setSelected(true);
            } else {
                mIvBlack.setSelected(false);
            }

            // Name, icon and sex are overwritten only when the returned nickname is non-empty;
            // otherwise the values from the intent bean stay.
            if (!TextUtils.isEmpty(mStrangerBean.getNickName())) {
                mTvName.setText(mStrangerBean.getNickName());
                ImageLoad.loadImageCircle(getActivity(), mStrangerBean.getIconUrl(), mIvIcon);
                if (mStrangerBean.getSex() == 1) {
                    mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
                } else {
                    mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
                }
            }
            GetChatSetWriteBean mGetChatSetWriteBean = new GetChatSetWriteBean();
            mGetChatSetWriteBean.setUserId(Integer.valueOf(mUserId));
            mGetChatSetWriteBean.setTargetId(mPersonCenterBean.getUserId());
            // Settings are requested for a friend, or when the returned userId is 0. The target id
            // comes from mPersonCenterBean, not from the stranger bean.
            if (mIsFriend || mStrangerBean.getUserId() == 0) {
                mPresenter.getChatSet(mToken, mGetChatSetWriteBean);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyActivity() {
        // Clearing the presenter makes the null checks in onStart and in the clear and delete
        // clicks skip their presenter calls.
        mPresenter = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case UPDATENAME_REQUEST_CODE:
                // Acts only on RESULT_OK with a non-empty nickname. It shows that nickname as the
                // remark and posts events so that user data and message items can refresh.
                if (resultCode == RESULT_OK) {
                    String nickname = data.getStringExtra("nickname");
                    if (!TextUtils.isEmpty(nickname)) {
                        tv_remark.setText(nickname);
                        EventBus.getDefault().post(new UpdateUserDataEvent());
                        EventBus.getDefault().post(new MessageUpdateItemEvent());
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        String remark = tv_remark.getText().toString() ;
        // Returns the remark, or the displayed name when the remark is empty. For example, an
        // empty remark with the displayed name "Ann" returns "Ann".
        intent.putExtra("nickName",TextUtils.isEmpty(remark)? mTvName.getText().toString():remark);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public int setContentLayout() {
        // Layout that holds every view bound above.
        return R.layout.activity_user_info_set;
    }
}
