package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.utils.AppConfig;

import java.util.Map;

/**
 * The userId and map go to the model unchanged, with this presenter.
 */
public interface PostQuestionBankResultPresenter {
    public void postQuestionBankResult(String userId, Map<String,Object> map);

    /**
     * The other generation's callers pass only the map; the stored login token is sent.
     */
    default void postQuestionBankResult(Map<String,Object> map) {
        postQuestionBankResult(AppConfig.getToken(), map);
    }

    public void onDestory();
}
