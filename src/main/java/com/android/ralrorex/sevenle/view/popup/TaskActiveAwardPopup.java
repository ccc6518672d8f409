/*
 * Popup for an activity-level task reward. It shows the activity threshold, a list of reward items
 * and an opening animation, and its one button either claims the reward or just closes. The
 * constructor reads the threshold and the claim state from the task entry. It then starts decoding
 * an SVGA asset and wires the button and the list adapter. Each reward row comes from mData, shown
 * by AwardPopupAdapter with its icon and count. The button reports through onListener only while
 * the entry's isGot is 0, so a reward that was already claimed is not claimed again.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.network.bean.TaskActiveAwardBean;
import com.android.ralrorex.sevenle.network.bean.TaskCenterActiveDetailBean;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TaskActiveAwardPopup extends BasePopupWindow {
    private Context mContext;
    private onListener mListener;
    /**
     * Reward entries for the list; when null, the list shows no rows.
     */
    private final List<TaskActiveAwardBean.DataBean> mData;
    /**
     * Plays the opening animation and is replaced by iv_enjoy once playback finishes.
     */
    SVGAImageView svgaImageView;
    ImageView iv_enjoy;
    /**
     * Activity value the task requires, taken from the entry's line and shown after 活跃度达.
     */
    private int mActiveValue;
    TaskCenterActiveDetailBean.DataBean.ListBean listBean;
    public interface onListener {
        void onClick();
    }

    public void setListener(TaskActiveAwardPopup.onListener listener) {
        mListener = listener;
    }

    public TaskActiveAwardPopup(Context context, TaskActiveAwardBean data, TaskCenterActiveDetailBean.DataBean.ListBean ListBean) {
        super(context);
        mContext = context;
        mData = data.getData();
        listBean=ListBean;
        mActiveValue=ListBean.getLine();
        TextView tvActiveNumber = findViewById(R.id.tv_active_number);
        svgaImageView=findViewById(R.id.sv_enjoy);
        iv_enjoy=findViewById(R.id.iv_enjoy);
        RecyclerView rvItem = findViewById(R.id.rv_item);
        TextView tvTaskGet = findViewById(R.id.tv_task_get);
        // An isGot of 0 means not yet claimed, so the button reads 领取. Any other value shows 确定,
        // and the button then only closes the popup.
        if(listBean.getIsGot()==0){
            tvTaskGet.setText("领取");
        }else{
            tvTaskGet.setText("确定");
        }
        SVGAParser parser = new SVGAParser(mContext);
        // Decoding reports back through ParseCompletion. On success the drawable is attached and
        // played; on error the view is left unchanged.
        parser.decodeFromAssets("sv_task_award.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                if (svgaImageView!=null){
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    svgaImageView.setImageDrawable(drawable);
                    svgaImageView.startAnimation();
                    svgaImageView.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {
                        }

                        @Override
                        public void onFinished() {
                            // When playback ends, the animated view is hidden and the static
                            // opened image is shown in its place.
                            svgaImageView.setVisibility(View.GONE);
                            iv_enjoy.setVisibility(View.VISIBLE);
                            iv_enjoy.setImageResource(R.drawable.task_open_ic);
                        }

                        @Override
                        public void onRepeat() {
                        }

                        @Override
                        public void onStep(int frame, double percentage) {
                        }
                    });
                }

            }

            @Override
            public void onError() {
            }
        });
        tvActiveNumber.setText("活跃度达" + mActiveValue);

        tvTaskGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Proceeds only when StringUtils.isNotFastClick() returns true. With a listener
                // set, the claim is reported only if isGot is 0, and the popup closes in both
                // cases.
                if (StringUtils.isNotFastClick()) {
                    if (mListener != null) {
                        if(listBean.getIsGot()==0){
                            mListener.onClick();
                        }
                        dismiss();
                    }
                }
            }
        });

        rvItem.setLayoutManager(new LinearLayoutManager(mContext));
        rvItem.setAdapter(new AwardPopupAdapter());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_task_active_award);
    }

    class AwardPopupAdapter extends RecyclerView.Adapter<AwardPopupAdapter.AwardPopupViewHolder> {

        @NonNull
        @Override
        public AwardPopupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AwardPopupViewHolder(LayoutInflater.from(mContext).inflate(R.layout.popup_item_award, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull final AwardPopupViewHolder holder, final int position) {
            // Each row loads the reward's image by URL and shows its count after an x, e.g. x 3.
            Glide.with(mContext).load(mData.get(position).getUrl()).into(holder.mIvIcon);
            holder.mTvNumber.setText("x " + mData.get(position).getNumber());
        }

        @Override
        public int getItemCount() {
            // A null reward list gives zero rows.
            return mData == null ? 0 : mData.size();
        }

        class AwardPopupViewHolder extends RecyclerView.ViewHolder {
            private final ImageView mIvIcon;
            private final TextView mTvNumber;

            public AwardPopupViewHolder(@NonNull View itemView) {
                super(itemView);
                mIvIcon = itemView.findViewById(R.id.iv_icon);
                mTvNumber = itemView.findViewById(R.id.tv_number);
            }
        }
    }
}
