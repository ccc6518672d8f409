// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), whose 1.x package no
// registry serves: a ViewGroup that fills itself with its content view, shows its header while refreshing and
// its footer while loading, and calls its refresh and load-more listeners when the content is pulled past an
// edge (or on autoRefresh).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.impl.ScrollBoundaryDeciderAdapter;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private View header;
    private View footer;
    private View content;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private ScrollBoundaryDeciderAdapter boundaryDecider = new ScrollBoundaryDeciderAdapter();
    private final int touchSlop;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof InternalAbstract || child instanceof MaterialHeader) {
                header = child;
            } else if (child instanceof ClassicsFooter) {
                footer = child;
            } else if (content == null) {
                content = child;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == content) {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null) {
            content.layout(0, 0, width, height);
        }
        if (header != null) {
            // The header is laid over the top of the content and only made visible while
            // refreshing, unlike SmartRefreshLayout, which places the header above the content and
            // pulls it into view.
            header.setVisibility(state == RefreshState.Refreshing ? VISIBLE : INVISIBLE);
            header.layout(0, 0, width, header.getMeasuredHeight());
        }
        if (footer != null) {
            footer.setVisibility(state == RefreshState.Loading ? VISIBLE : INVISIBLE);
            footer.layout(0, height - footer.getMeasuredHeight(), width, height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        // The content does not follow the finger during the pull, unlike the library: the drag is
        // only measured here, and it is acted on in onTouchEvent at ACTION_UP.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && content != null && state == RefreshState.None) {
            float dy = ev.getY() - downY;
            return (dy > touchSlop && enableRefresh && boundaryDecider.canRefresh(content))
                    || (dy < -touchSlop && enableLoadMore && !noMoreData && boundaryDecider.canLoadMore(content));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && state == RefreshState.None) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && enableRefresh) {
                setState(RefreshState.ReleaseToRefresh);
                // The refresh listener runs at once on release, with no header animation, unlike
                // the library, which first animates the header to its refreshing height.
                autoRefresh();
            } else if (dy < -touchSlop && enableLoadMore && !noMoreData) {
                setState(RefreshState.Loading);
                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore(this);
                }
            }
        }
        return true;
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        state = newState;
        if (header instanceof InternalAbstract && old != newState) {
            ((InternalAbstract) header).onStateChanged(this, old, newState);
        }
        requestLayout();
    }

    /** Starts a refresh as if the user had pulled the content down. */
    public boolean autoRefresh() {
        if (state != RefreshState.None && state != RefreshState.ReleaseToRefresh) {
            return false;
        }
        setState(RefreshState.Refreshing);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    private RefreshLayout finishRefresh(int delayed, boolean success) {
        postDelayed(() -> {
            if (state == RefreshState.Refreshing) {
                if (header instanceof InternalAbstract) {
                    ((InternalAbstract) header).onFinish(this, success);
                }
                setState(RefreshState.None);
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        postDelayed(() -> {
            if (state == RefreshState.Loading) {
                setState(RefreshState.None);
            }
            if (noMoreData) {
                this.noMoreData = true;
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setScrollBoundaryDecider(ScrollBoundaryDeciderAdapter decider) {
        boundaryDecider = decider;
        return this;
    }

    /** Accepted for the callers; this layout does not move its content with the header. */
    public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        return this;
    }

    /** Accepted for the callers; load-more starts only from a pull. */
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        return this;
    }

    /** Accepted for the callers; nested scrolling is not used. */
    public RefreshLayout setEnableNestedScroll(boolean enabled) {
        return this;
    }

    /** Accepted for the callers; the content does not scroll after loading. */
    public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        return this;
    }

    /** Accepted for the callers; the content stays usable while refreshing. */
    public RefreshLayout setDisableContentWhenRefresh(boolean disable) {
        return this;
    }

    /** Accepted for the callers; the content stays usable while loading. */
    public RefreshLayout setDisableContentWhenLoading(boolean disable) {
        return this;
    }
}
