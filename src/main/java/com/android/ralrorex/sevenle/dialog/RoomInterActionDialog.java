/*
 * Bottom sheet listing room interaction actions in a four-column grid. show(roomId, data) stores
 * the room and builds the adapter. Tapping an item sends one interaction message to that room for
 * the current user, then closes the sheet.
 */
package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.adapter.RoomActionAdapter;
import com.android.ralrorex.sevenle.base.UserCache;
import com.android.ralrorex.sevenle.model.bean.room.RoomAction;
import com.android.ralrorex.sevenle.tool.room.ChatRoomManager;
import com.module.uiframe.adapter.QuickListAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;
import java.util.Random;

public class RoomInterActionDialog extends FullScreenDialog implements View.OnClickListener, QuickListAdapter.OnItemClickListener {
    RecyclerView mRvEnjoy;
    String roomId;
    List<RoomAction> data;

    public RoomInterActionDialog(Context context) {
        super(context);
    }

    public RoomInterActionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected RoomInterActionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void initViews(View view) {
        mRvEnjoy = (RecyclerView) findViewById(R.id.rv_enjoy);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attr = getWindow().getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full-width window with no dimming, so the room view stays visible behind the sheet.
        attr.dimAmount = 0.0f;
        getWindow().setAttributes(attr);

        mRvEnjoy.setLayoutManager(new GridLayoutManager(activity, 4));
    }

    /**
     * A fresh adapter is created on every show, so the grid always reflects the list passed in.
     */
    public void show(String roomId, List<RoomAction> data) {
        this.roomId = roomId;
        this.data = data;
        super.show();
        RoomActionAdapter adapter = new RoomActionAdapter(activity, data);
        adapter.setOnItemClickListener(this);
        mRvEnjoy.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_room_action;
    }

    /**
     * Maps the tapped position to a type code and an index. Position 0 sends type 20 with index 0,
     * 1 sends 21 with a random index 0–6, and 2 sends 22 with a random index 0–7. Any later
     * position p sends type p − 2, so position 3 sends type 1 with index 0.
     */
    @Override
    public void onItemClick(View view, int position, Object obj) {
        int t;
        int index = 0;
        if (position == 0) {
            t = 20;
        } else if (position == 1) {
            t = 21;
            index = new Random().nextInt(7);
        } else if (position == 2) {
            t = 22;
            index = new Random().nextInt(8);
        } else {
            t = position - 2;
        }
        ChatRoomManager.sendEnjoy(roomId, UserCache.userId, t, index);
        dismiss();
    }
}
