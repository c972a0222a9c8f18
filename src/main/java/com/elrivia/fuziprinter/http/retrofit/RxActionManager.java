package com.elrivia.fuziprinter.http.retrofit;

import io.reactivex.disposables.Disposable;

/**
 * Rx订阅管理
 */
public interface RxActionManager<T> {

    //添加订阅
    void add(T tag, Disposable disposable);

    //移除订阅
    void remove(T tag);

    //取消单个订阅
    void cancel(T tag);

    //取消所有订阅
    void cancelAll();
}
