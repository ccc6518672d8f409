/*
 * Shows a bottom-anchored, full-width, undimmed sheet that lists the room effect items from
 * RoomFaceManager in a four-column grid. The data is loaded and the adapter built once, when the
 * views are set up. No item click handler is attached in this class.
 */
package com.android.ralrorex.sevenle.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.activity.adapter.RoomEffectAdapter;
import com.android.ralrorex.sevenle.network.bean.RoomEffectBean;
import com.android.ralrorex.sevenle.tool.room.RoomFaceManager;

import java.util.List;

public class RoomEffectDialog extends FullScreenDialog {

    RecyclerView mRvEnjoy;
    List<RoomEffectBean> data;

    public RoomEffectDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initViews(View view) {
        mRvEnjoy = (RecyclerView) findViewById(R.id.rv_enjoy);

        // A tap outside closes the sheet, and dimAmount 0 leaves the room behind it undimmed.
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.dimAmount = 0;
        getWindow().setAttributes(attributes);

        data = RoomFaceManager.getEffectData(getContext());
        RoomEffectAdapter roomEffectAdapter = new RoomEffectAdapter(getActivity(), data);
        // Four columns per row, so a list of 10 items fills three rows, the last one holding two.
        mRvEnjoy.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRvEnjoy.setAdapter(roomEffectAdapter);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.dialog_room_face;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }
}
