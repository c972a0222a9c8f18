/*
 * Hands out two process-wide ThreadPoolProxy objects, a large pool and a small one, from one
 * singleton built when the class loads. Each proxy creates its ThreadPoolExecutor on the first
 * execute call, or again after that executor has shut down. Core threads may time out, so an idle
 * pool shrinks to zero threads.
 */
package com.elrivia.fuziprinter.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理类，管理app中建立的所有线程池（创建单例模式）
 */
public class ThreadPoolManager {

    private static ThreadPoolManager instance = new ThreadPoolManager();
    private ThreadPoolProxy longPoolProxy;
    private ThreadPoolProxy shortPoolProxy;

    // 私有化构造方法
    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    /**
     * 长延时线程池 初始化线程池代理
     */
    public synchronized ThreadPoolProxy createLongThreadPool() {
        if (longPoolProxy == null) {
            // Up to 50 tasks get their own thread at once. Further tasks wait in the 500-slot
            // queue, and extra threads start only when that queue is full, up to 100 threads in
            // all.
            longPoolProxy = new ThreadPoolProxy(50, 100, 10);
        }
        return longPoolProxy;
    }

    /**
     * 短延时线程池 初始化线程池代理
     */
    public synchronized ThreadPoolProxy createShortThreadPool() {
        if (shortPoolProxy == null) {
            // With zero core threads, tasks queue up and a single worker drains them. A second to
            // fifth thread starts only once 500 tasks are already waiting.
            shortPoolProxy = new ThreadPoolProxy(0, 5, 10);
        }
        return shortPoolProxy;
    }

    /**
     * 线程池代理类(一个线程池处理executions,通过代理类来操作线程池)
     */
    public class ThreadPoolProxy {
        private int corePoolSize; //核心线程数
        private int maximumPoolSize;    //最大线程数
        /**
         * This is the keep-alive time, read in milliseconds, so an idle thread ends after 10 ms.
         */
        private long time; //生存超时
        private static final int workQueue = 500;   //任务队列元素最多的个数
        private ThreadPoolExecutor threadPool;// 初始化线程池的容器，核心类

        public ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long time) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.time = time;
        }

        // 处理任务
        public void execute(Runnable runnable) {
            if (threadPool == null || threadPool.isShutdown()) {
                // workQueue用于任务信息保存
                threadPool = new ThreadPoolExecutor(
                        corePoolSize,  /*核心线程数*/
                        maximumPoolSize/*最大线程数*/,
                        time /*生存超时*/,
                        TimeUnit.MILLISECONDS/*时间单位*/,
                        // 任务信息保存
                        new LinkedBlockingQueue<Runnable>(workQueue)
                );
            }
            //线程自杀
            threadPool.allowCoreThreadTimeOut(true);
            // 注意给任务线程池容器添加任务
            threadPool.execute(runnable);
        }

        // 移除任务
        public void cancel(Runnable runnable) {
            if (threadPool != null && !threadPool.isShutdown() && !threadPool.isTerminated()) {
                // This only removes a task still waiting in the queue; a task that is already
                // running is not stopped.
                threadPool.remove(runnable);
            }
        }
    }
}
