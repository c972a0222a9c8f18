/*
 * Contract for posting a course resource request body and for releasing the presenter's
 * references.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.MainFragmentCourseResourceBody;

public interface PostMainFragmentCourseResourcePresenter {

    void postCourseResourceResult(MainFragmentCourseResourceBody requestBody);

    /**
     * 释放资源，防止Activity销毁发生内存泄露
     */
    void onDestory();
}
