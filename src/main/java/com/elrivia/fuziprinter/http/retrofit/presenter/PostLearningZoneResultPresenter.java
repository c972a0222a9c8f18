/*
 * Presenter contract for the learning-zone screen: one request taking a LearningZoneBody, and an
 * onDestory hook.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.LearningZoneBody;

/**
 * @描述:  学习专区
 */
public interface PostLearningZoneResultPresenter {
    void PostLearningZoneResult(LearningZoneBody body);
    void onDestory();

}
