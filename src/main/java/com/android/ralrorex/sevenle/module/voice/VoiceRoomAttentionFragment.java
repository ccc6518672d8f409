/*
 * Shows a paged list of voice rooms, fetched through the presenter for the id given at creation.
 * The user can open a room or drop its attention, and an empty state appears when no rows are
 * left. initData reads the id and login values, registers for EventBus events, requests page 1,
 * and wires pull-to-refresh and load-more. roomListSuccess and roomListFail then update mBeanList,
 * the page counters and the empty view. The adapter and the unfollow callback share that same list
 * and counters, and onDestroyFragment unregisters the subscriber and drops the presenter.
 */
package com.android.ralrorex.sevenle.module.voice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseFragment;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.dialog.ConfirmWithIconDialog;
import com.android.ralrorex.sevenle.dialog.PwdInputDialog;
import com.android.ralrorex.sevenle.event.AttentionRoomEvent;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.voice.contract.VoiceRoomAttemptContract;
import com.android.ralrorex.sevenle.module.voice.presenter.VoiceRoomAttemptPresenter;
import com.android.ralrorex.sevenle.network.bean.RoomListBean;
import com.android.ralrorex.sevenle.network.bean.RoomRelationWriteBean;
import com.android.ralrorex.sevenle.tools.RoomInManager;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.bumptech.glide.Glide;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.network.NetWorkUtil;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceRoomAttentionFragment extends BaseFragment implements VoiceRoomAttemptContract.View {

    private static final String TAG = "VoiceRoomAttentionFragm";

    /**
     * Argument key under which newInstance stores the list id and initData reads it back.
     */
    private static final String KEY_ID = "ID";
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.tv_empty_text)
    TextView tv_empty_text;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;

    private VoiceRoomAttemptPresenter mPresenter;
    private VoiceRoomListAdapter mAdapter;
    /**
     * The 1-based page last requested: load-more advances it, a failed load-more steps it back,
     * and every reload path resets it to 1.
     */
    private int mPageNum = 1;
    private int mPageSize = 16;
    /**
     * Total page count from the last successful response; load-more stops asking once mPageNum
     * reaches it.
     */
    private int mAllPages;
    /**
     * Rows of all pages loaded so far, in order; the adapter reads its positions straight from
     * this list.
     */
    private List<RoomListBean.DataBean.ListBean> mBeanList = new ArrayList<>();

    /**
     * Read only by closeInputDialog and showPwdError, which act only while the dialog is non-null
     * and showing.
     */
    PwdInputDialog pwdInputDialog;

    private String mId;
    private String mToken;
    private String mUserId;

    /**
     * The id travels in fragment arguments, so it is still there when the system recreates the
     * fragment.
     */
    public static VoiceRoomAttentionFragment newInstance(String id) {
        VoiceRoomAttentionFragment fragment = new VoiceRoomAttentionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresenter() {
        mPresenter = new VoiceRoomAttemptPresenter(this);
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mId = getArguments().getString(KEY_ID);
        }
        // This pairs with the unregister in onDestroyFragment; until then every AttentionRoomEvent
        // reaches UpdateDyMicEvent.
        EventBus.getDefault().register(this);
        mToken = SharedPreferenceUtils.getInstance(getActivity()).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(getActivity()).getString("user_id");
        // An id of "0" is rewritten to an empty string, and every later request and the empty-text
        // check use the rewritten mId.
        if(mId.equals("0"))mId="";
        // The first request goes out before the adapter is attached below; roomListSuccess skips
        // the notify while mAdapter is still null.
        mPresenter.roomList(mToken,mUserId, mId, mPageSize, mPageNum);

        mRefreshLayout.setEnableHeaderTranslationContent(true);

        // Refresh clears the no-more-data flag set by the last page and reloads page 1, which
        // roomListSuccess treats as replacing the list.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mPresenter == null) return;
            mRefreshLayout.setNoMoreData(false);
            mPageNum = 1;
            mPresenter.roomList(mToken, mUserId,mId, mPageSize, mPageNum);
        });

        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPresenter == null) return;
            // Example: with mAllPages 3, pulls from pages 1 and 2 request pages 2 and 3; at page 3
            // a pull only ends the load-more spinner after a 100 ms delay.
            if (mPageNum < mAllPages) {
                mPageNum = mPageNum + 1;
                mPresenter.roomList(mToken, mUserId, mId, mPageSize, mPageNum);
            } else {
                mRefreshLayout.finishLoadMore(100);
            }
        });

        mRvData.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new VoiceRoomListAdapter();
        mRvData.setAdapter(mAdapter);
    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_voice_attion_room;
    }

    @Override
    public void roomListSuccess(RoomListBean roomListBean) {
        // An exception anywhere below is printed and swallowed, so the list stays as it was at the
        // step that failed.
        try {
            hideLoading();
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMore(true);
                mRefreshLayout.finishRefresh(true);
            }
            // A null body or null data returns after the spinners stop, leaving the list and the
            // page counters untouched.
            if (roomListBean == null || roomListBean.getData() == null) return;

            mAllPages = roomListBean.getData().getPages();
            // On the last page the load-more is finished with the no-more-data flag set. Example:
            // with 2 pages and mPageNum 2, later pulls stop asking the server.
            if (mPageNum >= mAllPages) {
                mRefreshLayout.finishLoadMore(10, true, true);
            }
            // Page 1 replaces the list, whether it came from the first load, a refresh, an event
            // or an empty list after an unfollow; later pages append.
            if (mPageNum == 1) {
                mBeanList.clear();
            }
            mBeanList.addAll(roomListBean.getData().getList());
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }

            if (mBeanList.size() > 0) {
                empty.setVisibility(View.GONE);
                mRvData.setVisibility(View.VISIBLE);
            } else {
                empty.setVisibility(View.VISIBLE);
                mRvData.setVisibility(View.GONE);
                // The empty text depends on the list id: "-1" picks the attention-room message and
                // any other id picks the general one.
                if (mId.equals("-1")) {
                    tv_empty_text.setText(getString(R.string.no_data_attention_room));
                } else {
                    tv_empty_text.setText(getString(R.string.no_data_room));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void roomListFail(String error) {
        // A failed load-more rolls mPageNum back, so the next pull asks for the same page again;
        // page 1 stays at 1.
        if (mPageNum > 1) mPageNum--;
        showToast(error);
        hideLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
        // Only when the device is offline does the network empty state appear; any other failure
        // keeps the current list and just shows the toast.
        if (!NetWorkUtil.isNetworkAvailable()) {
            empty.setVisibility(View.VISIBLE);
            mRvData.setVisibility(View.GONE);

            ImageLoad.loadImage(getContext(), R.drawable.default_empty_network, ivEmptyIcon);
            tv_empty_text.setText("网络出了小差,稍后再试!");
        }

    }

    @Override
    public void enterRoomSuccess(String roomId, String code, String headPortrait, boolean isLock) {
        hideLoading();
        // The room id and the head portrait are stored in preferences before the jump. roomId must
        // parse as an int, or parseInt throws.
        SharedPreferenceUtils.getInstance(getActivity()).put("room_id", roomId);
        SharedPreferenceUtils.getInstance(getActivity()).put("room_head_portrait", headPortrait);

        NewRoomManager.getInstance().jumpToRoom(getActivity(),Integer.parseInt(roomId),false);
    }

    @Override
    public void enterRoomFail(String error) {
        hideLoading();
        showToast(error);
    }

    @Override
    public void closeInputDialog() {
        if (pwdInputDialog != null && pwdInputDialog.isShowing()) {
            // The dialog is closed by simulating a tap on its cancel button, so that button's own
            // handler runs as well.
            pwdInputDialog.cancel.performClick();
        }
    }

    @Override
    public void showPwdError(String error) {
        if (pwdInputDialog != null && pwdInputDialog.isShowing()) {
            // Only the text before the first "(" is shown; for example "bad(x)" is shown as "bad".
            if (error.contains("(")) {
                pwdInputDialog.setError(error.split("\\(")[0]);
            } else {
                pwdInputDialog.setError(error);
            }
        }
    }

    /**
     * After this, mPresenter is null. The refresh, load-more and item-click paths check for that,
     * but the event handler does not.
     */
    @Override
    public void onDestroyFragment() {
        mPresenter = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any AttentionRoomEvent reloads page 1 on the main thread; the event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateDyMicEvent(AttentionRoomEvent event) {
        mPageNum = 1;
        mPresenter.roomList(mToken,mUserId, mId, mPageSize, mPageNum);
    }

    /**
     * Displays list data
     */
    class VoiceRoomListAdapter extends RecyclerView.Adapter<VoiceRoomListAdapter.VoiceRoomListViewHolder> {

        @NonNull
        @Override
        public VoiceRoomListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            // Rows are inflated against parent without being attached, as RecyclerView requires.
            return new VoiceRoomListViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_voice_room_attention_list, parent, false));
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull VoiceRoomListViewHolder voiceRoomListViewHolder, int i) {

            // 封面
            Glide.with(getActivity()).load( DeviceUtil.isEmulator() ?  ChangeImgUrlRule.ChangeUrlWithRule(mBeanList.get(i).getCoverUrl(), "100") : mBeanList.get(i).getCoverUrl()).into(voiceRoomListViewHolder.mIvCover);
            voiceRoomListViewHolder.mCardView.setRadius(25f);
            voiceRoomListViewHolder.mCardView.setCardElevation(0);

            // 头像
            ImageLoad.loadImageCircle(getActivity(), mBeanList.get(i).getThumbIconUrl(), voiceRoomListViewHolder.mIvHeadPortrait);

            // userName
            voiceRoomListViewHolder.mTvName.setText(mBeanList.get(i).getNickName());
            // roomName
            voiceRoomListViewHolder.mTvRoomName.setText(mBeanList.get(i).getName());

            if(!TextUtils.isEmpty(mBeanList.get(i).getRoomTypeUrl())){
                // The room type URL is expected in the form "prefix@url"; a value with no "@" is
                // loaded whole.
                String[] typeUrls = mBeanList.get(i).getRoomTypeUrl().split("@");
                Glide.with(getActivity()).load(typeUrls.length > 1 ? typeUrls[1] : mBeanList.get(i).getRoomTypeUrl()).into(voiceRoomListViewHolder.iv_theme);
            }

            // An isLock of 1 shows the lock icon, and any other value hides it.
            if (mBeanList.get(i).getIsLock() == 1) {
                voiceRoomListViewHolder.mIvLock.setVisibility(View.VISIBLE);
            } else {
                voiceRoomListViewHolder.mIvLock.setVisibility(View.GONE);
            }

            // A room whose isBroadcast is 1 shows its heat in blue with the number icon; any other
            // room hides the icon and shows a grey fixed label instead of a number.
            if (mBeanList.get(i).getIsBroadcast() == 1) {
                voiceRoomListViewHolder.iv_number.setVisibility(View.VISIBLE);
                voiceRoomListViewHolder.mTvNumber.setTextColor(Color.parseColor("#2071FF"));
                voiceRoomListViewHolder.mTvNumber.setText(mBeanList.get(i).getHeat() + "");

            } else {
                voiceRoomListViewHolder.iv_number.setVisibility(View.GONE);
                voiceRoomListViewHolder.mTvNumber.setText("未开播");
                voiceRoomListViewHolder.mTvNumber.setTextColor(Color.parseColor("#888888"));

            }

            // Both listeners capture the bind-time position i. The unfollow uses it to pick the
            // room id and, through the dialog tag, as the index to remove.
            voiceRoomListViewHolder.tv_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showConfirmDialog(i);
                }
            });

            voiceRoomListViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps are ignored once onDestroyFragment has cleared the presenter, or while
                    // the list is empty.
                    if (mPresenter == null || mBeanList == null || mBeanList.size() == 0)
                        return;
                    RoomInManager.getInstance(getActivity()).attemptEnterRoom(TAG, mBeanList.get(i).getRoomId(), null);
                }
            });

        }

        @Override
        public int getItemCount() {
            return mBeanList == null ? 0 : mBeanList.size();
        }

        class VoiceRoomListViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_cover)
            ImageView mIvCover;
            @BindView(R.id.iv_lock)
            ImageView mIvLock;
            @BindView(R.id.tv_room_name)
            TextView mTvRoomName;
            @BindView(R.id.card_view)
            CardView mCardView;
            @BindView(R.id.iv_head_portrait)
            ImageView mIvHeadPortrait;
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.tv_number)
            TextView mTvNumber;
            @BindView(R.id.iv_theme)
            ImageView iv_theme;
            @BindView(R.id.tv_attention)
            TextView tv_attention;

            @BindView(R.id.iv_number)
            ImageView iv_number;

            public VoiceRoomListViewHolder(@NonNull View itemView) {
                super(itemView);
                // ButterKnife.bind fills the fields above from itemView and throws if the row
                // layout lacks one of their ids.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * deleteid is an adapter position. It also goes to the dialog as its tag, and ok parses it
     * back, so the bean and the removal use the same row.
     */
    private void showConfirmDialog(int deleteid) {
        ConfirmWithIconDialog dialog = new ConfirmWithIconDialog(getContext());
        dialog.setCallback(new ConfirmWithIconDialog.ConfirmWithIconDialogCallBack() {
            @Override
            public void ok(int code, Object tag) {
                // Body for deleteAttentionRoom: from id and user id are the cached user id, the
                // target is the room at deleteid, and relation and type are 0.
                RoomRelationWriteBean bean = new RoomRelationWriteBean();
                bean.setFromId(String.valueOf(UserCache.userId));
                bean.setRelation(0);
                bean.setUserId(UserCache.userId);
                bean.setToId(mBeanList.get(deleteid).getRoomId() + "");
                bean.setType(0);
                deleteAttentionRoom(bean, Integer.parseInt(tag.toString()));

            }

            @Override
            public void cancel(int code, Object tag) {

            }
        });
        dialog.show(R.id.dialog_overly, R.drawable.default_icon_dialog, "确定取消关注此派对?", null, null, deleteid);
    }

    /**
     * Posts the bean as JSON. Both callbacks return without effect if the fragment no longer has
     * an activity; otherwise they switch to the UI thread before touching views or the list.
     */
    private void deleteAttentionRoom(RoomRelationWriteBean bean, int position) {
        HttpUtil.doPost("https://voice.example/voiceApi/room/relation",
                JsonUtil.getJson(bean),
                new BaseCallback() {
                    @Override
                    public void onSuccess(String response) {
                        Activity activity = getActivity();
                        if (activity == null) return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Removing the row and then rebinding the tail lets later rows
                                // pick up their shifted positions. Example: removing position 2 of
                                // 5 leaves 4 rows, so positions 2 and 3 are rebound.
                                mBeanList.remove(position);
                                mAdapter.notifyItemRemoved(position);
                                mAdapter.notifyItemRangeChanged(position, mBeanList.size() - position);
                                // When the last row is removed, page 1 is reloaded, which refills
                                // the list or shows the empty state.
                                if (mBeanList.size() == 0 && mPresenter != null) {
                                    mPageNum = 1;
                                    mPresenter.roomList(mToken,mUserId, mId, mPageSize, mPageNum);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(String error) {
                        Activity activity = getActivity();
                        if (activity == null) return;
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure only the error is shown; the list and the rows stay
                                // unchanged.
                                ToastUtil.show(error);
                            }
                        });
                    }
                });
    }
}
