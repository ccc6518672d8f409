/*
 * Shows a paged list of records in a popup sized to the screen width. The constructor binds the
 * views, sizes the content block, attaches a WheelRecorderAdapter over mBeanList and requests page
 * 1. The left and right arrows request the neighbouring page, and the blank area and back button
 * dismiss. Each request posts the cached user id with a page size of 5. The server response, not
 * the click, updates pageNum and allPages, refills the shared list, enables or dims the arrows and
 * toggles the empty view, all on the UI thread.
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

public class RoomStarRecorderPopup extends BasePopupWindow implements View.OnClickListener {

    private ImageView iv_blank;
    private RecyclerView rv;
    private ImageView iv_back;
    private RelativeLayout empty;
    private ImageView iv_left;
    private ImageView iv_right;
    private LinearLayout ll_content;

    private WheelRecorderAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so it is only cleared and refilled, never
     * reassigned, which keeps the adapter showing the current page.
     */
    private List<RoomWheelListBean.DataBean> mBeanList = new ArrayList<>();

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_star_recorder);
    }

    /**
     * onCreate is called here, after super has inflated the layout, so findViewById can resolve
     * views; it runs once per instance and fires the first request.
     */
    public RoomStarRecorderPopup(@NonNull Context context) {
        super(context);
        onCreate();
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

        iv_blank.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);

        // Width fills the screen and height keeps a 1410:1125 ratio; for a 1080-px-wide screen the
        // height is 1080 * 1410 / 1125.0 = 1353.6, truncated to 1353.
        ViewGroup.LayoutParams layoutParams = ll_content.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 1410 / 1125.0);
        ll_content.setLayoutParams(layoutParams);



        mAdapter = new WheelRecorderAdapter(getContext(), mBeanList);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mAdapter);

        roomContribute(pageNum);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_blank:
            case R.id.iv_back:
                dismiss();
                break;
            case R.id.iv_left:
                // These checks compare against the last page that loaded successfully, because the
                // field changes only in onSuccess.
                if (pageNum == 1) return;
                roomContribute(pageNum - 1);
                break;
            case R.id.iv_right:
                if (pageNum == allPages) return;
                roomContribute(pageNum + 1);
                break;
        }
    }

    /**
     * pageNum is the page currently shown (1 before any response) and allPages is the server's
     * page count, 0 until the first successful response.
     */
    int pageNum = 1, allPages;

    /**
     * The parameter shadows the field, so the requested page is committed only on success; a
     * failed request leaves the navigation state untouched.
     */
    private void roomContribute(int pageNum) {
        JsonObject params = new JsonObject();
        params.addProperty("userId", UserCache.userId);
        params.addProperty("pageSize", 5);
        params.addProperty("pageNum", pageNum);

        HttpUtil.doPost("https://api.app.example/voiceApi/interstellar/Record", params.toString(), new BaseCallback() {
            @Override
            public void onFailure(final String errorMsg) {
                // The callback may arrive off the main thread, so both the toast and all view
                // updates are posted to the UI thread.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(errorMsg);
                    }
                });
            }

            @Override
            public void onSuccess(final String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomWheelListBean roomWheelListBean = HttpUtil.parseData(result, RoomWheelListBean.class);
                        // An unparsable body or a missing page object is ignored, leaving the list
                        // and arrows as they were.
                        if (roomWheelListBean == null || roomWheelListBean.getDataPage() == null) {
                            return;
                        }

                        // The qualified this is needed because the parameter of the same name
                        // shadows the field.
                        RoomStarRecorderPopup.this.pageNum = pageNum;
                        allPages = roomWheelListBean.getDataPage().pages;

                        mBeanList.clear();
                        mBeanList.addAll(roomWheelListBean.getDataPage().list);
                        mAdapter.notifyDataSetChanged();

                        // With pages = 3 and page 3 loaded, the right arrow is disabled and dimmed
                        // to 0.7 while the left stays enabled; with pages = 1, both arrows are
                        // disabled.
                        if (pageNum == allPages) {
                            iv_right.setEnabled(false);
                            iv_right.setAlpha(0.7f);
                        }else {
                            iv_right.setEnabled(true);
                            iv_right.setAlpha(1f);
                        }

                        if (pageNum == 1) {
                            iv_left.setEnabled(false);
                            iv_left.setAlpha(0.7f);
                        }else {
                            iv_left.setEnabled(true);
                            iv_left.setAlpha(1f);
                        }

                        // With zero pages, pageNum 1 differs from allPages 0, so the branch above
                        // enabled the right arrow; this block disables it again and swaps the list
                        // for the empty view.
                        if (allPages == 0) {
                            empty.setVisibility(View.VISIBLE);
                            rv.setVisibility(View.GONE);
                            iv_right.setEnabled(false);
                            iv_right.setAlpha(0.7f);
                        }else {
                            empty.setVisibility(View.GONE);
                            rv.setVisibility(View.VISIBLE);
                        }
                    }
                });

            }
        });

    }
}
