/*
 * Declares a detail request by token and record id, plus onDestory.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

public interface PostIdeaRecordDetailsResultPresenter {
    void postIdeaRecordDetailsResule(String token, String id);
    void onDestory();
}
