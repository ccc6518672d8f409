/*
 * Loads each SubjectBean's bgId into the iv view of the given row layout, with BaseQuickAdapter
 * creating and recycling the rows.
 */
package com.android.ralrorex.sevenle.activity.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.model.bean.help.SubjectBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SubjectListAdapter extends BaseQuickAdapter<SubjectBean, BaseViewHolder> {
    /**
     * Set only by the three-argument constructor; the two-argument one leaves it null.
     */
    Context mContext;

    public SubjectListAdapter(int layoutResId, @Nullable List<SubjectBean> data) {
        super(layoutResId, data);
    }

    public SubjectListAdapter(Context context, int layoutResId, @Nullable List<SubjectBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectBean item) {

        // A null item leaves the row unchanged.
        if(item==null)
            return;
        ImageView iv = helper.getView(R.id.iv);
        ImageLoad.loadImage(mContext, item.bgId,iv);
    }
}
