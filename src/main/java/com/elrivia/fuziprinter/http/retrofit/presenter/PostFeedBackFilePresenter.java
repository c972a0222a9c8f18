/*
 * Presenter contract for submitting a feedback file body, with an onDestroy teardown hook.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.FeedBackFileBody;

public interface PostFeedBackFilePresenter {
    void PostFeedBackFileResult(FeedBackFileBody bean);
    void onDestroy();
}
