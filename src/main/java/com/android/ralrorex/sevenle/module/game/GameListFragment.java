/*
 * Shows the games of one category in a two-column grid, with pull-to-refresh and paged load-more.
 * initData reads the category id and the stored user settings, asks GameListPresenter for the
 * first page, and wires refresh and load-more handlers that change mPageNum before requesting
 * again. Replies arrive in gameListSuccess or gameListFail. On success, page 1 replaces the list
 * and later pages are appended; the total page count is saved in allPages, and the list is padded
 * to an even length. The adapter reads mBeans directly, so each change to it is followed by
 * notifyDataSetChanged.
 */
package com.android.ralrorex.sevenle.module.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseFragment;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.game.contract.GameListContract;
import com.android.ralrorex.sevenle.module.game.presenter.GameListPresenter;
import com.android.ralrorex.sevenle.network.bean.GameListBean;
import com.android.ralrorex.sevenle.tools.GameInManager;
import com.android.ralrorex.sevenle.utils.SharedPreferenceUtils;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class GameListFragment extends BaseFragment implements GameListContract.View {

    /**
     * The argument keys "ID" and "category" must match between newInstance and initData.
     */
    private static final String KEY_ID = "ID";
    public static final int CATEGORY_NORMAL = 0;
    private String mId;
    private String mToken;
    @BindView(R.id.rv_data)
    RecyclerView mRvData;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    GameListFragmentAdapter mGameListFragmentAdapter;
    private List<GameListBean.ListBean> mBeans = new ArrayList<>();
    /**
     * The current page is 1-based, and every request asks for a fixed 30 items.
     */
    private int mPageNum = 1;
    private int mPageSize = 30;
    private GameListPresenter mPresenter;
    private int mLevel;
    private int category;
    private static final String TAG = "GameListFragment";

    /**
     * The id and category go into the arguments Bundle, which Android restores when it recreates
     * the fragment; initData reads them back.
     */
    public static GameListFragment newInstance(String id, int category) {
        GameListFragment fragment = new GameListFragment();
        Bundle args = new Bundle();
        args.putString(KEY_ID, id);
        args.putInt("category", category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setContentLayout() {
        return R.layout.fragment_game_list;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initPresenter() {
        mPresenter = new GameListPresenter(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mId = getArguments().getString(KEY_ID);
            category = getArguments().getInt("category", CATEGORY_NORMAL);
        }
        // Token and level are read once here and reused by every later request, including refresh
        // and load-more.
        mToken = SharedPreferenceUtils.getInstance(getActivity()).getString("login_token");
        mLevel = SharedPreferenceUtils.getInstance(getActivity()).getInt("LEVEL");

        mRefreshLayout.setEnableHeaderTranslationContent(true);

        // The first request is skipped if there is no user info yet; the refresh and load-more
        // handlers below skip their requests in the same case.
        if (mPresenter != null && UserCache.userInfo != null) {
            mPresenter.gameList(mToken, mPageNum, mPageSize, mLevel, String.valueOf(UserCache.userInfo.getTeenModel()), mId, category);
        }

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                if (UserCache.userInfo == null) {
                    mRefreshLayout.finishRefresh(false);
                    return;
                }
                // Going back to page 1 makes gameListSuccess clear the old items.
                // setNoMoreData(false) re-enables load-more after an earlier last page.
                mPageNum = 1;
                mRefreshLayout.setNoMoreData(false);
                if (mPresenter != null) {
                    mPresenter.gameList(mToken, mPageNum, mPageSize, mLevel, String.valueOf(UserCache.userInfo.getTeenModel()), mId, category);
                }
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                if (allPages == mPageNum) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else if (UserCache.userInfo == null) {
                    mRefreshLayout.finishLoadMore(false);
                } else {
                    // The page number is raised before the request, so gameListSuccess appends to
                    // mBeans rather than replacing it.
                    mPageNum++;
                    if (mPresenter != null) {
                        mPresenter.gameList(mToken, mPageNum, mPageSize, mLevel, String.valueOf(UserCache.userInfo.getTeenModel()), mId, category);
                    }
                }
            }
        });

        mRvData.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mGameListFragmentAdapter = new GameListFragmentAdapter();
        mRvData.setAdapter(mGameListFragmentAdapter);
    }

    /**
     * The total page count from the last successful non-empty reply. The empty case returns before
     * this field is updated.
     */
    int allPages;

    @Override
    public void gameListSuccess(GameListBean gameListBean) {
        hideLoading();

        // mRvData is nulled when the view binding is cleared, and this check stops a late reply
        // from touching released views.
        if (mRvData == null) {
            return;
        }

        if (mRefreshLayout != null) {
            // Both calls are made because the same callback serves a refresh and a load-more.
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }

        if (mPageNum == 1) {
            mBeans.clear();
        }

        mBeans.addAll(gameListBean.getList());
        // An empty result hides the grid and returns before allPages and the no-more-data state
        // are updated.
        if (mBeans.size() <= 0) {
            mRvData.setVisibility(View.GONE);
            return;
        }

        mRvData.setVisibility(View.VISIBLE);
        allPages = gameListBean.getPages();

        // For example, with 3 pages and page 3 just loaded, load-more is shut off; on any earlier
        // page it stays enabled.
        if (allPages == mPageNum) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.setNoMoreData(false);
        }

        // Pad odd-sized lists with a placeholder item so the two-column grid is filled
        if (mBeans.size() % 2 == 1) {
            GameListBean.ListBean listBean = new GameListBean.ListBean();
            listBean.setGameCode(-1);
            mBeans.add(listBean);
        }

        mGameListFragmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void gameListFail(String errorMsg) {

        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }

        hideLoading();
        showToast(errorMsg);
    }

    /**
     * Binds mBeans by position. An item whose game code is -1 is the placeholder added by
     * gameListSuccess.
     */
    class GameListFragmentAdapter extends RecyclerView.Adapter<GameListFragmentAdapter.GameListFragmentViewHolder> {


        @NonNull
        @Override
        public GameListFragmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.item_game_list, parent, false);
            return new GameListFragmentViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull final GameListFragmentViewHolder holder, int position) {
            final GameListBean.ListBean listBean = mBeans.get(position);
            holder.mCardView.setRadius(15f);
            holder.mCardView.setCardElevation(0);
            // The placeholder shows fixed text and a default image, and hides iv_default.
            if (listBean.getGameCode() == -1) {
                holder.mTvGameName.setText("敬请期待");
                holder.iv_default.setVisibility(View.INVISIBLE);
                ImageLoad.loadImageRounder(getActivity(), R.drawable.more_default_game_bg, holder.mIvIcon, 10);
            } else {
                holder.mTvGameName.setText(listBean.getGameName());
                // Set back to visible because a recycled holder may last have shown a placeholder.
                holder.iv_default.setVisibility(View.VISIBLE);

                holder.mTvGamePeople.setText(listBean.getGameNum() + "");

                // The cover image is loaded with rounded corners of radius 10.
                ImageLoad.loadImageRounder(getActivity(), listBean.getGameCover(), holder.mIvIcon, 10);
            }
            // A new listener is set on every bind and replaces the one from the holder's previous
            // item; listBean is captured as final for that item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks pass only when StringUtils.isNotFastClick allows them. A placeholder
                    // then only shows a toast, while a real item asks GameInManager for the game's
                    // info by its code, tagged with TAG.
                    if (StringUtils.isNotFastClick()) {
                        if (listBean.getGameCode() == -1) {
                            ToastUtil.show("敬请期待");
                            return;
                        }
                        GameInManager.getInstance(getActivity()).getGameInfo(TAG, listBean.getGameCode(), null);
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return mBeans.size() <= 0 ? 0 : mBeans.size();
        }


        /**
         * Looks up the item's views once per holder, so onBindViewHolder does no findViewById
         * calls.
         */
        class GameListFragmentViewHolder extends RecyclerView.ViewHolder {
            private ImageView mIvIcon;
            private CardView mCardView;
            private TextView mTvGameName;
            private TextView mTvGamePeople;
            private ImageView iv_default;


            public GameListFragmentViewHolder(@NonNull View itemView) {
                super(itemView);
                mIvIcon = itemView.findViewById(R.id.iv_icon);
                mCardView = itemView.findViewById(R.id.card_view);
                mTvGameName = itemView.findViewById(R.id.tv_game_name);
                mTvGamePeople = itemView.findViewById(R.id.tv_game_people);
                iv_default = itemView.findViewById(R.id.iv_default);
            }
        }
    }


    @Override
    public void onDestroyFragment() {
        // With the presenter gone, the refresh and load-more handlers skip their requests through
        // their null checks.
        mPresenter = null;
    }


}
