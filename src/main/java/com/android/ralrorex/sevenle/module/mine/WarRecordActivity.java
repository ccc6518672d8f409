/*
 * Shows a user's war record on two tabs. Tab 1 holds totals: count, win rate, avatar, name and a
 * per-item list. Tab 2 holds a paged list of recent records. The type field picks the tab; setType
 * shows the matching list and enables load-more only for the paged tab. Pull-to-refresh asks the
 * presenter for the current tab's data. Results return through refreshTotal and refreshRecently,
 * which stop the refresh indicators and fill the lists. pageNum and allPages drive paging of the
 * recent list.
 */
package com.android.ralrorex.sevenle.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.BaseNewActivity;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.user.WarRecorderInfo;
import com.android.ralrorex.sevenle.model.bean.user.WarRecorderTotalInfo;
import com.android.ralrorex.sevenle.model.bean.user.reponse.HttpResponseWarRecorder;
import com.android.ralrorex.sevenle.module.mine.adapter.WarRecorderAdapter;
import com.android.ralrorex.sevenle.module.mine.adapter.WarRecorderTotalAdapter;
import com.android.ralrorex.sevenle.module.mine.presenter.WarRecorderPresenter;
import com.android.ralrorex.sevenle.module.mine.view.IViewWarRecorder;
import com.android.ralrorex.sevenle.utils.StatusBarUtil;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 战绩详情
 */
