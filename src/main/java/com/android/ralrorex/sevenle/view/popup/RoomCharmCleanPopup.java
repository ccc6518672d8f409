/*
 * A room popup that turns the room's charm setting on or off and clears charm for chosen mic
 * seats. The constructor fills a four-column grid from the shared mic status list without its
 * first entry, which gets its own avatar and tap target. Seat 0 and the grid selections both go
 * into the adapter's selectIds list, which the clean step reads. The toggle request sends the
 * inverted room flag and, on success, flips the icon and refreshes room info. Clearing needs the
 * icon selected and at least one id.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.room.MicStatus;
import com.android.ralrorex.sevenle.model.bean.room.request.HttpRequestCharmChean;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.room.RoomActivity;
import com.android.ralrorex.sevenle.module.room.adapter.RoomCharmCleanAdapter;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 房间魅力值开关与清除
 */
public class RoomCharmCleanPopup extends BasePopupWindow implements View.OnClickListener {

    private ImageView iv_charm;
    private ImageView iv_1,iv_1_bg;
    private RecyclerView ry;
    private TextView tv_clean;
    private ImageView iv_blank;
    private RelativeLayout rv_1;
    private RoomCharmCleanAdapter mAdapter;

    public RoomCharmCleanPopup(Context context) {
        super(context);
        iv_charm = findViewById(R.id.iv_charm);
        iv_1 =  findViewById(R.id.iv_1);
        iv_1_bg =  findViewById(R.id.iv_1_bg);
        ry =  findViewById(R.id.ry);
        tv_clean = findViewById(R.id.tv_clean);
        iv_blank = findViewById(R.id.iv_blank);
        rv_1 = findViewById(R.id.rv_1);
        iv_blank.setOnClickListener(this);
        rv_1.setOnClickListener(this);
        tv_clean.setOnClickListener(this);
        iv_charm.setOnClickListener(this);

        ry.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Copies entries 1 to the end at construction, so later changes to the shared list are not
        // seen here. For example, 9 seats give 8 grid items. The shared list must hold at least
        // one entry, or subList(1, 0) throws.
        mMicStatusList.addAll(NewRoomManager.getInstance().micStatusList.subList(1, NewRoomManager.getInstance().micStatusList.size()));
        mAdapter = new RoomCharmCleanAdapter(getContext(), mMicStatusList);
        ry.setAdapter(mAdapter);
        // Only a flag of exactly 1 shows the switch as on.
        iv_charm.setSelected(NewRoomManager.getInstance().getCurrentRoomInfo().getIsCharm() == 1);
        // The seat 0 avatar is loaded only when its URL is non-empty; otherwise iv_1 keeps its
        // layout image.
        if(!TextUtils.isEmpty(NewRoomManager.getInstance().micStatusList.get(0).thumbIconUrl)){
            ImageLoad.loadImageCircle(getContext(),NewRoomManager.getInstance().micStatusList.get(0).thumbIconUrl,iv_1);
        }
    }

    /**
     * Field initializers run before the constructor body, so the list already exists when the
     * constructor fills it.
     */
    List<MicStatus> mMicStatusList = new ArrayList<>();


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_room_charm_clean);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_blank:
                dismiss();
                break;
            case R.id.iv_charm: {
                JsonObject jsonObject = new JsonObject();
                // Sends the opposite of the cached flag: 0 becomes 1, and any other value becomes
                // 0. The cached room info is not changed here.
                jsonObject.addProperty("isCharm", NewRoomManager.getInstance().getCurrentRoomInfo().getIsCharm() == 0 ? 1 : 0);
                jsonObject.addProperty("userId", String.valueOf(UserCache.userId));
                jsonObject.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
                roomReset(jsonObject.toString());
            }
            break;
            case R.id.rv_1:
                // Seat 0 cannot be selected when its userId is empty or not positive. A
                // non-numeric id makes parseInt throw.
                if(TextUtils.isEmpty(NewRoomManager.getInstance().micStatusList.get(0).userId) || Integer.parseInt(NewRoomManager.getInstance().micStatusList.get(0).userId) <=0 ){
                    return;
                }
                // The visibility of iv_1_bg is the only record of whether seat 0 is selected.
                // Removing or adding its id in the same branch keeps selectIds in step with what
                // is shown.
                if(iv_1_bg.getVisibility() == View.VISIBLE){
                    iv_1_bg.setVisibility(View.INVISIBLE);
                    mAdapter.selectIds.remove(NewRoomManager.getInstance().micStatusList.get(0).userId);
                }else{
                    iv_1_bg.setVisibility(View.VISIBLE);
                    mAdapter.selectIds.add(NewRoomManager.getInstance().micStatusList.get(0).userId);
                }
                break;
            case R.id.tv_clean: {
                // Checks the icon's selected state, not the room info, so the check reflects the
                // last successful toggle.
                if (!iv_charm.isSelected()) {
                    ToastUtil.show(getContext().getString(R.string.room_charm_clear_before));
                } else if (mAdapter.selectIds.size() == 0) {
                    ToastUtil.show(getContext().getString(R.string.room_charm_clear_select));
                } else {
                    // selectIds is copied into an array in order for the request body. For
                    // example, ["12","34"] gives ids of length 2.
                    String ids[] = new String[mAdapter.selectIds.size()];
                    for (int i = 0; i < mAdapter.selectIds.size(); i++) {
                        ids[i] = mAdapter.selectIds.get(i);
                    }
                    cleanCharm(ids);
                }
            }
            break;
        }
    }

    private void roomReset(String param) {
        // With no context there is no activity to show progress on, so no request is sent.
        if (getContext() != null) {
            ((RoomActivity) getContext()).showProgress();
            HttpUtil.doPost("https://app-server.example/voiceApi/room/setting", param, new BaseStringCallback() {
                @Override
                public void onSuccess(String result) {
                    // The callback may not run on the main thread, so the progress and view
                    // updates are posted to the UI thread.
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((RoomActivity) getContext()).hideProgress();
                            ToastUtil.show(getContext().getString(R.string.success));
                            // The icon is flipped locally rather than read back from the server; a
                            // room info refresh for the numeric room id is then requested.
                            iv_charm.setSelected(!iv_charm.isSelected());
                            ChatRoomManager.updateRoomInfo(Integer.parseInt(NewRoomManager.getInstance().getRoomId()));
                        }
                    });
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((RoomActivity) getContext()).hideProgress();
                            // On failure the server message is shown and the icon keeps its old
                            // state.
                            ToastUtil.show(message);
                        }
                    });
                }
            });
        }
    }


    /**
     * Posts the room id and the selected user ids as JSON built from HttpRequestCharmChean.
     */
    private void cleanCharm(String[] userIds) {
        ((RoomActivity) getContext()).showProgress();

        HttpUtil.doPost("https://app-server.example/voiceApi/room/delCharm", JsonUtil.getJson(new HttpRequestCharmChean(NewRoomManager.getInstance().getRoomId(), userIds)), new BaseStringCallback() {
            @Override
            public void onSuccess(String result) {
                // Success only hides progress and shows a toast. The selections and the seat 0
                // highlight stay as they were, so a second tap sends the same ids again.
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((RoomActivity) getContext()).hideProgress();
                            ToastUtil.show(getContext().getString(R.string.success));
                        }
                    });
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // The context is checked again because the popup's context may be gone by the time
                // the response arrives.
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((RoomActivity) getContext()).hideProgress();
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }


}
