/*
 * Binds ChatEnjoyBean items to list rows, showing each item's emUrl image and emName text. The
 * public stopAnimation flag switches bind between pausing any GifDrawable already on a row and
 * starting or loading one. The view's tag under R.id.iv_enjoy records the URL a row last loaded,
 * so a later bind can compare against it.
 */
package com.android.ralrorex.sevenle.dialog.adapter;

import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.network.bean.ChatEnjoyBean;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.module.tools.util.Logger;
import com.module.uiframe.adapter.QuickListAdapter;

import java.util.List;

/**
 * 聊天专享适配器
 */
public class ChatEnjoyAdapter extends QuickListAdapter<ChatEnjoyBean> {
    private static final String TAG = "ChatEnjoyAdapter";
    /**
     * Stays 0 in the shown code, so getLayoutId returns chat_enjoy_item; a value of 1 would pick
     * the white layout.
     */
    private int layoutType = 0;
    public boolean stopAnimation;
    public List<ChatEnjoyBean> datas;
    public ChatEnjoyAdapter(AppCompatActivity activity, List<ChatEnjoyBean> items) {
        super(activity, items);
        datas = items;
    }

    @Override
    public int getLayoutId(int viewType) {
        return layoutType == 1 ? R.layout.chat_enjoy_white_item : R.layout.chat_enjoy_item;
    }

    @Override
    public void doInitCustomerViews(VH vh) {

    }

    /**
     * Reuses the GIF already on a recycled row when it was loaded from this item's emUrl, so
     * only other rows load from emUrl.
     */
    @Override
    public void bind(VH holder, List<ChatEnjoyBean> list,final int position) {
        ChatEnjoyBean bean = list.get(position);
        if (bean == null)
            return;
        ImageView gifImageView = holder.getView(R.id.iv_enjoy);
        // While stopAnimation is set, rows are neither loaded nor retagged, and a row without a
        // GifDrawable is left as it is.
        if(stopAnimation){
            if (gifImageView.getDrawable() != null && gifImageView.getDrawable() instanceof GifDrawable) {
                ((GifDrawable) gifImageView.getDrawable()).stop();
                Logger.d(TAG+"stopAnimation"+position);
            }

        }else{
            if (gifImageView.getDrawable() instanceof GifDrawable && bean.emUrl != null
                    && bean.emUrl.equals(gifImageView.getTag(R.id.iv_enjoy))) {
                ((GifDrawable) gifImageView.getDrawable()).start();
                Logger.d(TAG+"startAnimation"+position);

            }else{
                // The tag is set before the load so that the next bind can match it against emUrl.
                gifImageView.setTag(R.id.iv_enjoy, bean.emUrl);
                ImageLoad.loadImage(activity, bean.emUrl, gifImageView,-1);
                Logger.d(TAG+"loadAnimation"+position);

            }
        }
        holder.setText(R.id.tv_name, bean.emName);

    }

}
