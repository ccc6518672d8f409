/*
 * Lists room music in one of two modes chosen by the type argument. With type 1 it pages through
 * the music library, filtered by a search keyword. With any other value it pages through the
 * room's own list, and the upload row is shown only for type 2. The first request fires from
 * doSetPresenter, and refresh, load-more and every edit in the search box reset or advance
 * mPageNum before requesting again, with results coming back through setData. mPageNum, mAllPages,
 * keyWord and mBeanList are the paging state shared by the listeners and setData.
 */
package com.android.ralrorex.sevenle.module.room.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.room.RoomMusicNativeActivity;
import com.android.ralrorex.sevenle.module.room.adapter.MusicLibraryAdapter;
import com.android.ralrorex.sevenle.module.room.presenter.RoomMusicPresenter;
import com.android.ralrorex.sevenle.module.room.view.IViewRoomMusic;
import com.android.ralrorex.sevenle.network.bean.RoomAddOrDeleteMusicWriteBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicLibraryBean;
import com.android.ralrorex.sevenle.network.bean.RoomMusicLibraryWriteBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RoomMusicFragment extends BaseNewFragment<RoomMusicPresenter> implements IViewRoomMusic {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private MusicLibraryAdapter mAdapter;
    private Context mContext;

    @BindView(R.id.ll_upload)
    LinearLayout ll_upload;

    @BindView(R.id.et_search)
    EditText mEtSearch;

    @BindView(R.id.iv_empty_icon)
    ImageView ivEmptyIcon;
    @BindView(R.id.tv_empty_text)
    TextView tvEmptyText;
    @BindView(R.id.empty)
    RelativeLayout empty;
    /**
     * type stays 1 until doInitViews reads the argument; mPageSize is the fixed page size sent
     * with library requests.
     */
    private int type = 1;
    private int mPageNum = 1;
    private int mPageSize = 20;
    /**
     * Total pages from the last response; it is 0 until setData first runs, so a load-more before
     * then ends at once.
     */
    private int mAllPages;
    private List<RoomMusicLibraryBean.DataBean.ListBean> mBeanList = new ArrayList<>();

    private static final int PHOTO_REQUEST_CODE = 102;


    public static RoomMusicFragment newInstance(int i) {
        RoomMusicFragment fragment = new RoomMusicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", i);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_room_music, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        type = getArguments().getInt("type");
        // The upload row is visible only for type 2, and its click handler checks the same
        // condition before opening the native music screen.
        ll_upload.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MusicLibraryAdapter(getContext(), mBeanList);
        rv.setAdapter(mAdapter);
        // Add or delete actions on a row are passed unchanged to the presenter's addMusic, using
        // the bean the adapter built.
        mAdapter.setMusicLibraryAdapterCallBack(new MusicLibraryAdapter.MusicLibraryAdapterCallBack() {
            @Override
            public void roomAddOrDeleteMusic(RoomAddOrDeleteMusicWriteBean bean) {
                getPresenter().addMusic(bean);
            }
        });

        ll_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 2) {
                    RoomMusicNativeActivity.start(getActivity_());
                }
            }
        });

        mRefreshLayout.setEnableHeaderTranslationContent(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-arms load-more that setData may have switched off, then restarts at page 1,
                // using the current keyword for the library or the room id for the native list.
                mRefreshLayout.setNoMoreData(false);
                if (type == 1) {
                    mPageNum = 1;
                    roomMusicLibrary(keyWord);
                } else {
                    mPageNum = 1;
                    getPresenter().roomMusicLibraryNative(mPageNum, NewRoomManager.getInstance().getRoomId());
                }
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with mAllPages = 4 and mPageNum = 2 this requests page 3 in the same
                // mode as refresh; at page 4 it shows the no-more-data footer.
                if (mPageNum < mAllPages) {
                    mPageNum++;
                    if (type == 1) {
                        roomMusicLibrary(keyWord);
                    } else {
                        getPresenter().roomMusicLibraryNative(mPageNum, NewRoomManager.getInstance().getRoomId());
                    }
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace is trimmed, so " pop " searches for pop, and a box holding only
                // spaces resets the keyword to empty. Either way each edit sends a page-1 library
                // request through roomMusicLibrary, whatever the type.
                String searchKeyWord = s.toString().trim();
                if (TextUtils.isEmpty(searchKeyWord)) {
                    mPageNum = 1;
                    keyWord = "";
                    roomMusicLibrary(keyWord);
                } else {
                    mPageNum = 1;
                    keyWord = searchKeyWord;
                    roomMusicLibrary(keyWord);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new RoomMusicPresenter(getActivity_(), this));
        // The mode is copied to the presenter before the first request is sent.
        getPresenter().type = type;
        if (type == 1) {
            // type here is whatever doInitViews has set by this point, or else the default 1.
            roomMusicLibrary("");
        } else {
            getPresenter().roomMusicLibraryNative(mPageNum, NewRoomManager.getInstance().getRoomId());
        }
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Keyword of the last search, reused by refresh and load-more so that paging keeps the same
     * filter.
     */
    private String keyWord = "";

    // Requests the current page of the music library, filtered by name
    private void roomMusicLibrary(String searchKeyword) {
        RoomMusicLibraryWriteBean roomMusicLibraryWriteBean = new RoomMusicLibraryWriteBean();
        // The page sent is whatever mPageNum holds, so callers set or advance it before calling
        // this.
        roomMusicLibraryWriteBean.setPageNum(mPageNum);
        roomMusicLibraryWriteBean.setPageSize(mPageSize);
        roomMusicLibraryWriteBean.setMusicName(searchKeyword);
        roomMusicLibraryWriteBean.setUserId(UserCache.userId + "");
        // Integer.parseInt throws NumberFormatException if the room id is not a decimal integer
        // string.
        roomMusicLibraryWriteBean.setRoomId(Integer.parseInt(NewRoomManager.getInstance().getRoomId()));
        getPresenter().roomMusicLibrary(roomMusicLibraryWriteBean);
    }

    @Override
    public void setData(RoomMusicLibraryBean roomMusicLibraryBean) {
        // Both finish calls run because the request may have come from either a refresh or a
        // load-more.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore(true);
            mRefreshLayout.finishRefresh(true);
        }
        mAllPages = roomMusicLibraryBean.getData().getPages();
        // Compares against the page just loaded; with 1 page in total, page 1 is also the last one
        // and load-more is turned off.
        if (mPageNum == mAllPages) {
            mRefreshLayout.setNoMoreData(true);
        }
        // Page 1 replaces the rows; later pages append to them.
        if (mPageNum == 1) {
            mBeanList.clear();
        }
        mBeanList.addAll(roomMusicLibraryBean.getData().getList());
        // Visibility is decided only on page 1, so a later page never switches to the empty panel,
        // even if it adds no rows.
        if (mPageNum == 1 && mBeanList != null && mBeanList.size() > 0) {

            rv.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        } else if (mPageNum == 1) {
            showEmpty();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Hides the list, fills the empty panel with the music placeholder image and text, then shows
     * the panel; the same image and text are used in either mode.
     */
    private void showEmpty() {
        if (type == 1) {
            rv.setVisibility(View.GONE);
            ImageLoad.loadImage(getContext(), R.mipmap.empty_music_bg, ivEmptyIcon);
            tvEmptyText.setText(getString(R.string.room_music_native_no));
        } else {
            rv.setVisibility(View.GONE);
            ImageLoad.loadImage(getContext(), R.mipmap.empty_music_bg, ivEmptyIcon);
            tvEmptyText.setText(getString(R.string.room_music_native_no));
        }
        empty.setVisibility(View.VISIBLE);
    }

}
