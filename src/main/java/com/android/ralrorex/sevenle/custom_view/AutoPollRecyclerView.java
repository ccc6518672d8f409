/*
 * Scrolls the list on its own by reposting a single Runnable. start() posts the task; each run
 * scrolls 2 pixels on both axes and posts itself again after 50 ms, as long as running and canRun
 * are both set. stop() clears running and removes any pending post. The task holds the view only
 * through a weak reference.
 */
package com.android.ralrorex.sevenle.custom_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * 列表自动滚动控件
 */

public class AutoPollRecyclerView extends RecyclerView {

    private boolean running;  //标示是否正在自动轮询
    private boolean canRun;
    private final static long delayTime = 50L;  //控制切换时间
    AutoPollTask autoPollTask;

    /**
     * Both constructors create the poll task, so a view built here has one to post.
     */
    public AutoPollRecyclerView(Context context) {
        super(context);
        autoPollTask = new AutoPollTask(this);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        autoPollTask = new AutoPollTask(this);
    }

    /**
     * 开启轮询
     */
    public void start() {
        // Calling stop() first removes the pending post, so a second start() does not leave two
        // chains of the task queued, which would scroll twice as fast.
        if (running) {  //如果已经开启了，就先清除
            stop();
        }
        canRun = true;
        running = true;
        // This first post is 50 ms after start(), not immediate.
        postDelayed(autoPollTask, delayTime);
    }

    /**
     * 停止轮询
     */
    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }


    static class AutoPollTask implements Runnable {

        private final WeakReference<AutoPollRecyclerView> mReference;

        public AutoPollTask(AutoPollRecyclerView reference) {
            this.mReference = new WeakReference<>(reference);
        }
        @Override
        public void run() {
            AutoPollRecyclerView recyclerView = mReference.get();
            // A cleared reference or a stop() between posts ends the chain, because the task is
            // reposted only from here.
            if (recyclerView != null && recyclerView.running && recyclerView.canRun) {
                recyclerView.scrollBy(2, 2);
                recyclerView.postDelayed(recyclerView.autoPollTask, delayTime);
            }
        }
    }

}
