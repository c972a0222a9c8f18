/*
 * Contract for posting a main-fragment subject detail request and for releasing references.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.MainFragmentSubjectDetailBody;

public interface PostMainFragmentDataPresenter {


    void postMainFragmentSubjectDetailData(MainFragmentSubjectDetailBody requestBody);

    /**
     * 释放资源，防止Activity销毁发生内存泄露
     */
    void onDestory();
}
