/*
 * Shows the user's records in a popup list fed 15 rows per page, loaded by pull-to-refresh,
 * load-more and left and right arrows. Each trigger sets the shared pageNum and then calls
 * roomContribute; onCreate uses the starting value 1. roomContribute posts the request and, on the
 * UI thread, stops the spinners and drops rows from the requested page's position on. It then
 * appends that page and updates the arrows, the no-more-data footer and the empty view. mAllPage
 * comes from each response and limits load-more and the right arrow. drawType picks the background
 * state and which of two record endpoints is called.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.room.adapter.BottleRecorderAdapter;
import com.android.ralrorex.sevenle.network.bean.RoomWheelListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 记录弹窗，支持刷新和加载更多
 */
public class RoomBottleRecorderPopupNew extends BasePopupWindow implements View.OnClickListener {

    private ImageView iv_blank;
    private RecyclerView rv;
    private ImageView iv_back;
    private RelativeLayout empty;
    private BottleRecorderAdapter mAdapter;
    private List<RoomWheelListBean.DataBean> mBeanList = new ArrayList<>();
    private ImageView iv_left;
    private ImageView iv_right;
    /**
     * pageNum is the last page asked for, not the last one received. mAllPage stays 0 until a
     * response arrives.
     */
    int pageNum = 1,mAllPage;
    private LinearLayout ll_content;
    private ImageView iv_pool_text;
    private RelativeLayout rl_content;
    private SmartRefreshLayout page_refreshLayout;
    private RelativeLayout rl_rv;
    private ImageView iv_bg;
    private int drawType;

