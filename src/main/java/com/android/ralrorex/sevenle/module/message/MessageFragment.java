/*
 * Runs the message tab: a horizontal strip of nearby users, a system notice row, an interactive
 * notice row, a paged chat list with pull-to-refresh and load-more, and a full-screen search
 * popup. Network calls go through MessagePresenter, which reports back through the
 * MessageContract.View callbacks below, and those callbacks update the shared lists, the page
 * counters and the unread total held in mDataBean. mPageNum and mAllPages drive pagination: every
 * full reload resets mPageNum to 1 before getListMessage, and only page 1 replaces the header rows
 * and clears the chat list. EventBus events, received between onStart and onDestroy, trigger
 * reloads, unread-count changes or row redraws. The presenter must exist before initData runs,
 * because initData calls it without a null check.
 */
package com.android.ralrorex.sevenle.module.message;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.MainActivity;
import com.android.ralrorex.sevenle.activity.NoticeListActivity;
import com.android.ralrorex.sevenle.activity.adapter.ChatGroupListAdapter;
import com.android.ralrorex.sevenle.activity.adapter.SearchFriendAdapter;
import com.android.ralrorex.sevenle.base.BaseFragment;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.event.EnterRoomFailEvent;
import com.android.ralrorex.sevenle.event.MessageNoticeNumJian;
import com.android.ralrorex.sevenle.event.MessageUpdateItemEvent;
import com.android.ralrorex.sevenle.event.WarnUnreadEvent;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.message.GroupList;
import com.android.ralrorex.sevenle.module.message.adapter.MessageListAdapter;
import com.android.ralrorex.sevenle.module.message.contract.MessageContract;
import com.android.ralrorex.sevenle.module.message.presenter.MessagePresenter;
import com.android.ralrorex.sevenle.module.mine.UserInfoActivity;
import com.android.ralrorex.sevenle.module.voice.AddressBookActivity;
import com.android.ralrorex.sevenle.network.bean.AddFriendWriteBean;
import com.android.ralrorex.sevenle.network.bean.AddressBookBean;
import com.android.ralrorex.sevenle.network.bean.FriendSocialStatusQueryBean;
import com.android.ralrorex.sevenle.network.bean.MessageListBean;
import com.android.ralrorex.sevenle.network.bean.PeopleNearbyBean;
import com.android.ralrorex.sevenle.utils.KeyboardUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.android.ralrorex.sevenle.view.popup.AddFriendPopup;
import com.android.ralrorex.sevenle.view.popup.MessagePopup;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.util.KeyboardUtils;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.Logger;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.adapter.QuickListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view side of MessageContract; mPresenter is set in initPresenter and nulled in
 * onDestroyFragment, and most callbacks and event handlers do nothing once it is null.
 */
public class MessageFragment extends BaseFragment implements MessageContract.View {


