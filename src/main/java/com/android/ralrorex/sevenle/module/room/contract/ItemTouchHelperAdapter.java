package com.android.ralrorex.sevenle.module.room.contract;

/**
 * Callback contract for drag reordering and swipe removal of list items.
 */
public interface ItemTouchHelperAdapter {

    /**
     * On item move.
     *
     * @param fromPosition the from position
     * @param toPosition   the to position
     */
    void onItemMove(int fromPosition, int toPosition);

    /**
     * On item dismiss.
     *
     * @param position the position
     */
    void onItemDismiss(int position);
}
