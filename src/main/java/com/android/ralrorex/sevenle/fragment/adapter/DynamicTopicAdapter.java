/*
 * Binds each topic entry of a list into the square-topic item layout, showing a picture, a bold
 * name prefixed with "# " and a flat rounded card. The picture comes from the entry's URL and
 * falls back to its local icon when the URL is empty. That fallback serves entries built without a
 * URL, such as the "all topics" entry the dynamic presenter puts at index 0. A click passes a
 * fast-click guard and then opens the topic list screen for position 0, or that topic's detail
 * screen for any other position.
 */
package com.android.ralrorex.sevenle.fragment.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.module.voice.TopicDetailActivity;
import com.android.ralrorex.sevenle.module.voice.TopicListActivity;
import com.android.ralrorex.sevenle.network.bean.TopicListBean;
import com.android.ralrorex.sevenle.utils.StringUtils;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class DynamicTopicAdapter extends QuickListAdapter<TopicListBean.DataBean> {

    /**
     * The same list object is handed to the superclass constructor.
     */
    public List<TopicListBean.DataBean> datas;

    public DynamicTopicAdapter(AppCompatActivity context, List<TopicListBean.DataBean> datas) {
        super(context, datas);
        this.datas = datas;
    }


    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_square_topic_list;
    }

    @Override
    public void doInitCustomerViews(VH holder) {

    }

    @Override
    public void bind(VH holder, List<TopicListBean.DataBean> datas, final int position) {
        // A null entry returns at once, so the row's image, text and click listener are not set on
        // this bind.
        final TopicListBean.DataBean data = datas.get(position);
        if (data == null) {
            return;
        }

        if (TextUtils.isEmpty(data.getUrl())) {
            ImageLoad.loadImage(activity, data.getLocationIcon(), (ImageView) holder.getView(R.id.iv_icon));
        } else {
            ImageLoad.loadImage(activity, data.getUrl(), (ImageView) holder.getView(R.id.iv_icon));
        }
        TextView tvTopic = (TextView) holder.getView(R.id.tv_topic_name);
        tvTopic.setText("# " + data.getTopicName());
        tvTopic.getPaint().setFakeBoldText(true);

        CardView cardView = (CardView) holder.getView(R.id.card_view);
        cardView.setRadius(15F);
        cardView.setCardElevation(0);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the guard reports a too-quick repeat, the click does nothing.
                if(!StringUtils.isNotFastClick()) return;
                // Position 0 is taken to be the all-topics entry, matching the list the presenter
                // builds with that entry first, so its topic id is never read.
                if (position == 0) {// 话题页面
                    TopicListActivity.start(activity);
                }else{ // 话题详情页面
                    // The numeric topic id travels as a string, together with the displayed name.
                    TopicDetailActivity.start(activity, String.valueOf(data.getTopicId()), data.getTopicName());
                }
            }
        });
    }
}
