/*
 * Shows one image per url in a RecyclerView. Each item is an ImageView built in code, 50 dp on
 * each side, and its image is loaded through ImageLoad. The list is kept by reference, so the
 * adapter shows whatever the list holds when it binds an item.
 */
package com.android.ralrorex.sevenle.module.mine.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.module.tools.util.PXUtil;

import java.util.List;

/**
 * The worn badges on a profile: one icon per url, in the order given.
 */
public class AchievementAdapter extends RecyclerView.Adapter<AchievementAdapter.AchievementViewHolder> {

    private Context mContext;
    private List<String> mUrlList;

    public AchievementAdapter(Context context, List<String> urlList) {
        mContext = context;
        mUrlList = urlList;
    }

    @NonNull
    @Override
    public AchievementViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item is a bare ImageView created in code, with no layout resource.
        ImageView imageView = new ImageView(mContext);
        // 50 dp is converted to pixels by PXUtil and used for both width and height, so every icon
        // is square.
        int size = PXUtil.dip2px(mContext, 50);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        return new AchievementViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull AchievementViewHolder holder, int position) {
        // position indexes the url list directly, so item order matches list order.
        ImageLoad.loadImage(mContext, mUrlList.get(position), holder.mIvIcon);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items instead of throwing.
        return mUrlList == null ? 0 : mUrlList.size();
    }

    /**
     * Wraps the ImageView, which is both the item view and its only child reference.
     */
    class AchievementViewHolder extends RecyclerView.ViewHolder {
        ImageView mIvIcon;

        AchievementViewHolder(@NonNull ImageView itemView) {
            super(itemView);
            mIvIcon = itemView;
        }
    }
}
