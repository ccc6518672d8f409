/*
 * Shows a popup that either starts or ends a team PK in the current room, with eight mic views
 * showing seats 1 to 8 from NewRoomManager. A null SocketPkInfo means no PK is running, so the
 * duration choices and a create button appear. Otherwise the time area and an end button appear.
 * tv_sure's selected state records which mode is active, and onClick reads it to call createPk or
 * endPk. Both requests show RoomActivity's progress indicator and then, on the UI thread, hide it
 * and either dismiss the popup or show the error; the context must be a RoomActivity.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.custom_view.view.impl.PKMicView;
import com.android.ralrorex.sevenle.model.bean.room.MicStatus;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.module.room.RoomActivity;
import com.android.ralrorex.sevenle.network.socket.SocketPkInfo;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseStringCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.util.ToastUtil;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomPKPopup extends BasePopupWindow implements View.OnClickListener {

    private ImageView iv_blank;
    private PKMicView mic_1, mic_2, mic_3, mic_4, mic_5, mic_6, mic_7, mic_8;
    private TextView tv_five, tv_fifteen, tv_thirty, tv_sure;
    private LinearLayout ll_time_select;
    private RelativeLayout rl_pk_time;
    public TextView tv_pk_time;
    private Context mContext;
    private SocketPkInfo data;
    private List<MicStatus> micStatusList;
    /**
     * Maps positions 0 to 7 to the eight mic views so they can be filled in a loop.
     */
    private SparseArray<PKMicView> sparseArray = new SparseArray<>(8);
    /**
     * Starting at 0 makes the first option the preselected one when updateTimeSelector first runs.
     */
    int pkTime = 0;//0-5,1-15,2-30

    public RoomPKPopup(@NonNull Context context, SocketPkInfo pkData) {
        super(context);
        mContext = context;
        data = pkData;
        initViews();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_pk_create);
    }

    private void initViews() {
        iv_blank = findViewById(R.id.iv_blank);
        mic_1 = findViewById(R.id.mic_1);
        mic_2 = findViewById(R.id.mic_2);
        mic_3 = findViewById(R.id.mic_3);
        mic_4 = findViewById(R.id.mic_4);
        mic_5 = findViewById(R.id.mic_5);
        mic_6 = findViewById(R.id.mic_6);
        mic_7 = findViewById(R.id.mic_7);
        mic_8 = findViewById(R.id.mic_8);
        tv_five = findViewById(R.id.tv_five);
        tv_fifteen = findViewById(R.id.tv_fifteen);
        tv_thirty = findViewById(R.id.tv_thirty);
        tv_sure = findViewById(R.id.tv_sure);
        ll_time_select = findViewById(R.id.ll_time_select);
        tv_pk_time = findViewById(R.id.tv_pk_time);
        rl_pk_time = findViewById(R.id.rl_pk_time);

        sparseArray.put(0, mic_1);
        sparseArray.put(1, mic_2);
        sparseArray.put(2, mic_3);
        sparseArray.put(3, mic_4);
        sparseArray.put(4, mic_5);
        sparseArray.put(5, mic_6);
        sparseArray.put(6, mic_7);
        sparseArray.put(7, mic_8);

        // subList(1, 9) takes indexes 1 to 8 of the manager's list, skipping index 0, and needs at
        // least 9 entries or it throws. Index 1 goes to mic_1, index 8 to mic_8.
        micStatusList = NewRoomManager.getInstance().micStatusList.subList(1, 9);
        for (int i = 0; i < micStatusList.size(); i++) {
            sparseArray.get(i).setUserData(micStatusList.get(i), 1);
        }

        iv_blank.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        tv_five.setOnClickListener(this);
        tv_fifteen.setOnClickListener(this);
        tv_thirty.setOnClickListener(this);

        // No running PK means create mode: durations visible, timer area hidden.
        if (data == null) {
            updateTimeSelector();
            ll_time_select.setVisibility(View.VISIBLE);
            rl_pk_time.setVisibility(View.GONE);
            // The selected flag doubles as the mode flag that onClick reads.
            tv_sure.setSelected(true);
            tv_sure.setText(getContext().getString(R.string.room_pk_create));
        } else {
            ll_time_select.setVisibility(View.GONE);
            tv_sure.setSelected(false);
            tv_sure.setText(getContext().getString(R.string.room_pk_end));
            rl_pk_time.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_blank:
                dismiss();
                break;
            case R.id.tv_five:
                if (pkTime != 0) {
                    pkTime = 0;
                    updateTimeSelector();
                }
                break;
            case R.id.tv_fifteen:
                if (pkTime != 1) {
                    pkTime = 1;
                    updateTimeSelector();
                }
                break;
            case R.id.tv_thirty:
                if (pkTime != 2) {
                    pkTime = 2;
                    updateTimeSelector();
                }
                break;
            case R.id.tv_sure:
                // Selected means create mode from initViews; otherwise a PK is running and this
                // ends it.
                if (tv_sure.isSelected()) {
                    createPk();
                } else {
                    endPk();
                }
                break;

        }
    }

    /**
     * Posts the user and room ids to end the PK, and dismisses the popup only on success.
     */
    private void endPk() {
        ((RoomActivity) getContext()).showProgress();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        HttpUtil.doPost("https://api.example/voiceApi/pk/endTeamPk", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String data) {
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((RoomActivity) getContext()).hideProgress();
                            dismiss();
                        }
                    });

                }
            }

            @Override
            public void onFailure(final int code, final String message) {
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((RoomActivity) getContext()).hideProgress();
                            // On this failure code the presenter is asked to reload PK details
                            // before the message is shown.
                            if (code == 2013) {
                                ((RoomActivity) getContext()).getPresenter().findPkDetail();
                            }
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }


    /**
     * Sends type pkTime + 1, so the three choices map to 1, 2 and 3. For example, tapping
     * tv_thirty sets pkTime to 2 and sends type 3.
     */
    private void createPk() {
        ((RoomActivity) getContext()).showProgress();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", UserCache.userId);
        jsonObject.addProperty("roomId", NewRoomManager.getInstance().getRoomId());
        jsonObject.addProperty("type", pkTime + 1);
        HttpUtil.doPost("https://api.example/voiceApi/pk/createTeamPk", jsonObject.toString(), new BaseStringCallback() {
            @Override
            public void onSuccess(String data) {
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((RoomActivity) getContext()).hideProgress();
                            dismiss();
                        }
                    });
                }
            }

            @Override
            public void onFailure(int code, final String message) {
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

    /**
     * Exactly one duration view is selected at a time, matching pkTime.
     */
    private void updateTimeSelector() {
        tv_five.setSelected(pkTime == 0);
        tv_fifteen.setSelected(pkTime == 1);
        tv_thirty.setSelected(pkTime == 2);
    }

}
