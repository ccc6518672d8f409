/*
 * Shows an array of store type labels as a five-column grid in a partial-shadow popup and reports
 * choices through onListener. A tap in StoreTypeAdapter updates currentPos and forwards the index
 * right away. Dismissing the popup reports currentPos again, so a tap followed by dismissal gives
 * two onClickTab calls with the same index.
 */
package com.android.ralrorex.sevenle.view.popup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.R;
import com.android.ralrorex.sevenle.module.storedeco.adapter.StoreTypeAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;

public class StoreTypePopup extends PartShadowPopupView {
    private onListener mListener;
    private String[] list;
    /**
     * Starts as the index given to the constructor, changes only when a tab is tapped while a
     * listener is set, and is what onDismiss reports.
     */
    private int currentPos;
    public void setListener(onListener listener) {
        mListener = listener;
    }
    public interface onListener {
        void onClickTab(int pos);
    }

    public StoreTypePopup(@NonNull Context context, String[] list, int currentPos) {
        super(context);
        this.currentPos = currentPos;
        this.list = list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(),5));
        StoreTypeAdapter adapter = new StoreTypeAdapter(getContext(),list,currentPos);
        adapter.setListener(new StoreTypeAdapter.onListener() {
            @Override
            public void onClickTab(int pos) {
                if (mListener != null){
                    currentPos = pos;
                    mListener.onClickTab(pos);
                }
            }
        });
        rv.setAdapter(adapter);

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // With a listener set, the last index is sent even if nothing was tapped: opening at index
        // 2 and dismissing sends 2.
        if (mListener != null){
            mListener.onClickTab(currentPos);
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_store_type;
    }
}
