/*
 * Shows the wheel ranking board with two tabs, kept in rankType as 1 (tv_meiLi) or 2
 * (tv_contribute). A tab switch first restyles the tabs through setRankType and then calls
 * roomContribute, which requests the list for the current rankType. A non-empty response replaces
 * mBeanList and refreshes the adapter; a null or empty response shows the empty view in place of
 * the scroll area. onCreate selects tab 1 and loads it once.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.WheelRankHeadView;
import com.android.ralrorex.sevenle.module.room.adapter.RoomWheelRankAdapter;
import com.android.ralrorex.sevenle.network.bean.RoomWheelRankBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomWheelRankPopup extends BasePopupWindow implements View.OnClickListener {

    private ImageView iv_blank;
    private RecyclerView rv;
    private ImageView iv_back;
    private TextView tv_meiLi;
    private TextView tv_contribute;
    private View vv_contribute_line;
    private View vv_meiLi_line;
    private RelativeLayout empty;
    private NestedScrollView netScroll;
    private WheelRankHeadView wheel_head;
    private LinearLayout ll_content;

    /**
     * Backing list shared with mAdapter; roomContribute replaces its contents in place so the
     * adapter keeps the same list reference.
     */
    private List<RoomWheelRankBean.DataBean> mBeanList = new ArrayList<>();
    private RoomWheelRankAdapter mAdapter;
    /**
     * Current tab: 1 for tv_meiLi and 2 for tv_contribute. roomContribute sends it to the server
     * minus one, as 0 or 1.
     */
    private int rankType = 1;

    public RoomWheelRankPopup(@NonNull Context context) {
        super(context);
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_wheel_rank);
    }

    protected void onCreate() {
        iv_blank = (ImageView) findViewById(R.id.iv_blank);
        rv = (RecyclerView) findViewById(R.id.rv);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_meiLi = (TextView) findViewById(R.id.tv_meiLi);
        tv_contribute = (TextView) findViewById(R.id.tv_contribute);
        vv_contribute_line = (View) findViewById(R.id.vv_contribute_line);
        vv_meiLi_line = (View) findViewById(R.id.vv_meiLi_line);
        rv = (RecyclerView) findViewById(R.id.rv);
        empty = (RelativeLayout) findViewById(R.id.empty);
        netScroll = (NestedScrollView) findViewById(R.id.netScroll);
        wheel_head = (WheelRankHeadView) findViewById(R.id.wheel_head);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        iv_blank.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        tv_meiLi.setOnClickListener(this);
        tv_contribute.setOnClickListener(this);
        // Uses the same 1410:1125 height-to-width ratio as the wheel popup, so both panels cover
        // the same area on screen.
        ViewGroup.LayoutParams layoutParams = ll_content.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 1410 / 1125.0);
        ll_content.setLayoutParams(layoutParams);

        mAdapter = new RoomWheelRankAdapter(getContext(), mBeanList);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(mAdapter);
        // Styles the default tab before the first request, because roomContribute reads rankType.
        setRankType(rankType);
        roomContribute();
    }


    /**
     * Gives the selected tab the 17sp text size, the selected state and a visible underline, and
     * gives the other tab 15sp and an INVISIBLE underline. INVISIBLE keeps the underline's space,
     * so the tab row does not shift when switching.
     */
    private void setRankType(int type) {
        tv_meiLi.setSelected(type == 1);
        tv_meiLi.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources()
                .getDimensionPixelSize(type == 1 ? R.dimen.text_size_17sp : R.dimen.text_size_15sp));
        vv_meiLi_line.setVisibility(type == 1 ? View.VISIBLE : View.INVISIBLE);
        tv_contribute.setSelected(type == 2);
        tv_contribute.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources()
                .getDimensionPixelSize(type == 2 ? R.dimen.text_size_17sp : R.dimen.text_size_15sp));
        vv_contribute_line.setVisibility(type == 2 ? View.VISIBLE : View.INVISIBLE);

        rankType = type;
    }


    /**
     * A tap on the tab that is already selected is ignored, so repeated taps do not send duplicate
     * requests.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_blank:
                dismiss();
                break;
            case R.id.tv_meiLi:
                if (rankType != 1) {
                    setRankType(1);
                    roomContribute();
                }
                break;
            case R.id.tv_contribute:
                if (rankType != 2) {
                    setRankType(2);
                    roomContribute();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts userId and the tab type to the ranking endpoint. Example: with rankType 2 the body
     * carries type 1. The callbacks switch to the UI thread before touching the list and views.
     */
    private void roomContribute() {
        JsonObject json = new JsonObject();
        json.addProperty("userId", UserCache.userId);
        json.addProperty("type", rankType - 1);
        HttpUtil.doPost("https://app-server.example/voiceApi/ferrisWheel/rankingList", json.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomWheelRankBean roomWheelRankBean = HttpUtil.parseData(result, RoomWheelRankBean.class);
                        // On a null or empty response the previous rows stay in mBeanList but are
                        // hidden behind the empty view.
                        if (roomWheelRankBean != null && roomWheelRankBean.getData() != null && roomWheelRankBean.getData().size() > 0) {
                            mBeanList.clear();
                            mBeanList.addAll(roomWheelRankBean.getData());
                            mAdapter.notifyDataSetChanged();

                            netScroll.setVisibility(View.VISIBLE);
                            empty.setVisibility(View.GONE);
                        } else {
                            netScroll.setVisibility(View.GONE);
                            empty.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }

            // A failure only shows a toast and leaves the current list and view visibility
            // unchanged.
            @Override
            public void onFailure(int code, String error) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(error);
                    }
                });

            }
        });
    }
}
