/*
 * Shows a paged record list for the ferris wheel feature in a popup sized to the screen width.
 * Each page is fetched by roomContribute with the cached user id and a page size of 5. On success
 * the response replaces the contents of the list the adapter shares, updates pageNum and allPages,
 * and then refreshes the arrow buttons and the empty view. The left and right arrows request the
 * neighbouring page, and the back button or the blank area dismisses the popup.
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

public class RoomWheelRecorderPopup extends BasePopupWindow implements View.OnClickListener {

    private ImageView iv_blank,iv_back;
    private TextView tv_title;
    private RecyclerView rv;
    private WheelRecorderAdapter mAdapter;
    private List<RoomWheelListBean.DataBean> mBeanList = new ArrayList<>();
    private LinearLayout ll_content;
    private ImageView iv_left,iv_right;
    private RelativeLayout empty;

    public RoomWheelRecorderPopup(@NonNull Context context) {
        super(context);
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_wheel_recorder);
    }

    /**
     * 在这里可以进行View的常规操作
     */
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
        // The content keeps a 1125:1410 width-to-height ratio; for a 1080 px wide screen, 1080 *
        // 1410 / 1125 = 1353.6, which the int cast truncates to 1353 px.
        layoutParams.height = (int) ((((double)ScreenUtils.getScreenWidth(getContext())*1410)/1125));
        ll_content.setLayoutParams(layoutParams);

        // The adapter is given mBeanList itself, so pages are swapped in by clearing and refilling
        // that same list and calling notifyDataSetChanged.
        mAdapter = new WheelRecorderAdapter(getContext(),mBeanList);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mAdapter);
        // The first page is requested as soon as the views are bound.
        roomContribute(pageNum);
    }

    /**
     * allPages stays 0 until a response has been parsed, and pageNum stays 1 until a later page
     * loads successfully.
     */
    int allPages;
    int pageNum = 1;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
            case R.id.iv_blank:
                dismiss();
                break;
            case R.id.iv_left:
                // These taps only request the neighbouring page; pageNum itself moves only inside
                // the success callback, so a failed request leaves the current page in place.
                if(pageNum ==1)return;
                roomContribute(pageNum - 1);
                break;
            case R.id.iv_right:
                if(pageNum ==allPages)return;
                roomContribute(pageNum + 1);
                break;
        }
    }

    /**
     * The parameter shadows the pageNum field, so the callback below can tell the requested page
     * from the one currently shown.
     */
    private void roomContribute(final int pageNum){
        JsonObject object = new JsonObject();
        object.addProperty("userId", UserCache.userId);
        object.addProperty("pageSize", 5);
        object.addProperty("pageNum",pageNum);
        HttpUtil.doPost("https://api.voiceapp.example/voiceApi/ferrisWheel/Record", object.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                // View updates are posted to the UI thread, whichever thread delivers the
                // callback.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomWheelListBean bean = HttpUtil.parseData(result, RoomWheelListBean.class);
                        // If the body fails to parse or has no page data, nothing changes and the
                        // previous page stays on screen.
                        if(bean == null || bean.getDataPage() == null) return;
                        // The requested page becomes the current one only after the response is
                        // known to be usable.
                        RoomWheelRecorderPopup.this.pageNum = pageNum;
                        allPages = bean.getDataPage().pages;
                        mBeanList.clear();
                        mBeanList.addAll(bean.getDataPage().list);
                        mAdapter.notifyDataSetChanged();
                        //分页
                        if(pageNum == allPages){
                            iv_right.setEnabled(false);
                            iv_right.setAlpha(0.7f);
                        }else {
                            iv_right.setEnabled(true);
                            iv_right.setAlpha(1f);
                        }
                        if(pageNum == 1){
                            iv_left.setEnabled(false);
                            iv_left.setAlpha(0.7f);
                        }else {
                            iv_left.setEnabled(true);
                            iv_left.setAlpha(1f);
                        }
                        //空
                        if(allPages ==0){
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

            @Override
            public void onFailure(final String message) {
                // The server message is shown as a toast, and the page state is left unchanged.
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
