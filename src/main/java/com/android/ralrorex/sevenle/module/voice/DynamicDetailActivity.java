/*
 * Shows one post together with its author, its text (with tappable @-names), an optional voice
 * clip, pictures, videos or an activity card, and the original post when it is a forward. Below
 * that are comment and forward tabs that page through their lists. initData and onResume ask
 * DynamicDetailPresenter for the detail and the visible tab's list. The presenter answers through
 * the DynamicDetailContract.View callbacks here, which fill the views and update shared fields:
 * mDynamicDetailBean, mPageNum, mAllPage and the two list fields. Changes to the post are
 * broadcast as UpdateDyMicEvent on the default EventBus. A single MediaPlayer, guarded by
 * mCanPlayVideo, plays either voice clip.
 */
package com.android.ralrorex.sevenle.module.voice;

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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.BrowserActivity;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.base.UserCache;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.android.ralrorex.sevenle.custom_view.SvgaAndImageView;
import com.android.ralrorex.sevenle.event.UpdateDyMicEvent;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.mine.ReportActivity;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.module.voice.contract.DynamicDetailContract;
import com.android.ralrorex.sevenle.module.voice.presenter.DynamicDetailPresenter;
import com.android.ralrorex.sevenle.network.bean.BlockShieldWriteBean;
import com.android.ralrorex.sevenle.network.bean.CommentListBean;
import com.android.ralrorex.sevenle.network.bean.DynamicDetailBean;
import com.android.ralrorex.sevenle.network.bean.ForwardListBean;
import com.android.ralrorex.sevenle.network.bean.LikeWriteBean;
import com.android.ralrorex.sevenle.network.bean.ReplyCommendWriteBean;
import com.android.ralrorex.sevenle.network.location.DynamicPublishBundle;
import com.android.ralrorex.sevenle.tool.ImageLoader;
import com.android.ralrorex.sevenle.utils.JsonMapUtils;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.module.tools.network.AESEncoder;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.GetResourcesUtils;
import com.module.tools.util.PXUtil;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.TimeUtils;
import com.module.tools.util.ToastUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen controller in the presenter's view role. mPresenter must be set by initPresenter before
 * initData runs, because initData sends requests through it at once.
 */
public class DynamicDetailActivity extends BaseActivity implements DynamicDetailContract.View {