    public RoomBottleRecorderPopupNew(@NonNull Context context, int drawType) {
        super(context);
        this.drawType = drawType;
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_bottle_recorder_new);
    }

    protected void onCreate() {
        iv_blank = findViewById(R.id.iv_blank);
        rv = findViewById(R.id.rv);
        iv_back = findViewById(R.id.iv_back);
        iv_back = findViewById(R.id.iv_back);
        rv = findViewById(R.id.rv);
        empty = findViewById(R.id.empty);
        iv_left = findViewById(R.id.iv_left);
        iv_right = findViewById(R.id.iv_right);
        ll_content = findViewById(R.id.ll_content);
        iv_pool_text = findViewById(R.id.iv_pool_text);
        rl_content = findViewById(R.id.rl_content);
        page_refreshLayout = findViewById(R.id.page_refreshLayout);
        rl_rv = findViewById(R.id.rl_rv);
        iv_bg = findViewById(R.id.iv_bg);
        iv_blank.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        ViewGroup.LayoutParams rl_contentLayoutParams = rl_content.getLayoutParams();
        rl_contentLayoutParams.width = ScreenUtils.getScreenWidth(getContext());
        // For a 720 px wide screen the panel is 954 px (720 * 994 / 750.0 = 954.24, truncated)
        // plus 15 dp in pixels.
        rl_contentLayoutParams.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 994 / 750.0) + PXUtil.dip2px(15f);
        rl_content.setLayoutParams(rl_contentLayoutParams);
        mAdapter = new BottleRecorderAdapter(getContext(), mBeanList);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mAdapter);
        // The first request goes out with pageNum 1 as soon as the adapter is attached to
        // mBeanList.
        roomContribute(pageNum);
        // iv_bg is selected only for drawType 2.
        iv_bg.setSelected(drawType == 2);

        // 下拉刷新，上拉加载
        page_refreshLayout.setEnableHeaderTranslationContent(true);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets to page 1 and clears the no-more-data flag, so load-more works
                // again after the last page was reached.
                pageNum = 1;
                page_refreshLayout.setNoMoreData(false);
                roomContribute(pageNum);
                // finishRefresh(200) closes the header after 200 ms whether or not the response
                // has come. The response handlers call finishRefresh again.
                page_refreshLayout.finishRefresh(200);
            }
        });
        page_refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Before any response mAllPage is 0, so load-more ends at once with the
                // no-more-data footer. With 3 pages, pulls from page 1 ask for page 2 and then
                // page 3, and a third pull ends the same way.
                if (pageNum < mAllPage) {
                    pageNum++;
                    roomContribute(pageNum);
                } else {
                    page_refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_blank:
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.iv_left:
                // Returning on page 1 keeps pageNum from dropping below 1.
                if (pageNum == 1) {
                    return;
                }
                // Arrow paging moves the shared pageNum. A page above 1 replaces the rows from its
                // own position on, so going back to page 2 shows pages 1 and 2.
                pageNum -= 1;
                roomContribute(pageNum);

                break;
            case R.id.iv_right:
                if (pageNum == mAllPage) {
                    return;
                }
                // pageNum moves before the request is sent, so a second tap before the reply moves
                // one page further.
                pageNum += 1;
                roomContribute(pageNum);
                break;
        }
    }

    /**
     * 按页获取记录数据，第一页时替换列表，其余追加
     */
    private void roomContribute(int pageNum) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        // The pageSize of 15 must match the 15 used to work out how many rows the success handler
        // keeps.
        jsonObject.addProperty("pageSize", 15);
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("drawType", drawType);
        HttpUtil.doPost(
                "https://voice-api.example" + (drawType == 3 ? "/voiceApi/midAutumn/Record" : "/voiceApi/driftBottle/Record"), jsonObject.toString(), new BaseCallback() {
                    @Override
                    public void onSuccess(String result) {
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Both spinners stop on every success, whichever trigger sent the
                                // request.
                                if (page_refreshLayout != null) {
                                    page_refreshLayout.finishRefresh();
                                    page_refreshLayout.finishLoadMore();
                                }
                                RoomWheelListBean bean = HttpUtil.parseData(result, RoomWheelListBean.class);
                                if (bean != null && bean.getDataPage() != null) {
                                    // Inside this callback pageNum is the parameter captured when
                                    // the request was sent, not the field. A later change to the
                                    // field does not change where these rows are placed.
                                    mAllPage = bean.getDataPage().pages;
                                    // Page 1 clears the list; a later page first drops rows from
                                    // its own position on. For example, pages 1, 2 and 3
                                    // give 15 + 15 + 15 = 45 rows, while a refresh back to 1 gives
                                    // 15.
                                    if (pageNum == 1) {
                                        mBeanList.clear();
                                    }
                                    // keep is capped at the list size. If page 1 returned only 10
                                    // rows, page 2 gives keep = min(10, 15) = 10, so nothing is
                                    // dropped before its rows are appended.
                                    int keep = Math.min(mBeanList.size(), (pageNum - 1) * 15);
                                    mBeanList.subList(keep, mBeanList.size()).clear();
                                    mBeanList.addAll(bean.getDataPage().list);
                                    mAdapter.notifyDataSetChanged();
                                    // The arrow states use the received page number: the last page
                                    // dims and disables the right arrow, and page 1 dims and
                                    // disables the left arrow.
                                    if (pageNum == mAllPage) {
                                        iv_right.setEnabled(false);
                                        iv_right.setAlpha(0.7f);
                                    } else {
                                        iv_right.setEnabled(true);
                                        iv_right.setAlpha(1);

                                    }
                                    if (pageNum == 1) {
                                        iv_left.setEnabled(false);
                                        iv_left.setAlpha(0.7f);
                                    } else {
                                        iv_left.setEnabled(true);
                                        iv_left.setAlpha(1);
                                    }
                                    // Reaching the last page turns on the no-more-data footer, and
                                    // a refresh clears it again.
                                    if (pageNum == mAllPage) {
                                        page_refreshLayout.setNoMoreData(true);
                                    }
                                    // With zero pages, pageNum 1 did not equal mAllPage 0 above,
                                    // so the right arrow was enabled there. This block disables it
                                    // again and the empty view replaces the list.
                                    if (mAllPage == 0) {
                                        empty.setVisibility(View.VISIBLE);
                                        rv.setVisibility(View.GONE);
                                        iv_right.setEnabled(false);
                                        iv_right.setAlpha(0.7f);
                                    } else {
                                        empty.setVisibility(View.GONE);
                                        rv.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(String message) {
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Spinners are stopped on failure as well. A failed later page
                                // steps pageNum back, so the next load-more asks for it again.
                                if (page_refreshLayout != null) {
                                    page_refreshLayout.finishRefresh();
                                    page_refreshLayout.finishLoadMore();
                                }
                                if (RoomBottleRecorderPopupNew.this.pageNum > 1) {
                                    RoomBottleRecorderPopupNew.this.pageNum--;
                                }
                                ToastUtil.show(message);
                            }
                        });
                    }
                });
    }

}
