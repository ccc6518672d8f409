/*
 * Shows a horizontal list of draw winners, and each row cycles through every participant before it
 * settles on its winner. The constructor fills in the participant and winner counts and attaches
 * LuckDrawAdapter. While a winner's isInScroll flag is false, its row runs a ViewFlipper over all
 * targets and schedules a delayed message. mHandler then sets the flag and rebinds the row, which
 * now shows the winner's avatar, name and gift button. Gift taps go to onListener, and the hide
 * icon dismisses the popup.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.network.bean.LuckDrawBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class LuckDrawPopup extends BasePopupWindow {
    private Context mContext;
    private onListener mListener;
    private final RecyclerView mRvItem;
    private final TextView mTvAttendNumber;
    private final TextView mTvWinNumber;
    private final ImageView mIvHide;
    List<LuckDrawBean.DataBean.WinningBean> mWinningBeanList = new ArrayList<>();
    List<LuckDrawBean.DataBean.TargetBean> mTargetBeans = new ArrayList<>();

    public void setListener(onListener listener) {
        mListener = listener;
    }

    public LuckDrawPopup(Context context,List<LuckDrawBean.DataBean.WinningBean> beanList,List<LuckDrawBean.DataBean.TargetBean> targetBeans) {
        super(context);
        mContext = context;
        mWinningBeanList = beanList;
        mTargetBeans = targetBeans;
        mRvItem = findViewById(R.id.rv_item);
        mTvAttendNumber = findViewById(R.id.tv_attend_number);
        mTvWinNumber = findViewById(R.id.tv_win_number);
        mIvHide = findViewById(R.id.iv_hide);
        LuckDrawAdapter adapter = new LuckDrawAdapter();
        mRvItem.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false));
        mRvItem.setAdapter(adapter);
        // The participant count is the size of the target list and the winner count is the size of
        // the winner list, so both lists must be non-null here.
        mTvAttendNumber.setText(""+targetBeans.size());
        mTvWinNumber.setText(""+beanList.size());
        mIvHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_luck_draw);
    }

    private class LuckDrawAdapter extends RecyclerView.Adapter<LuckDrawAdapter.LuckDrawViewHolder>{

        @NonNull
        @Override
        public LuckDrawViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LuckDrawViewHolder(LayoutInflater.from(mContext).inflate(R.layout.popup_item_luck_draw,parent,false));
        }

        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onBindViewHolder(@NonNull LuckDrawViewHolder holder, int position) {
            int time;
            LuckDrawBean.DataBean.WinningBean winningBean = mWinningBeanList.get(position);
            // One flipper page is inflated per target, showing its round avatar and nickname, so
            // every participant passes by before the winner is revealed.
            if(!winningBean.isInScroll){
                for (int i=0;i<mTargetBeans.size();i++){
                    View flitView = LayoutInflater.from(mContext).inflate(R.layout.popup_item_luck_draw_flit,null);
                    ImageView ivIcon = flitView.findViewById(R.id.iv_icon);
                    ImageLoad.loadImageCircle(mContext,mTargetBeans.get(i).getThumbIconUrl(),ivIcon);
                    TextView name = flitView.findViewById(R.id.tv_name);
                    name.setText(mTargetBeans.get(i).getNickName());
                    holder.mViewFlipper.addView(flitView);
                }
                // The reveal delay in milliseconds is 500 per target but never less than 5000, so
                // 4 targets give 5000 and 12 targets give 6000. Pages change every 1000 ms in the
                // meantime.
                if(mTargetBeans.size()>10){
                    time = mTargetBeans.size()*500;
                }else {
                    time = 10*500;
                }
                holder.mViewFlipper.setFlipInterval(1000);
                holder.mViewFlipper.startFlipping();
                // The background thread only posts the message. mHandler was created with the
                // adapter, so handleMessage runs on the looper of the thread that built it, and
                // the message's what field carries the row position.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.sendEmptyMessageDelayed(position,time);
                    }
                }).start();
                holder.mViewFlipper.setVisibility(View.VISIBLE);
                holder.mTvName.setVisibility(View.GONE);
                holder.mIvIcon.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the gift icon's space in the row while the
                // flipper runs.
                holder.mIvGift.setVisibility(View.INVISIBLE);
            }else {
                holder.mViewFlipper.stopFlipping();
                holder.mTvName.setVisibility(View.VISIBLE);
                holder.mIvIcon.setVisibility(View.VISIBLE);
                holder.mViewFlipper.setVisibility(View.GONE);
                holder.mIvGift.setVisibility(View.VISIBLE);
            }
            ImageLoad.loadImageCircle(mContext,winningBean.getThumbIconUrl(),holder.mIvIcon);
            holder.mTvName.setText(winningBean.getNickName());
            // The listener gets the winner at this position; the tap is ignored when no listener
            // is set.
            holder.mIvGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mListener!=null){
                        mListener.onSendGift(mWinningBeanList.get(position));
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null winner list counts as empty.
            return mWinningBeanList==null?0:mWinningBeanList.size();
        }

        // Marks the item at position msg.what as done scrolling and rebinds it to show the winner
        @SuppressLint("HandlerLeak")
        private Handler mHandler = new Handler(){
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                // msg.what indexes mWinningBeanList. The flag stays true, so every later bind of
                // this row goes straight to the winner view.
                mWinningBeanList.get(msg.what).isInScroll = true;
                notifyItemChanged(msg.what);
            }
        };

        class LuckDrawViewHolder extends RecyclerView.ViewHolder{
            private ImageView mIvIcon;
            private ViewFlipper mViewFlipper;
            private TextView mTvName;
            private ImageView mIvGift;
            public LuckDrawViewHolder(@NonNull View itemView) {
                super(itemView);
                mIvIcon = itemView.findViewById(R.id.iv_icon);
                mViewFlipper = itemView.findViewById(R.id.view_flipper);
                mTvName = itemView.findViewById(R.id.tv_name);
                mIvGift = itemView.findViewById(R.id.iv_gift);
            }
        }
    }
    /**
     * Called from the gift icon of a revealed row.
     */
    public interface onListener {
        void onSendGift(LuckDrawBean.DataBean.WinningBean winningBean);
    }
}
