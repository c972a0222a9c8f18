package com.elrivia.fuziprinter.http.retrofit.presenter;

import java.util.Map;

/**
 * The userId and map go to the model unchanged, with this presenter.
 */
public interface PostQuestionBankResultPresenter {
    public void postQuestionBankResult(String userId, Map<String,Object> map);
    public void onDestory();
}
