/*
 * Keeps one process-wide table from caller-chosen tags to RxJava Disposables so a subscription can
 * be stopped later by its tag. add stores, remove forgets without disposing, and cancel disposes
 * then forgets; a second add under an equal tag replaces the earlier entry without disposing it.
 */
package com.elrivia.fuziprinter.http.retrofit;

import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Rx订阅管理实现
 */

public class RxApiManager implements RxActionManager {
    //单例
    private static volatile RxApiManager instance;

    public static RxApiManager getInstance() {
        if (instance == null) {
            synchronized (RxApiManager.class) {
                if (instance == null) {
                    instance = new RxApiManager();
                }
            }
        }
        return instance;
    }

    private ArrayMap<Object, Disposable> maps = new ArrayMap<>();

    @Override
    public void add(Object tag, Disposable disposable) {
        maps.put(tag, disposable);
    }

    @Override
    public void remove(Object tag) {
        if (!maps.isEmpty()) {
            maps.remove(tag);
        }
    }

    @Override
    public void cancel(Object tag) {
        if (maps.isEmpty()) return;
        if (maps.get(tag) == null) return;
        // An entry that is already disposed stays in the table; only a live one is disposed and
        // removed.
        if (!maps.get(tag).isDisposed()) {
            maps.get(tag).dispose();//断开
            maps.remove(tag);
        }
    }

    @Override
    public void cancelAll() {
        if (maps.isEmpty()) return;
        // 复制键集合，cancel 会从 maps 中移除元素
        List<Object> obj = new ArrayList<>(maps.keySet());
        for (Object object : obj) {
            cancel(object);
        }
    }
}
