/*
 * Shows a popup listing the prize pool for the given draw type in a three-column grid. onCreate
 * binds the views, sizes the content and attaches a BottlePoolAdapter over the mGiftListBean list.
 * It also sets the selected state of the background and title images from type, then starts
 * getPoolData. That request posts the user, current room and type. Its UI-thread callback rewrites
 * the same list in place and notifies the adapter, inserting empty entries to arrange the first
 * row.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.chico.android.image.util.GridDecoration;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.room.adapter.BottlePoolAdapter;
import com.android.ralrorex.sevenle.network.bean.RoomWheelListBean;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.PXUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomBottlePoolPopup extends BasePopupWindow implements View.OnClickListener {
    private ImageView iv_blank;
    private RecyclerView rv;
    private BottlePoolAdapter mAdapter;
    /**
     * Created empty here and handed to the adapter in onCreate; getPoolData clears and refills
     * this same list object rather than assigning a new one.
     */
    List<RoomWheelListBean.DataBean> mGiftListBean = new ArrayList<>();
    private ImageView iv_back;
    private LinearLayout ll_content;
    private ViewGroup.LayoutParams lp;
    private RelativeLayout rl_content;
    private ImageView iv_pool_text, iv_bg;
    /**
     * Draw type, defaulting to 1; a value of 2 marks the background and title images as selected,
     * and the value is sent as drawType.
     */
    private int type = 1;

    public RoomBottlePoolPopup(@NonNull Context context, int type) {
        super(context);
        this.type = type;
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_bottle_pool);
    }

    protected void onCreate() {

        iv_blank = findViewById(R.id.iv_blank);
        rv = findViewById(R.id.rv);
        iv_back = findViewById(R.id.iv_back);
        ll_content = findViewById(R.id.ll_content);
        iv_pool_text = findViewById(R.id.iv_pool_text);
        rl_content = findViewById(R.id.rl_content);
        iv_bg = findViewById(R.id.iv_bg);
        iv_blank.setOnClickListener(this);
        if (mGiftListBean == null) {
            ToastUtil.show("未获得礼物");
            dismiss();
            return;
        }
        iv_back.setOnClickListener(this);
        lp = rl_content.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(getContext());
        // Keeps a 750:994 ratio plus 15 dp; on a 1080 px screen that is 1431 px (from 1431.36)
        // plus the pixel value of 15 dp.
        lp.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 994 / 750.0) + PXUtil.dip2px(15);
        rl_content.setLayoutParams(lp);
        // Uses three columns with 10 dp spacing; the ordering built in getPoolData depends on this
        // column count.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv.addItemDecoration(new GridDecoration(3, PXUtil.dip2px(getContext(), 10), false));
        mAdapter = new BottlePoolAdapter(getContext(), mGiftListBean);
        rv.setAdapter(mAdapter);
        iv_bg.setSelected(type == 2);
        // The adapter is attached first with an empty list, so the grid stays blank until the
        // response arrives.
        getPoolData();
        iv_pool_text.setSelected(type == 2);
    }

    private void getPoolData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        jsonObject.addProperty("drawType", type);

        HttpUtil.doPost("https://api.example/voiceApi/driftBottle/jackpot", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        RoomWheelListBean roomAwardListBean = (RoomWheelListBean) HttpUtil.parseData(result, RoomWheelListBean.class);
                        // A null body, null data or empty data goes to the else branch; at least
                        // one entry is needed because subList(0, 1) follows.
                        if (roomAwardListBean != null && roomAwardListBean.getData() != null && roomAwardListBean.getData().size() > 0) {
                            mGiftListBean.clear();
                            // Two empty DataBean objects frame the first prize: server data [A, B,
                            // C, D] becomes [empty, A, empty, B, C, D], so the top grid row is
                            // blank, A, blank and the rest follow three per row. With only one
                            // entry, subList(1, 1) adds nothing.
                            RoomWheelListBean.DataBean dataBean1 = new RoomWheelListBean.DataBean();
                            RoomWheelListBean.DataBean dataBean2 = new RoomWheelListBean.DataBean();
                            mGiftListBean.add(dataBean1);
                            mGiftListBean.addAll(roomAwardListBean.getData().subList(0, 1));
                            mGiftListBean.add(dataBean2);
                            mGiftListBean.addAll(roomAwardListBean.getData().subList(1, roomAwardListBean.getData().size()));
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // With no data, a toast is shown and the grid is emptied.
                            ToastUtil.show(getContext().getString(R.string.no_date));
                            mGiftListBean.clear();
                            mAdapter.notifyDataSetChanged();
                        }

                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed request only shows the message; the list keeps whatever it held
                        // before.
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Back and the blank area both dismiss the popup.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_blank:
                dismiss();
                break;
        }
    }
}
