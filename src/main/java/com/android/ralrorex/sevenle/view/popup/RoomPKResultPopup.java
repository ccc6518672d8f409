/*
 * Shows a room PK result popup between two teams. It picks one of three layouts by the winner code
 * in the socket data (0, 1 or 2), fills eight seat views from the room manager's mic list and
 * shows each team's score. Seat views are stored in a SparseArray under indexes 0 to 7, so one
 * loop can match list positions to whichever view class each layout uses at that seat. The popup
 * closes itself five seconds after setup, or when the blank area is tapped.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.view.impl.PKMicView;
import com.android.ralrorex.sevenle.custom_view.view.impl.PKMicViewSmall;
import com.android.ralrorex.sevenle.model.bean.room.MicStatus;
import com.android.ralrorex.sevenle.module.room.NewRoomManager;
import com.android.ralrorex.sevenle.network.socket.SocketPkInfo;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomPKResultPopup extends BasePopupWindow implements View.OnClickListener {

    SocketPkInfo data;
    private Context mContext;
    private TextView tv_pk_left, tv_pk_right;
    List<MicStatus> micStatusList;
    /**
     * Maps seat index 0 to 7 to that seat's view in the chosen layout. The values are PKMicView or
     * PKMicViewSmall depending on branch and index, so each read must cast to the class stored at
     * that index.
     */
    private SparseArray<View> sparseArray = new SparseArray<>(8);
    /**
     * Which of these fields get filled depends on the winner branch; the rest stay null.
     */
    private PKMicView mic_1, mic_2, mic_3, mic_4, mic_5, mic_6, mic_7, mic_8;
    private PKMicViewSmall mic_11, mic_21, mic_31, mic_41, mic_51, mic_61, mic_71, mic_81;

    ImageView iv_blank;
    LinearLayout ll_content;
    private LinearLayout ll_ping_win, ll_b_win, ll_a_win;

    public RoomPKResultPopup(@NonNull Context context, SocketPkInfo data) {
        super(context);
        mContext = context;
        this.data = data;
        initViews();
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_pk_result);
    }

    private void initViews() {

        iv_blank = findViewById(R.id.iv_blank);
        ll_content = findViewById(R.id.ll_content);

        ll_ping_win = findViewById(R.id.ll_ping_win);
        ll_b_win = findViewById(R.id.ll_b_win);
        ll_a_win = findViewById(R.id.ll_a_win);
        // All three result containers start hidden, and the branch matching teamWinner shows just
        // one.
        ll_ping_win.setVisibility(View.GONE);
        ll_b_win.setVisibility(View.GONE);
        ll_a_win.setVisibility(View.GONE);

        iv_blank.setOnClickListener(this);
        ll_content.setOnClickListener(this);

        // With no data, the popup closes before any seat lookup, score text or auto-close timer is
        // set up.
        if (data == null) {
            dismiss();
            return;
        } else {
            // A winner code of 0 uses the draw layout, in which all eight seats are large
            // PKMicView views.
            if (data.teamWinner == 0) {
                ll_ping_win.setVisibility(View.VISIBLE);
                mic_1 = findViewById(R.id.mic_1_ping);
                mic_2 = findViewById(R.id.mic_2_ping);
                mic_3 = findViewById(R.id.mic_3_ping);
                mic_4 = findViewById(R.id.mic_4_ping);
                mic_5 = findViewById(R.id.mic_5_ping);
                mic_6 = findViewById(R.id.mic_6_ping);
                mic_7 = findViewById(R.id.mic_7_ping);
                mic_8 = findViewById(R.id.mic_8_ping);

                sparseArray.put(0, mic_1);
                sparseArray.put(1, mic_2);
                sparseArray.put(2, mic_3);
                sparseArray.put(3, mic_4);
                sparseArray.put(4, mic_5);
                sparseArray.put(5, mic_6);
                sparseArray.put(6, mic_7);
                sparseArray.put(7, mic_8);
                // subList(1, 9) takes list entries 1 through 8 and skips entry 0, so seat 0 shows
                // entry 1 and seat 7 shows entry 8. The manager's list needs at least nine
                // entries, or subList throws IndexOutOfBoundsException.
                micStatusList = NewRoomManager.getInstance().micStatusList.subList(1, 9);
                for (int i = 0; i < micStatusList.size(); i++) {
                    ((PKMicView) sparseArray.get(i)).setUserData(micStatusList.get(i), 1);
                }

                tv_pk_left = findViewById(R.id.tv_pk_left_ping);
                tv_pk_right = findViewById(R.id.tv_pk_right_ping);
            } else if (data.teamWinner == 1) {
                ll_a_win.setVisibility(View.VISIBLE);
                mic_1 = findViewById(R.id.mic_1);
                mic_2 = findViewById(R.id.mic_2);
                mic_31 = findViewById(R.id.mic_3);
                mic_41 = findViewById(R.id.mic_4);
                mic_5 = findViewById(R.id.mic_5);
                mic_6 = findViewById(R.id.mic_6);
                mic_71 = findViewById(R.id.mic_7);
                mic_81 = findViewById(R.id.mic_8);

                sparseArray.put(0, mic_1);
                sparseArray.put(1, mic_2);
                sparseArray.put(2, mic_31);
                sparseArray.put(3, mic_41);
                sparseArray.put(4, mic_5);
                sparseArray.put(5, mic_6);
                sparseArray.put(6, mic_71);
                sparseArray.put(7, mic_81);
                micStatusList = NewRoomManager.getInstance().micStatusList.subList(1, 9);
                for (int i = 0; i < micStatusList.size(); i++) {
                    // These indexes must match the ones stored as PKMicView above. For example, i
                    // = 2 holds mic_31, a PKMicViewSmall, so it takes the else cast.
                    if (i == 0 || i == 1 || i == 4 || i == 5) {
                        ((PKMicView) sparseArray.get(i)).setUserData(micStatusList.get(i), 1);
                    } else {
                        ((PKMicViewSmall) sparseArray.get(i)).setUserData(micStatusList.get(i), 1);
                    }

                }
                tv_pk_left = findViewById(R.id.tv_pk_left);
                tv_pk_right = findViewById(R.id.tv_pk_right);

            } else if (data.teamWinner == 2) {
                // A winner code of 2 flips the sizes: small views at seats 0, 1, 4, 5 and large
                // ones at 2, 3, 6, 7.
                ll_b_win.setVisibility(View.VISIBLE);
                mic_11 = findViewById(R.id.mic_1_b);
                mic_21 = findViewById(R.id.mic_2_b);
                mic_3 = findViewById(R.id.mic_3_b);
                mic_4 = findViewById(R.id.mic_4_b);
                mic_51 = findViewById(R.id.mic_5_b);
                mic_61 = findViewById(R.id.mic_6_b);
                mic_7 = findViewById(R.id.mic_7_b);
                mic_8 = findViewById(R.id.mic_8_b);

                sparseArray.put(0, mic_11);
                sparseArray.put(1, mic_21);
                sparseArray.put(2, mic_3);
                sparseArray.put(3, mic_4);
                sparseArray.put(4, mic_51);
                sparseArray.put(5, mic_61);
                sparseArray.put(6, mic_7);
                sparseArray.put(7, mic_8);
                micStatusList = NewRoomManager.getInstance().micStatusList.subList(1, 9);
                for (int i = 0; i < micStatusList.size(); i++) {
                    // These are the inverse of team A's indexes, so here seats 0, 1, 4, 5 are cast
                    // to PKMicViewSmall.
                    if (i == 0 || i == 1 || i == 4 || i == 5) {
                        ((PKMicViewSmall) sparseArray.get(i)).setUserData(micStatusList.get(i), 1);
                    } else {
                        ((PKMicView) sparseArray.get(i)).setUserData(micStatusList.get(i), 1);
                    }

                }


                tv_pk_left = findViewById(R.id.tv_pk_left_b);
                tv_pk_right = findViewById(R.id.tv_pk_right_b);
            }
            // Team A's score always goes on the left and team B's on the right, in whichever text
            // views the branch looked up.
            tv_pk_left.setText(String.valueOf(data.teamA));
            tv_pk_right.setText(String.valueOf(data.teamB));

            // A Handler built with no arguments posts to the current thread's looper. The
            // isShowing check skips a second dismiss if a tap already closed the popup within the
            // 5000 ms.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (isShowing()) {
                        dismiss();
                    }
                }
            }, 5 * 1000);
        }
    }


    @Override
    public void onClick(View v) {
        // ll_content also sends clicks here but matches no case, so a tap on the content leaves
        // the popup open.
        switch (v.getId()) {
            case R.id.iv_blank:
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