public class WarRecordActivity extends BaseNewActivity<WarRecorderPresenter> implements IViewWarRecorder, View.OnClickListener {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_persion)
    TextView tvPersion;
    @BindView(R.id.vv_persion_line)
    View vvPersionLine;
    @BindView(R.id.tv_dynamic)
    TextView tvDynamic;
    @BindView(R.id.vv_dynamic_line)
    View vvDynamicLine;
    @BindView(R.id.iv_back)
    BackButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_comment_right)
    TextView tvCommentRight;
    @BindView(R.id.iv_comment_right)
    ImageView ivCommentRight;
    @BindView(R.id.ll_top)
    LinearLayout ll_top;
    @BindView(R.id.comm_ll_title)
    LinearLayout commLlTitle;

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rv_recently)
    RecyclerView rv_recently;

    @BindView(R.id.tv_all_num)
    TextView tvAllNum;
    @BindView(R.id.tv_victory_num)
    TextView tvVictoryNum;



    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout pageRefreshLayout;
    /**
     * 1 selects the totals tab and 2 the recent tab; setType keeps this and the tab views in step.
     */
    int type = 1;
    /**
     * Backing list handed to mAdapter at creation.
     */
    List<WarRecorderInfo> datas = new ArrayList<>();
    WarRecorderAdapter mAdapter;
    /**
     * Page last requested for the recent list, reset to 1 on refresh. allPages comes from the last
     * response and stays 0 until one arrives, so load-more finishes with no more data before that.
     */
    private int pageNum = 1;
    private int allPages;
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.CollapsingToolbarLayout)
    CollapsingToolbarLayout CollapsingToolbarLayout;
    @BindView(R.id.tv_hide)
    TextView tvHide;

    /**
     * Starts this screen from another activity, passing the user id as the "userId" extra.
     */
    public static void start(Activity context, String userId){
        Intent intent = new Intent(context, WarRecordActivity.class);
        intent.putExtra("userId",userId);
        context.startActivity(intent);
    }

    @Override
    protected void setStatusBar() {
        // The status bar is made translucent over the content, which is why doInitViews pushes
        // ll_top down by the status bar height.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    /**
     * Both tab headers come here; isNotFastClick drops rapid repeat taps before switching tabs.
     */
    @OnClick({R.id.tv_persion, R.id.tv_dynamic})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_persion:
                if (StringUtils.isNotFastClick()) {
                    setType(1);
                }
                break;
            case R.id.tv_dynamic:
                if (StringUtils.isNotFastClick()) {
                    setType(2);
                }
                break;

        }
    }

    @Override
    public void doSetContentView() {
        setContentView(R.layout.activity_war_record);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    public void doInitViews() {
        tvTitle.setText(getString(R.string.user_info_victory));
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ll_top.getLayoutParams();
        // Example: with a 72 px status bar and 45 dp = 135 px at density 3, the top margin becomes
        // 207 px.
        layoutParams1.topMargin = ScreenUtils.getStatusHeight(this) + PXUtil.dip2px(45.0F);
        ll_top.setLayoutParams(layoutParams1);
        pageRefreshLayout.setEnableHeaderTranslationContent(true);
        // Refresh reloads only the data of the tab now shown; on the recent tab it restarts paging
        // at page 1, while the total tab leaves the recent list's page count as it is.
        pageRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Clears an earlier no-more-data state so load-more works again after a refresh.
            pageRefreshLayout.setNoMoreData(false);
            if (type == 1){
                getPresenter().getTotalWar();
            }else{
                pageNum = 1;
                getPresenter().getRecently(pageNum);
            }
        });
        pageRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Example: with allPages 3 and pageNum 1, two load-mores request pages 2 and 3; a
            // third only finishes with no more data.
            if (pageNum < allPages) {
                pageNum++;
                getPresenter().getRecently(pageNum);
            } else {
                pageRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });

        mAdapter = new WarRecorderAdapter(this, R.layout.war_recorder_item, datas);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_data, null);
        rv_recently.setLayoutManager(new LinearLayoutManager(this));
        // The empty view is shown while the adapter holds no records.
        mAdapter.setEmptyView(emptyView);
        rv_recently.setAdapter(mAdapter);


        // Opens on the totals tab, which also turns load-more off.
        setType(1);

        appBar.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Show the hidden title bar once the header has scrolled up far enough
                if (verticalOffset < 0) {
                    // Example: with a collapsing height of 600 px, a 72 px status bar and 95 dp =
                    // 285 px, the threshold is 243. An offset of -250 gives 250 ≥ 243, so tvHide
                    // is shown.
                    if (verticalOffset*-1>=(CollapsingToolbarLayout.getHeight()-(ScreenUtils.getStatusHeight(mActivity) + PXUtil.dip2px(95.0F)))){
                        tvHide.setVisibility(View.VISIBLE);
                    }else{
                        tvHide.setVisibility(View.GONE);
                    }
                }else{
                    tvHide.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void doRegisterSubViews() {
        // Hands the back button to the base class as a managed sub-view.
        registerSubView((IViewBase) find_view(R.id.iv_back));
    }

    @Override
    public void doSetPresenter() {
        setPresenter(new WarRecorderPresenter(this, this));
    }

    @Override
    public void refreshTotal(WarRecorderTotalInfo warRecorderTotalInfo) {
        // The progress and refresh indicators stop even when the result is null.
        hideProgress();
        pageRefreshLayout.finishRefresh();
        if (null != warRecorderTotalInfo){
            tvAllNum.setText(String.valueOf(warRecorderTotalInfo.totalNum));
            tvVictoryNum.setText(warRecorderTotalInfo.totalWinRate);
            ImageLoad.loadImageCircle(mActivity, warRecorderTotalInfo.thumbIconUrl, ivHead);
            tvName.setText(warRecorderTotalInfo.nickName);
            // A new adapter is built on each totals result, replacing the previous one on rv.
            WarRecorderTotalAdapter warRecorderTotalAdapter = new WarRecorderTotalAdapter(R.layout.war_recorder_total_item,warRecorderTotalInfo.list);
            View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_data, null);
            rv.setLayoutManager(new LinearLayoutManager(this));
            warRecorderTotalAdapter.setEmptyView(emptyView);
            rv.setAdapter(warRecorderTotalAdapter);
        }
    }

    @Override
    public void refreshRecently(HttpResponseWarRecorder httpResponseWarRecorder) {
        hideProgress();
        pageRefreshLayout.finishRefresh();
        // Load-more is finished too, since this result answers both refresh and load-more
        // requests.
        pageRefreshLayout.finishLoadMore();
        if (null != httpResponseWarRecorder){
            if (null != httpResponseWarRecorder.list){
                // allPages is updated only when the list is present; otherwise the earlier page
                // count stays.
                allPages = httpResponseWarRecorder.pages;
                // Page 1 replaces the shown records, as after a refresh; later pages are appended
                // to them.
                if (pageNum == 1){
                    mAdapter.setNewData(httpResponseWarRecorder.list);
                }else{
                    mAdapter.addData(httpResponseWarRecorder.list);
                }
            }

        }

    }

    /**
     * Only changes what is shown and whether load-more is on; it requests no data itself.
     */
    private void setType(int type) {
        this.type = type;
        tvPersion.setSelected(type == 1);
        // The selected tab uses the 17sp size and the other 15sp. The unit is pixels because
        // getDimensionPixelSize has already converted the dimension.
        tvPersion.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(type == 1 ? R.dimen.text_size_17sp : R.dimen.text_size_15sp));
        // INVISIBLE rather than GONE keeps the underline's space, so the tab row does not shift
        // between tabs.
        vvPersionLine.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);

        tvDynamic.setSelected(type == 2);
        tvDynamic.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(type == 2 ? R.dimen.text_size_17sp : R.dimen.text_size_15sp));
        vvDynamicLine.setVisibility(type == 2 ? View.VISIBLE : View.INVISIBLE);

        rv.setVisibility(type == 1?View.VISIBLE:View.GONE);

        rv_recently.setVisibility(type == 2?View.VISIBLE:View.GONE);
        // Load-more is enabled only on tab 2, since only the recent list is paged.
        if (type == 1){
            pageRefreshLayout.setEnableLoadMore(false);
        }else{
            pageRefreshLayout.setEnableLoadMore(true);
        }
    }
}
