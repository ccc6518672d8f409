/*
 * Shows one post in full: the author header, text with tappable name links, pictures or videos, a
 * voice clip or an activity card, and the forwarded root post, with a comment tab and a forward
 * tab below. The post arrives either as a complete DynamicBean extra, which is rendered at once,
 * or by id only, in which case the presenter fetches it and calls back dynamicDetailSuccess.
 * Presenter callbacks fill the shared fields mDynamicDetailBean, mCommentListBean and
 * mForwardListBean, which the inner adapters read directly. mPageNum and mAllPage page whichever
 * tab is selected, and the selected state of mTvComment and mTvForward decides which list each
 * refresh, load-more and resume reloads. Like, delete, hide and block results are posted as
 * UpdateDyMicEvent on EventBus, and some actions set RESULT_OK for the caller.
 */
package com.android.ralrorex.sevenle.module.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.base.BaseApplication;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.SvgaAndImageView;
import com.android.ralrorex.sevenle.event.UpdateDyMicEvent;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.dynamic.contract.DynamicDetailContract;
import com.android.ralrorex.sevenle.module.dynamic.presenter.DynamicDetailPresenter;
import com.android.ralrorex.sevenle.module.mine.ReportActivity;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.module.voice.ReplyDetailActivity;
import com.android.ralrorex.sevenle.module.voice.TopicDetailActivity;
import com.android.ralrorex.sevenle.activity.BrowserActivity;
import com.android.ralrorex.sevenle.network.bean.BlockShieldWriteBean;
import com.android.ralrorex.sevenle.network.bean.CommentListBean;
import com.android.ralrorex.sevenle.network.bean.DynamicBean;
import com.android.ralrorex.sevenle.network.bean.DynamicDetailBean;
import com.android.ralrorex.sevenle.network.bean.DynamicRootPostBean;
import com.android.ralrorex.sevenle.network.bean.ForwardListBean;
import com.android.ralrorex.sevenle.network.bean.LikeWriteBean;
import com.android.ralrorex.sevenle.network.bean.PicBrowseResource;
import com.android.ralrorex.sevenle.network.bean.ReplyCommendWriteBean;
import com.android.ralrorex.sevenle.network.location.DynamicPublishBundle;
import com.android.ralrorex.sevenle.utils.JsonMapUtils;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.popup.PicBrowsePopup;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.Logger;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.TimeUtils;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DynamicDetailActivity extends BaseActivity implements DynamicDetailContract.View {
    public static final  int        DYNAMICDETAL_REQUEST_CODE = 100;
    private static final String     TAG                       = "DynamicDetailActivity";
    /**
     * Intent extra key used by both start overloads; initData and the ll_root click tell the two
     * payload types apart with instanceof on this one extra.
     */
    private static final String     KEY_DYNAMIC               = "DYNAMIC";
    @BindView(R.id.iv_back)
    ImageView                       mIvBack;
    @BindView(R.id.tv_like)
    TextView                        mTvLike;
    @BindView(R.id.iv_more)
    ImageView                       mIvMore;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout              mRefreshLayout;
    @BindView(R.id.iv_user_portrait)
    ImageView                       mIvUserPortrait;
    @BindView(R.id.iv_sex)
    ImageView                       mIvSex;
    @BindView(R.id.tv_name)
    TextView                        mTvName;
    @BindView(R.id.tv_level)
    TextView                        mTvLevel;
    @BindView(R.id.tv_time)
    TextView                        mTvTime;
    @BindView(R.id.tv_topic)
    TextView                        mTvTopic;
    @BindView(R.id.tv_content_text)
    TextView                        mTvContentText;
    @BindView(R.id.ll_voice)
    LinearLayout                    mLlVoice;
    @BindView(R.id.iv_forward)
    ImageView                       mIvForward;
    @BindView(R.id.tv_forward)
    TextView                        mTvForward;
    @BindView(R.id.tv_forward_number)
    TextView                        mTvForwardNumber;
    @BindView(R.id.tv_comment)
    TextView                        mTvComment;
    @BindView(R.id.tv_comment_number)
    TextView                        mTvCommentNumber;
    @BindView(R.id.rv_comment)
    RecyclerView                    mRvComment;
    @BindView(R.id.rv_forward)
    RecyclerView                    mRvForward;
    @BindView(R.id.rv_pic_video)
    RecyclerView                    mRvPicVideo;
    @BindView(R.id.ll_root)
    LinearLayout                    mLlRoot;
    @BindView(R.id.iv_voice_ripple)
    ImageView                       mIvVoiceRipple;
    @BindView(R.id.ib_play)
    ImageButton                     mIbPlay;
    @BindView(R.id.ib_root_play)
    ImageButton                     mIbRootPlay;
    @BindView(R.id.iv_root_voice_ripple)
    ImageView                       mIvRootVoiceRipple;
    @BindView(R.id.rv_root_pic_video)
    RecyclerView                    mRvRootPicVideo;
    @BindView(R.id.tv_root_content)
    TextView                        mTvRootContent;
    @BindView(R.id.tv_voice_time)
    TextView                        mTvVoiceTime;
    @BindView(R.id.tv_root_voice_time)
    TextView                        mTvRootVoiceTime;
    @BindView(R.id.et_send_content)
    EditText                        mEtSendContent;
    @BindView(R.id.tv_send)
    TextView                        mTvSend;
    @BindView(R.id.ll_comment)
    LinearLayout                    mLlComment;
    @BindView(R.id.iv_comment)
    ImageView                       mIvComment;
    @BindView(R.id.ll_root_voice)
    LinearLayout                    mLlRootVoice;

    @BindView(R.id.ll_active)
    LinearLayout llActive;
    @BindView(R.id.ll_active_root)
    LinearLayout llActiveRoot;
    @BindView(R.id.iv_active_icon)
    ImageView ivActiveIcon;
    @BindView(R.id.iv_active_icon_root)
    ImageView ivActiveIconRoot;
    @BindView(R.id.tv_active_title)
    TextView tvActiveTitle;
    @BindView(R.id.tv_active_title_root)
    TextView tvActiveTitleRoot;
    @BindView(R.id.tv_active_content)
    TextView tvActiveContent;
    @BindView(R.id.tv_active_content_root)
    TextView tvActiveContentRoot;
    @BindView(R.id.iv_icon_frame)
    SvgaAndImageView iv_icon_frame;
    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.iv_one_root)
    ImageView iv_one_root;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    private DynamicDetailPresenter           mPresenter;
    private String                           mToken;
    private String                           mUserId;
    /**
     * One player is shared by the main and root voice clips; each play tap creates a fresh
     * instance after releasing the previous one.
     */
    private MediaPlayer                      mediaPlayer;
    /**
     * Page count from whichever comment or forward list response arrived last; load-more stops
     * once mPageNum reaches it.
     */
    private int                              mAllPage;
    /**
     * Backing list that CommentAdapter reads directly; it is replaced on page 1, appended on later
     * pages, and stays null until the first comment response that carries data.
     */
    private List<CommentListBean.DataBean.ListBean>  mCommentListBean;
    /**
     * Backing list that ForwardAdapter reads directly, following the same page rules as the
     * comment list.
     */
    private List<ForwardListBean.DataBean.ListBean>  mForwardListBean;
    /**
     * Last .amr resource of the main post, picked again on each play tap.
     */
    private DynamicDetailBean.ResourceBean                  mResourceVoice;
    private String                           mDynamicId;
    private String                           mDynamicUserId;
    /**
     * Last .amr resource of the root post, picked again on each root play tap.
     */
    private DynamicDetailBean.RootPostBean.ResourceBean     mResourceVoiceRoot;
    private PicVideoAdapter                  mPicVideoAdapter;
    /**
     * Grid adapter for the root post's media, built with type 2 so cells fit the inset root box.
     */
    private PicVideoAdapter                  mPicVideoAdapter2;
    private CommentAdapter                   mCommentAdapter;
    private ForwardAdapter                   mForwardAdapter;
    /**
     * Non-audio resources of the main post, rebuilt on every detail render and shared with the
     * single-image click handler.
     */
    private List<DynamicDetailBean.ResourceBean>        resourcePicVideo;
    private List<DynamicDetailBean.RootPostBean.ResourceBean>    resourcePicVideoRoot;
    /**
     * Root media copied into DynamicDetailBean.ResourceBean form so PicVideoAdapter can show them;
     * this one instance is cleared and refilled on each render.
     */
    private List<DynamicDetailBean.ResourceBean>        resourcePicVideoBeans = new ArrayList<>();
    /**
     * Null until the first detail render; the forward, like and portrait clicks check for null
     * before using it.
     */
    private DynamicDetailBean                mDynamicDetailBean;
    /**
     * 1-based page of the selected tab; it is reset to 1 on tab switch, refresh, resume, a
     * successful reply and removal of the last comment.
     */
    private int                              mPageNum              = 1;
    private int                              mPageSize             = 10;

    /**
     * One flag covers both players, so while either clip plays, a tap on either play button stops
     * the current player instead of starting a second one.
     */
    boolean                           isPlaying;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.empty)
    RelativeLayout empty;

    /**
     * Opens the screen with a feed item; if the item already carries a nickname, initData renders
     * it without a network call.
     */
    public static void start(Activity activity, DynamicBean dynamicBean) {
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        intent.putExtra(KEY_DYNAMIC, dynamicBean);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen with a root-post reference only; initData always fetches the detail for it.
     */
    public static void start(Activity activity, DynamicRootPostBean dynamicRootPostBean) {
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        intent.putExtra(KEY_DYNAMIC, dynamicRootPostBean);
        activity.startActivity(intent);
    }

    @Override
    public void initToolBar() {
        // Paints the status bar with the white background colour and switches it to light mode so
        // its icons stay readable on white.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new DynamicDetailPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Token and user id are read once here and reused by every presenter request; they are not
        // reread while the screen lives.
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");

        // A DynamicBean with a non-empty nickname counts as complete and is rendered directly;
        // with no nickname only its ids are used and the detail is fetched. Any other extra type
        // shows a toast and ends the screen.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().get(KEY_DYNAMIC) instanceof DynamicBean) {
                DynamicBean bean = (DynamicBean) getIntent().getExtras().get(KEY_DYNAMIC);
                mDynamicId = bean.getId() + "";
                mDynamicUserId = bean.getUserId() + "";
                if (TextUtils.isEmpty(bean.getNickName()))
                    mPresenter.dynamicDetail(mToken, mUserId, mDynamicId);
                else
                    dynamicDetailSuccess(JsonUtil.getBean(JsonUtil.getJson(bean), DynamicDetailBean.class));
            } else if (getIntent().getExtras().get(KEY_DYNAMIC) instanceof DynamicRootPostBean) {
                DynamicRootPostBean bean = (DynamicRootPostBean) getIntent().getExtras().get(KEY_DYNAMIC);
                mDynamicId = bean.getId() + "";
                mDynamicUserId = bean.getUserId() + "";
                mPresenter.dynamicDetail(mToken, mUserId, mDynamicId);
            } else {
                ToastUtil.show(getString(R.string.no_date));
                finish();
                // Returning here skips the tab setup and the first comment request below, which
                // would run without an id.
                return;
            }
        }

        // The comment tab starts selected, with 15sp dark text and its list visible, while the
        // forward tab gets 13sp grey text and its list hidden; the tab clicks repeat this styling
        // when switching.
        mTvComment.setSelected(true);
        mTvComment.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
        mTvComment.setTextColor(getResources().getColor(R.color.text_222222));
        mTvCommentNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
        mTvCommentNumber.setTextColor(getResources().getColor(R.color.text_222222));
        mRvComment.setVisibility(View.VISIBLE);
        mTvForward.setSelected(false);
        mTvForward.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_13sp));
        mTvForward.setTextColor(getResources().getColor(R.color.text_666666));
        mTvForwardNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_13sp));
        mTvForwardNumber.setTextColor(getResources().getColor(R.color.text_666666));
        mRvForward.setVisibility(View.GONE);
        // First comment request at page 1; the adapters are attached further down, and the success
        // callback checks them for null before notifying.
        mPresenter.commentList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        // Pull-to-refresh reloads the post detail and restarts the selected tab at page 1; the
        // presenter is nulled in onDestroyActivity, so the null check drops late gestures.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mPresenter == null) {
                return;
            }
            mPresenter.dynamicDetail(mToken, mUserId, mDynamicId);
            mPageNum = 1;
            if (mTvComment.isSelected()) {
                mPresenter.commentList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
            } else if (mTvForward.isSelected()) {
                mPresenter.forwardList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPresenter == null) {
                return;
            }
            // With no further page the footer is closed after 200 ms and nothing is sent; for
            // example mAllPage 3 with mPageNum 3 stops here, while mPageNum 2 goes on to ask for
            // page 3.
            if (mAllPage <= mPageNum) {
                mRefreshLayout.finishLoadMore(200);
                return;
            }
            // The page is increased before the request, so the success callback sees a page above
            // 1 and appends instead of replacing.
            mPageNum++;
            if (mTvComment.isSelected()) {
                mPresenter.commentList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
            } else if (mTvForward.isSelected()) {
                mPresenter.forwardList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
            }
        });

        // Both lists start empty because getItemCount returns 0 while their backing list is null.
        mRvComment.setLayoutManager(new LinearLayoutManager(mActivity));
        mCommentAdapter = new CommentAdapter();
        mRvComment.setAdapter(mCommentAdapter);

        mRvForward.setLayoutManager(new LinearLayoutManager(mActivity));
        mForwardAdapter = new ForwardAdapter();
        mRvForward.setAdapter(mForwardAdapter);
    }

    /**
     * One ButterKnife handler for the toolbar, composer, tabs and root-post area; most branches
     * first pass StringUtils.isNotFastClick to drop repeated taps.
     */
    @OnClick({R.id.iv_back, R.id.tv_like, R.id.iv_more, R.id.iv_user_portrait, R.id.tv_send
            , R.id.tv_comment, R.id.iv_forward, R.id.ll_root, R.id.iv_comment, R.id.tv_forward, R.id.tv_forward_number, R.id.tv_comment_number})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
                break;
            case R.id.iv_comment:
                if (mEtSendContent != null) {
                    mEtSendContent.requestFocus();
                    // Clearing the tag makes the next send a top-level comment on the post rather
                    // than a reply to a comment.
                    mEtSendContent.setTag(null);
                    KeyboardUtil.showSoftInput(mEtSendContent);
                }
                break;
            // Builds a DynamicPublishBundle describing the whole forward chain and opens the
            // publish screen with it.
            case R.id.iv_forward: {
                if (!StringUtils.isNotFastClick() || mDynamicDetailBean == null) {
                    return;
                }
                DynamicPublishBundle.ForwardMapBean bean = new DynamicPublishBundle.ForwardMapBean();
                List<String> rootIdList = new ArrayList<>();
                // When the post already forwards something, its forwardMap JSON becomes a
                // nickname-to-user-id map, and the root author and root id are added so the new
                // forward keeps naming every author in the chain.
                if(mDynamicDetailBean.getForwardMap() != null){
                    Map<String, Object> stringObjectMap = JsonMapUtils.getMap(mDynamicDetailBean.getForwardMap());
                    //根贴存在
                    if(mDynamicDetailBean.getRootPost() != null){
                        String nickName = mDynamicDetailBean.getRootPost().getNickName();
                        int userId = mDynamicDetailBean.getRootPost().getUserId();
                        int id = mDynamicDetailBean.getRootPost().getId();
                        //添加该转发动态Id
                        rootIdList.add(String.valueOf(id));
                        stringObjectMap.put(nickName,userId);
                    }

                    bean.setForwardMap(stringObjectMap);
                }

                // The current author is added only if that user id is not yet a value in the map,
                // so an author appearing twice in the chain keeps a single entry.
                Map<String, Object> stringObjectMap = bean.getForwardMap() == null ? new HashMap<>() : bean.getForwardMap();
                //不存在则添加
                if(!stringObjectMap.containsValue(mDynamicDetailBean.getUserId())){
                    stringObjectMap.put(mDynamicDetailBean.getNickName(), mDynamicDetailBean.getUserId());
                }

                bean.setForwardMap(stringObjectMap);

                if(mDynamicDetailBean.getAtMap() != null){
                    bean.setAtMap(JsonMapUtils.getMap(mDynamicDetailBean.getAtMap()));
                }

                DynamicDetailBean.RootPostBean rootPost = mDynamicDetailBean.getRootPost();

                DynamicPublishBundle publishBundle = new DynamicPublishBundle();
                publishBundle.setTopicId(mDynamicDetailBean.getTopicId());
                publishBundle.setTopicName(mDynamicDetailBean.getTopicName());
                // The same ForwardMapBean, which holds both the forward map and the at map, is
                // handed to both setters.
                publishBundle.setForwardMap(bean);
                publishBundle.setAtMap(bean);
                publishBundle.setContent(mDynamicDetailBean.getContent());

                // The id chain is the post's existing list, then the root id if a root post
                // exists, then this post's own id; for example existing [5], root 7 and post 9
                // give [5, 7, 9].
                List<String> forwardIdList = new ArrayList<>();
                if (mDynamicDetailBean.getForwardIdList() != null) {
                    forwardIdList.addAll(mDynamicDetailBean.getForwardIdList());
                }
                forwardIdList.addAll(rootIdList);

                forwardIdList.add(String.valueOf(mDynamicDetailBean.getId()));
                publishBundle.setForwardIdList(forwardIdList);
                publishBundle.setDynamicId(String.valueOf(mDynamicDetailBean.getId()));
                publishBundle.setDynamicUserId(String.valueOf(mDynamicDetailBean.getUserId()));
                publishBundle.setDynamicPublisherName(mDynamicDetailBean.getNickName());
                // The forward counts as a root forward only when this post has no root post
                // object.
                publishBundle.setRootDynamic(rootPost == null);
                DynamicPublishActivity.start(getActivity(), publishBundle);
                break;
            }
            case R.id.iv_more:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // The owner gets a delete option; anyone else gets report, hide this post, hide
                // all posts and cancel. Cancel is the last position and does nothing in either
                // list.
                if (mDynamicUserId.equals(mUserId)) {
                    new XPopup.Builder(getActivity()).asBottomList("", new String[]{getString(R.string.message_delete), getString(R.string.cancel)}, (position, text) -> {
                        if (position == 0 && mPresenter != null) {
                            // RESULT_OK is set before the delete request is sent, whatever its
                            // outcome.
                            setResult(RESULT_OK);
                            mPresenter.deleteDynamic(mToken, mUserId, mDynamicId);
                        }
                    }).show();
                } else {
                    new XPopup.Builder(getActivity()).asBottomList("", new String[]{getString(R.string.report), getString(R.string.hide_post), getString(R.string.hide_post_all), getString(R.string.cancel)}, (position, text) -> {
                        if (mPresenter == null) {
                            return;
                        }
                        if (position == 0) {
                            ReportActivity.start(getActivity(), mDynamicUserId);
                        } else if (position == 1) {
                            // Position 1 hides only this post through hideOrBlock; position 2
                            // sends a block or shield request against the author with rating 0.
                            mPresenter.hideOrBlock(mToken, mUserId, mDynamicId);
                        } else if (position == 2) {
                            BlockShieldWriteBean blockShieldWriteBean = new BlockShieldWriteBean();
                            blockShieldWriteBean.setUserId(mUserId);
                            blockShieldWriteBean.setToUserId(mDynamicUserId);
                            blockShieldWriteBean.setRating(0);
                            mPresenter.blockOrShield(mToken,blockShieldWriteBean);
                        }
                    }).show();
                }
                break;
            case R.id.iv_user_portrait:
                if (mDynamicDetailBean == null) {
                    return;
                }
                UserInfoActivity.start(mActivity, String.valueOf(mDynamicDetailBean.getUserId()));
                break;
            // A tag of the form commentId,userId, set by a comment's reply button, turns the text
            // into a reply to that comment; with no tag it is a top-level comment addressed to the
            // post author and RESULT_OK is set.
            case R.id.tv_send:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                KeyboardUtil.hideSoftInput(mActivity);
                // Text is trimmed, so whitespace-only input counts as empty and only shows a
                // toast.
                String commit = mEtSendContent.getText().toString().trim();
                if (TextUtils.isEmpty(commit)) {
                    showToast(getString(R.string.input_comment));
                } else {
                    if (mPresenter != null) {
                        ReplyCommendWriteBean bean1 = new ReplyCommendWriteBean();
                        if (mEtSendContent.getTag() != null) {
                            bean1.setCommentId(mEtSendContent.getTag().toString().split(",")[0]);
                            bean1.setToUserId(mEtSendContent.getTag().toString().split(",")[1]);
                        } else {
                            bean1.setToUserId(mDynamicUserId);
                            setResult(RESULT_OK);
                        }
                        bean1.setPostId(mDynamicId);
                        bean1.setContent(commit);
                        // The sender id comes from UserCache.userId here, while the presenter
                        // calls pass mUserId read from preferences.
                        bean1.setUserId(String.valueOf(UserCache.userId));
                        // The loading indicator stays up until smartRefreshFinish runs, either in
                        // replyCommendFail or in the detail callback that replyCommendSuccess
                        // triggers.
                        showLoading();
                        mPresenter.replyCommend(mToken, bean1);
                    }
                }
                break;
            case R.id.tv_like:
                // The request asks for the opposite of isPraise, where 1 means liked: 1 sends 0 to
                // cancel, any other value sends 1 to give. The counter on screen only changes in
                // likeOperatorSuccess.
                if (StringUtils.isNotFastClick() && mPresenter != null && mDynamicDetailBean != null) {
                    LikeWriteBean bean1 = new LikeWriteBean();
                    bean1.setPostId(String.valueOf(mDynamicDetailBean.getId()));

                    bean1.setGiveOrCancel(mDynamicDetailBean.getIsPraise() == 1 ? 0 : 1);
                    bean1.setToUserId(mDynamicDetailBean.getUserId());
                    bean1.setUserId(mUserId);
                    // Type 0 marks a like on the post itself; comment likes send type 1 with a
                    // comment id.
                    bean1.setType(0);
                    setResult(RESULT_OK);
                    mPresenter.likeOperator(mToken, bean1);
                }
                break;
            case R.id.ll_root:
                // Opens the root post as its own detail screen only when this screen was started
                // with a DynamicBean, because the root reference is read from that extra rather
                // than from mDynamicDetailBean; a root id of 0 means there is no root.
                if (StringUtils.isNotFastClick() && mDynamicDetailBean != null && mDynamicDetailBean.getRootPost() != null && mDynamicDetailBean.getRootPost().getId() != 0 && getIntent().getExtras().get(KEY_DYNAMIC) instanceof DynamicBean) {
                    DynamicRootPostBean rootPost = ((DynamicBean) getIntent().getExtras().get(KEY_DYNAMIC)).getRootPost();
                    start(getActivity(), rootPost);
                }
                break;
            case R.id.tv_forward:
            case R.id.tv_forward_number:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // Acts only when the forward tab is not already selected, so tapping the active
                // tab does not reload; switching restyles both tabs and fetches page 1 of
                // forwards.
                if (!mTvForward.isSelected()) {
                    mTvComment.setSelected(false);
                    mTvComment.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_13sp));
                    mTvComment.setTextColor(getResources().getColor(R.color.text_666666));
                    mTvCommentNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_13sp));
                    mTvCommentNumber.setTextColor(getResources().getColor(R.color.text_666666));
                    mRvComment.setVisibility(View.GONE);
                    mTvForward.setSelected(true);
                    mTvForward.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                    mTvForward.setTextColor(getResources().getColor(R.color.text_222222));
                    mTvForwardNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                    mTvForwardNumber.setTextColor(getResources().getColor(R.color.text_222222));
                    mRvForward.setVisibility(View.VISIBLE);
                    if (mPresenter != null) {
                        mPageNum = 1;
                        mPresenter.forwardList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
                    }
                }
                break;
            case R.id.tv_comment:
            case R.id.tv_comment_number:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // Mirror of the forward branch: acts only when the comment tab is not selected,
                // restyles both tabs and fetches page 1 of comments.
                if (!mTvComment.isSelected()) {
                    mTvComment.setSelected(true);
                    mTvComment.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                    mTvComment.setTextColor(getResources().getColor(R.color.text_222222));
                    mTvCommentNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_15sp));
                    mTvCommentNumber.setTextColor(getResources().getColor(R.color.text_222222));
                    mRvComment.setVisibility(View.VISIBLE);
                    mTvForward.setSelected(false);
                    mTvForward.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_13sp));
                    mTvForward.setTextColor(getResources().getColor(R.color.text_666666));
                    mTvForwardNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_13sp));
                    mTvForwardNumber.setTextColor(getResources().getColor(R.color.text_666666));
                    mRvForward.setVisibility(View.GONE);
                    if (mPresenter != null) {
                        mPageNum = 1;
                        mPresenter.commentList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
                    }
                }
                break;
        }
    }

    @Override
    public void dynamicDetailSuccess(DynamicDetailBean bean) {
        // Every step sits in one try block, so an exception part-way leaves the remaining views as
        // they were and only prints the stack trace.
        try {
            mDynamicDetailBean = bean;
            // The author id is taken from the fresh bean so the owner check in the more menu uses
            // the latest value.
            mDynamicUserId = bean.getUserId() + "";
            // The event is posted on every render so other screens holding this post can update
            // their copy.
            EventBus.getDefault().post(new UpdateDyMicEvent(mDynamicDetailBean));
            smartRefreshFinish();
            ImageLoad.loadImageCircle(mActivity,bean.getThumbIconUrl(),mIvUserPortrait);
            // The VIP badge is shown only for members with a level above 0; its drawable is found
            // by name, for example level 3 looks up vip_leavel_3.
            if(bean.getIsMember()==1&&bean.getVip()>0){
                ImageLoad.loadImage(mActivity, GetResourcesUtils.getDrawableId(mActivity,
                        "vip_leavel_"+bean.getVip()), iv_vip);
                iv_vip.setVisibility(View.VISIBLE);
            }else {
                iv_vip.setVisibility(View.GONE);
            }
            iv_icon_frame.setVisibility(View.GONE);
            // A non-empty remark is shown in place of the nickname.
            mTvName.setText(TextUtils.isEmpty(bean.getRemark()) ? bean.getNickName() : bean.getRemark());

            // Sex value 1 shows the man icon; any other value shows the woman icon.
            if (bean.getSex() == 1) {
                mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
            } else {
                mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
            }
            mTvLevel.setText("Lv" + bean.getLevel());
            mTvTime.setText(TimeUtils.formatRelative(this, bean.getCreateTime()));
            mTvCommentNumber.setText(bean.getCommentNum() + "");
            mTvForwardNumber.setText(bean.getForwardNum() + "");
            mTvLike.setText(bean.getPraiseNum() + "");
            // The like button's selected state mirrors isPraise; likeOperatorSuccess reads this
            // state to decide whether the count goes up or down.
            if (bean.getIsPraise() == 1) {
                mTvLike.setSelected(true);
            } else {
                mTvLike.setSelected(false);
            }

            String topicName = mDynamicDetailBean.getTopicName();
            // An empty topic hides the label; otherwise it shows a # prefix and opens the topic
            // detail screen on tap.
            if (TextUtils.isEmpty(topicName)){
                mTvTopic.setVisibility(View.GONE);
                mTvTopic.setText("");
            }
            else {
                mTvTopic.setVisibility(View.VISIBLE);
                mTvTopic.setText("#" + topicName);
                mTvTopic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TopicDetailActivity.start(mActivity,mDynamicDetailBean.getTopicId(),topicName);
                    }
                });
            }
            // If the first resource has type 3 the post is shown as an activity card and no media
            // or voice is collected; otherwise URLs ending in .amr are voice clips and all other
            // resources are pictures or videos.
            List<DynamicDetailBean.ResourceBean> resourceBeanList = bean.getResourceList();
            resourcePicVideo = new ArrayList<>();
            if (resourceBeanList != null && resourceBeanList.size() > 0) {
                if (resourceBeanList.get(0).getResourceType() == 3) {
                    llActive.setVisibility(View.VISIBLE);
                    setActiveData(bean);
                    mLlVoice.setVisibility(View.GONE);
                } else{
                    for (int i = 0; i < resourceBeanList.size(); i++) {
                        if (!resourceBeanList.get(i).getUrl().endsWith(".amr")) {
                            resourcePicVideo.add(resourceBeanList.get(i));
                        }
                    }

                    // Any .amr entry leaves the full list longer than the filtered one, which
                    // shows the voice bar; with several clips the last one's duration is shown,
                    // matching the last clip that the play handler picks.
                    if (resourceBeanList.size() > resourcePicVideo.size()) {
                        for (int i = 0; i < resourceBeanList.size(); i++) {
                            if (resourceBeanList.get(i).getUrl().endsWith(".amr")) {
                                mLlVoice.setVisibility(View.VISIBLE);
                                mTvVoiceTime.setText(resourceBeanList.get(i).getDuration() + "''");
                            }
                        }
                    } else {
                        mLlVoice.setVisibility(View.GONE);
                    }
                }
            } else {
                mLlVoice.setVisibility(View.GONE);
            }

            // The listener captures resourceBeanList from this render. A tap while idle picks the
            // last .amr, releases any previous player and prepares a new one asynchronously,
            // starting it and swapping the ripple image only once prepared.
            mIbPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isPlaying) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        isPlaying = false;
                        ImageLoad.loadImage(mActivity, R.drawable.ic_voice_1, mIvVoiceRipple);
                    } else {
                        for (int i = 0; i < resourceBeanList.size(); i++) {
                            if (resourceBeanList.get(i).getUrl().endsWith(".amr")) {
                                mResourceVoice = resourceBeanList.get(i);
                            }
                        }

                        // If no .amr was found on this or any earlier tap, mResourceVoice stays
                        // null and the tap does nothing.
                        if (mResourceVoice != null) {
                            if (mediaPlayer != null) {
                                mediaPlayer.release();
                            }
                            mediaPlayer = new MediaPlayer();
                            try {
                                mediaPlayer.setDataSource(mActivity, Uri.parse(mResourceVoice.getUrl()));
                                mediaPlayer.setOnPreparedListener(mp -> {
                                    mp.start();
                                    ImageLoad.loadImage(mActivity, R.drawable.ic_voice_2, mIvVoiceRipple);
                                });
                                mediaPlayer.prepareAsync();

                                // isPlaying is set right after prepareAsync, before playback has
                                // actually started, so a second tap during preparation stops the
                                // player.
                                isPlaying = true;
                                // Completion clears the flag and restores the idle icon so the
                                // next tap starts playback again.
                                mediaPlayer.setOnCompletionListener(mp -> {
                                    isPlaying = false;
                                    ImageLoad.loadImage(mActivity, R.drawable.ic_voice_1, mIvVoiceRipple);
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });

            // Names from the forward and at maps that appear in the text as @name become blue
            // links to their profiles.
            if (!TextUtils.isEmpty(bean.getContent())) {
                mTvContentText.setVisibility(View.VISIBLE);
                setContentSpan(bean.getContent(), bean.getForwardMap(), bean.getAtMap(), "@", mTvContentText);
            } else {
                mTvContentText.setVisibility(View.GONE);
            }

            if (resourcePicVideo != null && resourcePicVideo.size() > 0) {
                // A single picture or video is shown in iv_one, sized to keep its aspect ratio;
                // two or more go to a three-column grid.
                if (resourcePicVideo.size() == 1) {
                    iv_one.setVisibility(View.VISIBLE);
                    mRvPicVideo.setVisibility(View.GONE);
                    iv_one.setVisibility(View.VISIBLE);
                    mRvPicVideo.setVisibility(View.GONE);
                    ViewGroup.LayoutParams linearParams =  iv_one.getLayoutParams();//取控件当前的布局参数
                    int videoWidth = resourcePicVideo.get(0).getWidth();
                    int videoHeight = resourcePicVideo.get(0).getHeight();
                    // Both caps are half the screen width converted with px2dip, so the longer
                    // side of the image is limited to that value and the shorter side follows the
                    // same scale.
                    int maxWidth = PXUtil.px2dip(ScreenUtils.getScreenWidth(BaseApplication.getInstance()) / 2);
                    int maxHeight = PXUtil.px2dip(ScreenUtils.getScreenWidth(BaseApplication.getInstance()) / 2);

                    // Wider-than-tall images cap the width; tall and square ones cap the height.
                    // For a 1600x800 image whose px2dip width exceeds the cap M, the width becomes
                    // dip2px(M) and the height is 800 times dip2px(M)/1600, keeping the 2:1 ratio.
                    if (videoWidth > videoHeight) {
                        int videoWidth1 = PXUtil.px2dip(videoWidth);
                        if (videoWidth1 <= maxWidth) {
                            videoWidth = videoWidth1;

                        } else {
                            videoWidth = maxWidth;
                        }

                        float scale = PXUtil.dip2px(videoWidth) * 1.0f / resourcePicVideo.get(0).getWidth();
                        linearParams.height = (int) (resourcePicVideo.get(0).getHeight() * scale);
                        linearParams.width = (PXUtil.dip2px(videoWidth));
                    } else {
                        int videoHeight1 = PXUtil.px2dip(videoHeight);
                        if (videoHeight1 <= maxHeight) {
                            videoHeight = videoHeight1;
                        } else {
                            videoHeight = maxHeight;
                        }
                        float scale = PXUtil.dip2px(videoHeight) * 1.0f / resourcePicVideo.get(0).getHeight();
                        linearParams.width = (int) (resourcePicVideo.get(0).getWidth() * scale);
                        linearParams.height = (PXUtil.dip2px(videoHeight));
                    }
                    iv_one.setLayoutParams(linearParams);
                    // The thumbnail is loaded as an animated GIF only when the URL contains .gif
                    // and the device is not an emulator; otherwise it is loaded as a still image.
                    if (resourcePicVideo.get(0).getUrl().contains(".gif")&&!DeviceUtil.isEmulator()) {
                        ImageLoad.loadImagGif(mActivity, resourcePicVideo.get(0).getThumbUrl(), iv_one);
                    } else {
                        ImageLoad.loadImage(mActivity, resourcePicVideo.get(0).getThumbUrl(), iv_one);
                    }

                    // Tapping opens the full-size browser at index 0 using the original URLs
                    // rather than the thumbnails.
                    iv_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<PicBrowseResource> resourceList = new ArrayList<>();
                            for (int i = 0; i < resourcePicVideo.size(); i++) {
                                resourceList.add(new PicBrowseResource(resourcePicVideo.get(i).getWidth(),
                                        resourcePicVideo.get(i).getHeight(),
                                        resourcePicVideo.get(i).getUrl()));
                            }
                            new PicBrowsePopup(mActivity, resourceList, 0).showPopupWindow();
                        }
                    });
                } else {
                    mRvPicVideo.setVisibility(View.VISIBLE);
                    iv_one.setVisibility(View.GONE);
                    // A new adapter is built on each render so the grid shows the list just
                    // collected.
                    mPicVideoAdapter = new PicVideoAdapter(resourcePicVideo);
                    mRvPicVideo.setLayoutManager(new GridLayoutManager(mActivity, 3));
                    mRvPicVideo.setAdapter(mPicVideoAdapter);
                }
            } else {
                mRvPicVideo.setVisibility(View.GONE);
            }

            // The forward button is visible by default and hidden only when the root post is gone.
            mIvForward.setVisibility(View.VISIBLE);
            DynamicDetailBean.RootPostBean rootPostBean = bean.getRootPost();
            // A non-zero rootId with no root object means the forwarded post was deleted: the root
            // box shows a fixed notice text and no media, and forwarding is turned off by hiding
            // mIvForward.
            if (bean.getRootId() != 0 && rootPostBean == null) {
                mLlRoot.setVisibility(View.VISIBLE);
                mLlRootVoice.setVisibility(View.GONE);
                mRvRootPicVideo.setVisibility(View.GONE);
                mTvRootContent.setVisibility(View.VISIBLE);
                mIvForward.setVisibility(View.GONE);
                mTvRootContent.setText("抱歉,此动态已被作者删除");
            } else if (rootPostBean != null && rootPostBean.getContent() != null) {
                mLlRoot.setVisibility(View.VISIBLE);
                String rootName = rootPostBean.getNickName();
                String rootContent = rootPostBean.getContent();
                // The root text is prefixed with @nickname: so the root author's name becomes a
                // link through the same span logic, provided that nickname is a key in the forward
                // or at map.
                rootContent = TextUtils.isEmpty(rootContent) ? "@" + rootName + ":" : "@" + rootName + ":" + rootContent;
                setContentSpan(rootContent, bean.getForwardMap(), bean.getAtMap(), "@", mTvRootContent);

                List<DynamicDetailBean.RootPostBean.ResourceBean> resourceBeans = rootPostBean.getResourceList();
                // Local copy of the root media captured by the single-image click, so later
                // renders that refill the shared list do not change what an older listener opens.
                List<DynamicDetailBean.ResourceBean> resourceRoot = new ArrayList<>();
                resourcePicVideoRoot = new ArrayList<>();
                if (resourceBeans != null && resourceBeans.size() > 0) {
                    if (resourceBeans.get(0).getResourceType() == 3) {
                        llActiveRoot.setVisibility(View.VISIBLE);
                        setActiveDataRoot(bean);
                        mLlRootVoice.setVisibility(View.GONE);
                    } else {
                        for (int i = 0; i < resourceBeans.size(); i++) {
                            if (!resourceBeans.get(i).getUrl().endsWith(".amr")) {
                                resourcePicVideoRoot.add(resourceBeans.get(i));
                            }
                        }
                        if (resourceBeans.size() > resourcePicVideoRoot.size()) {
                            for (int i = 0; i < resourceBeans.size(); i++) {
                                if (resourceBeans.get(i).getUrl().endsWith(".amr")) {
                                    mLlRootVoice.setVisibility(View.VISIBLE);
                                    mTvRootVoiceTime.setText(resourceBeans.get(i).getDuration() + "''");
                                }
                            }
                        } else {
                            mLlRootVoice.setVisibility(View.GONE);
                        }
                    }
                } else {
                    mLlRootVoice.setVisibility(View.GONE);
                }

                // Root counterpart of the main play handler, sharing mediaPlayer and isPlaying;
                // when stopping it also halts a GifDrawable set as the root ripple's background.
                mIbRootPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isPlaying) {
                            if (mIvRootVoiceRipple.getBackground() != null && mIvRootVoiceRipple.getBackground() instanceof GifDrawable) {
                                ((GifDrawable) mIvRootVoiceRipple.getBackground()).stop();
                            }
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            ImageLoad.loadImage(mActivity, R.drawable.ic_voice_1, mIvRootVoiceRipple);
                            isPlaying = false;
                        } else {
                            for (int i = 0; i < resourceBeans.size(); i++) {
                                if (resourceBeans.get(i).getUrl().endsWith(".amr")) {
                                    mResourceVoiceRoot = resourceBeans.get(i);
                                }
                            }

                            if (mResourceVoiceRoot != null) {
                                if (mediaPlayer != null) {
                                    mediaPlayer.release();
                                }
                                mediaPlayer = new MediaPlayer();
                                try {
                                    mediaPlayer.setDataSource(mActivity, Uri.parse(mResourceVoiceRoot.getUrl()));
                                    mediaPlayer.setOnPreparedListener(mp -> {
                                        mp.start();
                                        ImageLoad.loadImage(mActivity, R.drawable.ic_voice_2, mIvRootVoiceRipple);
                                    });
                                    mediaPlayer.prepareAsync();
                                    isPlaying = true;
                                    mediaPlayer.setOnCompletionListener(mp -> {
                                        isPlaying = false;
                                        ImageLoad.loadImage(mActivity, R.drawable.ic_voice_1, mIvRootVoiceRipple);
                                    });
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });

                // Root resources are copied field by field into the main resource type so
                // PicVideoAdapter and the sizing code work on one type; the shared list is cleared
                // first so re-renders do not duplicate items.
                if (resourcePicVideoRoot != null && resourcePicVideoRoot.size() > 0) {
                    resourcePicVideoBeans.clear();
                    for (int i = 0; i < resourcePicVideoRoot.size(); i++) {
                        DynamicDetailBean.ResourceBean bean1 = new DynamicDetailBean.ResourceBean();
                        bean1.setCoverUrl(resourcePicVideoRoot.get(i).getCoverUrl());
                        bean1.setDuration(resourcePicVideoRoot.get(i).getDuration());
                        bean1.setHeight(resourcePicVideoRoot.get(i).getHeight());
                        bean1.setId(resourcePicVideoRoot.get(i).getId());
                        bean1.setResourceType(resourcePicVideoRoot.get(i).getResourceType());
                        bean1.setThumbUrl(resourcePicVideoRoot.get(i).getThumbUrl());
                        bean1.setUrl(resourcePicVideoRoot.get(i).getUrl());
                        bean1.setWidth(resourcePicVideoRoot.get(i).getWidth());
                        resourcePicVideoBeans.add(bean1);
                        resourceRoot.add(bean1);
                    }
                    // The single-image sizing below repeats the main post's rule with the same
                    // half-screen caps.
                    if (resourcePicVideoBeans.size() == 1) {
                        iv_one_root.setVisibility(View.VISIBLE);
                        mRvRootPicVideo.setVisibility(View.GONE);

                        ViewGroup.LayoutParams linearParams =  iv_one_root.getLayoutParams();//取控件当前的布局参数
                        int videoWidth = resourcePicVideoBeans.get(0).getWidth();
                        int videoHeight = resourcePicVideoBeans.get(0).getHeight();
                        int maxWidth = PXUtil.px2dip(ScreenUtils.getScreenWidth(BaseApplication.getInstance()) / 2);
                        int maxHeight = PXUtil.px2dip(ScreenUtils.getScreenWidth(BaseApplication.getInstance()) / 2);

                        if (videoWidth > videoHeight) {
                            int videoWidth1 = PXUtil.px2dip(videoWidth);
                            if (videoWidth1 <= maxWidth) {
                                videoWidth = videoWidth1;

                            } else {
                                videoWidth = maxWidth;
                            }

                            float scale = PXUtil.dip2px(videoWidth) * 1.0f / resourcePicVideoBeans.get(0).getWidth();
                            linearParams.height = (int) (resourcePicVideoBeans.get(0).getHeight() * scale);
                            linearParams.width = (PXUtil.dip2px(videoWidth));
                        } else {
                            int videoHeight1 = PXUtil.px2dip(videoHeight);
                            if (videoHeight1 <= maxHeight) {
                                videoHeight = videoHeight1;
                            } else {
                                videoHeight = maxHeight;
                            }
                            float scale = PXUtil.dip2px(videoHeight) * 1.0f / resourcePicVideoBeans.get(0).getHeight();
                            linearParams.width = (int) (resourcePicVideoBeans.get(0).getWidth() * scale);
                            linearParams.height = (PXUtil.dip2px(videoHeight));
                        }
                        iv_one_root.setLayoutParams(linearParams);

                        if (resourcePicVideoBeans.get(0).getUrl().contains(".gif")&&!DeviceUtil.isEmulator()) {
                            ImageLoad.loadImagGif(mActivity, resourcePicVideoBeans.get(0).getThumbUrl(), iv_one_root);
                        } else {
                            ImageLoad.loadImage(mActivity, resourcePicVideoBeans.get(0).getThumbUrl(), iv_one_root);
                        }

                        iv_one_root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<PicBrowseResource> resourceList = new ArrayList<>();
                                for (int i = 0; i < resourceRoot.size(); i++) {
                                    resourceList.add(new PicBrowseResource(resourceRoot.get(i).getWidth(),
                                            resourceRoot.get(i).getHeight(),
                                            resourceRoot.get(i).getUrl()));
                                }
                                new PicBrowsePopup(mActivity, resourceList, 0).showPopupWindow();
                            }
                        });
                    } else {
                        // Type 2 makes the adapter subtract a wider margin, giving smaller cells
                        // that fit the inset root box.
                        mPicVideoAdapter2 = new PicVideoAdapter(resourcePicVideoBeans, 2);
                        mRvRootPicVideo.setLayoutManager(new GridLayoutManager(mActivity, 3));
                        mRvRootPicVideo.setAdapter(mPicVideoAdapter2);

                        mRvRootPicVideo.setVisibility(View.VISIBLE);
                        iv_one_root.setVisibility(View.GONE);
                    }
                } else {
                    mRvRootPicVideo.setVisibility(View.GONE);
                }
            } else {
                // No root post, or a root post with null content, hides the whole root box.
                mLlRoot.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Fills the activity card from the first resource and opens its link in BrowserActivity on
     * tap. The tap builds a JSON of userId and login token, passes it with the current Unix time
     * in seconds to AESEncoder.encrypt, and appends that time as signature and the URL-encoded
     * result as data.
     */
    private void setActiveData(DynamicDetailBean bean){
        DynamicDetailBean.ResourceBean resource = bean.getResourceList().get(0);
        tvActiveTitle.setText(resource.getTitle());
        tvActiveContent.setText(resource.getDescription());
        ImageLoad.loadImage(mActivity, resource.getThumbUrl(), ivActiveIcon);

        llActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("userId", UserCache.userId + "");
                jsonObject.addProperty("token", SharedPreferenceUtil.getString("login_token"));

                // Time and payload are computed on each tap, so every opened link carries a
                // current timestamp.
                long time = new Date().getTime() / 1000;
                String result = AESEncoder.encrypt(time, jsonObject.toString());
                String parameter = resource.getLink() + "?signature=" + time + "&data=" + URLEncoder.encode(result);
                BrowserActivity.start(mActivity, parameter);
            }
        });
    }

    /**
     * Root counterpart of setActiveData, reading the first resource of the root post; it is only
     * called when that resource has type 3.
     */
    private void setActiveDataRoot(DynamicDetailBean bean){
        DynamicDetailBean.RootPostBean.ResourceBean resource = bean.getRootPost().getResourceList().get(0);
        tvActiveTitleRoot.setText(resource.getTitle());
        tvActiveContentRoot.setText(resource.getDescription());
        ImageLoad.loadImage(mActivity, resource.getThumbUrl(), ivActiveIconRoot);

        llActiveRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("userId", UserCache.userId + "");
                jsonObject.addProperty("token", SharedPreferenceUtil.getString("login_token"));

                long time = new Date().getTime() / 1000;
                String result = AESEncoder.encrypt(time, jsonObject.toString());
                String parameter = resource.getLink() + "?signature=" + time + "&data=" + URLEncoder.encode(result);
                BrowserActivity.start(mActivity, parameter);
            }
        });
    }

    @Override
    public void dynamicDetailFail(String msg) {
        // Replaces the whole page with the empty view, using network-error art when the message
        // contains the net-error string and no-data art otherwise, and hides the comment composer.
        try {
            smartRefreshFinish();
            showToast(msg);
            if (msg.contains(getString(R.string.net_error_link))){
                tvEmptyText.setText(getString(R.string.net_error_show));
                ImageLoad.loadImage(this, R.drawable.default_empty_network, ivEmptyIcon);
            }else {
                tvEmptyText.setText(getString(R.string.no_date));
                ImageLoad.loadImage(this, R.drawable.default_empty_data, ivEmptyIcon);
            }
            mRefreshLayout.setVisibility(View.GONE);
            mLlComment.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
            // A bare bean carrying only this id is posted with flag 1, the same flag used after
            // delete and hide; a non-numeric mDynamicId makes parseInt throw, which the catch
            // absorbs after the empty view is already shown.
            DynamicDetailBean dynamicDetailBean = new DynamicDetailBean();
            dynamicDetailBean.setId(Integer.parseInt(mDynamicId));
            EventBus.getDefault().post(new UpdateDyMicEvent(dynamicDetailBean, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void likeOperatorSuccess() {
        smartRefreshFinish();
        // isPraise is flipped and the count moves one step in the direction given by the button's
        // selected state; for example selected with 12 shows 11 and deselects. The like click
        // checked mDynamicDetailBean before sending, so it is set here.
        mDynamicDetailBean.setIsPraise(mDynamicDetailBean.getIsPraise() == 1 ? 0 : 1);
        if (mTvLike.isSelected()) {
            mTvLike.setText((mDynamicDetailBean.getPraiseNum() - 1) + "");
            mDynamicDetailBean.setPraiseNum(mDynamicDetailBean.getPraiseNum() - 1);
            mTvLike.setSelected(false);
        } else {
            mTvLike.setText((mDynamicDetailBean.getPraiseNum() + 1) + "");
            mDynamicDetailBean.setPraiseNum(mDynamicDetailBean.getPraiseNum() + 1);
            mTvLike.setSelected(true);
        }
        // The updated bean is broadcast so other screens can reflect the new like count.
        EventBus.getDefault().post(new UpdateDyMicEvent(mDynamicDetailBean));
    }

    @Override
    public void likeOperatorFail(String msg) {
        smartRefreshFinish();
        showToast(msg);
    }

    @Override
    public void commentListSuccess(CommentListBean bean) {
        smartRefreshFinish();
        if (bean != null && bean.getData() != null) {
            // Page 1 replaces the list with the response's list and later pages append to it; the
            // adapter is notified only when the resulting list is non-empty.
            mAllPage = bean.getData().getPages();
            if (mPageNum == 1) {
                mCommentListBean = bean.getData().getList();
            } else {
                // Appending relies on an earlier page-1 response having set the list.
                mCommentListBean.addAll(bean.getData().getList());
            }
        }

        if (mCommentAdapter != null && mCommentListBean != null && mCommentListBean.size() > 0) {
            mCommentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void commentListFail(String msg) {
        smartRefreshFinish();
        showToast(msg);
    }

    @Override
    public void forwardListSuccess(ForwardListBean bean) {
        smartRefreshFinish();
        if (bean != null && bean.getData() != null) {
            mAllPage = bean.getData().getPages();
            // The forward list is also replaced while still null, so a first response on a later
            // page does not append to null.
            if (mPageNum == 1 || mForwardListBean == null) {
                mForwardListBean = bean.getData().getList();
            } else {
                mForwardListBean.addAll(bean.getData().getList());
            }
        }

        if (mForwardAdapter != null && mForwardListBean != null && mForwardListBean.size() > 0) {
            mForwardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void forwardListFail(String msg) {
        smartRefreshFinish();
        showToast(msg);
    }

    @Override
    public void replyCommendSuccess() {
        // The composer text and reply tag are cleared; page 1 of comments is reloaded only when
        // the comment tab is showing, and the detail is always fetched again so the comment count
        // updates and its callback ends the loading indicator.
        mEtSendContent.setTag(null);
        mEtSendContent.setText("");
        if (mPresenter != null) {
            if (mTvComment.isSelected()) {
                mPageNum = 1;
                mPresenter.commentList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
            }
            mPresenter.dynamicDetail(mToken, mUserId, mDynamicId);
        }
    }

    @Override
    public void replyCommendFail(String msg) {
        // The tag is cleared even on failure, so a retry of the typed text, which is kept, goes
        // out as a top-level comment.
        mEtSendContent.setTag(null);
        smartRefreshFinish();
        showToast(msg);
    }

    @Override
    public void deleteDynamicSuccess() {
        smartRefreshFinish();
        // Flag 1 tells listeners the post is gone before the screen closes.
        EventBus.getDefault().post(new UpdateDyMicEvent(mDynamicDetailBean, 1));
        finish();
    }

    @Override
    public void deleteDynamicFail(String msg) {
        smartRefreshFinish();
        showToast(msg);
    }

    @Override
    public void hideOrBlockSuccess() {
        smartRefreshFinish();
        // Hiding the post is reported with the same flag 1 as deletion.
        EventBus.getDefault().post(new UpdateDyMicEvent(mDynamicDetailBean, 1));
        finish();
    }

    @Override
    public void hideOrBlockFail(String msg) {
        smartRefreshFinish();
        showToast(msg);
    }

    @Override
    public void blockOrShieldSuccess() {
        smartRefreshFinish();
        // Flag 2 sets blocking the author apart from removing a single post.
        EventBus.getDefault().post(new UpdateDyMicEvent(mDynamicDetailBean, 2));
        finish();
    }

    @Override
    public void blockOrShieldFail(String msg) {
        smartRefreshFinish();
        showToast(msg);
    }

    /**
     * Span for a name link; a tap opens the profile of the numeric user id taken from the forward
     * or at map.
     */
    private class TextClick extends ClickableSpan {
        public String key;
        public int    id;

        public TextClick(String key, int id) {
            this.key = key;
            this.id = id;
        }

        @Override
        public void onClick(View widget) {
            UserInfoActivity.start(mActivity,String.valueOf(id));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // 不修改绘制样式，颜色由 ForegroundColorSpan 设置，不加下划线
        }
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_dynamic_detail;
    }

    /**
     * Shared end of every request: hides the loading dialog and closes both the header and footer
     * animations, whichever one was running; the null check covers calls made while the layout is
     * not bound.
     */
    private void smartRefreshFinish() {
        hideLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
    }

    /**
     * Grid adapter for post or root media. Type 0, from the one-argument constructor, sizes cells
     * for the full-width body; type 2 sizes them for the inset root box. It reads the outer
     * stopGif flag, so rebinding during onPause freezes GIF cells.
     */
    class PicVideoAdapter extends RecyclerView.Adapter<PicVideoAdapter.PicVideoViewHolder> {
        private List<DynamicDetailBean.ResourceBean> mPicAndVideoResourceBeans;
        private int type;

        public PicVideoAdapter(List<DynamicDetailBean.ResourceBean> mPicAndVideoBeans) {
            this.mPicAndVideoResourceBeans = mPicAndVideoBeans;
        }

        public PicVideoAdapter(List<DynamicDetailBean.ResourceBean> mPicAndVideoBeans, int type) {
            this.mPicAndVideoResourceBeans = mPicAndVideoBeans;
            this.type = type;
        }

        @NonNull
        @Override
        public PicVideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_dynamic_picture_video, parent, false);
            return new PicVideoViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PicVideoViewHolder holder, int position) {
            String url = mPicAndVideoResourceBeans.get(position).getUrl();
            // Delete and button icons belong to the shared item layout and are always hidden on
            // this read-only screen.
            holder.mIvDelete.setVisibility(View.GONE);
            holder.mIvButtonIcon.setVisibility(View.GONE);
            holder.mIvPicVideoIcon.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams linearParams =  holder.mIvPicVideoIcon.getLayoutParams();//取控件当前的布局参数
            //没有边距
            linearParams.height = (int) ((ScreenUtils.getScreenWidth(mActivity) - PXUtil.dip2px(40)) / 3.0);
            if (type == 2) {
                //有边距类型
                linearParams.height = (int) ((ScreenUtils.getScreenWidth(mActivity) - PXUtil.dip2px(61)) / 3.0);
            }
            // Cells are square, with width copying height; for example, on a 1080px screen where
            // 40dp is 120px, each cell is (1080 - 120) / 3 = 320px.
            linearParams.width = (linearParams.height);
            holder.mIvPicVideoIcon.setLayoutParams(linearParams);

            // While paused, a GIF cell stops a running GifDrawable, or, if none is present, loads
            // the URL through the four-argument overload with -1; otherwise the URL is loaded
            // normally, and onViewAttachedToWindow then reloads GIF URLs as animations.
            if (stopGif && url.contains(".gif")&&!DeviceUtil.isEmulator()) {
                if (holder.mIvPicVideoIcon.getDrawable() != null && holder.mIvPicVideoIcon.getDrawable() instanceof GifDrawable) {
                    ((GifDrawable) holder.mIvPicVideoIcon.getDrawable()).stop();
                    Logger.d("DynamicDetailActivitystopGif多图" + position);
                } else {
                    ImageLoad.loadImage(mActivity, url, holder.mIvPicVideoIcon, -1);
                }
            }else {
                ImageLoad.loadImage(mActivity, url, holder.mIvPicVideoIcon);
            }


            // The video badge is chosen from the URL by StringUtils.isVideo.
            if(StringUtils.isVideo( mPicAndVideoResourceBeans.get(position).getUrl()) ){
                holder.mLlVideo.setVisibility(View.VISIBLE);
            }else {
                holder.mLlVideo.setVisibility(View.GONE);
            }

            // A tap opens the browser over the whole list, starting at the tapped position.
            holder.itemView.setOnClickListener(v -> {
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                List<PicBrowseResource> resourceList = new ArrayList<>();
                for (int i = 0; i < mPicAndVideoResourceBeans.size(); i++) {
                    resourceList.add(new PicBrowseResource(mPicAndVideoResourceBeans.get(i).getWidth(), mPicAndVideoResourceBeans.get(i).getHeight(), mPicAndVideoResourceBeans.get(i).getUrl()));
                }
                new PicBrowsePopup(mActivity, resourceList, position).showPopupWindow();
            });

            holder.mCardView.setRadius(15);
            holder.mCardView.setCardElevation(0);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull PicVideoViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            Logger.d("DynamicDetailActivityonViewAttachedToWindow==>" + holder.getAdapterPosition());
            // Adapter position can be -1 for a holder not bound to an item, so both bounds are
            // checked before indexing the list.
            if (holder.getAdapterPosition() > -1&& holder.getAdapterPosition() < mPicAndVideoResourceBeans.size()) {
                String url = mPicAndVideoResourceBeans.get(holder.getAdapterPosition()).getUrl();
                if (holder.getAdapterPosition() > -1&& holder.getAdapterPosition() < mPicAndVideoResourceBeans.size() &&url.contains(".gif")&&!DeviceUtil.isEmulator()) {
                    ImageLoad.loadImagGif(mActivity, url, holder.mIvPicVideoIcon);
                }
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull PicVideoViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            Logger.d("DynamicDetailActivityonViewDetachedFromWindow==>" + holder.getAdapterPosition());
            // GIF animations are stopped when a cell leaves the window, so off-screen cells do not
            // keep animating.
            if (holder.getAdapterPosition() > -1&& holder.getAdapterPosition() < mPicAndVideoResourceBeans.size()  ) {
                if (holder.mIvPicVideoIcon.getDrawable() != null && holder.mIvPicVideoIcon.getDrawable() instanceof GifDrawable) {
                    ((GifDrawable) holder.mIvPicVideoIcon.getDrawable()).stop();
                    Logger.d("DynamicDetailActivityonViewDetachedFromWindow==>" + "stopGif多图");
                }
            }
        }

        @Override
        public int getItemCount() {
            return mPicAndVideoResourceBeans.size();
        }

        class PicVideoViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_pic_video_icon)
            ImageView mIvPicVideoIcon;
            @BindView(R.id.iv_delete)
            ImageView mIvDelete;
            @BindView(R.id.iv_button_icon)
            ImageView mIvButtonIcon;
            @BindView(R.id.card_view)
            CardView  mCardView;
            @BindView(R.id.ll_video)
            LinearLayout  mLlVideo;


            public PicVideoViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Binds rows of mCommentListBean. Tapping a row opens the reply detail only when the comment
     * has a reply preview; a long press on one's own comment offers deletion; the reply button
     * arms the composer; and the like button toggles at once.
     */
    class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

        @NonNull
        @Override
        public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_comment, parent, false);
            return new CommentViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
            if (mCommentListBean.get(position).getSex() == 1) {
                holder.mIvCommentSex.setBackgroundResource(R.mipmap.ic_sex_man);
            } else {
                holder.mIvCommentSex.setBackgroundResource(R.mipmap.ic_sex_woman);
            }

            holder.mTvCommentName.setText(TextUtils.isEmpty(mCommentListBean.get(position).getRemark()) ? mCommentListBean.get(position).getNickName() : mCommentListBean.get(position).getRemark());

            holder.mTvCommentContentText.setText(mCommentListBean.get(position).getContent());
            holder.mTvCommentTime.setText(TimeUtils.formatRelative(mActivity, mCommentListBean.get(position).getCreateTime()));
            ImageLoad.loadImageCircle(mActivity, mCommentListBean.get(position).getThumbIconUrl(), holder.mIvCommentUserPortrait);

            if (mCommentListBean.get(position).getIsPraise() == 1) {
                holder.mTvCommentLike.setSelected(true);
            } else {
                holder.mTvCommentLike.setSelected(false);
            }
            holder.mTvCommentLike.setText(mCommentListBean.get(position).getPraiseNum() + "");

            String replyContent = mCommentListBean.get(position).getReplyContent();
            if (!TextUtils.isEmpty(replyContent)) {
                holder.mRlReply.setVisibility(View.VISIBLE);
                holder.mTvCommentReplyContent.setText(replyContent);

                //回复名
                String replyRemark = TextUtils.isEmpty(mCommentListBean.get(position).getReplyRemark())?
                        mCommentListBean.get(position).getReplyNickName():mCommentListBean.get(position).getReplyRemark();
                holder.mTvCommentReplyName.setText(replyRemark + ":");
            } else {
                holder.mRlReply.setVisibility(View.GONE);
                holder.mTvCommentReplyContent.setText("");
                holder.mTvCommentReplyName.setText("");
            }

            // The reply count line shows only with a reply preview and more than one reply; for
            // example replyNum 3 shows a total of 3 replies.
            if (!TextUtils.isEmpty(replyContent) && mCommentListBean.get(position).getReplyNum() > 1) {
                holder.mTvCommentReplyNumber.setText("共" + mCommentListBean.get(position).getReplyNum() + "条回复");
                holder.mTvCommentReplyNumber.setVisibility(View.VISIBLE);
            } else {
                holder.mTvCommentReplyNumber.setVisibility(View.GONE);
            }

            // Listeners capture position at bind time, so they depend on later rows being rebound
            // when a row is removed.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(replyContent)){
                        CommentListBean.DataBean.ListBean listBean = mCommentListBean.get(position);
                        ReplyDetailActivity.start(mActivity,listBean);
                    }
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Ownership is checked against UserCache.userId; returning false leaves the
                    // long press unconsumed.
                    if (mCommentListBean.get(position).getUserId() == UserCache.userId) {
                        showDeletePop(position);
                    }
                    return false;
                }
            });

            holder.mIvCommentUserPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserInfoActivity.start(mActivity, mCommentListBean.get(position).getUserId() + "");
                }
            });

            holder.mRlReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentListBean.DataBean.ListBean listBean = mCommentListBean.get(position);
                    ReplyDetailActivity.start(mActivity,listBean);
                }
            });

            holder.tv_comment_number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEtSendContent.requestFocus();
                    // The tag format commentId,userId is split on the comma by the send handler to
                    // address the reply.
                    mEtSendContent.setTag(mCommentListBean.get(position).getId() + "," + mCommentListBean.get(position).getUserId());
                    KeyboardUtil.showSoftInput(mEtSendContent);
                }
            });

            holder.mTvCommentLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is updated immediately after the request is sent, without waiting
                    // for the response; a failed request only shows a toast, and the changed count
                    // stays.
                    if (StringUtils.isNotFastClick() && mPresenter != null && mDynamicDetailBean != null) {
                        LikeWriteBean bean = new LikeWriteBean();
                        bean.setPostId(String.valueOf(mDynamicDetailBean.getId()));
                        bean.setGiveOrCancel(mCommentListBean.get(position).getIsPraise() == 1 ? 0 : 1);
                        bean.setToUserId(mCommentListBean.get(position).getUserId());
                        bean.setCommentId(mCommentListBean.get(position).getId());
                        bean.setUserId(String.valueOf(UserCache.userId));
                        // Type 1 together with a comment id marks this as a like on a comment
                        // rather than on the post.
                        bean.setType(1);

                        postDate(bean);
                        mCommentListBean.get(position).setIsPraise(bean.getGiveOrCancel());
                        if (holder.mTvCommentLike.isSelected()) {
                            holder.mTvCommentLike.setText((mCommentListBean.get(position).getPraiseNum() - 1) + "");
                            mCommentListBean.get(position).setPraiseNum(mCommentListBean.get(position).getPraiseNum() - 1);
                            holder.mTvCommentLike.setSelected(false);
                        } else {
                            holder.mTvCommentLike.setText((mCommentListBean.get(position).getPraiseNum() + 1) + "");
                            mCommentListBean.get(position).setPraiseNum(mCommentListBean.get(position).getPraiseNum() + 1);
                            holder.mTvCommentLike.setSelected(true);
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mCommentListBean == null ? 0 : mCommentListBean.size();
        }

        class CommentViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_comment_sex)
            ImageView mIvCommentSex;
            @BindView(R.id.tv_comment_name)
            TextView  mTvCommentName;
            @BindView(R.id.tv_comment_time)
            TextView  mTvCommentTime;
            @BindView(R.id.iv_comment_user_portrait)
            ImageView mIvCommentUserPortrait;
            @BindView(R.id.tv_comment_content_text)
            TextView  mTvCommentContentText;
            @BindView(R.id.tv_comment_number)
            TextView  tv_comment_number;
            @BindView(R.id.tv_comment_like)
            TextView  mTvCommentLike;
            @BindView(R.id.tv_comment_reply_name)
            TextView  mTvCommentReplyName;
            @BindView(R.id.tv_comment_reply_content)
            TextView  mTvCommentReplyContent;
            @BindView(R.id.tv_comment_reply_number)
            TextView  mTvCommentReplyNumber;
            @BindView(R.id.rl_reply)
            RelativeLayout mRlReply;

            public CommentViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Lists who forwarded the post, showing sex icon, name, relative time and portrait; rows have
     * no click handling.
     */
    class ForwardAdapter extends RecyclerView.Adapter<ForwardAdapter.ForwardViewHolder> {

        @NonNull
        @Override
        public ForwardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_forward, parent, false);
            return new ForwardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ForwardViewHolder holder, int position) {
            if (mForwardListBean.get(position).getSex() == 1) {
                holder.mIvForwardSex.setBackgroundResource(R.mipmap.ic_sex_man);
            } else {
                holder.mIvForwardSex.setBackgroundResource(R.mipmap.ic_sex_woman);
            }

            holder.mTvForwardName.setText(TextUtils.isEmpty(mForwardListBean.get(position).getRemark()) ? mForwardListBean.get(position).getNickName() : mForwardListBean.get(position).getRemark());
            holder.mTvForwardTime.setText(TimeUtils.formatRelative(mActivity, mForwardListBean.get(position).getCreateTime()));
            ImageLoad.loadImageCircle(mActivity, mForwardListBean.get(position).getThumbIconUrl(), holder.mIvForwardUserPortrait);
        }

        @Override
        public int getItemCount() {
            return mForwardListBean == null ? 0 : mForwardListBean.size();
        }

        class ForwardViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_forward_sex)
            ImageView mIvForwardSex;
            @BindView(R.id.tv_forward_name)
            TextView  mTvForwardName;
            @BindView(R.id.tv_forward_time)
            TextView  mTvForwardTime;
            @BindView(R.id.iv_forward_user_portrait)
            ImageView mIvForwardUserPortrait;

            public ForwardViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Bottom list with no title; only the first entry, delete, acts.
     */
    private void showDeletePop(final int pos) {
        new XPopup.Builder(mActivity)
                .asBottomList(null, new String[]{getString(R.string.message_delete), getString(R.string.cancel)}, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                    if (position == 0) {
                        delComment(pos);
                    }
                    }
                }).show();
    }

    /**
     * Deletes a comment through HttpUtil directly rather than the presenter; any onSuccess removes
     * the row without reading the response body. List changes and notifications run on the UI
     * thread.
     */
    private void delComment(int position) {
        JsonObject json = new JsonObject();
        json.addProperty("userId", mUserId);
        json.addProperty("id", mCommentListBean.get(position).getId());
        json.addProperty("type", 1);
        HttpUtil.doPost("https://api.dynamic.example/postApi/post/deleteCommentAndReply", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String json) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mCommentListBean.remove(position);
                        mCommentAdapter.notifyItemRemoved(position);

                        // Rebinding the rows after the removed one refreshes their captured
                        // positions, which have each shifted down by one.
                        mCommentAdapter.notifyItemRangeChanged(position, mCommentListBean.size() - position);

                        // When the last loaded comment is removed, page 1 and the detail are
                        // fetched again so the list and counts refresh.
                        if (mCommentListBean.size() == 0){
                            mPageNum =1;
                            mPresenter.commentList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
                            mPresenter.dynamicDetail(mToken, mUserId, mDynamicId);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    /**
     * Sends a comment like request; success does nothing, and failure shows a toast on the UI
     * thread.
     */
    private void postDate(LikeWriteBean likeWriteBean) {
        HttpUtil.doPost("https://api.dynamic.example/postApi/post/giveOrCancelPraise", JsonUtil.getJson(likeWriteBean), new BaseCallback() {
            @Override
            public void onSuccess(String json) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }

    private void setContentSpan(String content, String forwardStr, String atStr, String key, TextView textView) {

        Map<String, Object> forwardObjectMap = JsonUtil.jsonToMap(forwardStr);

        forwardObjectMap.putAll(JsonUtil.jsonToMap(atStr));
        SpannableString spannableString = new SpannableString(content);
        // LinkMovementMethod is needed for ClickableSpan taps to reach TextClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        for (String keyItem : forwardObjectMap.keySet()) {
            String matchText = !TextUtils.isEmpty(key) ? "@" + keyItem : keyItem;

            if (content.contains(matchText)) {
                int start = 0;
                // Occurrences are counted from the length lost when all matches are removed; for
                // example @Ann hi @Ann is 12 chars and drops to 4, so 8 / 4 = 2.
                int i = content.length() - content.replace(matchText, "").length();
                int oldSize = i / matchText.length();
                for (int j = 0; j < oldSize; j++) {
                    // Each search starts after the previous match, so the spans for one name never
                    // overlap.
                    int index = content.indexOf(matchText, start);

                    start = index + matchText.length();
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2071FF")), index, start, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // The map value's text must parse as an int, or parseInt throws.
                    spannableString.setSpan(new TextClick(keyItem, Integer.parseInt(forwardObjectMap.get(keyItem).toString())), index, start, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }
        textView.setText(spannableString);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the screen stops and releases a playing clip and resets the main ripple icon;
        // single-image GIFs are also paused.
        if (mediaPlayer != null && isPlaying) {
            mediaPlayer.stop();
            mediaPlayer.release();
            isPlaying = false;
            ImageLoad.loadImage(mActivity, R.drawable.ic_voice_1, mIvVoiceRipple);
        }
        if(iv_one.getVisibility() == View.VISIBLE  && iv_one.getDrawable()!=null&&iv_one.getDrawable() instanceof GifDrawable){
            ( (GifDrawable)iv_one.getDrawable()).stop();
            Logger.d("关闭gif单图");
        }
        if(iv_one_root.getVisibility() == View.VISIBLE  && iv_one_root.getDrawable()!=null&&iv_one_root.getDrawable() instanceof GifDrawable){
            ( (GifDrawable)iv_one_root.getDrawable()).stop();
            Logger.d("关闭gif单图");
        }
    }

    /**
     * Set in onPause and cleared in onResume; PicVideoAdapter reads it while binding to decide
     * between stopping and animating GIFs.
     */
    boolean stopGif=false;
    @Override
    protected void onPause() {
        super.onPause();
        stopGif = true;
            // Rebinding the visible grids while stopGif is true makes each GIF cell stop its
            // animation.
            if(!DeviceUtil.isEmulator()){
                if (mRvPicVideo.getVisibility() == View.VISIBLE) {
                    mPicVideoAdapter.notifyDataSetChanged();
                }
                if (mRvRootPicVideo.getVisibility() == View.VISIBLE) {
                    mPicVideoAdapter2.notifyDataSetChanged();
                }
            }


    }

    @Override

    protected void onResume() {
        // Every resume reloads page 1 of the selected tab, so the lists are fresh after returning
        // from reply detail, report or profile screens.
        super.onResume();
        stopGif = false;
        if (mPresenter != null) {
            mPageNum = 1;
            if (mTvForward.isSelected()) {
                mPresenter.forwardList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
            } else {
                mPresenter.commentList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
            }
        }

        // Single-image GIFs paused in onStop are restarted here, except on emulators.
        if(iv_one.getVisibility() == View.VISIBLE  && iv_one.getDrawable()!=null&&iv_one.getDrawable() instanceof GifDrawable){
            if(!DeviceUtil.isEmulator()){
                ( (GifDrawable)iv_one.getDrawable()).start();
                Logger.d("重新启动gif单图");
            }
        }
        if(iv_one_root.getVisibility() == View.VISIBLE  && iv_one_root.getDrawable()!=null&&iv_one_root.getDrawable() instanceof GifDrawable){
            if(!DeviceUtil.isEmulator()){
                ( (GifDrawable)iv_one_root.getDrawable()).start();
                Logger.d("重新启动gif单图");
            }
        }
        // Grids are rebound with stopGif now false, so GIF cells load as animations again; each
        // adapter exists whenever its grid is visible, since both are set up together.
        if (mRvRootPicVideo.getVisibility() == View.VISIBLE&&!DeviceUtil.isEmulator()) {
            mPicVideoAdapter2.notifyDataSetChanged();
        }

        if (mRvPicVideo.getVisibility() == View.VISIBLE&&!DeviceUtil.isEmulator()) {
            mPicVideoAdapter.notifyDataSetChanged();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.ll_active, R.id.ll_active_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_active:
                break;
            case R.id.ll_active_root:
                break;
        }
    }

    /**
     * Nulling the presenter makes the refresh, load-more and menu handlers return early for any
     * later callbacks.
     */
    @Override
    public void onDestroyActivity() {
        mPresenter = null;
    }
}
