package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.RecommendListBody;
import com.elrivia.fuziprinter.http.retrofit.view.PostRecommendResultView;

/**
 * Contract for posting a recommend list request with a caller-supplied result view, and for
 * releasing references.
 */
public interface PostRecommendPresenter {


    void onDestory();
    void postRecommend(PostRecommendResultView postRecommendResultView,RecommendListBody requestBody);
}
