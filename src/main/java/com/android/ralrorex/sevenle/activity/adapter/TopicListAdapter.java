/*
 * Shows topics in card rows of item_topic_list, each with a picture, the name with a leading #,
 * the description and the number of participants. Tapping a row opens TopicDetailActivity for that
 * topic, and each holder's views are wired by ButterKnife when it is created. The list is the
 * caller's own reference, read at every bind and every count.
 */
package com.android.ralrorex.sevenle.activity.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.voice.TopicDetailActivity;
import com.android.ralrorex.sevenle.network.bean.TopicListWithPageBean;
import com.android.ralrorex.sevenle.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题列表
 */
public class TopicListAdapter extends RecyclerView.Adapter<TopicListAdapter.TopicListViewHolder> {

    private List<TopicListWithPageBean.ListBean> mBeanList = new ArrayList<>();
    private Activity mContext;

    public TopicListAdapter(Activity context, List<TopicListWithPageBean.ListBean> list) {
        mContext = context;
        mBeanList = list;
    }

    @NonNull
    @Override
    public TopicListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_topic_list, parent, false);
        return new TopicListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopicListViewHolder holder, final int position) {
        String url = mBeanList.get(position).getUrl();
        ImageLoad.loadImage(mContext, url, holder.mIvIcon);
        // The name gets a # in front, so a topic named music reads #music.
        holder.mTvTopicName.setText("#" + mBeanList.get(position).getTopicName());

        // The corner radius and elevation are set again on every bind; setRadius takes pixels, so
        // 15 is not scaled for screen density.
        holder.mCardView.setRadius(15);
        holder.mCardView.setCardElevation(0);
        holder.mTvTopicContent.setText(mBeanList.get(position).getDescription());
        // The join count comes first, so 12 shows as 12人参与.
        holder.mTvTopicNumber.setText(mBeanList.get(position).getJoinNum() + "人参与");


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is handled only when StringUtils.isNotFastClick returns true; the topic
                // id goes to TopicDetailActivity as text, along with the name.
                if(StringUtils.isNotFastClick()){
                    TopicDetailActivity.start(mContext, String.valueOf(mBeanList.get(position).getTopicId()), mBeanList.get(position).getTopicName());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return mBeanList == null ? 0 : mBeanList.size();
    }

    class TopicListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_view)
        CardView mCardView;
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;
        @BindView(R.id.tv_topic_name)
        TextView mTvTopicName;
        @BindView(R.id.tv_topic_content)
        TextView mTvTopicContent;
        @BindView(R.id.tv_topic_number)
        TextView mTvTopicNumber;

        public TopicListViewHolder(@NonNull View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
