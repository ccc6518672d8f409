/*
 * Each row is a plain TextView built in code, with no layout file, that shows one tab name.
 * mCurrentPos is the only selection state. It starts at the tab passed in, and a tap moves it to
 * the tapped row, redraws all rows and tells the listener. The adapter never changes the list
 * itself.
 */
package com.android.ralrorex.sevenle.module.storedeco.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;

/**
 * Store tab names in the "more" popup; the current tab is shown selected, and a tap reports its
 * index to the listener.
 */
public class StoreTypeAdapter extends RecyclerView.Adapter<StoreTypeAdapter.StoreTypeViewHolder> {
    private Context mContext;
    private String[] mList;
    /**
     * Index of the row drawn as selected; it is updated on tap before the listener hears of it.
     */
    private int mCurrentPos;
    private onListener mListener;

    public StoreTypeAdapter(Context context, String[] list, int currentPos) {
        mContext = context;
        mList = list;
        mCurrentPos = currentPos;
    }

    public void setListener(onListener listener) {
        mListener = listener;
    }

    public interface onListener {
        void onClickTab(int pos);
    }

    @NonNull
    @Override
    public StoreTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setGravity(Gravity.CENTER);
        // The 14sp text-size dimension also serves as vertical spacing, split evenly: 42px gives
        // 21px above and 21px below.
        int padding = mContext.getResources().getDimensionPixelSize(R.dimen.text_size_14sp);
        textView.setPadding(0, padding / 2, 0, padding / 2);
        return new StoreTypeViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreTypeViewHolder holder, int position) {
        holder.mTvName.setText(mList[position]);
        holder.mTvName.setSelected(position == mCurrentPos);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's live position is read at tap time because a recycled holder may now
                // show a different row than the one it was bound to.
                mCurrentPos = holder.getAdapterPosition();
                // A full rebind is needed so the previously selected row loses its selected state,
                // not just the new one.
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.onClickTab(mCurrentPos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array shows an empty list instead of failing.
        return mList == null ? 0 : mList.length;
    }

    class StoreTypeViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;

        StoreTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            // The item view is the TextView made in onCreateViewHolder, so no lookup is needed.
            mTvName = (TextView) itemView;
        }
    }
}
