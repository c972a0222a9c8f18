/*
 * Presenter contract that accepts an activity-center request body and offers an onDestory teardown
 * hook.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.ActivityCenterBody;

/**
 * @描述:   首页活动presenter
 */
public interface PostActivityCenterResultPresenter {
    void PostActivityCenterResult(ActivityCenterBody body);
    void onDestory();

}
