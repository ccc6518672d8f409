/*
 * Shows picked pictures and videos as tiles in a RecyclerView, plus one add tile, all taken from a
 * caller's list of strings. Each bind decides between two cases. The literal entry "button"
 * becomes the add tile. Any other entry becomes a media tile: the string is passed to ImageLoad,
 * and a delete icon is shown. A video overlay is toggled separately by StringUtils.isVideo. Taps
 * on a tile or on its delete icon go to the listener given to setListener, together with the
 * position and string.
 */
package com.android.ralrorex.sevenle.module.dynamic.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.glide.ImageLoad;
import com.android.ralrorex.sevenle.utils.StringUtils;

import java.util.List;

public class DynamicPublicAdapter extends RecyclerView.Adapter<DynamicPublicAdapter.DynamicPublicViewHolder> {

    private Activity mActivity;
    /**
     * Held by reference, not copied. Changes the caller makes appear on the next bind, but the
     * caller must still notify the adapter.
     */
    private List<String> mList;
    /**
     * Stays null until setListener is called. Until then, taps on tiles and delete icons do
     * nothing.
     */
    private onListener mListener;

    public void setListener(onListener mListener) {
        this.mListener = mListener;
    }

    public DynamicPublicAdapter(Activity mActivity, List<String> mList) {
        this.mActivity = mActivity;
        this.mList = mList;
    }

    @NonNull
    @Override
    public DynamicPublicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_dynamic_public_picture_video, parent, false);
        return new DynamicPublicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicPublicViewHolder holder, final int position) {

        final String item = mList.get(position);

        // Once the list holds ten or more entries, the add icon is hidden. For example, eight
        // media entries plus "button" give size 9, so the icon shows. Nine media entries plus
        // "button" give size 10, so it is gone.
        if (item.equals("button")) {
            if (mList.size() > 9){
                holder.mIvButtonIcon.setVisibility(View.GONE);
            }else {
                holder.mIvButtonIcon.setVisibility(View.VISIBLE);
            }
            holder.mIvPicVideoIcon.setVisibility(View.GONE);
            holder.mIvDelete.setVisibility(View.GONE);
        } else {
            holder.mIvButtonIcon.setVisibility(View.GONE);
            holder.mIvPicVideoIcon.setVisibility(View.VISIBLE);
            holder.mIvDelete.setVisibility(View.VISIBLE);
            // A string containing ".gif" anywhere uses the GIF loader, for example "a.gif" or
            // "a.gif?s=1". Every other string uses the plain loader.
            if (item.contains(".gif")){
                ImageLoad.loadImagGif(mActivity, item, holder.mIvPicVideoIcon);
            }else {
                ImageLoad.loadImage(mActivity, item, holder.mIvPicVideoIcon);
            }
        }

        // This runs for every entry, including "button", and is separate from the branch above.
        // The overlay therefore depends only on what isVideo returns for the string.
        if (StringUtils.isVideo(mList.get(position))) {//静态方法
            holder.mLlVideo.setVisibility(View.VISIBLE);
        } else {
            holder.mLlVideo.setVisibility(View.GONE);
        }

        // position and item are fixed when the row is bound. Both callbacks report those captured
        // values.
        holder.itemView.setOnClickListener(view -> {
            if(mListener!=null){
                mListener.onClick(position,item);
            }
        });
        holder.mIvDelete.setOnClickListener(view -> {
            if(mListener!=null){
                mListener.deletePicOrVideo(position,item);
            }
        });

        // Applied again on every bind: 15-pixel corners and no shadow.
        holder.mCardView.setRadius(15.0F);
        holder.mCardView.setCardElevation(0);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * The adapter calls the first method when a tile is tapped. It calls the second when a tile's
     * delete icon is tapped.
     */
    public interface onListener{
        void onClick(int position,String item);

        void deletePicOrVideo(int position,String item);
    }

    class DynamicPublicViewHolder extends RecyclerView.ViewHolder {

        /**
         * ButterKnife.bind in the constructor fills these fields from the matching ids. Each one
         * must exist in the inflated item layout.
         */
        @BindView(R.id.card_view)
        CardView mCardView;
        @BindView(R.id.iv_pic_video_icon)
        ImageView mIvPicVideoIcon;
        @BindView(R.id.iv_button_icon)
        ImageView mIvButtonIcon;
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;
        @BindView(R.id.ll_video)
        LinearLayout mLlVideo;

        public DynamicPublicViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
