// Stand-in for yanzhenjie's SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge): which
// button of which row was chosen.
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {
    private final Runnable closer;
    private final int position;
    private final int adapterPosition;

    SwipeMenuBridge(int position, int adapterPosition, Runnable closer) {
        this.position = position;
        this.adapterPosition = adapterPosition;
        this.closer = closer;
    }

    /** Index of the button within its menu. */
    public int getPosition() {
        return position;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void closeMenu() {
        closer.run();
    }
}
