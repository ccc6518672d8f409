/*
 * Lets the user pick a room member to put on a seat. It pages through the room's user list from
 * RoomUpMcPresenter and shows only users who are not already seated. It then returns the tapped
 * user's id, together with the seat id, to the calling activity as its result. Paging state
 * (pageNum, mAllPages) is shared by the refresh and load-more listeners and by the success and
 * failure callbacks, which together keep it consistent. The screen closes itself on resume when
 * NewRoomManager reports neither a live room nor a room id.
 */
package com.android.ralrorex.sevenle.module.room;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseActivity;
import com.android.ralrorex.sevenle.custom_view.LevelView;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.room.contract.RoomUpMcContract;
import com.android.ralrorex.sevenle.module.room.presenter.RoomUpMcPresenter;
import com.android.ralrorex.sevenle.network.bean.RoomUserListBean;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RoomUpMcActivity extends BaseActivity implements RoomUpMcContract.View {

    /**
     * Intent extra keys shared by start and initData.
     */
    private static final String KEY_ROOM_ID = "room_id";
    private static final String KEY_SEAT_ID = "seat_id";

    private RoomUpMcPresenter mPresenter;

    private List<RoomUserListBean.DataBean> mDataBeanList = new ArrayList<>();

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_item)
    RecyclerView mRvItem;

    private UpMcAdapter mUpMcAdapter;
    private String mRoomId;
    private String mSeatId;

    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    @BindView(R.id.empty)
    RelativeLayout empty;

    /**
     * Total page count from the last successful response; it stays 0 until one arrives, so a
     * load-more before that reports no more data, because 1 < 0 is false.
     */
    int mAllPages;
    /**
     * One-based index of the most recent page request; refresh resets it to 1 and a failed
     * load-more steps it back.
     */
    int pageNum = 1;
    int pageSize = 20;
    private String mToken;

    /**
     * Started for a result, so the caller receives the chosen user in onActivityResult under the
     * given requestCode.
     */
    public static void start(Activity activity, String roomUserId, String seatId, int requestCode) {
        Intent i = new Intent(activity, RoomUpMcActivity.class);
        i.putExtra(KEY_ROOM_ID, roomUserId);
        i.putExtra(KEY_SEAT_ID, seatId);
        activity.startActivityForResult(i, requestCode);
    }

    @Override
    public void initToolBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.bg_FFFFFF), 1);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void initPresenter() {
        mPresenter = new RoomUpMcPresenter(this);
    }

    @Override
    public void initData(Bundle bundle) {
        // Without extras, both ids stay null and are passed on as null to the presenter and to the
        // result.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mRoomId = getIntent().getExtras().getString(KEY_ROOM_ID);
            mSeatId = getIntent().getExtras().getString(KEY_SEAT_ID);
        }

        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtils.isNotFastClick()) {
                    finish();
                }
            }
        });

        // The login token is read once and reused by every page request below.
        mToken = SharedPreferenceUtils.getInstance(mActivity).getString("login_token");
        // The first page is requested before the adapter is created; roomUserListSuccess checks
        // for a null adapter to cover that case.
        mPresenter.roomUserList(mToken, mRoomId, 0, pageNum, pageSize);


        // 刷新加载更多操作
        page_refreshLayout.setEnableHeaderTranslationContent(true);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the no-more-data state left by an earlier last page, so load-more works
                // again after a refresh.
                page_refreshLayout.setNoMoreData(false);
                pageNum = 1;
                mPresenter.roomUserList(mToken, mRoomId, 0, pageNum, pageSize);
            }
        });

        page_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with mAllPages 3, pageNum goes from 1 to 2 to 3; at 3 the check fails,
                // and the footer shows no more data without sending a request.
                if (pageNum < mAllPages) {
                    pageNum++;
                    mPresenter.roomUserList(mToken, mRoomId, 0, pageNum, pageSize);
                } else {
                    page_refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });


        mRvItem.setLayoutManager(new LinearLayoutManager(mActivity));
        mUpMcAdapter = new UpMcAdapter();
        mRvItem.setAdapter(mUpMcAdapter);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_room_up_mc;
    }

    @Override
    public void onDestroyActivity() {
        mPresenter = null;
    }

    @Override
    public void roomUserListSuccess(RoomUserListBean roomUserListBean) {
        // The loading indicator, the refresh header and the load-more footer are all stopped
        // before any early return, so an empty response does not leave them spinning.
        hideLoading();
        try {
            if (page_refreshLayout != null) {
                page_refreshLayout.finishLoadMore(true);
                page_refreshLayout.finishRefresh(true);
            }
            if (roomUserListBean == null || roomUserListBean.getData() == null) {
                return;
            }
            // Stored before the page checks, so that load-more compares against the latest total.
            mAllPages = roomUserListBean.getData().pages;
            // Page 1 replaces the list, whether from the first load or a refresh; later pages
            // append to it.
            if (pageNum == 1) {
                mDataBeanList.clear();
            }
            // For example, a response for page 3 of 3 disables load-more at once, after the
            // finishLoadMore call above.
            if (pageNum >= mAllPages) {
                page_refreshLayout.finishLoadMoreWithNoMoreData();
            }

            for (int i = 0; i < roomUserListBean.getData().list.size(); i++) {
                // Users whose isOnSeat equals 1 are skipped, so a page can add fewer than pageSize
                // rows, or none at all.
                if (roomUserListBean.getData().list.get(i).getIsOnSeat() != 1) {
                    mDataBeanList.add(roomUserListBean.getData().list.get(i));
                }
            }

            // The empty view depends on the whole filtered list, not just on this page.
            if (mDataBeanList.size() == 0) {
                empty.setVisibility(View.VISIBLE);
                mRvItem.setVisibility(View.GONE);
            } else {
                empty.setVisibility(View.GONE);
                mRvItem.setVisibility(View.VISIBLE);
            }

            if (mUpMcAdapter != null) {
                mUpMcAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void roomUserListFail(String msg) {
        hideLoading();
        if (page_refreshLayout != null) {
            page_refreshLayout.finishLoadMore(false);
            page_refreshLayout.finishRefresh(false);
        }
        // Undoes the page advance made by load-more, so the next attempt requests the same page
        // again; page 1 is never decremented.
        if (pageNum > 1) {
            pageNum--;
        }
        showToast(msg);
    }

    class UpMcAdapter extends RecyclerView.Adapter<UpMcAdapter.UpMcViewHolder> {

        @NonNull
        @Override
        public UpMcViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Rows are inflated against the parent without being attached to it, as RecyclerView
            // requires.
            return new UpMcViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_user_info, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull UpMcViewHolder upMcViewHolder, @SuppressLint("RecyclerView") final int position) {

            // No image load is started for an empty avatar URL.
            if (!TextUtils.isEmpty(mDataBeanList.get(position).getThumbIconUrl())) {
                ImageLoad.loadImageCircle(getActivity(), mDataBeanList.get(position).getThumbIconUrl()
                        , upMcViewHolder.mIvIcon);
            }

            // A sex value of 1 shows the male icon; any other value shows the female icon.
            if (mDataBeanList.get(position).getSex() == 1) {
                upMcViewHolder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_man);
            } else {
                upMcViewHolder.mIvSex.setBackgroundResource(R.mipmap.ic_sex_woman);
            }

            upMcViewHolder.mTvName.setText(mDataBeanList.get(position).getNickName());

            upMcViewHolder.mLevelView.setLevelView(mDataBeanList.get(position).getLevel());

            // The listener uses the position captured when the row was bound.
            upMcViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isNotFastClick()) {
                        // The result extras userId and seatId carry the chosen user and the seat
                        // id passed to start.
                        Intent intent = new Intent();
                        intent.putExtra("userId", mDataBeanList.get(position).getUserId());
                        intent.putExtra("seatId", mSeatId);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mDataBeanList == null ? 0 : mDataBeanList.size();
        }

        class UpMcViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_icon)
            ImageView mIvIcon;
            @BindView(R.id.tv_name)
            TextView mTvName;
            @BindView(R.id.iv_sex)
            ImageView mIvSex;
            @BindView(R.id.level_view)
            LevelView mLevelView;

            public UpMcViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills this holder's fields through its ViewBinding class, so they are set before
                // any onBindViewHolder call.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the picker when NewRoomManager has no live room and an empty room id.
        if (!NewRoomManager.getInstance().isLive() && TextUtils.isEmpty(NewRoomManager.getInstance().getRoomId())) {
            finish();
        }
    }


}
