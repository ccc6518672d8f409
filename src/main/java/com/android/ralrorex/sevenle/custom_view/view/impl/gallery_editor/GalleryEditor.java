/*
 * Shows background images in a three-column grid that the user can reorder by dragging and shorten
 * by swiping left, and sizes its own height to the number of grid rows. setBackgroundImages builds
 * the adapter, grid layout and animator on its first call. It then numbers the images, hands them
 * to the adapter, attaches the drag/swipe helper and asks for a new measure. onMeasure works out
 * the height once after each resize() and caches it in measuredHeight. The drag and swipe
 * callbacks change the list returned by getBackgroundImages and then notify the adapter of the
 * move or removal.
 */
package com.android.ralrorex.sevenle.custom_view.view.impl.gallery_editor;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.ralrorex.sevenle.custom_view.BaseRecyclerView;
import com.android.ralrorex.sevenle.custom_view.adapter.GalleryEditorAdapter;
import com.android.ralrorex.sevenle.custom_view.presenter.IPresenterGalleryEditor;
import com.android.ralrorex.sevenle.custom_view.presenter.impl.GalleryEditorPresenter;
import com.android.ralrorex.sevenle.custom_view.view.IViewGalleryEditor;
import com.android.ralrorex.sevenle.model.bean.BackgroundImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GalleryEditor extends BaseRecyclerView<IPresenterGalleryEditor> implements IViewGalleryEditor {
    /**
     * Stays null until the first setBackgroundImages call; getBackgroundImages returns a fresh
     * empty list while it is null.
     */
    public GalleryEditorAdapter adapter;
    /**
     * Cached size reused by onMeasure; a measuredHeight of zero or less makes the next measure
     * recompute both values.
     */
    private int measuredWidth = 0;
    private int measuredHeight = 0;

    public Context context;

    public GalleryEditor(Context context) {
        super(context);
        init(context);
    }

    public GalleryEditor(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GalleryEditor(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public void doInflateContentView() {
    }

    @Override
    public void doInitViews() {

    }

    public void init(Context context) {
        // Kept for the GridLayoutManager created in setBackgroundImages.
        this.context = context;

    }

    @Override
    public void doSetPresenter() {
        setPresenter(new GalleryEditorPresenter(getActivity_(), this));
    }

    public void setBackgroundImages(List<BackgroundImage> backgroundImages) {
        // Later calls reuse the adapter and layout and only replace the data.
        if (adapter == null) {
            adapter = new GalleryEditorAdapter(getActivity_(), this, new ArrayList<>());
            setLayoutManager(new GridLayoutManager(context, 3));
            setItemAnimator(new DefaultItemAnimator());
            setNestedScrollingEnabled(false);
            setAdapter(adapter);
        }
        // Numbering changes the passed BackgroundImage objects in place before the adapter
        // receives them.
        addPos(backgroundImages);
        adapter.setDatas(backgroundImages);
        // Runs on every call; ItemTouchHelper returns early when attached again to the same
        // RecyclerView.
        itemTouchHelper.attachToRecyclerView(this);
        resize();
    }

    /**
     * Numbers from 1, so a list of three images gets pos 1, 2 and 3.
     */
    public void addPos(List<BackgroundImage> backgroundImages){
        for (int i=0; i<backgroundImages.size();i++) {
            backgroundImages.get(i).pos = i+1;
        }
    }

    @Override
    public void addNewPicture(BackgroundImage picture) {
        adapter.addData(picture);
        resize();
    }

    public List<BackgroundImage> getBackgroundImages() {
        if (adapter == null) return new ArrayList<>();
        return adapter.getDatas();
    }

    public void resize() {
        // Clearing the cached height forces onMeasure to count rows again, so added items grow the
        // view.
        measuredHeight = 0;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (measuredHeight <= 0) {
            if (adapter != null){
                // Ceiling division by the column count: 7 items give (7+2)/3 = 3 rows, and with a
                // measured width of 900 each cell is 300 tall, so the height is 900. With no items
                // the height stays 0 and is recomputed on every measure.
                int row = (adapter.getItemCount() + 2)/ 3;
                measuredWidth = getMeasuredWidth();
                measuredHeight = (measuredWidth/3) * row;
            }
        }

        // While no adapter exists both cached values are 0, so the view measures 0 by 0.
        this.setMeasuredDimension(measuredWidth, measuredHeight); //设置显示的大小
    }

    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int dragFlags;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                //表示允许上、下、左、右移动
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else {
                //表示只允许上、下移动
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            //表示允许向左滑动
            int swipeFlags = ItemTouchHelper.LEFT;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position
            int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position
            // A target at or beyond the end of the list is accepted without any swap or adapter
            // notification.
            if (toPosition >= getBackgroundImages().size()){
                return true;
            }
            //根据集合的顺序改变item position
            if (fromPosition < toPosition) {
                // Adjacent swaps carry the dragged item step by step: moving from 1 to 4 swaps
                // (1,2), (2,3), (3,4), shifting the items in between back by one.
                for (int i = fromPosition; i < toPosition; i++) {//小的向下挪动
                    Collections.swap(getBackgroundImages(), i, ( i + 1));
                }
            }
            if (fromPosition > toPosition) {
                for (int i = fromPosition; i > toPosition; i--) {//大的向上挪动
                    Collections.swap(getBackgroundImages(),i ,(i - 1));
                }
            }
            // Notified only after the list is reordered, so the adapter's positions match the
            // data.
            adapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            int position = viewHolder.getAdapterPosition();
            List<BackgroundImage> routePointEntities = getBackgroundImages();
            // Skips the removal when the position is -1 or past the end of the list, which avoids
            // an index error.
            if (routePointEntities != null && routePointEntities.size() > position && position != -1) {
                getBackgroundImages().remove(position);
            }
            adapter.notifyItemRemoved(position);

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) { //当选中Item时候会调用
            // Gray marks the item during a drag or swipe; clearView restores a transparent
            // background.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                final int color = Color.GRAY;
                viewHolder.itemView.setBackgroundColor(color);
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {  //当拖拽结束后会调用
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
            // Resets the horizontal offset left by a swipe or drag on the item view.
            ViewCompat.setTranslationX(viewHolder.itemView, 0);
        }
    });
}
