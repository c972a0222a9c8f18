/*
 * Contract for posting an activity join record map and for releasing references.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

public interface PostRecordActivityJoinResultPresenter {


    void postRecordActivityJoin(Map<String, Object> maps);

    /**
     * 释放资源，防止Activity销毁发生内存泄露
     */
    void onDestory();
}