    private static final String TAG = MessageFragment.class.getSimpleName();
    /**
     * The order matters: index 0 must stay storage and index 1 camera, because initData,
     * onClickScanCode and onRequestPermissionsResult read the entries and grant results by
     * position.
     */
    private static String[] mPermission = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };
    /**
     * Request code passed to requestPermissions in initData and matched in
     * onRequestPermissionsResult to recognise this request's result.
     */
    private static final int REQUEST_PERMISSION = 1;
    @BindView(R.id.iv_notice_icon)
    ImageView mIvNoticeIcon;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;

    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;

    /**
     * Shown in place of netScroll only when the nearby request fails with the network-error text;
     * peopleNearbySuccess swaps them back.
     */
    @BindView(R.id.empty)
    RelativeLayout empty;

    @BindView(R.id.tv_notice_desc)
    TextView mTvNoticeDesc;
    @BindView(R.id.tv_notice_name)
    TextView mTvNoticeName;
    @BindView(R.id.tv_notice_number)
    TextView mTvNoticeNumber;
    /**
     * System notice row; refreshNoticeView hides it whenever systemNoticeBean is null.
     */
    @BindView(R.id.ll_notice)
    LinearLayout mLlNotice;
    @BindView(R.id.iv_interactive_message_icon)
    ImageView mIvInteractiveMessageIcon;
    @BindView(R.id.tv_interactive_message_desc)
    TextView mTvInteractiveMessageDesc;
    @BindView(R.id.tv_interactive_message_name)
    TextView mTvInteractiveMessageName;
    @BindView(R.id.tv_interactive_message_number)
    TextView mTvInteractiveMessageNumber;
    /**
     * Interactive notice row; refreshInteractNotice hides it whenever interactNotice is null.
     */
    @BindView(R.id.ll_interactive_message)
    LinearLayout mLlInteractiveMessage;
    @BindView(R.id.rv_nearby)
    RecyclerView mRvNearby;
    /**
     * Container of the nearby strip, hidden whenever mPeopleNearby is empty, both after a load and
     * after the last nearby user is added as a friend.
     */
    @BindView(R.id.ll_nearby)
    LinearLayout llNearby;
    @BindView(R.id.rv_message)
    RecyclerView mRvMessage;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    /**
     * Outer scroll container; its scroll listener closes any open attachPopup of the chat adapter.
     */
    @BindView(R.id.netScroll)
    NestedScrollView netScroll;
    /**
     * Login token read once in initData from shared preferences and sent with every presenter
     * request.
     */
    private String mToken;
    /**
     * Current user id as a string; it is parsed with Integer.valueOf for updateChatSet, so a
     * non-numeric value throws there.
     */
    private String mUserId;
    /**
     * One-based page of the chat list; every full reload sets it to 1, load-more increments it,
     * and messageListFail steps it back.
     */
    public int mPageNum = 1;
    /**
     * Chat rows asked for per page.
     */
    private int mPageSize = 20;
    private NearbyAdapter mNearbyAdapter;
    public MessageListAdapter mMessageListAdapter;
    /**
     * Backing list for NearbyAdapter, which reads it by position; it is cleared and refilled on
     * each successful nearby load.
     */
    private List<PeopleNearbyBean.DataBean> mPeopleNearby = new ArrayList<>();
    /**
     * Chat rows handed to MessageListAdapter at construction; page 1 clears it and each page
     * appends its rows.
     */
    public List<MessageListBean.DataBean.ChatListBean> mMessageListBean = new ArrayList<>();
    private MessagePresenter mPresenter;
    /**
     * Total page count from the latest chat-list response; load-more stops once mPageNum reaches
     * it.
     */
    private int mAllPages;

    /**
     * Data of the latest chat-list response; its unread total is lowered locally when notices are
     * read or chats removed, and the new value is pushed to the adapter and to MainActivity.
     */
    public MessageListBean.DataBean mDataBean;
    /**
     * Taken from page 1 responses only and decremented by messageNoticeNumJian.
     */
    MessageListBean.DataBean.SystemNoticeBean systemNoticeBean;
    /**
     * Taken from page 1 responses only and zeroed when the interactive row is opened.
     */
    MessageListBean.DataBean.InteractNoticeBean interactNotice;

    /**
     * Search popup, created once on the first showSearchPop call and reused afterwards; the view
     * fields below are found inside it at that time.
     */
    PopupWindow popWindow;
    RecyclerView rv_message;
    RelativeLayout searchEmpty;
    TextView tv_empty_text;
    EditText et_search;
    RecyclerView rv_guoup;
    TextView tv_cancel;
    /**
     * Set true in onStart and read by checkIsForeground to decide whether an unread warning
     * reloads the list.
     */
    boolean onFore = false;
    SearchFriendAdapter searchFriendAdapter;
    ChatGroupListAdapter mChatGroupUserListAdapter;
    /**
     * Friend rows of the search popup, shared with SearchFriendAdapter at creation and cleared
     * when the popup is dismissed.
     */
    public List<AddressBookBean.DataBean> datas = new ArrayList<>();
    /**
     * Main-looper handler used only to delay showing and hiding the soft keyboard around the
     * search popup.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Group rows of the search popup, shared with ChatGroupListAdapter at creation and cleared
     * when the popup is dismissed.
     */
    List<GroupList> groupList = new ArrayList<>();


    @Override
    public void initToolBar() {

    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_message;
    }

    @Override
    public void initPresenter() {
        // The presenter keeps this fragment as its view and answers through the callbacks below.
        mPresenter = new MessagePresenter(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initData(Bundle bundle) {
        // Reads credentials, asks for permissions if needed, wires refresh and load-more, builds
        // both lists, and finally requests chat page 1; the nearby request is sent separately.
        mToken = SharedPreferenceUtil.getString("login_token");
        mUserId = SharedPreferenceUtil.getString("user_id");
        // On API 23 and above the request is made only when storage or camera is denied; the
        // answer arrives in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionStorage = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
            int permissionCamera = ContextCompat.checkSelfPermission(getActivity(), mPermission[1]);
            if (permissionStorage == PackageManager.PERMISSION_DENIED
                    || permissionCamera == PackageManager.PERMISSION_DENIED) {
                requestPermissions(mPermission, REQUEST_PERMISSION);
            }
        }
        mRvMessage.setHasFixedSize(true);
        mRvMessage.setFocusableInTouchMode(false);
        mRvMessage.setFocusable(false);
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        // Pull-to-refresh clears the no-more-data state, resets to page 1 and reloads both the
        // chat list and the nearby users.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mPresenter == null) {
                return;
            }
            mRefreshLayout.setNoMoreData(false);
            mPageNum = 1;
            getListMessage();
            mPresenter.peopleNearby(mToken, mUserId);
        });
        // Load-more stops at the last known page: with mAllPages 3 and mPageNum 3 it finishes with
        // no more data and sends nothing; with mPageNum 2 it asks for page 3.
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPresenter == null) {
                return;
            }
            if (mPageNum >= mAllPages) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            // Incremented before the request; if the request fails, messageListFail steps it back
            // so the next load-more asks for the same page again.
            mPageNum++;
            getListMessage();
        });
        //附近用户显示
        mNearbyAdapter = new NearbyAdapter();
        // Horizontal layout, so nearby users scroll sideways inside the vertical page.
        mRvNearby.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mRvNearby.setAdapter(mNearbyAdapter);
        mPresenter.peopleNearby(mToken, mUserId);
        //聊天列表
        mMessageListAdapter = new MessageListAdapter(R.layout.item_message_list, mMessageListBean);
        // Scrolling the page closes any attachPopup still open on the chat adapter.
        netScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (mMessageListAdapter.attachPopup != null
                        && mMessageListAdapter.attachPopup.isShow())
                    mMessageListAdapter.attachPopup.dismiss();

            }
        });
        mRvMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvMessage.setAdapter(mMessageListAdapter);
        // Pinning and deleting both go through updateChatSet, passing the row's current target,
        // group, mute and sort values together with the changed flag and the row position.
        mMessageListAdapter.setOnItemChildClickCustomListener(new MessageListAdapter.OnItemChildClickCustomListener() {
            @Override
            public void onItemChildClickFlagTop(int position) {

                int groupId = 0;
                groupId = mMessageListBean.get(position).getGroupId();
                // Toggles pinning: a current flagTop of 1 sends 0, any other value sends 1.
                int flagTop = mMessageListBean.get(position).getFlagTop() == 1 ? 0 : 1;
                // The fifth argument is 0 here and 1 in the delete handler, which is the only
                // difference between the two calls apart from the flagTop value.
                mPresenter.updateChatSet(mToken, Integer.valueOf(mUserId), mMessageListBean.get(position).getTargetId(), flagTop, 0
                        , mMessageListBean.get(position).getNotDisturb(), groupId, mMessageListBean.get(position).getSort(), position);
            }

            @Override
            public void onItemChildClickDelete(int position) {

                int groupId = 0;
                groupId = mMessageListBean.get(position).getGroupId();
                // The current flagTop is sent unchanged, so deleting does not alter pinning.
                mPresenter.updateChatSet(mToken, Integer.valueOf(mUserId), mMessageListBean.get(position).getTargetId(),
                        mMessageListBean.get(position).getFlagTop(), 1
                        , mMessageListBean.get(position).getNotDisturb(), groupId, mMessageListBean.get(position).getSort(), position);
            }
        });


        // The first page is loaded only after the adapter and listeners exist, so the response has
        // something to fill.
        mPageNum = 1;
        getListMessage();
    }


    /**
     * Each branch acts only when StringUtils.isNotFastClick() allows it, which guards against
     * repeated taps.
     */
    @OnClick({R.id.iv_more, R.id.ll_interactive_message, R.id.ll_notice, R.id.rl_search_label, R.id.iv_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                if (StringUtils.isNotFastClick()) {
                    AddressBookActivity.start(getActivity(), true);
                }
                break;
            case R.id.iv_more:
                if (StringUtils.isNotFastClick() && getActivity() != null) {
                    MessagePopup messagePopup = new MessagePopup(getActivity());
                    // The menu popup is anchored to the tapped button, placed to its right and
                    // shown without a dimmed background.
                    BasePopupView popupView = new XPopup.Builder(getActivity())
                            .atView(view)
                            .hasShadowBg(false)
                            .popupPosition(PopupPosition.Right) //手动指定位置，有可能被遮盖
                            .asCustom(messagePopup)
                            .show();
                    // Each menu option first dismisses the popup and then opens its screen.
                    messagePopup.setListener(new MessagePopup.onListener() {
                        @Override
                        public void onClickGroupChat() {
                            if (StringUtils.isNotFastClick()) {
                                popupView.dismiss();
                                AddressBookActivity.start(getActivity(), 1, true);
                            }
                        }

                        @Override
                        public void onClickAddFriend() {
                            if (StringUtils.isNotFastClick()) {
                                popupView.dismiss();
                                AddFriendActivity.start(getActivity());
                            }
                        }

                        @Override
                        public void onClickScanCode() {
                            if (getActivity() == null){
                                return;
                            }
                            if (StringUtils.isNotFastClick()) {
                                popupView.dismiss();
                                // The scanner opens only when storage and camera are both granted;
                                // otherwise a toast is shown and no new permission request is
                                // made.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    int permissionStorage = ContextCompat.checkSelfPermission(getActivity(), mPermission[0]);
                                    int permissionCamera = ContextCompat.checkSelfPermission(getActivity(), mPermission[1]);
                                    if (permissionStorage == PackageManager.PERMISSION_DENIED
                                            || permissionCamera == PackageManager.PERMISSION_DENIED) {
                                        showToast(getString(R.string.room_permission_mic));
                                        return;
                                    }

                                }
                                ZXingActivity.start(getActivity());
                            }
                        }
                    });
                }
                break;
            case R.id.ll_notice:
                if (StringUtils.isNotFastClick()) {
                    NoticeListActivity.start(getActivity());
                }
                break;
            case R.id.ll_interactive_message:
                if (StringUtils.isNotFastClick()) {
                    // The row's unread count is subtracted from the total before it is zeroed;
                    // with a total of 10 and 3 interactive unread, the total becomes 7 and the row
                    // badge is hidden.
                    if (interactNotice != null && interactNotice.getUnreadNum() > 0) {
                        if (getActivity() instanceof MainActivity
                                && (MainActivity) getActivity() != null) {
                            mDataBean.setUnRead(mDataBean.getUnRead() - interactNotice.getUnreadNum());
                            mMessageListAdapter.unReadNum = mDataBean.getUnRead();
                            ((MainActivity) getActivity()).showUnreadNum(mDataBean.getUnRead());
                        }
                        interactNotice.setUnreadNum(0);
                        refreshInteractNotice();
                    }
                    // The interactive message screen opens whether or not there were unread items.
                    MessageInteractiveActivity.start(getActivity());
                }
                break;
            case R.id.rl_search_label:
                if (StringUtils.isNotFastClick()) {
                    // The search popup is anchored below the main content layout.
                    showSearchPop(ll_content);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            try {
                // The results are read by index, matching the order of mPermission; the catch
                // covers a result array with fewer than two entries, such as an empty one from an
                // interrupted request.
                boolean isDenyStorage = (grantResults[0] == PackageManager.PERMISSION_DENIED);
                boolean isDenyCamera = (grantResults[1] == PackageManager.PERMISSION_DENIED);
                if (isDenyStorage || isDenyCamera) showToast(getString(R.string.room_permission_mic));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroyFragment() {
        // Nulling the presenter turns refresh, load-more, event handlers and later callbacks that
        // check it into no-ops.
        mPresenter = null;
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus, pairing with the registration done in onStart.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void peopleNearbySuccess(PeopleNearbyBean beans) {
        try {
            netScroll.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            hideLoading();
            this.mPeopleNearby.clear();
            this.mPeopleNearby.addAll(beans.getData());
            if (mNearbyAdapter != null) {
                mNearbyAdapter.notifyDataSetChanged();
            }
            if (mPeopleNearby == null || mPeopleNearby.size() == 0) {
                llNearby.setVisibility(View.GONE);
            } else {
                llNearby.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void peopleNearbyFail(String error) {
        hideLoading();
        showToast(error);
        // Only an error whose text contains the network-error string switches to the empty network
        // view; other errors just show a toast.
        if (error.contains(getString(R.string.net_error_link))) {
            netScroll.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
            ImageLoad.loadImage(getContext(), R.drawable.default_empty_network, ivEmptyIcon);
            tvEmptyText.setText(getString(R.string.message_net_error));
        }
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void messageListSuccess(MessageListBean beans) {
        // Records the page count, ends any refresh or load-more in progress, and pushes the unread
        // total to the adapter and MainActivity before touching the rows.
        hideLoading();
        try {
            mAllPages = beans.getData().getPages();
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMore(true);
                mRefreshLayout.finishRefresh(true);
            }
            mDataBean = beans.getData();
            if (getActivity() instanceof MainActivity
                    && (MainActivity) getActivity() != null) {
                mMessageListAdapter.unReadNum = mDataBean.getUnRead();
                ((MainActivity) getActivity()).showUnreadNum(mDataBean.getUnRead());
            }

            // Header rows and clearing happen only on page 1, so later pages append chat rows
            // without resetting the notices.
            if (mPageNum == 1) {
                mMessageListBean.clear();
                systemNoticeBean = beans.getData().getSystemNotice();
                refreshNoticeView();
                interactNotice = beans.getData().getInteractNotice();
                refreshInteractNotice();
            }
            mMessageListAdapter.getData().size();
            mMessageListBean.addAll(beans.getData().getChatList());
            if (mMessageListAdapter != null) {
                mMessageListAdapter.notifyDataSetChanged();
            }
            // With 2 pages in total, receiving page 2 marks the list as having no more data, so
            // pulling up shows the end state instead of loading.
            if (mPageNum >= mAllPages) {
                mRefreshLayout.setNoMoreData(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the interactive row only when a notice exists; noticeSource 1 to 6 each picks its own
     * description, source 6 uses "@" instead of the colon, and any other value leaves the previous
     * description text.
     */
    private void refreshInteractNotice() {
        if (interactNotice == null) {
            mLlInteractiveMessage.setVisibility(View.GONE);
        } else {
            mLlInteractiveMessage.setVisibility(View.VISIBLE);
            mIvInteractiveMessageIcon.setImageResource(R.mipmap.ic_message_interactive_notice);
            mTvInteractiveMessageName.setText(getString(R.string.chat_interactive_message));
            int noticeSource = interactNotice.getNoticeSource();
            if (noticeSource == 1) {
                mTvInteractiveMessageDesc.setText(interactNotice.getNickName() + "：" + getString(R.string.message_ping_intro));
            } else if (noticeSource == 2) {
                mTvInteractiveMessageDesc.setText(interactNotice.getNickName() + "：" + getString(R.string.message_ans_intro));
            } else if (noticeSource == 3) {
                mTvInteractiveMessageDesc.setText(interactNotice.getNickName() + "：" + getString(R.string.message_forward_intro));
            } else if (noticeSource == 4) {
                mTvInteractiveMessageDesc.setText(interactNotice.getNickName() + "：" + getString(R.string.message_prise_intro));
            } else if (noticeSource == 5) {
                mTvInteractiveMessageDesc.setText(interactNotice.getNickName() + "：" + getString(R.string.message_prise_intro2));
            } else if (noticeSource == 6) {
                mTvInteractiveMessageDesc.setText(interactNotice.getNickName() + "@" + getString(R.string.message_at_intro));
            }
            mTvInteractiveMessageNumber.setSelected(true);
            if (interactNotice.getUnreadNum() > 0) {
                // Counts above 99 are capped in the badge: 150 shows "99+", while 7 shows "7";
                // zero or less hides the badge.
                mTvInteractiveMessageNumber.setText(interactNotice.getUnreadNum() > 99 ? "99+" : interactNotice.getUnreadNum() + "");
                mTvInteractiveMessageNumber.setVisibility(View.VISIBLE);
            } else {
                mTvInteractiveMessageNumber.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same pattern as refreshInteractNotice for the system notice row: hidden when null, title as
     * description, and the badge capped at "99+".
     */
    private void refreshNoticeView() {
        if (systemNoticeBean == null) {
            mLlNotice.setVisibility(View.GONE);
        } else {
            mLlNotice.setVisibility(View.VISIBLE);
            mIvNoticeIcon.setImageResource(R.mipmap.ic_message_notice);
            mTvNoticeName.setText(getString(R.string.chat_notice));
            mTvNoticeDesc.setText(systemNoticeBean.getTitle());
            mTvNoticeNumber.setSelected(true);
            if (systemNoticeBean.getUnreadNum() > 0) {
                mTvNoticeNumber.setText(systemNoticeBean.getUnreadNum() > 99 ? "99+" : systemNoticeBean.getUnreadNum() + "");
                mTvNoticeNumber.setVisibility(View.VISIBLE);
            } else {
                mTvNoticeNumber.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void messageListFail(String error) {
        hideLoading();
        // Steps back the page that load-more advanced, so the next attempt asks for the same page
        // again: a failed page 3 leaves mPageNum at 2; page 1 stays at 1.
        if (mPageNum > 1) mPageNum--;
        try {
            showToast(error);
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMore(true);
                mRefreshLayout.finishRefresh(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The position is ignored; any successful pin or delete reloads the chat list from page 1.
     */
    @Override
    public void updateChatSetSuccess(int position) {
        //会话设置更新成功，刷新消息列表
        mPageNum = 1;
        getListMessage();
    }

    /**
     * Ends any refresh or load-more in progress so the spinner does not hang after a failed
     * update.
     */
    @Override
    public void updateChatSetFail(String error) {
        hideLoading();
        showToast(error);
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
    }

    @Override
    public void friendSocialStatusQuerySuccess(FriendSocialStatusQueryBean beans, String friendUserId, int position) {
        if (mPresenter != null) {
            AddFriendWriteBean addFriendBean = new AddFriendWriteBean();
            addFriendBean.setFriendId(friendUserId);
            addFriendBean.setUserId(mUserId);
            addFriendBean.setType(1);
            mPresenter.addFriend(mToken, addFriendBean, position);
        }
    }

    @Override
    public void friendSocialStatusQueryFail(String error, String friendUserId, int pos) {
        hideLoading();
        AddFriendPopup popup = new AddFriendPopup(getActivity(), error);
        popup.showPopupWindow();
        popup.setListener(new AddFriendPopup.onListener() {
            @Override
            public void onConfirm() {
                if (mPresenter != null) {
                    AddFriendWriteBean addFriendBean = new AddFriendWriteBean();
                    addFriendBean.setFriendId(friendUserId);
                    addFriendBean.setUserId(mUserId);
                    addFriendBean.setType(1);
                    mPresenter.addFriend(mToken, addFriendBean, pos);
                }
            }
        });
    }

    @Override
    public void addFriendSuccess(int position) {
        showToast(getString(R.string.message_add_friend_success));
        try {
            mPeopleNearby.remove(position);
            mNearbyAdapter.notifyItemRemoved(position);
            mNearbyAdapter.notifyItemRangeChanged(position, mPeopleNearby.size() - position);
            if (mPeopleNearby.size() == 0) {
                llNearby.setVisibility(View.GONE);
            }
            //添加好友成功，刷新聊天列表
            mPageNum = 1;
            getListMessage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addFriendFail(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    public void removeChat(int position) {
        if (getActivity() instanceof MainActivity) {
            // The unread count of the row being removed is subtracted from the overall total,
            // which is stored on the adapter and shown on the main activity before the row leaves
            // the data list. It must be read first, because
            // the position no longer refers to that row after remove().
            int unreadNum = mMessageListAdapter.getData().get(position).getUnreadNum();
            mDataBean.setUnRead(mDataBean.getUnRead() - unreadNum);
            mMessageListAdapter.unReadNum = mDataBean.getUnRead();
            ((MainActivity) getActivity()).showUnreadNum(mDataBean.getUnRead());
        }
        // Removal is announced first and then the rows after it are rebound, so their positions
        // are correct: with 6 rows and position 2, 5 remain and rows 2 to 4 are rebound.
        mMessageListAdapter.getData().remove(position);
        mMessageListAdapter.notifyItemRemoved(position);
        mMessageListAdapter.notifyItemRangeChanged(position, mMessageListAdapter.getData().size() - position);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void warnUnreadEvent(WarnUnreadEvent event) {
        if (mPresenter != null) {
            if (getActivity() != null
                    && getActivity() instanceof MainActivity
                    && ((MainActivity) getActivity()).mCurrentIndex.equals("message_fragment")) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("message===>warnUnreadEvent");
                        if (checkIsForeground()) {
                            mPageNum = 1;
                            getListMessage();
                        }
                    }
                });
            }


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageUpdateItemEvent(MessageUpdateItemEvent event) {
        if (mPresenter != null) {
            if (getActivity() != null
                    && getActivity() instanceof MainActivity) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        System.out.println("message===>messageUpdateItemEvent");
                        mPageNum = 1;
                        getListMessage();
                    }
                });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void messageNoticeNumJian(MessageNoticeNumJian event) {
        Logger.d("7Le通知数目减少==>"+event.unreadNum);
        if (systemNoticeBean != null && event.type == 1) {
            if (getActivity() instanceof MainActivity
                    && (MainActivity) getActivity() != null) {
                mDataBean.setUnRead(mDataBean.getUnRead() - event.unreadNum);
                mMessageListAdapter.unReadNum = mDataBean.getUnRead();
                ((MainActivity) getActivity()).showUnreadNum(mDataBean.getUnRead());
            }
            systemNoticeBean.setUnreadNum(systemNoticeBean.getUnreadNum() - event.unreadNum < 0 ? 0 : systemNoticeBean.getUnreadNum() - event.unreadNum);
            refreshNoticeView();
        }
    }

    /**
     * Returns false only when an activity is attached, is neither finishing nor destroyed, and
     * onFore is false; in every other case it returns true.
     */
    private boolean checkIsForeground() {
        if (getActivity() == null) return true;
        else if (getActivity() != null) {
            if (getActivity().isFinishing())
                return true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                if (getActivity().isDestroyed())
                    return true;
            if (onFore)
                return true;
        } else return false;
        return onFore;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterRoomFailEvent(EnterRoomFailEvent event) {
        if (mPresenter != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    System.out.println("message===>enterRoomFailEvent");
                    if (event.state.equals("MessageFragment")) {
                        int position = Integer.parseInt(event.mObject.toString());
                        mMessageListBean.get(position).setPlayStatus(null);
                        mMessageListAdapter.notifyItemChanged(position);

                    }
                }
            });
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times while unregistering happens only in onDestroy, so the
        // isRegistered check keeps EventBus from throwing on a second registration.
        onFore = true;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Chat row positions, as strings, whose animations were running at onPause; onResume redraws
     * them and then resets the list.
     */
    List<String> tempListAnimation;

    @Override
    public void onResume() {
        super.onResume();
        // Clears the adapter's stopAnimation flag before redrawing the saved rows, so they rebind
        // with animation allowed.
        if (mPresenter != null) {
            mMessageListAdapter.stopAnimation = false;
            if (tempListAnimation != null && tempListAnimation.size() > 0) {
                for (int i = 0; i < tempListAnimation.size(); i++) {
                    mMessageListAdapter.notifyItemChanged(Integer.parseInt(tempListAnimation.get(i)));
                }
                tempListAnimation = new ArrayList<>();
            }
        }
        // Closes an attachPopup still showing when the fragment resumes.
        if (mMessageListAdapter != null && mMessageListAdapter.attachPopup != null
                && mMessageListAdapter.attachPopup.isShow())
            mMessageListAdapter.attachPopup.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sets stopAnimation, copies the adapter's animated positions for onResume, and rebinds
        // each of those rows so they redraw with the flag set.
        if (mPresenter != null) {
            if (mMessageListAdapter != null) {
                mMessageListAdapter.stopAnimation = true;
                if (mMessageListAdapter.listAnimationPos.size() > 0) {
                    tempListAnimation = new ArrayList<>();
                    tempListAnimation.addAll(mMessageListAdapter.listAnimationPos);
                    for (int i = 0; i < mMessageListAdapter.listAnimationPos.size(); i++)
                        mMessageListAdapter.notifyItemChanged(Integer.parseInt(mMessageListAdapter.listAnimationPos.get(i)));
                }

            }
        }

    }


    /**
     * Every chat-list request goes through here; page 1 clears the no-more-data state first so
     * load-more works again after a full reload. mPresenter must not be null.
     */
    public void getListMessage() {
        if (mPageNum == 1) {
            mRefreshLayout.setNoMoreData(false);
        }
        mPresenter.messageList(mToken, mUserId, mPageNum, mPageSize);
    }

    /**
     * 搜索界面
     */
    public void showSearchPop(View view) {
        // The popup and its views are built only once; later calls reuse them, while the show, the
        // keyboard delay and the listeners below run on every call.
        if (popWindow == null) {
            popWindow = new PopupWindow(getActivity());
            popWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            View mView = getLayoutInflater().inflate(R.layout.fragment_message_search, null);
            popWindow.setContentView(mView);
            popWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
            // A focusable popup lets the search field take keyboard input.
            popWindow.setFocusable(true);
            searchEmpty = (RelativeLayout) mView.findViewById(R.id.search_empty);
            tv_empty_text = mView.findViewById(R.id.tv_empty_text);
            et_search = mView.findViewById(R.id.et_search);
            et_search.requestFocus();
            rv_message = mView.findViewById(R.id.rv_message_search);
            ImageView iv_search = (ImageView) mView.findViewById(R.id.iv_search);
            rv_guoup = mView.findViewById(R.id.rv_guoup);
            tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
            //搜索结果
            searchFriendAdapter = new SearchFriendAdapter((AppCompatActivity) getActivity(), datas);
            rv_message.setAdapter(searchFriendAdapter);
            mChatGroupUserListAdapter = new ChatGroupListAdapter((AppCompatActivity) getActivity(), groupList);
            rv_guoup.setAdapter(mChatGroupUserListAdapter);
            // The keyboard's search action runs the search and consumes the action even when the
            // trimmed text is empty; other actions are left to the default handling.
            et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        KeyboardUtils.hideSoftInput(et_search);
                        String name = et_search.getText().toString().trim();
                        if (!TextUtils.isEmpty(name)) {
                            searchData(name);
                        }
                        return true;
                    }
                    return false;
                }
            });
            iv_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KeyboardUtils.hideSoftInput(et_search);
                    String name = et_search.getText().toString().trim();
                    if (!TextUtils.isEmpty(name)) {
                        searchData(name);
                    }
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popWindow.dismiss();
                    KeyboardUtil.hideSoftInput(getActivity());
                }
            });
        }
        popWindow.showAsDropDown(view);
        // The keyboard is shown 200 ms after the popup is asked to show, not in the same step.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showSoftInput(et_search);
            }
        }, 200);
        searchFriendAdapter.setOnItemClickListener(new QuickListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                // Rows without a user id, such as the header row added in searchData, are skipped;
                // a friend opens a one-to-one chat with sort 1, showing the remark when set and
                // the nickname otherwise.
                AddressBookBean.DataBean dataBean = searchFriendAdapter.datas.get(position);
                if (!TextUtils.isEmpty(dataBean.getUserId())) {
                    MessageListBean.DataBean.ChatListBean chatListBean = new MessageListBean.DataBean.ChatListBean();
                    chatListBean.setAlias(TextUtils.isEmpty(dataBean.getRemark()) ? dataBean.getNickName() : dataBean.getRemark());
                    chatListBean.setSort(1);
                    chatListBean.setTargetId(Integer.parseInt(dataBean.getUserId()));
                    chatListBean.setThumbIconURL(dataBean.getThumbIconUrl());
                    chatListBean.setSex(dataBean.getSex());
                    ChatActivity.start(getActivity(), chatListBean);
                }
            }
        });
        mChatGroupUserListAdapter.setOnItemClickListener(new QuickListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                // The header row has groupId 0 and is skipped; a group opens a group chat with
                // sort 2.
                GroupList groupListBean = mChatGroupUserListAdapter.datas.get(position);
                if (groupListBean.groupId != 0) {
                    MessageListBean.DataBean.ChatListBean chatListBean = new MessageListBean.DataBean.ChatListBean();
                    chatListBean.setGroupId(groupListBean.groupId);
                    chatListBean.setAlias(groupListBean.groupName);
                    chatListBean.setSort(2);
                    chatListBean.setThumbIconURL(groupListBean.groupIcon);
                    ChatGroupActivity.start(getActivity(), chatListBean);
                }
            }
        });
        // Dismissing clears the query and both result lists and restores list visibility, so the
        // next opening starts empty; the keyboard is hidden 200 ms later.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtil.hideSoftInput(getActivity());
                    }
                }, 200);
                et_search.setText("");
                datas.clear();
                searchEmpty.setVisibility(View.GONE);
                rv_guoup.setVisibility(View.VISIBLE);
                rv_message.setVisibility(View.VISIBLE);
                searchFriendAdapter.notifyDataSetChanged();
                groupList.clear();
                mChatGroupUserListAdapter.notifyDataSetChanged();
            }
        });
    }


    private void searchData(String name) {
        // Posts the current user id, as a number, and the search text as JSON; both callbacks
        // return early when detached and switch to the UI thread before touching views.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("nickName", name);
        HttpUtil.doPost("https://api.chat-app.example/userApi/friend/roster", jsonObject.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AddressBookBean bean = (AddressBookBean) JsonUtil.getBean(result, AddressBookBean.class);
                        AddressBookBean.FriendData data = bean.getData();
                        //处理用户好友列表
                        List<AddressBookBean.DataBean> list = new ArrayList<>();
                        if (data.friendList != null && bean.getData().friendList.size() > 0) {
                            AddressBookBean.DataBean dataBean = new AddressBookBean.DataBean();
                            dataBean.setLetter(getString(R.string.user_info_friend));
                            list.add(dataBean);
                            list.addAll(data.friendList);
                        }
                        searchFriendAdapter.setDatas(list);
                        //处理讨论组群
                        List<GroupList> groups = new ArrayList<>();
                        if (data.groupList != null && bean.getData().groupList.size() > 0) {
                            GroupList groupList = new GroupList();
                            groupList.remarkType = getString(R.string.chat_group);
                            groups.add(groupList);
                            groups.addAll(data.groupList);
                        }
                        mChatGroupUserListAdapter.setDatas(groups);
                        // The empty message appears only when both friend and group results are
                        // empty; one non-empty list shows both lists.
                        if ((searchFriendAdapter.datas == null || searchFriendAdapter.datas.size() == 0) &&
                                (mChatGroupUserListAdapter.datas == null || mChatGroupUserListAdapter.datas.size() == 0)) {
                            searchEmpty.setVisibility(View.VISIBLE);
                            rv_guoup.setVisibility(View.GONE);
                            rv_message.setVisibility(View.GONE);
                            tv_empty_text.setText(getString(R.string.message_search_no_data));
                        } else {
                            searchEmpty.setVisibility(View.GONE);
                            rv_guoup.setVisibility(View.VISIBLE);
                            rv_message.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }

            @Override
            public void onFailure(String msg) {
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });

            }

        });
    }

    @Override
    public void onStop() {
        super.onStop();
        onFore = true;
    }

    /**
     * Adapter for the nearby strip; it reads the outer mPeopleNearby directly, so callers must
     * notify it after changing that list.
     */
    class NearbyAdapter extends RecyclerView.Adapter<NearbyAdapter.NearbyViewHolder> {


        @NonNull
        @Override
        public NearbyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_nearby, parent, false);
            return new NearbyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull NearbyViewHolder holder, int position) {
            PeopleNearbyBean.DataBean data = mPeopleNearby.get(position);
            String iconUrl = data.getThumbIconUrl();
            int sex = data.getSex();
            String name = data.getNickName();
            double distance = data.getDistance();
            // Values above 1 are shown as whole kilometres truncated, so 2.7 shows "2 km"; 1 or
            // less is shown in metres, so 1 shows "1000 m".
            if (distance > 1) {
                holder.mTvDistance.setText((int) distance + " km");
            } else {
                // The BigDecimal is built from the decimal string and multiplied exactly before
                // rounding: 0.35 becomes "0.35", then 350.00, and shows "350 m".
                BigDecimal bigDecimal = new BigDecimal(String.valueOf(distance));
                BigDecimal multiply = bigDecimal.multiply(new BigDecimal("1000"));
                long m = Math.round(multiply.doubleValue());
                holder.mTvDistance.setText(m + " m");
            }

            // With a null URL the icon is left as it was.
            if (iconUrl != null)
                ImageLoad.loadImageCircle(getActivity(), iconUrl, holder.mIvIcon);
            // Sex 1 shows the male icon; any other value shows the female icon.
            if (sex == 1) {
                ImageLoad.loadImage(getActivity(), R.mipmap.ic_sex_man, holder.mIvSex);
            } else {
                ImageLoad.loadImage(getActivity(), R.mipmap.ic_sex_woman, holder.mIvSex);
            }
            if (!TextUtils.isEmpty(name)) {
                holder.mTvName.setText(name);
            }
            holder.itemView.setOnClickListener(view -> {
                if (StringUtils.isNotFastClick()) {
                    UserInfoActivity.start(getActivity(), String.valueOf(data.getUserId()));
                }
            });
            // The position captured at bind time is sent with the request, so addFriendSuccess
            // removes that row; this button sends the request directly without the status query.
            holder.mTvAddFriend.setOnClickListener(view -> {
                AddFriendWriteBean addFriendBean = new AddFriendWriteBean();
                addFriendBean.setFriendId(String.valueOf(mPeopleNearby.get(position).getUserId()));
                addFriendBean.setUserId(mUserId);
                addFriendBean.setType(1);
                mPresenter.addFriend(mToken, addFriendBean, position);
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return mPeopleNearby == null ? 0 : mPeopleNearby.size();
        }

        class NearbyViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.iv_sex)
            ImageView mIvSex;
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.tv_add_friend)
            TextView mTvAddFriend;
            @BindView(R.id.tv_distance)
            TextView mTvDistance;

            /**
             * Binds the item's views through ButterKnife once per created holder.
             */
            public NearbyViewHolder(@NonNull View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }


}
