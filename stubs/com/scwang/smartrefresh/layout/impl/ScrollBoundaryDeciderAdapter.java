// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter):
// decides whether the content is at the edge where a pull starts a refresh or a load-more.
package com.scwang.smartrefresh.layout.impl;

import android.view.View;

public class ScrollBoundaryDeciderAdapter {
    /** True when the content cannot scroll further up. */
    public boolean canRefresh(View content) {
        return !content.canScrollVertically(-1);
    }

    /** True when the content cannot scroll further down. */
    public boolean canLoadMore(View content) {
        return !content.canScrollVertically(1);
    }
}
