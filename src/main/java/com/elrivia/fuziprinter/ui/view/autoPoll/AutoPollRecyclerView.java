/*
 * Scrolls a RecyclerView by a fixed step from a repeating posted task, giving a continuous
 * vertical ticker. The running flag is the shared switch: start sets it and posts the task, and
 * the task re-posts itself only while the flag is set. stop clears the flag and removes any
 * pending post, so the loop ends at the next tick at the latest.
 */
package com.elrivia.fuziprinter.ui.view.autoPoll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * 自动滚动的列表（中奖记录跑马灯）：start后每隔TIME_AUTO_POLL毫秒向上滚动SCROLL_STEP像素，stop或离开窗口时停止。
 * 布局未指定layoutManager时使用竖直的LinearLayoutManager
 */
public class AutoPollRecyclerView extends RecyclerView {
    /**
     * Delay between steps in milliseconds, about one frame at 60 Hz. With SCROLL_STEP at 2 this
     * gives roughly 125 px per second.
     */
    private static final long TIME_AUTO_POLL = 16;
    private static final int SCROLL_STEP = 2;
    private final AutoPollTask autoPollTask;
    private boolean running;

    public AutoPollRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public AutoPollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoPollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        autoPollTask = new AutoPollTask(this);
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        }
    }

    /**
     * 弱引用持有列表，页面销毁后任务不再持有它
     */
    private static class AutoPollTask implements Runnable {
        private final WeakReference<AutoPollRecyclerView> reference;

        AutoPollTask(AutoPollRecyclerView recyclerView) {
            reference = new WeakReference<>(recyclerView);
        }

        @Override
        public void run() {
            AutoPollRecyclerView recyclerView = reference.get();
            if (recyclerView != null && recyclerView.running) {
                recyclerView.scrollBy(0, SCROLL_STEP);
                // The task reschedules itself inside run, so each tick queues exactly one
                // follow-up. Clearing running, or the view being collected, ends the chain.
                recyclerView.postDelayed(recyclerView.autoPollTask, TIME_AUTO_POLL);
            }
        }
    }

    /**
     * 开始自动滚动，已在滚动时先停止再重新开始
     */
    public void start() {
        if (running) {
            // Removing the pending post first keeps a second start from leaving two chains that
            // scroll at double speed.
            stop();
        }
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback here keeps the view's message queue from running the task after
        // the view leaves the window.
        stop();
        super.onDetachedFromWindow();
    }
}
