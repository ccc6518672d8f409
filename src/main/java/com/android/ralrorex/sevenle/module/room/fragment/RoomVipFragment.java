/*
 * Shows a paged list of room users from RoomVipPresenter, with pull-to-refresh, load-more and an
 * empty state. For any list type other than 1, it also offers membership to users who are not
 * members. doInitViews reads the type argument and wires the adapter and both refresh listeners.
 * doSetPresenter copies that type into a new presenter and asks for page 1, so a type other than 1
 * only reaches the presenter if doInitViews has already run. Results come back through
 * refreshUsers, which replaces the rows on page 1 and appends them on later pages. Failures come
 * back through finishFresh; pageNum, allPage and mDataBeans are shared by the listeners and these
 * callbacks.
 */
package com.android.ralrorex.sevenle.module.room.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewFragment;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.event.RoomVipEvent;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.mine.MemberActivity;
import com.android.ralrorex.sevenle.module.room.RoomActivity;
import com.android.ralrorex.sevenle.module.room.adapter.RoomManagerAdapter;
import com.android.ralrorex.sevenle.module.room.presenter.RoomVipPresenter;
import com.android.ralrorex.sevenle.module.room.view.IViewRoomVip;
import com.android.ralrorex.sevenle.network.bean.RoomUserListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoomVipFragment extends BaseNewFragment<RoomVipPresenter> implements IViewRoomVip, View.OnClickListener {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.empty)
    RelativeLayout empty;
    @BindView(R.id.ll_open_vip)
    LinearLayout ll_open_vip;
    @BindView(R.id.btn_open)
    Button btn_open;
    /**
     * List kind from the arguments. 1 always hides the membership offer, and 2 is the only value
     * for which showEmpty loads the VIP image and text.
     */
    int type = 1;
    /**
     * 1-based number of the page last requested. A refresh resets it to 1, load-more raises it,
     * and finishFresh lowers it again when a later page fails.
     */
    int pageNum = 1;
    /**
     * Page count from the latest response. It stays 0 until a response arrives, so a load-more
     * before then fails the pageNum < allPage test and only marks the footer as having no more
     * data.
     */
    int allPage;
    private RoomManagerAdapter mAdapter;
    /**
     * Backing list handed to the adapter. It is only cleared and appended to, never reassigned, so
     * the adapter keeps reading the same instance.
     */
    private List<RoomUserListBean.DataBean> mDataBeans = new ArrayList<>();
    private Context mContext;

    /**
     * Puts the list type into the arguments bundle, where doInitViews reads it back.
     */
    public static RoomVipFragment newInstance(int type) {
        RoomVipFragment fragment = new RoomVipFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_room_vip, container, false);
        // Fills the @BindView fields from this view; they are null before this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        mContext = getContext();
        // Needs the arguments set by newInstance; with no arguments, getArguments() returns null
        // and this line throws.
        type = getArguments().getInt("type");
        if (type == 1) {
            ll_open_vip.setVisibility(View.GONE);
        } else { // non-members are offered to open a membership
            // UserCache.userInfo must already be loaded here; only getIsMember() == 0 shows the
            // offer.
            if (UserCache.userInfo.getIsMember() == 0) {
                ll_open_vip.setVisibility(View.VISIBLE);
            } else {
                ll_open_vip.setVisibility(View.GONE);
            }
        }
        btn_open.setOnClickListener(this);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RoomManagerAdapter(getActivity_(), mDataBeans, 1);
        mAdapter.setOnClickCallBack(new RoomManagerAdapter.OnClickCallBack() {
            @Override
            public void onclickChild(int id, int pos) {
                // Only an avatar tap asks the hosting RoomActivity's presenter for that user's
                // info. The cast needs this fragment to live inside a RoomActivity, and pos must
                // index mDataBeans.
                if (id == R.id.iv_icon) {
                    ((RoomActivity) mContext).getPresenter().roomUserInfo("" + mDataBeans.get(pos).getUserId());
                }
                // Every child click, avatar or not, posts a RoomVipEvent.
                EventBus.getDefault().post(new RoomVipEvent());
            }
        });
        rv.setAdapter(mAdapter);
        rv.setHasFixedSize(true);
        rv.setFocusableInTouchMode(false);
        rv.setFocusable(false);
        page_refreshLayout.setEnableHeaderTranslationContent(true);
        page_refreshLayout.setOnRefreshListener(refreshlayout -> {
            // Clears the no-more-data mark left by an earlier last page, so load-more works again
            // after the refresh.
            page_refreshLayout.setNoMoreData(false);
            pageNum = 1;
            getPresenter().fetchUser(pageNum);
        });
        page_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with allPage 3, pulls request page 2 and then page 3. The next pull at
                // pageNum 3 only marks the footer as having no more data.
                if (pageNum < allPage) {
                    pageNum++;
                    getPresenter().fetchUser(pageNum);
                } else {
                    page_refreshLayout.setNoMoreData(true);
                }
            }
        });
    }

    @Override
    public void doRegisterSubViews() {
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new RoomVipPresenter(getActivity_(), this));
        getPresenter().type = type;
        // Asks for the first page using the pageNum field, which is still 1 here; the answer
        // arrives in refreshUsers or finishFresh.
        getPresenter().fetchUser(pageNum);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_open) {
            // mContext came from getContext() and is cast to Activity to open the membership
            // screen, and a RoomVipEvent is posted after it.
            MemberActivity.start((Activity) mContext);
            EventBus.getDefault().post(new RoomVipEvent());
        }
    }

    /**
     * Swaps the list for the empty view. Only for type 2 are the VIP image and text loaded; other
     * types keep what the layout already shows.
     */
    private void showEmpty() {
        rv.setVisibility(View.GONE);
        empty.setVisibility(View.VISIBLE);
        if (type == 2) {
            ImageLoad.loadImage(getContext(), type == 2 ? R.mipmap.vip_default_bg : R.drawable.default_empty_data, ivEmptyIcon);
            tvEmptyText.setText((type == 2) ? getContext().getString(R.string.no_data_vip_in_room) : getContext().getString(R.string.no_date));
        }
    }

    @Override
    public void refreshUsers(RoomUserListBean.PageBean bean) {
        List<RoomUserListBean.DataBean> dataList = bean.list;
        // allPage is overwritten by every response, so load-more always compares against the
        // newest page count.
        allPage = bean.pages;
        if (page_refreshLayout != null) {
            page_refreshLayout.finishRefresh();
            page_refreshLayout.finishLoadMore();
        }
        // Example: with 2 pages and pageNum 2, the end is marked here at once, without waiting for
        // another pull-up.
        if (allPage == pageNum) {
            page_refreshLayout.setNoMoreData(true);
        }
        if (dataList != null && dataList.size() > 0) {
            // preSize is read before any clear, but it is only used after page 1, when nothing was
            // cleared. Example: 15 rows held plus 15 new ones on page 2 gives
            // notifyItemRangeInserted(15, 15).
            int preSize = mDataBeans.size();
            // Only a first-page result replaces the rows, so a refresh does not stack new rows
            // onto old ones.
            if (pageNum == 1) {
                mDataBeans.clear();
            }
            mDataBeans.addAll(dataList);
            if (mAdapter != null) {
                if (pageNum == 1) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.notifyItemRangeInserted(preSize, dataList.size());
                }
            }
            rv.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        } else {
            // An empty later page keeps the rows already shown; only an empty first page switches
            // to the empty view.
            if (pageNum == 1) {
                showEmpty();
            }
        }
    }

    @Override
    public void finishFresh() {
        // Called only when a page failed to load: a failed next page is asked for again on the
        // next load-more.
        if (pageNum > 1) {
            // Example: if loading page 3 fails, pageNum drops back to 2, so the next load-more
            // asks for page 3 again.
            pageNum--;
        }
        if (page_refreshLayout != null) {
            page_refreshLayout.finishRefresh();
            page_refreshLayout.finishLoadMore();
        }
    }
}
