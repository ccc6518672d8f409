/*
 * Binds ChatEnjoyBean items to chat_enjoy_type_item2 rows, loading each emUrl image on every bind
 * and marking selected items with a background drawable.
 */
package com.android.ralrorex.sevenle.dialog.adapter;

import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.network.bean.ChatEnjoyBean;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

public class ChatEnjoyTypeAdapter extends QuickListAdapter<ChatEnjoyBean> {
    public List<ChatEnjoyBean> datas;
    /**
     * Defaults to 0 with the two-argument constructor, which selects the shape_f6f6f6_r5
     * highlight; 1 selects bg_enjoyt_r_10.
     */
    private int bgType;
    public ChatEnjoyTypeAdapter(AppCompatActivity activity, List<ChatEnjoyBean> items) {
        super(activity, items);
        datas = items;
    }

    public ChatEnjoyTypeAdapter(AppCompatActivity context, List<ChatEnjoyBean> items,int bgType) {
        super(context, items);
        datas = items;
        this.bgType = bgType;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.chat_enjoy_type_item2;
    }

    @Override
    public void doInitCustomerViews(VH vh) {

    }

    @Override
    public void bind(VH holder, List<ChatEnjoyBean> list,final int position) {
        ChatEnjoyBean bean = list.get(position);
        if (bean == null)
            return;

        // Unlike ChatEnjoyAdapter, no tag check is done here, so the image is requested again on
        // each rebind.
        ImageLoad.loadImage(activity, bean.emUrl, (ImageView) holder.getView(R.id.iv_enjoy),-1);
        // Unselected rows get the transparent color resource in both branches, so a recycled row
        // drops any earlier highlight.
        if(bgType==1){
            holder.getView(R.id.ll_item).setBackgroundResource(bean.select?R.drawable.bg_enjoyt_r_10: R.color.transparent);
        }else{
            holder.getView(R.id.ll_item).setBackgroundResource(bean.select?R.drawable.shape_f6f6f6_r5: R.color.transparent);
        }
    }

}
