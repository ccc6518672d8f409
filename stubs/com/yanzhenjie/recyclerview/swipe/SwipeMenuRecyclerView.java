// Stand-in for yanzhenjie's SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView),
// served only for the old support library: an androidx RecyclerView whose rows, when their view type has a
// right menu, are swiped left to choose the first button of that menu.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Unlike the library, which slides out the right menu's buttons to be tapped, this stub draws no
 * menu: a full left swipe on a row counts as choosing button 0 of its right menu.
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    private SwipeMenuCreator menuCreator;
    private SwipeMenuItemClickListener itemClickListener;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(@NonNull RecyclerView rv, @NonNull ViewHolder holder, @NonNull ViewHolder target) {
                return false;
            }

            @Override
            public int getSwipeDirs(@NonNull RecyclerView rv, @NonNull ViewHolder holder) {
                return hasRightMenu(holder.getItemViewType()) ? ItemTouchHelper.LEFT : 0;
            }

            @Override
            public void onSwiped(@NonNull ViewHolder holder, int direction) {
                int adapterPosition = holder.getAdapterPosition();
                // ItemTouchHelper leaves a swiped row off screen, so closing rebinds it through
                // notifyItemChanged.
                Runnable close = () -> {
                    if (getAdapter() != null && adapterPosition != NO_POSITION) {
                        getAdapter().notifyItemChanged(adapterPosition);
                    }
                };
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(new SwipeMenuBridge(0, adapterPosition, close));
                } else {
                    close.run();
                }
            }
        }).attachToRecyclerView(this);
    }

    private boolean hasRightMenu(int viewType) {
        if (menuCreator == null) {
            return false;
        }
        SwipeMenu right = new SwipeMenu();
        menuCreator.onCreateMenu(new SwipeMenu(), right, viewType);
        return right.hasMenuItems();
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        itemClickListener = listener;
    }
}
