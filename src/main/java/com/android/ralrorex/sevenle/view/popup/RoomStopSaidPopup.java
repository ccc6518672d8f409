/*
 * Shows a popup with a single-choice list of ban options, built from the given RoomBannedTypeBean
 * list, and reports the chosen entry to a listener. The inner adapter and the popup share
 * mChoicePosition: row taps in the adapter update it, and the confirm button reads it to pick the
 * bean whose id is passed to onListener together with the type given at construction. The type
 * also picks the title text.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.network.bean.LabelBean;
import com.android.ralrorex.sevenle.utils.StringUtils;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomStopSaidPopup extends BasePopupWindow implements View.OnClickListener {

    private Context mContext;

    private int type;
    private List<LabelBean.RoomBannedTypeBean> mRoomBannedTypeBeanList;
    /**
     * Index of the selected row; it starts at 0, so the first entry is preselected before any tap.
     */
    private int mChoicePosition = 0;
    private onListener mListener;
    private final RecyclerView mRvItem;
    private final TextView mTvCancel;
    private final TextView mTvConfirm;
    private final TextView tv_title;

    public RoomStopSaidPopup(Context context, int type, List<LabelBean.RoomBannedTypeBean> roomBannedTypeBeanList) {
        super(context);
        this.mContext = context;
        this.mRoomBannedTypeBeanList = roomBannedTypeBeanList;
        this.type = type;
        mRvItem = findViewById(R.id.rv_item);
        mTvCancel = findViewById(R.id.cancel);
        mTvConfirm = findViewById(R.id.ok);
        tv_title = findViewById(R.id.tv_title);

        mTvCancel.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        mRvItem.setLayoutManager(new LinearLayoutManager(context));
        mRvItem.setAdapter(new StopSaidAdapter());

        // Only types 1 and 2 replace the title; any other value keeps whatever text the layout
        // gives tv_title.
        if (type == 1) {
            tv_title.setText(getContext().getString(R.string.room_popup_stop_said_time));
        }else if (type == 2) {
            tv_title.setText(getContext().getString(R.string.room_kick_time));
        }

    }

    public void setListener(onListener listener) {
        this.mListener = listener;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_room_stop_said);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.ok:
                // Returns without calling the listener or dismissing when
                // StringUtils.isNotFastClick() is false, so the popup stays open.
                if (!StringUtils.isNotFastClick()) return;
                if (mListener != null) {
                    // The second argument is the id of the selected bean, not its position, so the
                    // listener receives the option's identifier.
                    mListener.onClick(type,mRoomBannedTypeBeanList.get(mChoicePosition).getId());
                }
                dismiss();
                break;
        }
    }

    class StopSaidAdapter extends RecyclerView.Adapter<StopSaidAdapter.StopSaidViewHolder> {

        @NonNull
        @Override
        public StopSaidViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new StopSaidViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_stop_said, parent, false));
        }

        @SuppressLint("RecyclerView")
        @Override
        public void onBindViewHolder(@NonNull StopSaidViewHolder holder, int position) {
            holder.mTvName.setText(mRoomBannedTypeBeanList.get(position).getName());
            // Only the row matching mChoicePosition shows the indicator image; every other bound
            // row hides it with GONE, so it takes no layout space.
            if (mChoicePosition == position) {
                holder.mIvTime.setVisibility(View.VISIBLE);
            } else {
                holder.mIvTime.setVisibility(View.GONE);
            }
            holder.mRlTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the already-selected row does nothing, which avoids a pointless
                    // rebind.
                    if (mChoicePosition != position) {
                        // The old row is refreshed before the index changes and the new row after,
                        // so both rebind. For example, with row 0 selected, tapping row 2 rebinds
                        // row 0 with its indicator GONE and row 2 with it VISIBLE.
                        notifyItemChanged(mChoicePosition);
                        mChoicePosition = position;
                        notifyItemChanged(mChoicePosition);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty, so the RecyclerView shows no rows instead of
            // failing.
            return mRoomBannedTypeBeanList == null ? 0 : mRoomBannedTypeBeanList.size();
        }

        class StopSaidViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout mRlTime;
            private TextView mTvName;
            private ImageView mIvTime;
            public StopSaidViewHolder(@NonNull View itemView) {
                super(itemView);
                mRlTime = itemView.findViewById(R.id.rl_time_1);
                mTvName = itemView.findViewById(R.id.tv_name);
                mIvTime = itemView.findViewById(R.id.iv_time_1);
            }
        }
    }

    public interface onListener {
        /**
         * The time parameter receives the selected bean's id, as sent from the confirm handler.
         */
        void onClick(int type, int time);
    }
}
