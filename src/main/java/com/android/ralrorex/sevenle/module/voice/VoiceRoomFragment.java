/*
 * Shows one category of voice rooms as a paged two-column grid inside a pull-to-refresh layout,
 * with an activity banner card above it only for category "1". initData reads the category id and
 * stored login values, requests page one through the presenter and installs refresh and load-more
 * listeners. The presenter calls back roomListSuccess or roomListFail, which update mBeanList, and
 * the inner adapter reads that list directly. setBanner fills the banner, and its clicks open
 * links. onDestroyFragment nulls the presenter, and the listeners and item clicks check for that
 * before issuing requests.
 */
package com.android.ralrorex.sevenle.module.voice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseFragment;
import com.android.ralrorex.sevenle.custom_view.MyBanner;
import com.android.ralrorex.sevenle.dialog.PwdInputDialog;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.voice.contract.VoiceRoomContract;
import com.android.ralrorex.sevenle.module.voice.presenter.VoiceRoomPresenter;
import com.android.ralrorex.sevenle.activity.BrowserActivity;
import com.android.ralrorex.sevenle.network.bean.GetActivityBean;
import com.android.ralrorex.sevenle.network.bean.RoomListBean;
import com.android.ralrorex.sevenle.tools.RoomInManager;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.view.GlideImageLoader;
import com.bumptech.glide.Glide;
import com.module.tools.network.NetWorkUtil;
import com.module.tools.util.ChangeImgUrlRule;
import com.module.tools.util.DeviceUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class VoiceRoomFragment extends BaseFragment implements VoiceRoomContract.View, OnBannerListener {
    private static final String TAG = "VoiceRoomFragment";
    private static final String KEY_ID = "ID";

    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.tv_empty_text)
    TextView tv_empty_text;
    @BindView(R.id.card_view)
    CardView mCardView;
    @BindView(R.id.banner)
    MyBanner mBanner;
    @BindView(R.id.nest)
    NestedScrollView nest;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    private VoiceRoomPresenter mPresenter;
    /**
     * 1-based page number of the latest request; load-more raises it before requesting and
     * roomListFail lowers it again.
     */
    private int mPageNum = 1;
    /**
     * Total page count from the last successful response; it stays 0 until then, so an early
     * load-more only ends the spinner.
     */
    private int mAllPages;
    private int mPageSize = 16;
    /**
     * Category id from the arguments; "0" is rewritten to an empty string, "1" enables the banner
     * card, and "-1" selects the followed-rooms empty message.
     */
    private String mId;
    private VoiceRoomListAdapter mAdapter;
    /**
     * Rows accumulated across pages; it is cleared only when page one arrives and is read by
     * position in the adapter.
     */
    private List<RoomListBean.DataBean.ListBean> mBeanList = new ArrayList<>();
    private String mToken;
    private String mUserId;
    /**
     * Banner entries from the last setBanner rebuild, indexed by click position alongside
     * mBannerUrl.
     */
    List<GetActivityBean.ListBean> mListmBanner;
    /**
     * Image URLs shown in the banner; setBanner compares its size with the new list to decide
     * whether to rebuild.
     */
    List<String> mBannerUrl = new ArrayList<>();
    PwdInputDialog pwdInputDialog;

    @Override
    public void initToolBar() {
    }

    /**
     * Stores the category under the "ID" argument key, which initData reads back.
     */
    public static VoiceRoomFragment newInstance(String type) {
        VoiceRoomFragment fragment = new VoiceRoomFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_voice_room;
    }

    @Override
    public void initPresenter() {
        mPresenter = new VoiceRoomPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mId = getArguments().getString(KEY_ID);
        }
        mToken = SharedPreferenceUtils.getInstance(getActivity()).getString("login_token");
        mUserId = SharedPreferenceUtils.getInstance(getActivity()).getString("user_id");
        // A category of "0" is sent to the presenter as an empty id.
        if (mId.equals("0")) {
            mId = "";
        }
        if (mId.equals("1")) {
            mCardView.setVisibility(View.VISIBLE);
        } else {
            mCardView.setVisibility(View.GONE);
        }
        // Autoplay stays stopped until setBanner or onStart starts it again.
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
        mPresenter.roomList(mToken, mUserId, mId, mPageSize, mPageNum);
        if (mId.equals("1")) {
            mPresenter.getActivtys();
        }
        mRefreshLayout.setEnableHeaderTranslationContent(true);
        // Refresh clears the no-more-data flag and returns to page one, so the next success
        // replaces the list rather than appending; category 1 also reloads the banner.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mPresenter == null) return;
            if (mId.equals("1") && mBanner != null) {
                mBanner.stopAutoPlay();
                mPresenter.getActivtys();
            }
            mRefreshLayout.setNoMoreData(false);
            mPageNum = 1;
            mPresenter.roomList(mToken, mUserId, mId, mPageSize, mPageNum);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (mPresenter == null) return;
            // Requests the next page only while pages remain; for example, page 2 of 3 requests
            // page 3, while page 3 of 3 just ends the load-more spinner after 300 ms.
            if (mPageNum < mAllPages) {
                mPageNum++;
                mPresenter.roomList(mToken, mUserId, mId, mPageSize, mPageNum);
            } else {
                mRefreshLayout.finishLoadMore(300);
            }
        });
        // Two columns match the half-screen card width set in onBindViewHolder.
        mRvData.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mAdapter = new VoiceRoomListAdapter();
        mRvData.setAdapter(mAdapter);
    }

    @Override
    public void roomListSuccess(RoomListBean bean) {
        try {
            hideLoading();
            if (mRefreshLayout != null) {
                mRefreshLayout.finishLoadMore(true);
                mRefreshLayout.finishRefresh(true);
            }
            if (bean != null && bean.getData() != null) {
                mAllPages = bean.getData().getPages();
                // When the last page has arrived, for example pages = 1 on page 1, the layout is
                // marked as having no more data, which blocks further load-more.
                if (mPageNum >= mAllPages) {
                    mRefreshLayout.finishLoadMore(10, true, true);
                }

                // Page one replaces the list and later pages append, so a refresh never duplicates
                // rows.
                if (mPageNum == 1) mBeanList.clear();
                mBeanList.addAll(bean.getData().getList());
                if (mAdapter != null) mAdapter.notifyDataSetChanged();

                // The empty view and the scrolling list are toggled so that exactly one of them is
                // visible.
                if (mBeanList.size() > 0) {
                    empty.setVisibility(View.GONE);
                    nest.setVisibility(View.VISIBLE);
                } else {
                    empty.setVisibility(View.VISIBLE);
                    nest.setVisibility(View.GONE);
                    if (mId.equals("-1")) {
                        tv_empty_text.setText(getString(R.string.no_data_attention_room));
                    } else {
                        tv_empty_text.setText(getString(R.string.no_data_room));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void roomListFail(String msg) {
        // Undoes the load-more increment so that the next attempt retries the same page; for
        // example, a failed page 3 sets the counter back to 2.
        if (mPageNum > 1) mPageNum--;
        showToast(msg);
        hideLoading();
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
        // The empty view with the network icon and message replaces the list only when no network
        // is available; other failures only show the toast.
        if (!NetWorkUtil.isNetworkAvailable()) {
            empty.setVisibility(View.VISIBLE);
            nest.setVisibility(View.GONE);
            ImageLoad.loadImage(getContext(), R.drawable.default_empty_network, ivEmptyIcon);
            tv_empty_text.setText("网络出了小差,稍后再试!");
        }
    }

    /**
     * Binds each row of mBeanList into a square card and enters the room when the row is tapped.
     */
    class VoiceRoomListAdapter extends RecyclerView.Adapter<VoiceRoomListAdapter.VoiceRoomListViewHolder> {
        @NonNull
        @Override
        public VoiceRoomListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new VoiceRoomListViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_voice_room_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull VoiceRoomListViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            String url;
            // On an emulator the cover URL is passed through ChangeUrlWithRule with "200";
            // otherwise the URL is loaded as given.
            if (DeviceUtil.isEmulator()) {
                url = ChangeImgUrlRule.ChangeUrlWithRule(mBeanList.get(position).getCoverUrl(), "200");
            } else {
                url = mBeanList.get(position).getCoverUrl();
            }
            ImageLoad.loadImage(getContext(), url, holder.mIvCover);
            // Only the text before the first "@" of the room type URL is loaded as the theme
            // image.
            if (!TextUtils.isEmpty(mBeanList.get(position).getRoomTypeUrl())) {
                Glide.with(getActivity())
                        .load(mBeanList.get(position).getRoomTypeUrl().split("@")[0])
                        .into(holder.ivTheme);
            }
            holder.mCardView.setRadius(15f);
            holder.mCardView.setCardElevation(0f);
            holder.mCardView.setRadius(15);
            holder.mCardView.setCardElevation(0f);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.mCardView.getLayoutParams();
            // Half of the screen width minus 35 dp of gaps; for example, a 1080 px screen at
            // density 3 gives (1080 − 105) / 2 = 487 px, and the height is set equal, so the card
            // is square.
            layoutParams.width = (int) ((ScreenUtils.getScreenWidth(getActivity()) * 1.0 - PXUtil.dip2px(35)) / 2);
            layoutParams.height = layoutParams.width;
            holder.mCardView.setLayoutParams(layoutParams);
            holder.mTvRoomName.setText(mBeanList.get(position).getName());
            holder.mTvNumber.setText(mBeanList.get(position).getHeat() + "");
            // Shows the room number, falling back to the room id when the number is 0.
            holder.ID.setText("ID：" + (mBeanList.get(position).getRoomNum() == 0 ? mBeanList.get(position).getRoomId() : mBeanList.get(position).getRoomNum()));
            if (mBeanList.get(position).getIsLock() == 1) {
                holder.mIvLock.setVisibility(View.VISIBLE);
            } else {
                holder.mIvLock.setVisibility(View.GONE);
            }

            // Taps are ignored once the presenter is cleared or the list is empty; otherwise the
            // room is entered by its room id, with this fragment's TAG passed to RoomInManager.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPresenter == null || mBeanList == null || mBeanList.size() == 0)
                        return;

                    int roomId = mBeanList.get(position).getRoomId();
                    RoomInManager.getInstance(getActivity()).attemptEnterRoom(TAG, roomId, null);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mBeanList == null ? 0 : mBeanList.size();
        }

        /**
         * The fields are filled by ButterKnife.bind in the constructor through the holder's
         * binding class.
         */
        class VoiceRoomListViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_cover)
            ImageView mIvCover;
            @BindView(R.id.iv_lock)
            ImageView mIvLock;
            @BindView(R.id.tv_room_name)
            TextView mTvRoomName;
            @BindView(R.id.card_view)
            CardView mCardView;
            @BindView(R.id.tv_number)
            TextView mTvNumber;
            @BindView(R.id.ID)
            TextView ID;

            @BindView(R.id.iv_theme)
            ImageView ivTheme;

            public VoiceRoomListViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * The room id and portrait are saved in shared preferences before the jump; the id is parsed
     * with Integer.parseInt, so a non-numeric id throws NumberFormatException.
     */
    @Override
    public void enterRoomSuccess(String id, String name, String portrait, boolean isLock) {
        hideLoading();
        SharedPreferenceUtils.getInstance(getActivity()).put("room_id", id);
        SharedPreferenceUtils.getInstance(getActivity()).put("room_head_portrait", portrait);
        NewRoomManager.getInstance().jumpToRoom(getActivity(), Integer.parseInt(id), false);
    }

    @Override
    public void enterRoomFail(String msg) {
        hideLoading();
        showToast(msg);
    }

    /**
     * Closes the password dialog by simulating a click on its cancel view, so that the dialog's
     * own cancel handling runs.
     */
    @Override
    public void closeInputDialog() {
        if (pwdInputDialog != null && pwdInputDialog.isShowing()) {
            pwdInputDialog.cancel.performClick();
        }
    }

    @Override
    public void showPwdError(String msg) {
        if (pwdInputDialog != null && pwdInputDialog.isShowing()) {
            // Only the text before the first "(" is shown; for example, "Wrong password(1002)"
            // becomes "Wrong password".
            if (msg.contains("(")) pwdInputDialog.setError(msg.split("\\(")[0]);
            else pwdInputDialog.setError(msg);
        }
    }

    @Override
    public void setBanner(List<GetActivityBean.ListBean> list) {
        try {
            // An equal count is taken to mean unchanged content, so only autoplay resumes. On the
            // first call with an empty list, 0 equals 0, so the card keeps the visibility set in
            // initData.
            if (mBannerUrl.size() == list.size()) {
                mBanner.startAutoPlay();
                return;
            }
            mBannerUrl.clear();
            this.mListmBanner = list;

            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    mBannerUrl.add(list.get(i).getFileUrl());
                }
                if (mBanner != null) {
                    // Rebuilds the banner with a 4000 ms slide delay and this fragment as the
                    // click listener; the card is shown only when the list is non-empty.
                    mBanner.setImages(mBannerUrl)
                            .setImageLoader(new GlideImageLoader(-1))
                            .setOnBannerListener(this)
                            .setDelayTime(4000)
                            .start();
                    mBanner.startAutoPlay();
                }
                mCardView.setVisibility(View.VISIBLE);
            } else {
                mCardView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With the presenter nulled, the refresh, load-more and item-click handlers return without
     * requesting.
     */
    @Override
    public void onDestroyFragment() {
        mPresenter = null;
    }


    /**
     * Links starting with "http" open in BrowserActivity, links containing "mine/shop" are sent as
     * an ACTION_VIEW intent, and any other link is ignored.
     */
    @Override
    public void OnBannerClick(int position) {
        if (mBannerUrl != null && mBannerUrl.size() > position) {
            if (!TextUtils.isEmpty(mListmBanner.get(position).getLinkUrl())) {
                if (mListmBanner.get(position).getLinkUrl().startsWith("http")) {
                    BrowserActivity.start(getActivity(), mListmBanner.get(position).getLinkUrl());
                } else if (mListmBanner.get(position).getLinkUrl().contains("mine/shop")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mListmBanner.get(position).getLinkUrl()));
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay follows the fragment's visibility: it starts in onStart and stops in onStop,
        // but only while the banner view itself is visible.
        if (mBanner != null && mBanner.getVisibility() == View.VISIBLE) {
            mBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBanner != null && mBanner.getVisibility() == View.VISIBLE) {
            mBanner.stopAutoPlay();
        }
    }
}