    public NBSTraceUnit _nbs_trace;
    private DynamicDetailPresenter mPresenter;
    /**
     * Intent extra keys written by both start overloads; initData reads the same literal strings,
     * so any rename has to change both places.
     */
    private static final String KEY_DYNAMIC_ID = "DYNAMIC_ID";
    private static final String KEY_DYNAMIC_USER_ID = "DYNAMIC_USER_ID";
    /**
     * Post id as text; every request sends it, and dynamicDetailFail parses it with
     * Integer.parseInt, so it must hold a decimal integer.
     */
    private String mDynamicId;
    /**
     * Author id from the intent; the more-menu compares it with mUserId to decide between the
     * owner menu and the visitor menu.
     */
    private String mDynamicUserId;
    /**
     * Login token and current user id are read from shared preferences in initData and sent with
     * every presenter call.
     */
    private String mToken;
    private String mUserId;
    public static final int DYNAMICDETAL_REQUEST_CODE = 100;
    /**
     * Pull-to-refresh container; its refresh and load-more listeners drive paging for whichever
     * tab is selected.
     */
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;
    /**
     * The selected state of mTvComment and mTvForward acts as the tab state; refresh, load-more,
     * onResume and replyCommendSuccess all branch on it.
     */
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.tv_forward)
    TextView mTvForward;
    @BindView(R.id.tv_comment_number)
    TextView mTvCommentNumber;
    @BindView(R.id.tv_forward_number)
    TextView mTvForwardNumber;
    @BindView(R.id.rv_forward)
    RecyclerView mRvForward;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.iv_comment)
    ImageView mIvComment;
    @BindView(R.id.iv_forward)
    ImageView mIvForward;
    @BindView(R.id.tv_like)
    TextView mTvLike;
    /**
     * Comment input box. Its tag is either null, meaning the next send replies to the post, or
     * "commentId,userId", meaning the next send replies to that comment.
     */
    @BindView(R.id.et_send_content)
    EditText mEtSendContent;
    @BindView(R.id.iv_user_portrait)
    ImageView mIvUserPortrait;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_sex)
    ImageView mIvSex;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_topic)
    TextView mTvTopic;
    @BindView(R.id.tv_root_content)
    TextView mTvRootContent;
    @BindView(R.id.ll_voice)
    LinearLayout mLlVoice;
    @BindView(R.id.ib_play)
    ImageButton mIbPlay;
    @BindView(R.id.tv_voice_time)
    TextView mTvVoiceTime;
    @BindView(R.id.iv_voice_ripple)
    ImageView mIvVoiceRipple;
    @BindView(R.id.ll_root_voice)
    LinearLayout mLlRootVoice;
    @BindView(R.id.ib_root_play)
    ImageButton mIbRootPlay;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.tv_content_text)
    TextView mTvContentText;
    @BindView(R.id.rv_pic_video)
    RecyclerView mRvPicVideo;
    @BindView(R.id.tv_root_voice_time)
    TextView mTvRootVoiceTime;
    @BindView(R.id.iv_root_voice_ripple)
    ImageView mIvRootVoiceRipple;
    @BindView(R.id.rv_root_pic_video)
    RecyclerView mRvRootPicVideo;
    @BindView(R.id.ll_comment)
    LinearLayout mLlComment;
    /**
     * Empty-state layout, made visible only by dynamicDetailFail after the page and the input bar
     * are hidden.
     */
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    /**
     * Single-picture view, used instead of the grid when exactly one picture or video remains
     * after voice clips are filtered out.
     */
    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.iv_icon_frame)
    SvgaAndImageView iv_icon_frame;
    @BindView(R.id.iv_one_root)
    ImageView iv_one_root;

    /**
     * Activity card for the current post, shown when its first resource has resource type 3.
     */
    @BindView(R.id.ll_active)
    LinearLayout llActive;
    @BindView(R.id.tv_active_title)
    TextView tvActiveTitle;
    @BindView(R.id.tv_active_content)
    TextView tvActiveContent;
    @BindView(R.id.iv_active_icon)
    ImageView ivActiveIcon;

    /**
     * Activity card for the forwarded original post, filled by setActiveDataRoot.
     */
    @BindView(R.id.ll_active_root)
    LinearLayout llActiveRoot;
    @BindView(R.id.tv_active_title_root)
    TextView tvActiveTitleRoot;
    @BindView(R.id.tv_active_content_root)
    TextView tvActiveContentRoot;
    @BindView(R.id.iv_active_icon_root)
    ImageView ivActiveIconRoot;

    @BindView(R.id.ll_item_1)
    LinearLayout llItem1;


    @Override
    public int setContentLayout() {
        return R.layout.activity_dynamic_detail;
    }

    /**
     * Paints the status bar with the white background colour and switches it to light mode, so the
     * status icons stay readable on white.
     */
    @Override
    public void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    /**
     * Opens this screen for a result. Sending a post-level comment, liking, or choosing delete
     * calls setResult(RESULT_OK) so the caller can tell that something changed.
     */
    public static void start(Activity activity, String mDynamicDetailId, String mDynamicUserId, int requestCode) {
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        intent.putExtra(KEY_DYNAMIC_ID, mDynamicDetailId);
        intent.putExtra(KEY_DYNAMIC_USER_ID, mDynamicUserId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens this screen without waiting for a result; the ll_root click uses it to open the
     * original post in a new instance of this activity.
     */
    public static void start(Activity activity, String mDynamicDetailId, String mDynamicUserId) {
        Intent intent = new Intent(activity, DynamicDetailActivity.class);
        intent.putExtra(KEY_DYNAMIC_ID, mDynamicDetailId);
        intent.putExtra(KEY_DYNAMIC_USER_ID, mDynamicUserId);
        activity.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        mPresenter = new DynamicDetailPresenter(this);
    }

    /**
     * Reads credentials and the intent ids, selects the comment tab, fires the first detail and
     * comment requests, then wires paging and the adapters. The requests go out before the
     * adapters are created, but the success callbacks check the adapters for null before notifying
     * them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(mActivity).getString("user_id");
        if (getIntent() != null && getIntent().getExtras() != null) {
            mDynamicId = getIntent().getExtras().getString("DYNAMIC_ID");
            mDynamicUserId = getIntent().getExtras().getString("DYNAMIC_USER_ID");
        }
        // Initial tab styling matches the tv_comment click branch: the selected tab uses 15sp dark
        // text, the other tab 13sp grey text, and only the selected list is visible.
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

        // Two requests run in parallel; whichever callback arrives first hides the loading view
        // through smartRefreshFinish.
        showLoading();
        mPresenter.dynamicDetail(mToken, mUserId, mDynamicId);
        mPresenter.commentList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
        mRefreshLayout.setEnableHeaderTranslationContent(true);

        // Pull-down reloads the post header and resets paging to page 1 for the visible tab only,
        // so the hidden tab's list stays as it was.
        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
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

        // Load-more stops when mAllPage, the page count from the last list response of either tab,
        // is not above the current page. For example, with pages = 3 and mPageNum = 3 it only
        // closes the footer after 200 ms. With mPageNum = 2 it requests page 3.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPresenter == null) {
                return;
            }
            if (mAllPage <= mPageNum) {
                mRefreshLayout.finishLoadMore(200);
                return;
            }
            // The pre-increment raises mPageNum by exactly one; the result is assigned back to the
            // same field.
            mPageNum = ++mPageNum;
            if (mTvComment.isSelected()) {
                mPresenter.commentList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
            } else if (mTvForward.isSelected()) {
                mPresenter.forwardList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
            }

        });


        // Both adapters read the activity's list fields directly, so the list callbacks only need
        // to replace or extend those fields and call notifyDataSetChanged.
        mRvComment.setLayoutManager(new LinearLayoutManager(mActivity));
        mCommentAdapter = new CommentAdapter();
        mRvComment.setAdapter(mCommentAdapter);

        mRvForward.setLayoutManager(new LinearLayoutManager(mActivity));
        mForwardAdapter = new ForwardAdapter();
        mRvForward.setAdapter(mForwardAdapter);

    }

    /**
     * The second picture adapter serves the root post's grid; the first serves the current post's
     * grid.
     */
    private CommentAdapter mCommentAdapter;
    private ForwardAdapter mForwardAdapter;
    private PicVideoAdapter mPicVideoAdapter;
    private PicVideoAdapter mPicVideoAdapter2;
    private DynamicDetailBean mDynamicDetailBean;
    /**
     * Total page count reported by the most recent comment or forward list response; load-more
     * compares it with mPageNum.
     */
    private int mAllPage;
    private int mPageNum = 1;
    private int mPageSize = 10;
    /**
     * Comment rows for the adapter; replaced when page 1 arrives and appended to for later pages.
     */
    private List<CommentListBean.DataBean.ListBean> mCommentListBean;
    private List<ForwardListBean.DataBean.ListBean> mForwardListBean;

    /**
     * Shared ending for every presenter callback: hides the loading view and closes both the
     * refresh header and the load-more footer, whichever one is active.
     */
    private void smartRefreshFinish() {
        hideLoading();
        if (null != mRefreshLayout) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
    }

    /**
     * Caches the post, broadcasts it so other screens can update their copy, then fills the
     * header, the counters, the topic, the media, the text spans and the forwarded-post block. It
     * runs on every detail reload (first load, refresh, resume, after a reply), so each branch
     * sets visibility both ways.
     */
    @Override
    public void dynamicDetailSuccess(DynamicDetailBean dynamicDetailBean) {
        mDynamicDetailBean = dynamicDetailBean;
        EventBus.getDefault().post(new UpdateDyMicEvent(mDynamicDetailBean));
        smartRefreshFinish();
        ImageLoad.loadImageCircle(mActivity, dynamicDetailBean.getThumbIconUrl(), mIvUserPortrait);
        // The VIP badge needs both membership and a positive level. The drawable is looked up by
        // name, so level 3 resolves "vip_leavel_3".
        if (dynamicDetailBean.getIsMember() == 1 && dynamicDetailBean.getVip() > 0) {
            ImageLoad.loadImage(mActivity, GetResourcesUtils.getDrawableId(mActivity, "vip_leavel_" + dynamicDetailBean.getVip()), iv_vip);
            iv_vip.setVisibility(View.VISIBLE);
        } else {
            iv_vip.setVisibility(View.GONE);
        }
        iv_icon_frame.setViewData(dynamicDetailBean.getIconFrame());
        // A non-empty remark is shown instead of the nickname. The same rule is used in the
        // comment and forward rows.
        mTvName.setText(TextUtils.isEmpty(dynamicDetailBean.getRemark()) ? dynamicDetailBean.getNickName() : dynamicDetailBean.getRemark());
        // Only sex value 1 gets the male icon; every other value, including 0 and unknown codes,
        // shows the female icon.
        if (dynamicDetailBean.getSex() == 1) {
            mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
        } else {
            mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
        }
        mTvLevel.setText("Lv" + dynamicDetailBean.getLevel());
        mTvTime.setText(TimeUtils.formatRelative(dynamicDetailBean.getCreateTime()));

        mTvCommentNumber.setText(dynamicDetailBean.getCommentNum() + "");
        mTvForwardNumber.setText(dynamicDetailBean.getForwardNum() + "");
        mTvLike.setText(dynamicDetailBean.getPraiseNum() + "");
        if (dynamicDetailBean.getIsPraise() == 1) {
            mTvLike.setSelected(true);
        } else {
            mTvLike.setSelected(false);
        }

        String topicName = mDynamicDetailBean.getTopicName();
        if (TextUtils.isEmpty(topicName)) {
            mTvTopic.setVisibility(View.GONE);
            mTvTopic.setText("");
        } else {
            mTvTopic.setVisibility(View.VISIBLE);
            mTvTopic.setText("#" + topicName);
        }

        // Sorts the resources: a first item of type 3 means an activity card and nothing else.
        // Otherwise, non-.amr items go to resourcePicVideo and .amr items count as voice. For
        // [a.jpg, b.amr, c.mp4] the picture list gets 2 items; 3 > 2 shows the voice bar with b's
        // duration. When there are several .amr items, the last one sets the label.
        List<DynamicDetailBean.ResourceBean> resourceList = dynamicDetailBean.getResourceList();
        // A fresh list on each call, so pictures from a previous load never pile up.
        resourcePicVideo = new ArrayList<>();
        if (resourceList != null && resourceList.size() > 0) {
            if(resourceList.get(0).getResourceType() == 3) {
                llActive.setVisibility(View.VISIBLE);
                setActiveData(dynamicDetailBean);
                mLlVoice.setVisibility(View.GONE);
            }else{
                for (int i = 0; i < resourceList.size(); i++) {
                    if (!resourceList.get(i).getUrl().endsWith(".amr")) {
                        resourcePicVideo.add(resourceList.get(i));
                    }
                }
                if (resourceList.size() > resourcePicVideo.size()) {
                    for (int j = 0; j < resourceList.size(); j++) {
                        if (resourceList.get(j).getUrl().endsWith(".amr")) {
                            mLlVoice.setVisibility(View.VISIBLE);
                            mTvVoiceTime.setText(resourceList.get(j).getDuration() + "''");
                        }
                    }
                } else {
                    mLlVoice.setVisibility(View.GONE);
                }
            }

        } else {
            mLlVoice.setVisibility(View.GONE);
        }

        // The listener is replaced on each detail load. mCanPlayVideo is shared with the root-post
        // button, so neither clip can start while any clip is preparing or playing. The click
        // takes the last .amr item, releases any earlier player, and prepares asynchronously.
        // Playback and the animated ripple start only in onPrepared.
        mIbPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mCanPlayVideo) {
                    return;
                }
                for (int i = 0; i < resourceList.size(); i++) {
                    if (resourceList.get(i).getUrl().endsWith(".amr")) {
                        mResourceVoice = resourceList.get(i);
                    }
                }

                if (mResourceVoice != null) {
                    mCanPlayVideo = false;
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(mActivity, Uri.parse(mResourceVoice.getUrl()));
                        mediaPlayer.setOnPreparedListener(mp -> {
                            mp.start();
                            Glide.with(mActivity).load(R.drawable.ic_voice_2).into(mIvVoiceRipple);
                        });
                        mediaPlayer.prepareAsync();
                        // Completion re-enables both play buttons and swaps the ripple back to the
                        // still drawable. The mActivity check and the catch keep a late callback
                        // from failing the app.
                        mediaPlayer.setOnCompletionListener(mp -> {
                            mCanPlayVideo = true;
                            try {
                                if (mActivity != null) {
                                    Glide.with(mActivity).load(R.drawable.ic_voice_1).into(mIvVoiceRipple);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        mCanPlayVideo = true;
                    }
                }
            }
        });

        // Only non-empty text is shown; setContentSpan turns names from the post's forward and @
        // maps into blue, tappable links.
        if (!TextUtils.isEmpty(mDynamicDetailBean.getContent())) {
            mTvContentText.setVisibility(View.VISIBLE);
            setContentSpan(mDynamicDetailBean.getContent(), mDynamicDetailBean.getForwardMap(), mDynamicDetailBean.getAtMap(), "@", mTvContentText);
        } else {
            mTvContentText.setVisibility(View.GONE);
        }

        // One item is shown as a sized image view, two or more go into a three-column grid, and
        // none hides both.
        if (resourcePicVideo != null && resourcePicVideo.size() > 0) {
            if (resourcePicVideo.size() == 1) {
                iv_one.setVisibility(View.VISIBLE);
                mRvPicVideo.setVisibility(View.GONE);

                iv_one.setVisibility(View.VISIBLE);
                mRvPicVideo.setVisibility(View.GONE);
                // Only the shorter side is changed. The longer side is converted with px2dip,
                // capped at 300, converted back with dip2px, and divided by the original length.
                // For example, if the capped width comes back as 600 for a 1000 px wide image, the
                // ratio is 0.6 and a 500 px height becomes 300.
                ViewGroup.LayoutParams layoutParams = iv_one.getLayoutParams();
                int width = resourcePicVideo.get(0).getWidth();
                int height = resourcePicVideo.get(0).getHeight();
                if (width > height) {
                    float tmpWidth = width * 1.0F;
                    float tmpScale = PXUtil.dip2px(PXUtil.px2dip(tmpWidth) > 300 ? 300 : PXUtil.px2dip(tmpWidth)) * 1.0F / resourcePicVideo.get(0).getWidth();
                    layoutParams.height = (int) (resourcePicVideo.get(0).getHeight() * tmpScale);//获取图片的高度 且压缩到正常
                } else {
                    float tmpHeight = height * 1.0F;
                    float tmpScale = PXUtil.dip2px(PXUtil.px2dip(tmpHeight) > 300 ? 300 : PXUtil.px2dip(tmpHeight)) * 1.0F / resourcePicVideo.get(0).getHeight();
                    layoutParams.width = (int) (resourcePicVideo.get(0).getWidth() * tmpScale);//获取图片的宽度 且压缩到正常
                }
                iv_one.setLayoutParams(layoutParams);
                ImageLoad.loadImage(mActivity, resourcePicVideo.get(0).getUrl(), iv_one);
                // Tapping the single image opens the viewer at index 0 over the full picture list.
                iv_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPicPreView(0, resourcePicVideo);
                    }

                });

            } else {
                mRvPicVideo.setVisibility(View.VISIBLE);
                iv_one.setVisibility(View.GONE);
                mPicVideoAdapter = new PicVideoAdapter(resourcePicVideo);
                mRvPicVideo.setLayoutManager(new GridLayoutManager(mActivity, 3));
                mRvPicVideo.setAdapter(mPicVideoAdapter);
            }
        } else {
            mRvPicVideo.setVisibility(View.GONE);
        }

        // The forward button is reset to visible on each load and hidden only when the original
        // post is gone, since a deleted original cannot be forwarded again.
        mIvForward.setVisibility(View.VISIBLE);
        DynamicDetailBean.RootPostBean rootPost = dynamicDetailBean.getRootPost();
        // A nonzero root id with no root post means the original was removed. The block then shows
        // only a fixed notice text, with no voice or media.
        if (dynamicDetailBean.getRootId() != 0 && rootPost == null) {
            mLlRoot.setVisibility(View.VISIBLE);
            mLlRootVoice.setVisibility(View.GONE);
            mRvRootPicVideo.setVisibility(View.GONE);
            mTvRootContent.setVisibility(View.VISIBLE);
            mIvForward.setVisibility(View.GONE);
            mTvRootContent.setText("抱歉,此动态已被作者删除");
        } else if (rootPost != null && rootPost.getContent() != null) {
            mLlRoot.setVisibility(View.VISIBLE);
            String rootNickName = rootPost.getNickName();
            String rootContent = rootPost.getContent();
            if (!TextUtils.isEmpty(rootContent)) {
                // The "@" plus nickname prefix lets setContentSpan colour the original author's
                // name when that nickname is a key in the current post's forward or @ map.
                rootContent = "@" + rootNickName + rootContent;
            } else {
                rootContent = "@" + rootNickName;
            }

            // The spans come from the current post's maps, not from the root post's.
            setContentSpan(rootContent, mDynamicDetailBean.getForwardMap(), mDynamicDetailBean.getAtMap(), "@", mTvRootContent);
            // Same split as for the current post: a first item of type 3 means an activity card;
            // otherwise .amr items set the voice bar and everything else goes to
            // resourcePicVideoRoot.
            List<DynamicDetailBean.RootPostBean.ResourceBean> resourceListRoot = rootPost.getResourceList();
            resourcePicVideoRoot = new ArrayList<>();
            if (resourceListRoot != null && resourceListRoot.size() > 0) {
                if(resourceListRoot.get(0).getResourceType() == 3) {
                    llActiveRoot.setVisibility(View.VISIBLE);
                    setActiveDataRoot(dynamicDetailBean);
                    mLlRootVoice.setVisibility(View.GONE);
                }else{
                    for (int i = 0; i < resourceListRoot.size(); i++) {
                        if (!resourceListRoot.get(i).getUrl().endsWith(".amr")) {
                            resourcePicVideoRoot.add(resourceListRoot.get(i));
                        }
                    }
                    if (resourceListRoot.size() > resourcePicVideoRoot.size()) {
                        for (int m = 0; m < resourceListRoot.size(); m++) {
                            if (resourceListRoot.get(m).getUrl().endsWith(".amr")) {
                                mLlRootVoice.setVisibility(View.VISIBLE);
                                mTvRootVoiceTime.setText(resourceListRoot.get(m).getDuration() + "''");
                            }
                        }
                    } else {
                        mLlRootVoice.setVisibility(View.GONE);
                    }
                }

            } else {
                mLlRootVoice.setVisibility(View.GONE);
            }

            // Same flow as the current post's play button, but it plays the root's last .amr item
            // into the root ripple. The catch is limited to IOException.
            mIbRootPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mCanPlayVideo) {
                        return;
                    }
                    for (int i = 0; i < resourceListRoot.size(); i++) {
                        if (resourceListRoot.get(i).getUrl().endsWith(".amr")) {
                            mResourceVoiceRoot = resourceListRoot.get(i);
                        }
                    }
                    if (mResourceVoiceRoot != null) {
                        mCanPlayVideo = false;
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        mediaPlayer = new MediaPlayer();
                        try {
                            mediaPlayer.setDataSource(mActivity, Uri.parse(mResourceVoiceRoot.getUrl()));
                            mediaPlayer.setOnPreparedListener(mp -> {
                                mp.start();
                                Glide.with(mActivity).load(R.drawable.ic_voice_2).into(mIvRootVoiceRipple);
                            });
                            mediaPlayer.prepareAsync();
                            mediaPlayer.setOnCompletionListener(mp -> {
                                mCanPlayVideo = true;
                                Glide.with(mActivity).load(R.drawable.ic_voice_1).into(mIvRootVoiceRipple);
                            });
                        } catch (IOException e) {
                            e.printStackTrace();
                            mCanPlayVideo = true;
                        }
                    }
                }
            });

            // The root items are copied field by field into DynamicDetailBean.ResourceBean
            // objects, because PicVideoAdapter and showPicPreView accept only that type. The
            // target field is cleared first because it lives across reloads.
            if (resourcePicVideoRoot != null && resourcePicVideoRoot.size() > 0) {
                resourcePicVideoBeans.clear();
                for (int i = 0; i < resourcePicVideoRoot.size(); i++) {
                    DynamicDetailBean.ResourceBean resourceBean = new DynamicDetailBean.ResourceBean();
                    resourceBean.setCoverUrl(resourcePicVideoRoot.get(i).getCoverUrl());
                    resourceBean.setDuration(resourcePicVideoRoot.get(i).getDuration());
                    resourceBean.setHeight(resourcePicVideoRoot.get(i).getHeight());
                    resourceBean.setId(resourcePicVideoRoot.get(i).getId());
                    resourceBean.setResourceType(resourcePicVideoRoot.get(i).getResourceType());
                    resourceBean.setThumbUrl(resourcePicVideoRoot.get(i).getThumbUrl());
                    resourceBean.setUrl(resourcePicVideoRoot.get(i).getUrl());
                    resourceBean.setWidth(resourcePicVideoRoot.get(i).getWidth());

                    resourcePicVideoBeans.add(resourceBean);
                }
                if (resourcePicVideoBeans.size() == 1) {
                    iv_one_root.setVisibility(View.VISIBLE);
                    mRvRootPicVideo.setVisibility(View.GONE);

                    // Same sizing rule as for the current post's single image: the shorter side is
                    // scaled by the ratio between the capped longer side and its original length.
                    ViewGroup.LayoutParams layoutParams = iv_one_root.getLayoutParams();
                    int width = resourcePicVideoBeans.get(0).getWidth();
                    int height = resourcePicVideoBeans.get(0).getHeight();
                    if (width > height) {
                        float tmpWidth = width * 1.0F;
                        float tmpScale = PXUtil.dip2px(PXUtil.px2dip(tmpWidth) > 300 ? 300 : PXUtil.px2dip(tmpWidth)) * 1.0F / resourcePicVideoBeans.get(0).getWidth();
                        layoutParams.height = (int) (resourcePicVideoBeans.get(0).getHeight() * tmpScale);//获取图片的高度 且压缩到正常
                    } else {
                        float tmpHeight = height * 1.0F;
                        float tmpScale = PXUtil.dip2px(PXUtil.px2dip(tmpHeight) > 300 ? 300 : PXUtil.px2dip(tmpHeight)) * 1.0F / resourcePicVideoBeans.get(0).getHeight();
                        layoutParams.width = (int) (resourcePicVideoBeans.get(0).getWidth() * tmpScale);//获取图片的宽度 且压缩到正常
                    }
                    iv_one_root.setLayoutParams(layoutParams);
                    ImageLoad.loadImage(mActivity, resourcePicVideoBeans.get(0).getUrl(), iv_one_root);
                    iv_one_root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPicPreView(0, resourcePicVideoBeans);
                        }

                    });
                } else {
                    // Grid for two or more root items. A new adapter is built on every load, over
                    // the same list object that was cleared and refilled above.
                    mPicVideoAdapter2 = new PicVideoAdapter(resourcePicVideoBeans);
                    mRvRootPicVideo.setLayoutManager(new GridLayoutManager(mActivity, 3));
                    mRvRootPicVideo.setAdapter(mPicVideoAdapter2);
                    mRvRootPicVideo.setVisibility(View.VISIBLE);
                    iv_one_root.setVisibility(View.GONE);
                }

            } else {
                mRvRootPicVideo.setVisibility(View.GONE);
            }
        } else {
            mLlRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the current post's activity card from its first resource. Its click listener replaces
     * the ButterKnife one bound to ll_active, because a view keeps only one click listener.
     */
    private void setActiveData(DynamicDetailBean dynamicDetailBean){
        DynamicDetailBean.ResourceBean resourceBean = dynamicDetailBean.getResourceList().get(0);
        tvActiveTitle.setText(resourceBean.getTitle());
        tvActiveContent.setText(resourceBean.getDescription());
        ImageLoad.loadImage(mActivity, resourceBean.getThumbUrl(), ivActiveIcon);
        llActive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is built on each click with a fresh timestamp in seconds. userId and
                // token are encrypted with that timestamp and the result is URL-encoded. A link L
                // gives L?signature=<seconds>&data=<encoded>, so L is expected to have no query
                // string yet.
                JsonObject object = new JsonObject();
                object.addProperty("userId", "" + UserCache.userId);
                object.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                long signature = System.currentTimeMillis() / 1000;
                String data = AESEncoder.encrypt(signature, object.toString());
                String url = resourceBean.getLink() + "?" + "signature=" + signature + "&data=" + URLEncoder.encode(data);
                BrowserActivity.start(mActivity, url);
            }
        });
    }

    /**
     * Root-post version of setActiveData. It reads the first resource of the root post and is
     * reached only when that post and its list exist.
     */
    private void setActiveDataRoot(DynamicDetailBean dynamicDetailBean){
        DynamicDetailBean.RootPostBean.ResourceBean resourceBean = dynamicDetailBean.getRootPost().getResourceList().get(0);
        tvActiveTitleRoot.setText(resourceBean.getTitle());
        tvActiveContentRoot.setText(resourceBean.getDescription());
        ImageLoad.loadImage(mActivity, resourceBean.getThumbUrl(), ivActiveIconRoot);
        llActiveRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JsonObject object = new JsonObject();
                object.addProperty("userId", "" + UserCache.userId);
                object.addProperty("token", SharedPreferenceUtil.getString("login_token"));
                long signature = System.currentTimeMillis() / 1000;
                String data = AESEncoder.encrypt(signature, object.toString());
                String url = resourceBean.getLink() + "?" + "signature=" + signature + "&data=" + URLEncoder.encode(data);
                BrowserActivity.start(mActivity, url);
            }
        });
    }



    /**
     * Picture and video items of the current post, rebuilt on each detail load; the single-image
     * click and the grid both read it.
     */
    private List<DynamicDetailBean.ResourceBean> resourcePicVideo;
    private List<DynamicDetailBean.RootPostBean.ResourceBean> resourcePicVideoRoot;
    /**
     * Voice item chosen on the last play click; kept as a field so the player source survives
     * between clicks.
     */
    private DynamicDetailBean.ResourceBean mResourceVoice;
    private DynamicDetailBean.RootPostBean.ResourceBean mResourceVoiceRoot;
    /**
     * Single player shared by both voice buttons; each new play releases the previous one, and
     * onDestroy stops and releases the last.
     */
    private MediaPlayer mediaPlayer;
    /**
     * False from the moment a play starts until completion or a setup error; both play buttons
     * return early while it is false.
     */
    private boolean mCanPlayVideo = true;


    /**
     * Root-post media converted to the current post's resource type. It is the same object across
     * reloads and is cleared before each refill.
     */
    private List<DynamicDetailBean.ResourceBean> resourcePicVideoBeans = new ArrayList<>();

    /**
     * Hides the page and the input bar and shows the empty state. It then broadcasts a bare bean
     * with only the id set and flag 1, the same flag used after delete and hide.
     */
    @Override
    public void dynamicDetailFail(String msg) {
        smartRefreshFinish();
        showToast(msg);
        mRefreshLayout.setVisibility(View.GONE);
        mLlComment.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
        DynamicDetailBean dynamicDetailBean = new DynamicDetailBean();
        dynamicDetailBean.setId(Integer.parseInt(mDynamicId));
        EventBus.getDefault().post(new UpdateDyMicEvent(dynamicDetailBean, 1));
    }

    /**
     * The request has succeeded, so the praise flag is flipped and the counter moves by one. Which
     * way it moves is decided by the button's current selected state. For example, selected with
     * praiseNum 5 shows 4 and deselects; unselected shows 6 and selects. The updated bean is then
     * broadcast.
     */
    @Override
    public void likeOperatorSuccess() {
        smartRefreshFinish();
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
        EventBus.getDefault().post(new UpdateDyMicEvent(mDynamicDetailBean));
    }

    @Override
    public void likeOperatorFail(String msg) {
        smartRefreshFinish();
        showToast(msg);
    }

    /**
     * Page 1 replaces the list with the server's list object; later pages append to it. A response
     * without data leaves the list as it was. Empty results skip notifyDataSetChanged, so rows
     * from an earlier load can stay on screen.
     */
    @Override
    public void commentListSuccess(CommentListBean commentListBean) {
        smartRefreshFinish();
        if (null != commentListBean && null != commentListBean.getData()) {
            mAllPage = commentListBean.getData().getPages();
            if (mPageNum == 1) {
                mCommentListBean = commentListBean.getData().getList();
            } else {
                mCommentListBean.addAll(commentListBean.getData().getList());
            }
        }
        if (null != mCommentAdapter && null != mCommentListBean && mCommentListBean.size() > 0) {
            mCommentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void commentListFail(String msg) {
        smartRefreshFinish();
        showToast(msg);
    }

    /**
     * Like commentListSuccess. The null check on mForwardListBean also lets a later page arrive
     * first without failing on addAll.
     */
    @Override
    public void forwardListSuccess(ForwardListBean forwardListBean) {
        smartRefreshFinish();
        if (null != forwardListBean && null != forwardListBean.getData()) {
            mAllPage = forwardListBean.getData().getPages();
            if (mPageNum == 1 || mForwardListBean == null) {
                mForwardListBean = forwardListBean.getData().getList();
            } else {
                mForwardListBean.addAll(forwardListBean.getData().getList());
            }
        }
        if (null != mForwardAdapter && null != mForwardListBean && mForwardListBean.size() > 0) {
            mForwardAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void forwardListFail(String msg) {
        smartRefreshFinish();
        showToast(msg);

    }

    /**
     * Clears the reply target and the input. It reloads comments from page 1 only when that tab is
     * visible, and always reloads the detail so the counters catch up. The loading view shown when
     * sending is hidden by those callbacks, not here.
     */
    @Override
    public void replyCommendSuccess() {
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

    /**
     * The tag is cleared on failure too, so a failed reply-to-comment does not send the next
     * message as that reply. The typed text stays in the box.
     */
    @Override
    public void replyCommendFail(String msg) {
        mEtSendContent.setTag(null);
        smartRefreshFinish();
        showToast(msg);
    }

    /**
     * Broadcasts the post with flag 1 before closing, so screens listing it can drop it.
     */
    @Override
    public void deleteDynamicSuccess() {
        smartRefreshFinish();
        EventBus.getDefault().post(new UpdateDyMicEvent(mDynamicDetailBean, 1));
        finish();
    }

    @Override
    public void deleteDynamicFail(String msg) {
        smartRefreshFinish();
        showToast(msg);
    }

    /**
     * Hiding this one post uses the same flag 1 as deletion.
     */
    @Override
    public void hideOrBlockSuccess() {
        smartRefreshFinish();
        EventBus.getDefault().post(new UpdateDyMicEvent(mDynamicDetailBean, 1));
        finish();
    }

    @Override
    public void hideOrBlockFail(String msg) {
        smartRefreshFinish();
        showToast(msg);
    }

    /**
     * Blocking the author uses flag 2, which listeners can tell apart from the single-post removal
     * flag.
     */
    @Override
    public void blockOrShieldSuccess() {
        smartRefreshFinish();
        EventBus.getDefault().post(new UpdateDyMicEvent(mDynamicDetailBean, 2));
        finish();
    }

    @Override
    public void blockOrShieldFail(String msg) {
        smartRefreshFinish();
        showToast(msg);
    }

    /**
     * Dropping the presenter makes every later callback and click that checks mPresenter for null
     * do nothing.
     */
    @Override
    public void onDestroyActivity() {
        mPresenter = null;
    }

    /**
     * Bound to both activity cards, but once detail loads, setActiveData and setActiveDataRoot
     * replace the click listener, and from then on their handlers run instead.
     */
    @OnClick({R.id.ll_active, R.id.ll_active_root})
    public void onViewClicked(View view) {
        view.getId();
    }

    /**
     * Central click handler. Most branches first return when StringUtils.isNotFastClick reports
     * false, which drops rapid repeated taps.
     */
    @OnClick({R.id.iv_back, R.id.tv_send, R.id.iv_comment, R.id.iv_forward, R.id.tv_like, R.id.tv_comment, R.id.tv_comment_number, R.id.tv_forward, R.id.tv_forward_number,
            R.id.iv_more, R.id.iv_user_portrait, R.id.ll_root})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                finish();
                break;
            case R.id.tv_send:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // The keyboard is hidden before the empty check, so it closes even when the toast
                // asks for text.
                KeyboardUtil.hideSoftInput(mActivity);
                String content = mEtSendContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    showToast("请先输入评论内容");
                    return;
                }
                if (mPresenter != null) {
                    ReplyCommendWriteBean replyCommendWriteBean = new ReplyCommendWriteBean();
                    // A tag "commentId,userId" splits into the comment being answered and that
                    // comment's author. With no tag the reply goes to the post author, and the
                    // result is marked OK for a caller using startActivityForResult.
                    if (mEtSendContent.getTag() != null) {
                        replyCommendWriteBean.setCommentId(mEtSendContent.getTag().toString().split(",")[0]);
                        replyCommendWriteBean.setToUserId(mEtSendContent.getTag().toString().split(",")[1]);

                    } else {
                        replyCommendWriteBean.setToUserId(mDynamicUserId);
                        setResult(RESULT_OK);
                    }
                    replyCommendWriteBean.setPostId(mDynamicId);
                    replyCommendWriteBean.setContent(content);
                    replyCommendWriteBean.setUserId(String.valueOf(UserCache.userId));
                    showLoading();
                    mPresenter.replyCommend(mToken, replyCommendWriteBean);
                }
                break;
            // Clears the reply target so the next send comments on the post itself, then focuses
            // the input and opens the keyboard.
            case R.id.iv_comment:
                if (mEtSendContent != null) {
                    mEtSendContent.requestFocus();
                    //Tag为空，就是回复动态评论,如果不为空，就表示回复你的评
                    mEtSendContent.setTag(null);

                    KeyboardUtil.showSoftInput(mEtSendContent);
                }
                break;
            // Builds the bundle for the publish screen. The forward map collects nickname to user
            // id for everyone in the forward chain: the server's map, the root author, and this
            // post's author unless that id is already a value. Ids follow the same order. With
            // server ids [7], root 3 and this post 12, the list becomes [7, 3, 12].
            case R.id.iv_forward:
                if (!StringUtils.isNotFastClick() || mDynamicDetailBean == null) {
                    return;
                }
                DynamicPublishBundle.ForwardMapBean forwardMapBean = new DynamicPublishBundle.ForwardMapBean();
                List<String> rootIdList = new ArrayList<>();
                if (mDynamicDetailBean.getForwardMap() != null) {
                    Map<String, Object> map1 = JsonMapUtils.getMap(mDynamicDetailBean.getForwardMap());
                    if (mDynamicDetailBean.getRootPost() != null) {
                        String nickNameRoot = mDynamicDetailBean.getRootPost().getNickName();
                        int userIdRoot = mDynamicDetailBean.getRootPost().getUserId();
                        int rootId = mDynamicDetailBean.getRootPost().getId();
                        rootIdList.add(String.valueOf(rootId));
                        map1.put(nickNameRoot, userIdRoot);
                    }
                    forwardMapBean.setForwardMap(map1);
                }
                Map<String, Object> map1;
                if (forwardMapBean.getForwardMap() == null) {
                    map1 = new HashMap<>();
                } else {
                    map1 = forwardMapBean.getForwardMap();
                }
                if (!map1.containsValue(mDynamicDetailBean.getUserId())) {
                    map1.put(mDynamicDetailBean.getNickName(), mDynamicDetailBean.getUserId());
                }

                forwardMapBean.setForwardMap(map1);

                if (mDynamicDetailBean.getAtMap() != null) {
                    Map<String, Object> map2 = JsonMapUtils.getMap(mDynamicDetailBean.getAtMap());
                    forwardMapBean.setAtMap(map2);
                }

                DynamicDetailBean.RootPostBean rootPost = mDynamicDetailBean.getRootPost();

                DynamicPublishBundle dynamicPublishBundle = new DynamicPublishBundle();
                dynamicPublishBundle.setTopicId(mDynamicDetailBean.getTopicId());
                dynamicPublishBundle.setTopicName(mDynamicDetailBean.getTopicName());
                dynamicPublishBundle.setForwardMap(forwardMapBean);
                // The same bean carries both maps, and the at-map is filled only when the post has
                // one.
                dynamicPublishBundle.setAtMap(forwardMapBean);
                dynamicPublishBundle.setContent(mDynamicDetailBean.getContent());
                List<String> forwardIdList = new ArrayList<>();
                if (mDynamicDetailBean.getForwardIdList() != null) {
                    forwardIdList.addAll(mDynamicDetailBean.getForwardIdList());
                }
                forwardIdList.addAll(rootIdList);
                //当前转发动态Id
                forwardIdList.add(String.valueOf(mDynamicDetailBean.getId()));
                dynamicPublishBundle.setForwardIdList(forwardIdList);
                dynamicPublishBundle.setDynamicId(String.valueOf(mDynamicDetailBean.getId()));
                dynamicPublishBundle.setDynamicUserId(String.valueOf(mDynamicDetailBean.getUserId()));

                dynamicPublishBundle.setDynamicPublisherName(mDynamicDetailBean.getNickName());
                // A post with no root post counts as the root of the forward chain.
                dynamicPublishBundle.setRootDynamic(rootPost != null ? false : true);
                DynamicPublishActivity.start(getActivity(), dynamicPublishBundle);
                break;
            // Type 0 marks a like on the post; comment likes use type 1. The counter here changes
            // only in likeOperatorSuccess, once the presenter reports success.
            case R.id.tv_like:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                if (mPresenter == null || mDynamicDetailBean == null) {
                    return;
                }
                LikeWriteBean likeWriteBean = new LikeWriteBean();
                likeWriteBean.setPostId(String.valueOf(mDynamicDetailBean.getId()));
                // Sends the opposite of the current flag: 1 gives a like and 0 takes it back.
                likeWriteBean.setGiveOrCancel(mDynamicDetailBean.getIsPraise() == 1 ? 0 : 1);
                likeWriteBean.setToUserId(mDynamicDetailBean.getUserId());
                likeWriteBean.setUserId(mUserId);
                likeWriteBean.setType(0);
                setResult(RESULT_OK);
                mPresenter.likeOperator(mToken, likeWriteBean);
                break;
            // Tapping the tab that is already selected does nothing. Otherwise the styles swap,
            // the forward list is hidden, and comments reload from page 1.
            case R.id.tv_comment:
            case R.id.tv_comment_number:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                if (mTvComment.isSelected()) {
                    return;
                }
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
                break;
            // Mirror of the comment tab branch. It shows the forward list and reloads it from page
            // 1.
            case R.id.tv_forward:
            case R.id.tv_forward_number:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                if (mTvForward.isSelected()) {
                    return;
                }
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
                break;
            case R.id.iv_more:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                // Visitors get report, hide-this-post, block-author and cancel. The author gets
                // delete and cancel. The compare calls equals on mDynamicUserId, so the intent
                // must have supplied it.
                if (!mDynamicUserId.equals(mUserId)) {
                    new XPopup.Builder(getActivity())
                            .asBottomList("", new String[]{"举报", "屏蔽此条动态", "屏蔽TA的动态", "取消"},
                                    (position, text) -> {
                                        if (mPresenter == null) {
                                            return;
                                        }
                                        // Menu positions map to report, hide this post and block
                                        // the author (rating 0). The last entry has no branch and
                                        // only dismisses the menu.
                                        if (position == 0) {
                                            ReportActivity.start(getActivity(), mDynamicUserId);
                                        } else if (position == 1) {
                                            mPresenter.hideOrBlock(mToken, mUserId, mDynamicId);
                                        } else if (position == 2) {
                                            BlockShieldWriteBean blockShieldWriteBean = new BlockShieldWriteBean();
                                            blockShieldWriteBean.setUserId(mUserId);
                                            blockShieldWriteBean.setToUserId(mDynamicUserId);
                                            blockShieldWriteBean.setRating(0);
                                            mPresenter.blockOrShield(mToken, blockShieldWriteBean);
                                        }
                                    })
                            .show();
                } else {
                    new XPopup.Builder(getActivity())
                            .asBottomList("", new String[]{"删除", "取消"},
                                    (position, text) -> {
                                        // Only the first entry deletes; the result is marked OK
                                        // before the request so the caller sees a change once this
                                        // screen closes.
                                        if (position == 0) {
                                            if (mPresenter == null) {
                                                return;
                                            }
                                            setResult(RESULT_OK);
                                            mPresenter.deleteDynamic(mToken, mUserId, mDynamicId);
                                        }
                                    })
                            .show();
                }
                break;
            case R.id.iv_user_portrait:
                if (mDynamicDetailBean == null) {
                    return;
                }
                UserInfoActivity.start(mActivity, String.valueOf(mDynamicDetailBean.getUserId()));
                break;
            // Opens the original post in another instance of this screen. Nothing happens when the
            // root is missing or its id is 0, as in the deleted-original case.
            case R.id.ll_root:
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                if (mDynamicDetailBean == null || mDynamicDetailBean.getRootPost() == null || mDynamicDetailBean.getRootPost().getId() == 0) {
                    return;
                }
                DynamicDetailActivity.start(getActivity(), String.valueOf(mDynamicDetailBean.getRootPost().getId()), String.valueOf(mDynamicDetailBean.getRootPost().getUserId()));

                break;
        }
    }


    /**
     * Renders mCommentListBean from the outer activity; it keeps no copy, so notifyDataSetChanged
     * after the field changes is enough to redraw.
     */
    class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

        public CommentAdapter() {

        }

        @Override
        public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_comment, parent, false);
            CommentViewHolder viewHolder = new CommentViewHolder(view);
            return viewHolder;
        }

        /**
         * Every listener set here looks up its item by the position captured at bind time.
         */
        @Override
        public void onBindViewHolder(CommentViewHolder holder, int position) {
            if (mCommentListBean.get(position).getSex() == 1) {
                holder.mIvCommentSex.setBackgroundResource(R.mipmap.ic_sex_man);
            } else {
                holder.mIvCommentSex.setBackgroundResource(R.mipmap.ic_sex_woman);
            }
            holder.mTvCommentName.setText(TextUtils.isEmpty(mCommentListBean.get(position).getRemark()) ? mCommentListBean.get(position).getNickName() : mCommentListBean.get(position).getRemark());
            holder.mTvCommentContentText.setText(mCommentListBean.get(position).getContent());
            holder.mTvCommentTime.setText(TimeUtils.formatRelative(mCommentListBean.get(position).getCreateTime()));
            ImageLoad.loadImageCircle(mActivity, mCommentListBean.get(position).getThumbIconUrl(), holder.mIvCommentUserPortrait);

            if (mCommentListBean.get(position).getIsPraise() == 1) {
                holder.mTvCommentLike.setSelected(true);
            } else {
                holder.mTvCommentLike.setSelected(false);
            }
            holder.mTvCommentLike.setText(mCommentListBean.get(position).getPraiseNum() + "");


            // The reply preview appears only when the comment has reply text. The "N replies"
            // label appears only when there is more than one reply, e.g. replyNum 3 shows it and
            // replyNum 1 hides it.
            String replyContent = mCommentListBean.get(position).getReplyContent();
            if (!TextUtils.isEmpty(replyContent)) {
                holder.mRlReply.setVisibility(View.VISIBLE);
                holder.mTvCommentReplyContent.setText(replyContent);
                String replyName = TextUtils.isEmpty(mCommentListBean.get(position).getReplyRemark()) ? mCommentListBean.get(position).getReplyNickName() : mCommentListBean.get(position).getReplyRemark();
                holder.mTvCommentReplyName.setText(replyName + ":");

            } else {
                // Texts are cleared when hidden because view holders are reused between comments.
                holder.mRlReply.setVisibility(View.GONE);
                holder.mTvCommentReplyContent.setText("");
                holder.mTvCommentReplyName.setText("");
            }

            if (!TextUtils.isEmpty(replyContent) && mCommentListBean.get(position).getReplyNum() > 1) {
                holder.mTvCommentReplyNumber.setText("共" + mCommentListBean.get(position).getReplyNum() + "条回复");
                holder.mTvCommentReplyNumber.setVisibility(View.VISIBLE);
            } else {
                holder.mTvCommentReplyNumber.setVisibility(View.GONE);
            }

            // Tapping the row opens the reply thread only when the comment has replies; the reply
            // block below opens it unconditionally.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(replyContent)) {
                        return;
                    }
                    CommentListBean.DataBean.ListBean listBean = mCommentListBean.get(position);
                    ReplyDetailActivity.start(mActivity, listBean);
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
                    ReplyDetailActivity.start(mActivity, listBean);
                }
            });

            // The reply button targets this comment: it stores "id,userId" in the input tag for
            // tv_send to split, then opens the keyboard.
            holder.tv_comment_number.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //requestFocus保证获取焦点,能够接收到传来的数据
                    mEtSendContent.requestFocus();
                    //Tag不为空，就是回复评论,如果为空，就表示回复你的动态复
                    mEtSendContent.setTag(mCommentListBean.get(position).getId() + "," + mCommentListBean.get(position).getUserId());
                    KeyboardUtil.showSoftInput(mEtSendContent);
                }
            });

            // Comment likes skip the presenter. postDate sends them directly, and the counter
            // changes at once, before any answer arrives. For example, selected with praiseNum 3
            // shows 2 and deselects. A failed request only shows a toast and does not roll the
            // change back.
            holder.mTvCommentLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isNotFastClick()) {
                        return;
                    }
                    if (mPresenter == null || mDynamicDetailBean == null) {
                        return;
                    }
                    LikeWriteBean likeWriteBean = new LikeWriteBean();
                    likeWriteBean.setPostId(String.valueOf(mDynamicDetailBean.getId()));
                    likeWriteBean.setGiveOrCancel(mCommentListBean.get(position).getIsPraise() == 1 ? 0 : 1);
                    likeWriteBean.setToUserId(mCommentListBean.get(position).getUserId());
                    likeWriteBean.setCommentId(mCommentListBean.get(position).getId());
                    likeWriteBean.setUserId(String.valueOf(UserCache.userId));
                    likeWriteBean.setType(1);
                    postDate(likeWriteBean);

                    mCommentListBean.get(position).setIsPraise(likeWriteBean.getGiveOrCancel());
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
            });
        }

        /**
         * Posts the like as JSON through HttpUtil. The callbacks go through runOnUiThread so the
         * failure toast is shown on the main thread; success needs no further UI change.
         */
        private void postDate(LikeWriteBean likeWriteBean) {
            String url = "https://app-api.example/postApi/post/giveOrCancelPraise";
            HttpUtil.doPost(url, JsonUtil.getJson(likeWriteBean), new BaseCallback() {
                @Override
                public void onSuccess(String response) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }

                @Override
                public void onFailure(String error) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(error);
                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            return mCommentListBean == null ? 0 : mCommentListBean.size();
        }

        class CommentViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_comment_user_portrait)
            ImageView mIvCommentUserPortrait;
            @BindView(R.id.tv_comment_name)
            TextView mTvCommentName;
            @BindView(R.id.iv_comment_sex)
            ImageView mIvCommentSex;
            @BindView(R.id.tv_comment_content_text)
            TextView mTvCommentContentText;
            @BindView(R.id.tv_comment_time)
            TextView mTvCommentTime;
            @BindView(R.id.tv_comment_reply_name)
            TextView mTvCommentReplyName;
            @BindView(R.id.tv_comment_reply_content)
            TextView mTvCommentReplyContent;
            @BindView(R.id.tv_comment_like)
            TextView mTvCommentLike;
            @BindView(R.id.rl_reply)
            RelativeLayout mRlReply;
            @BindView(R.id.tv_comment_reply_number)
            TextView mTvCommentReplyNumber;
            @BindView(R.id.tv_comment_number)
            TextView tv_comment_number;

            public CommentViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Forward rows show only avatar, name (remark first), sex icon and relative time; they have no
     * click handlers.
     */
    class ForwardAdapter extends RecyclerView.Adapter<ForwardAdapter.ForwardViewHolder> {

        public ForwardAdapter() {
        }

        @Override
        public ForwardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_forward, parent, false);
            ForwardViewHolder viewHolder = new ForwardViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ForwardViewHolder holder, int position) {
            if (mForwardListBean.get(position).getSex() == 1) {
                holder.mIvForwardSex.setBackgroundResource(R.mipmap.ic_sex_man);
            } else {
                holder.mIvForwardSex.setBackgroundResource(R.mipmap.ic_sex_woman);
            }
            holder.mTvForwardName.setText(TextUtils.isEmpty(mForwardListBean.get(position).getRemark()) ? mForwardListBean.get(position).getNickName() : mForwardListBean.get(position).getRemark());
            holder.mTvForwardTime.setText(TimeUtils.formatRelative(mForwardListBean.get(position).getCreateTime()));
            ImageLoad.loadImageCircle(mActivity, mForwardListBean.get(position).getThumbIconUrl(), holder.mIvForwardUserPortrait);


        }

        @Override
        public int getItemCount() {
            return mForwardListBean == null ? 0 : mForwardListBean.size();
        }

        class ForwardViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_forward_user_portrait)
            ImageView mIvForwardUserPortrait;
            @BindView(R.id.tv_forward_name)
            TextView mTvForwardName;
            @BindView(R.id.iv_forward_sex)
            ImageView mIvForwardSex;
            @BindView(R.id.tv_forward_time)
            TextView mTvForwardTime;

            public ForwardViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * Grid of pictures and videos for either post. It holds the caller's list reference, so
     * clearing and refilling that list changes what it shows.
     */
    class PicVideoAdapter extends RecyclerView.Adapter<PicVideoAdapter.PicVideoViewHolder> {

        private List<DynamicDetailBean.ResourceBean> mPicAndVideoResourceBeans;

        public PicVideoAdapter(List<DynamicDetailBean.ResourceBean> mPicAndVideoResourceBeans) {
            this.mPicAndVideoResourceBeans = mPicAndVideoResourceBeans;
        }

        @Override
        public PicVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_dynamic_public_picture_video, parent, false);
            PicVideoViewHolder viewHolder = new PicVideoViewHolder(view);
            return viewHolder;
        }

        /**
         * The delete and button icons are hidden on every bind. The video overlay appears when
         * StringUtils.isVideo accepts the URL, and a tap opens the viewer at that item's index.
         */
        @Override
        public void onBindViewHolder(PicVideoViewHolder holder, int position) {
            String url = mPicAndVideoResourceBeans.get(position).getUrl();
            holder.mIvDelete.setVisibility(View.GONE);
            holder.mIvButtonIcon.setVisibility(View.GONE);
            holder.mIvPicVideoIcon.setVisibility(View.VISIBLE);
            Glide.with(mActivity).load(url).into(holder.mIvPicVideoIcon);
            if (StringUtils.isVideo(mPicAndVideoResourceBeans.get(position).getUrl())) {
                holder.mLlVideo.setVisibility(View.VISIBLE);
            } else {
                holder.mLlVideo.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(view -> {
                if (!StringUtils.isNotFastClick()) {
                    return;
                }
                showPicPreView(position, mPicAndVideoResourceBeans);
            });
            // CardView radius is given in pixels here, so the corner size depends on screen
            // density.
            holder.mCardView.setRadius(15);
            holder.mCardView.setCardElevation(0);
        }

        @Override
        public int getItemCount() {
            return mPicAndVideoResourceBeans.size();
        }

        class PicVideoViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_button_icon)
            ImageView mIvButtonIcon;
            @BindView(R.id.iv_pic_video_icon)
            ImageView mIvPicVideoIcon;
            @BindView(R.id.ll_video)
            LinearLayout mLlVideo;
            @BindView(R.id.iv_delete)
            ImageView mIvDelete;
            @BindView(R.id.card_view)
            CardView mCardView;

            public PicVideoViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }

    private void setContentSpan(String text, String forwardMap, String atMap, String key, TextView textView) {
        HashMap<String, Object> userKeys = new HashMap<>();
        HashMap<String, Object> forwardMaps = (HashMap<String, Object>) JsonUtil.jsonToMap(forwardMap);
        HashMap<String, Object> atMaps = (HashMap<String, Object>) JsonUtil.jsonToMap(atMap);
        userKeys.putAll(forwardMaps);
        userKeys.putAll(atMaps);

        SpannableString spannableString = new SpannableString(text);
        // LinkMovementMethod is what sends taps to the ClickableSpan objects; without it the names
        // would be coloured but not tappable.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        for (String k : userKeys.keySet()) {
            // The bare name is kept because it is the map key for the id, while k becomes the
            // prefixed text to find.
            String kk = k;
            if (!TextUtils.isEmpty(key)) {
                k = key + k;
            }

            if (text.contains(k)) {
                int len = (text.length() - text.replace(k, "").length()) / k.length();
                int start = 0;
                for (int j = 0; j < len; j++) {
                    int index = text.indexOf(k, start);
                    start = index + k.length();
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#2071FF"));
                    spannableString.setSpan(span, index, start, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    // The stored value's string form has to be a plain integer for
                    // Integer.parseInt.
                    TextClick textClick = new TextClick(kk, Integer.parseInt(userKeys.get(kk).toString()));
                    spannableString.setSpan(textClick, index, start, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }
        }

        textView.setText(spannableString);
    }

    /**
     * Tappable name span that opens the profile for its user id; key is stored but onClick uses
     * only the id.
     */
    private class TextClick extends ClickableSpan {
        public String key;
        public int id;

        public TextClick(String key, int id) {
            this.key = key;
            this.id = id;
        }

        @Override
        public void onClick(View widget) {
            UserInfoActivity.start(mActivity, String.valueOf(id));

        }

        /**
         * The empty override skips ClickableSpan's default link colour and underline, so names
         * keep the blue from the ForegroundColorSpan and have no underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {


        }
    }

    /**
     * Lifecycle methods from here on wrap the normal calls with performance-monitoring hooks,
     * placed before and after the super calls.
     */
    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    /**
     * Each resume reloads the detail and page 1 of the visible tab, so counts and lists are fresh
     * after returning from the publish, reply, report or profile screens. Glide requests paused in
     * onPause resume here.
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        if (mPresenter != null) {
            mPresenter.dynamicDetail(mToken, mUserId, mDynamicId);
            if (mTvForward.isSelected()) {
                mPageNum = 1;
                mPresenter.forwardList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
            } else {
                mPageNum = 1;
                mPresenter.commentList(mToken, mUserId, mPageNum, mPageSize, mDynamicId);
            }
        }
        Glide.with(this).resumeRequests();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Opens a full-screen viewer over the URLs of the given items, starting at pos; the update
     * listener is left empty and ImageLoader loads each picture.
     */
    private void showPicPreView(int pos, List<DynamicDetailBean.ResourceBean> beans) {
        List<Object> list = new ArrayList<>();
        for (int j = 0; j < beans.size(); j++) {
            list.add(beans.get(j).getUrl());
        }
        new com.lxj.xpopup.XPopup.Builder(getActivity())
                .asImageViewer(null, pos, list, false, false, -1, 0, 0, true, new OnSrcViewUpdateListener() {
                    @Override
                    public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {
                    }
                }, new ImageLoader())
                .show();
    }

    /**
     * Stops and releases the shared player so a clip does not keep playing after the screen
     * closes, and nulls it out.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Pauses Glide loads while the screen is in the background; onResume resumes them.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Glide.with(this).pauseRequests();
    }

    /**
     * Tracing starts before super.onCreate so the whole creation, including the base class setup,
     * is measured.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
}
