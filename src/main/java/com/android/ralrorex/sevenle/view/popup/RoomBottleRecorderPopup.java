/*
 * Shows a paged list of the user's records in a popup, five rows per page, with left and right
 * arrows to step between pages. onCreate wires the views, sizes the content panel from the screen
 * width and requests page 1. roomContribute posts the request and, on the UI thread, replaces the
 * list, updates the arrow states and toggles the empty view. The pageNum and allPages fields hold
 * the page on screen and the server's page count, and onClick reads both to decide whether an
 * arrow may move. drawType picks both the background and which of two record endpoints is called.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.room.adapter.WheelRecorderAdapter;
import com.android.ralrorex.sevenle.network.bean.RoomWheelListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 记录弹窗，按页翻看
 */
public class RoomBottleRecorderPopup extends BasePopupWindow implements View.OnClickListener {

    private ImageView iv_blank;
    private RecyclerView rv;
    private ImageView iv_back;
    private RelativeLayout empty;
    private WheelRecorderAdapter mAdapter;
    private List<RoomWheelListBean.DataBean> mBeanList = new ArrayList<>();
    private ImageView iv_left;
    private ImageView iv_right;
    /**
     * pageNum starts at 1, and allPages stays 0 until the first successful response sets it.
     */
    int pageNum = 1, allPages;
    private TextView tv_title;
    private LinearLayout ll_content;
    private int drawType;

    public RoomBottleRecorderPopup(@NonNull Context context, int drawType) {
        super(context);
        this.drawType = drawType;
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_bottle_recorder);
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
        tv_title = findViewById(R.id.tv_title);
        ll_content = findViewById(R.id.ll_content);
        iv_blank.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
        tv_title.setText(getContext().getString(R.string.room_activity_recorder));
        ViewGroup.LayoutParams layoutParams = ll_content.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        // Height keeps a 1125:1410 ratio to the screen width. A 1125 px wide screen gives 1410 px,
        // and a 1080 px screen gives 1353 px (1080 * 1410 / 1125.0 = 1353.6, truncated).
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 1410 / 1125.0);
        ll_content.setLayoutParams(layoutParams);
        mAdapter = new WheelRecorderAdapter(getContext(), mBeanList);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mAdapter);
        // The first page is requested after the adapter is attached to mBeanList, so the response
        // fills the list the adapter already shows.
        roomContribute(pageNum);
        ll_content.setBackgroundResource(drawType == 3 ? R.mipmap.bg_wheel_2 : R.mipmap.bottle_bg2);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_blank:
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.iv_left:
                // These checks, together with the disabled state the response handler gives the
                // arrows, stop a request past either end. For example, on page 3 of 4, left asks
                // for page 2 and right asks for page 4.
                if (pageNum == 1) {
                    return;
                }
                // Only the requested number is passed, and the field keeps the old page until the
                // reply comes. Quick repeated taps therefore ask for the same page.
                roomContribute(pageNum - 1);

                break;
            case R.id.iv_right:
                if (pageNum == allPages) {
                    return;
                }
                roomContribute(pageNum + 1);
                break;
        }
    }

    /**
     * 按页获取记录数据
     */
    private void roomContribute(int pageNum) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        // userId, pageSize, pageNum and drawType go in one JSON body. drawType 3 selects one
        // endpoint path, and any other value selects the other.
        jsonObject.addProperty("pageSize", 5);
        jsonObject.addProperty("pageNum", pageNum);
        jsonObject.addProperty("drawType", drawType);
        HttpUtil.doPost(
                "https://voice-api.example" + (drawType == 3 ? "/voiceApi/midAutumn/Record" : "/voiceApi/driftBottle/Record"), jsonObject.toString(), new BaseCallback() {
                    @Override
                    public void onSuccess(String result) {
                        // View changes are posted to the UI thread through the activity returned
                        // by getContext().
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                RoomWheelListBean bean = HttpUtil.parseData(result, RoomWheelListBean.class);
                                // A null bean or a missing page leaves the list, the page number
                                // and the arrows as they were, and no message is shown.
                                if (bean != null && bean.getDataPage() != null) {
                                    // The qualified name is needed because the parameter pageNum
                                    // shadows the field.
                                    RoomBottleRecorderPopup.this.pageNum = pageNum;
                                    allPages = bean.getDataPage().pages;

                                    // The list is replaced rather than extended, so each page
                                    // shows only that page's rows.
                                    mBeanList.clear();
                                    mBeanList.addAll(bean.getDataPage().list);
                                    mAdapter.notifyDataSetChanged();
                                    // The right arrow is dimmed to 0.7 alpha and disabled on the
                                    // last page, and the left arrow on page 1. A single-page
                                    // result dims both.
                                    if (pageNum == allPages) {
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
                                    // With zero pages, pageNum 1 differs from allPages 0, so the
                                    // branch above enabled the right arrow. This block disables it
                                    // again and swaps the list for the empty view.
                                    if (allPages == 0) {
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
                        // The toast is shown on the UI thread. pageNum moves only when a page
                        // arrives, so the failed page is asked for again on the next click.
                        getContext().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.show(message);
                            }
                        });
                    }
                });
    }

}
