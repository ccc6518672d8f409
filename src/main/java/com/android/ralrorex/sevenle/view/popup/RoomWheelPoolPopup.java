/*
 * Shows a room wheel's prize pool in a three-column grid whose adapter is built on mGiftListBean,
 * a list the popup owns and refills in place. onCreate binds the views, sizes the panel, attaches
 * the adapter, sets the background, and then calls getPoolData. getPoolData posts the user and
 * room ids, and on success rebuilds the list with spacer entries and notifies the adapter on the
 * UI thread. The type value chosen at construction drives both the background and the endpoint.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.chico.android.image.util.GridDecoration;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.view.impl.BackButton;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.room.adapter.WheelPoolAdapter;
import com.android.ralrorex.sevenle.network.bean.RoomWheelListBean;
import com.module.tools.util.PXUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomWheelPoolPopup extends BasePopupWindow implements View.OnClickListener {

    private ImageView iv_blank;
    private RecyclerView rv;
    private BackButton iv_back;
    private TextView tv_title;
    private LinearLayout ll_content;
    /**
     * The adapter is built with this list, and getPoolData only mutates it in place before
     * notifyDataSetChanged; the field is never reassigned.
     */
    List<RoomWheelListBean.DataBean> mGiftListBean = new ArrayList<>();
    private WheelPoolAdapter mAdapter;
    /**
     * Picks the panel background (1 gives bg_wheel, any other value gives bg_wheel_2) and the
     * jackpot endpoint in getPoolData (3 gives midAutumn, any other value gives ferrisWheel).
     */
    int type;

    public RoomWheelPoolPopup(@NonNull Context context, int type) {
        super(context);
        this.type = type;
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_wheel_pool);
    }

    protected void onCreate() {
        iv_blank = findViewById(R.id.iv_blank);
        rv = findViewById(R.id.rv);
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        ll_content = findViewById(R.id.ll_content);
        iv_blank.setOnClickListener(this);

        if (mGiftListBean == null) {
            ToastUtil.show(getContext().getString(R.string.no_data_gift));
            dismiss();
            return;
        }

        tv_title.setText(getContext().getString(R.string.room_pool));
        iv_back.setOnClickListener(this);
        // Same sizing as the buy popup: full screen width, with height = width * 1410 / 1125.
        ViewGroup.LayoutParams layoutParams = ll_content.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 1410 / (double) 1125);
        ll_content.setLayoutParams(layoutParams);

        // The grid starts from the empty list and fills once the jackpot request returns.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv.addItemDecoration(new GridDecoration(3, PXUtil.dip2px(getContext(), 10.0f), false));
        mAdapter = new WheelPoolAdapter(getContext(), mGiftListBean);
        rv.setAdapter(mAdapter);
        ll_content.setBackgroundResource(type == 1 ? R.mipmap.bg_wheel : R.mipmap.bg_wheel_2);
        getPoolData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.iv_blank:
                dismiss();
                break;
        }
    }

    private void getPoolData() {
        JsonObject json = new JsonObject();
        json.addProperty("userId", Integer.valueOf(UserCache.userId));
        json.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        HttpUtil.doPost("https://api.voiceroom.example" + (type == 3 ? "/voiceApi/midAutumn/jackpot" : "/voiceApi/ferrisWheel/jackpot"), json.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(final String result) {
                // Parsing and every list change run inside runOnUiThread, so the adapter's list is
                // only changed on the main thread.
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RoomWheelListBean giftListBean = HttpUtil.parseData(result, RoomWheelListBean.class);
                        // A null or empty response leaves the current list untouched.
                        if (giftListBean != null && giftListBean.getData() != null && !giftListBean.getData().isEmpty()) {
                            mGiftListBean.clear();
                            // empty placeholder items go before and after the first entry
                            RoomWheelListBean.DataBean item = new RoomWheelListBean.DataBean();
                            RoomWheelListBean.DataBean item2 = new RoomWheelListBean.DataBean();
                            mGiftListBean.add(item);
                            // With data A, B, C, D, the list becomes blank, A, blank, B, C, D. In
                            // the three-column grid, A then sits alone in the middle of the first
                            // row and B, C, D fill the second. A single entry still works, since
                            // subList(1, 1) is empty.
                            mGiftListBean.addAll(giftListBean.getData().subList(0, 1));
                            mGiftListBean.add(item2);
                            mGiftListBean.addAll(giftListBean.getData().subList(1, giftListBean.getData().size()));
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });


            }

            @Override
            public void onFailure(int code, final String msg) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(msg);
                    }
                });
            }
        });
    }


}
