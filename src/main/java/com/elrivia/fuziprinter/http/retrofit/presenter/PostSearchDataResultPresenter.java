/*
 * Contract for submitting a search string with an integer type and for releasing references.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

public interface PostSearchDataResultPresenter {

    /**
     * 提交搜索数据
     * @param SearchData
     */
    void PostSearchDataResult(String SearchData, int type);

    /**
     * 释放资源，防止Activity销毁发生内存泄露
     */
    void onDestory();
}
