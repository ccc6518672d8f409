/*
 * Shows a full-screen-width popup that lists the prize pool as a three-column grid. onCreate binds
 * the views, sizes the content block from the screen width, attaches a WheelPoolAdapter built over
 * mGiftListBean and then calls getPoolData. getPoolData posts the user id and room id. On success
 * it clears and refills that same list instance on the UI thread and notifies the adapter. Tapping
 * the blank area or the back button dismisses the popup.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.chico.android.image.util.GridDecoration;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class RoomStarPoolPopup extends BasePopupWindow implements View.OnClickListener {
    private ImageView iv_blank;
    private RecyclerView rv;
    private BackButton iv_back;
    private LinearLayout ll_content;

    /**
     * Grid data. It is created with the object, so it is non-null by the time onCreate runs.
     * getPoolData clears and refills it in place rather than assigning a new list.
     */
    List<RoomWheelListBean.DataBean> mGiftListBean = new ArrayList<>();
    private WheelPoolAdapter mAdapter;

    /**
     * Views are bound and the pool request is sent as soon as the popup is constructed, before it
     * is ever shown.
     */
    public RoomStarPoolPopup(@NonNull Context context) {
        super(context);
        onCreate();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.room_star_pool);
    }

    protected void onCreate() {
        iv_blank = findViewById(R.id.iv_blank);
        rv = findViewById(R.id.rv);
        iv_back = findViewById(R.id.iv_back);
        ll_content = findViewById(R.id.ll_content);
        iv_blank.setOnClickListener(this);
        if (mGiftListBean == null) {
            ToastUtil.show(getContext().getString(R.string.no_data_gift));
            dismiss();
            return;
        }

        iv_back.setOnClickListener(this);
        //适配
        ViewGroup.LayoutParams layoutParams = ll_content.getLayoutParams();
        // The content block takes the full screen width. Its height keeps a 1410:1125 ratio,
        // computed as a double and truncated, so a 1080 px wide screen gives 1080 * 1410 / 1125 =
        // 1353.6, which becomes 1353 px.
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(getContext()) * 1410 / 1125d);

        ll_content.setLayoutParams(layoutParams);

        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The decoration's span count of 3 must match the GridLayoutManager's 3 columns. The 10 dp
        // spacing is converted to pixels for the current density.
        rv.addItemDecoration(new GridDecoration(3, PXUtil.dip2px(getContext(), 10), false));
        mAdapter = new WheelPoolAdapter(getContext(), mGiftListBean);
        rv.setAdapter(mAdapter);
        getPoolData();
    }

    private void getPoolData() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", Integer.valueOf(UserCache.userId));
        jsonObject.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        HttpUtil.doPost("https://voice-api.example" + "/voiceApi/interstellar/jackpot", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // The network callback switches to the UI thread before touching mGiftListBean and
                // the adapter, because adapter notifications and list changes must happen on the
                // main thread.
                getContext().runOnUiThread(()->{
                    RoomWheelListBean bean = HttpUtil.parseData(result, RoomWheelListBean.class);
                    // A null or unparsable response returns before the clear, so the grid keeps
                    // whatever it showed before.
                    if (bean == null || bean.getData() == null) {
                        return;
                    }
                    // Two empty DataBean entries are inserted: one at index 0 and one at index 2,
                    // after the first server item. With server items [A, B, C] the list becomes
                    // [empty, A, empty, B, C]. An empty server list leaves the grid empty.
                    mGiftListBean.clear();
                    // The list has already been cleared, so notifying here removes the stale items
                    // from an earlier load.
                    if (bean.getData().isEmpty()) {
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                    RoomWheelListBean.DataBean one = new RoomWheelListBean.DataBean();
                    RoomWheelListBean.DataBean add = new RoomWheelListBean.DataBean();
                    mGiftListBean.add(one);
                    // subList(0,1) needs at least one element, which the isEmpty check above
                    // guarantees.
                    mGiftListBean.addAll(bean.getData().subList(0,1));
                    mGiftListBean.add(add);
                    // With a single server item [A], this subList is empty and the grid ends as
                    // [empty, A, empty].
                    mGiftListBean.addAll(bean.getData().subList(1,bean.getData().size()));
                    mAdapter.notifyDataSetChanged();
                });
            }

            @Override
            public void onFailure(int code, String message) {
                // A failed request only shows the server message, and the current grid contents
                // stay as they were.
                getContext().runOnUiThread(()->ToastUtil.show(message));
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The blank backdrop and the back button share one case, so either of them closes the
        // popup.
        switch (v.getId()) {
            case R.id.iv_blank:
            case R.id.iv_back:
                dismiss();
                break;
        }
    }
}
