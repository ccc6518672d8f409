/*
 * Shows room backgrounds of one type in a two-column grid and lets the user pick one, or, for type
 * 2, upload a new image. The type comes from the argument set in newInstance and is handed to both
 * RoomBgAdapter and RoomBgPresenter. Pull-to-refresh and a finished upload both call getData,
 * which the presenter answers through setData. Upload results arrive through uploadFileSuccess or
 * uploadFileFail. A chosen background goes back to the host activity as the "selectBg" extra with
 * RESULT_OK, and that activity then finishes.
 */
package com.android.ralrorex.sevenle.module.room.fragment;

import android.app.Activity;
import android.chico.android.image.Chico;
import android.chico.android.image.util.GridDecoration;
import android.chico.android.image.util.MimeType;
import android.chico.android.image.util.SelectMode;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.adapter.RoomBgAdapter;
import com.android.ralrorex.sevenle.base.BaseNewFragment;
import com.android.ralrorex.sevenle.model.bean.main.MarxWH;
import com.android.ralrorex.sevenle.model.bean.room.RoomBg;
import com.android.ralrorex.sevenle.module.room.RoomBgListActivity;
import com.android.ralrorex.sevenle.module.room.presenter.RoomBgPresenter;
import com.android.ralrorex.sevenle.module.room.view.IViewRoomBg;
import com.android.ralrorex.sevenle.network.bean.UploadFileBean;
import com.android.ralrorex.sevenle.utils.IOUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ToastUtil;
import com.module.uiframe.adapter.QuickListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RoomBgFragment extends BaseNewFragment<RoomBgPresenter> implements
        IViewRoomBg, QuickListAdapter.OnItemClickListener {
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

    @BindView(R.id.ll_upload)
    LinearLayout ll_upload;

    private Context mContext;
    /**
     * Defaults to 1 until doInitViews reads the argument. With 1 every item can be picked; with 2
     * the upload bar shows.
     */
    private int type = 1;
    private boolean mIsGift;
    private int mNumber;
    private List<RoomBg> list = new ArrayList<>();
    private RoomBgAdapter mBgAdapter;
    private String roomBg;

    /**
     * Puts the page into the arguments so doInitViews can read it. A fragment created any other
     * way has null arguments, and doInitViews throws.
     */
    public static RoomBgFragment newInstance(int page) {
        RoomBgFragment fragment = new RoomBgFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_romm_bg, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doInitViews() {
        type = getArguments().getInt("type");
        ll_upload.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        rv.setLayoutManager(new GridLayoutManager(getActivity_(), 2));
        rv.addItemDecoration(new GridDecoration(2, PXUtil.dip2px(getContext(), 10.0F), false));
        mBgAdapter = new RoomBgAdapter(getActivity_(), list);
        rv.setAdapter(mBgAdapter);
        mBgAdapter.type = type;
        mBgAdapter.setOnItemClickListener(this);
        // Requires the host to be RoomBgListActivity; any other host makes this cast throw
        // ClassCastException.
        roomBg = ((RoomBgListActivity) getActivity_()).getPresenter().roomBg;

        ll_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again here so the click stays inert for other types. The picker allows
                // at most one image and reports back under PHOTO_REQUEST_CODE.
                if (type == 2) {
                    Chico.with(RoomBgFragment.this.getActivity()).mimeType(MimeType.IMAGE)
                            .selectMode(SelectMode.MODE_MULTIPLE)
                            .maxCount(1)
                            .result(PHOTO_REQUEST_CODE)
                            .launch();
                }
            }
        });

        page_refreshLayout.setEnableHeaderTranslationContent(true);
        // Load-more is off, so only pull-down refresh and finished uploads reload the list.
        page_refreshLayout.setEnableLoadMore(false);

        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getData();
            }
        });
    }

    private static final int PHOTO_REQUEST_CODE = 102;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case PHOTO_REQUEST_CODE:  // picked image
                    // Only the first returned path is used. A null or empty list skips the upload,
                    // and no progress is shown.
                    ArrayList<String> listPath = data.getStringArrayListExtra("output");
                    if (listPath != null && !listPath.isEmpty()) {
                        // This progress stays until uploadFileFail or uploadFileSuccess hides it.
                        showProgress();
                        MarxWH marxWH = IOUtil.getImageOutMarx_W_H(listPath.get(0));
                        // The image's measured width and height are sent along with its path under
                        // the keyword "room".
                        getPresenter().uploadFile(null, marxWH.width, marxWH.height, listPath.get(0), "room");
                    }
                    break;
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void doRegisterSubViews() {
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new RoomBgPresenter(getActivity_(), this));
        // Copies type as it stands at this call. That is the argument value only if doInitViews
        // has already run; otherwise it is the default 1.
        getPresenter().type = type;
    }

    @Override
    public void setData(List<RoomBg> data) {
        // The refresh layout is null-checked because unbinding sets the bound views to null.
        if (page_refreshLayout != null) {
            page_refreshLayout.finishRefresh();
        }
        if (data != null && data.size() > 0) {
            mBgAdapter.setDatas(data);
            rv.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        } else {
            rv.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void uploadFileFail(String message) {
        hideProgress();
        ToastUtil.show(message);
    }

    @Override
    public void uploadFileSuccess(UploadFileBean bean) {
        hideProgress();
        // Refetches the list so the uploaded background appears; setData then also ends any
        // refresh in progress.
        getPresenter().getData();
    }

    @Override
    public void onItemClick(View view, int position, Object obj) {
        // With type 1 any item can be chosen. Otherwise the item's isStatus must be 1, so with
        // type 2 an item whose isStatus is 0 ignores the click.
        if (type == 1 || mBgAdapter.datas.get(position).isStatus == 1) {
            RoomBg roomBg = mBgAdapter.datas.get(position);
            Intent intent = new Intent();
            intent.putExtra("selectBg", roomBg);
            // The result goes to whoever started the host activity, which is closed right after.
            getActivity_().setResult(Activity.RESULT_OK, intent);
            getActivity_().finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mBgAdapter != null) {
            // Setting stopAnimation and rebinding every row lets the adapter act on the flag while
            // the fragment is stopped; nothing in this class sets it back to false.
            mBgAdapter.stopAnimation = true;
            mBgAdapter.notifyDataSetChanged();
        }
    }
}
