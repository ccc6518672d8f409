/*
 * Renders wheel result items, each through a HorizontalWheelAnimationView held by
 * BaseQuickAdapter's holder. convert starts the item's animation and then flags the bean at the
 * holder's adapter position as having shown it.
 */
package com.android.ralrorex.sevenle.module.room.adapter;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.custom_view.view.impl.animation.HorizontalWheelAnimationView;
import com.android.ralrorex.sevenle.network.bean.RoomWheelListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RoomWheelResultAdapter extends BaseQuickAdapter<RoomWheelListBean.DataBean, BaseViewHolder> {
    private AnimationEndListener animationEndListener;

    public void setAnimationEndListener(AnimationEndListener listener) {
        animationEndListener = listener;
    }

    public RoomWheelResultAdapter(int layoutResId, @Nullable List<RoomWheelListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RoomWheelListBean.DataBean item) {
        // A null item leaves the row untouched and sets no flag.
        if (item == null) {
            return;
        }
        HorizontalWheelAnimationView animationView = helper.getView(R.id.animation);
        // The callback passed here has an empty body, so nothing happens when this view's
        // animation ends.
        animationView.showAnimation(item, new HorizontalWheelAnimationView.AnimationEndListener() {
            @Override
            public void onAnimationEnd() {
            }
        });
        // hasShowAnimation is set as soon as the animation starts, not when it ends, using the
        // holder's current adapter position to index mData.
        mData.get(helper.getAdapterPosition()).hasShowAnimation = true;
    }

    public interface AnimationEndListener{
        void onAnimationEnd();
    }
}
