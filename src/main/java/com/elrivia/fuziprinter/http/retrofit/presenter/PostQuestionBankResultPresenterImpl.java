/*
 * Sends a question bank request for a userId and map through an ApiModelImpl and passes the result
 * to a PostQuestionBankResultView. The interface's map-only overload fills userId with the stored
 * token and ends up in postQuestionBankResult here. That method passes this object as the
 * listener, so onSuccess or onError forward to the view until onDestory clears it.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostQuestionBankResultView;

import java.util.Map;

public class PostQuestionBankResultPresenterImpl implements PostQuestionBankResultPresenter, OnApiListener {
    /**
     * Null once onDestory runs; both callbacks check it before use.
     */
    private PostQuestionBankResultView postQuestionBankResultView;
    private ApiModel apiModel;

    public PostQuestionBankResultPresenterImpl(PostQuestionBankResultView postQuestionBankResultView) {
        this.postQuestionBankResultView = postQuestionBankResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String string) {
        if (postQuestionBankResultView!=null){
            postQuestionBankResultView.errorQuestionBank(string);
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (postQuestionBankResultView!=null){
            postQuestionBankResultView.successQuestionBank(baseBean);
        }
    }

    @Override
    public void onDestory() {
        // Afterwards both callbacks do nothing.
        postQuestionBankResultView=null;
    }

    @Override
    public void postQuestionBankResult(String userId, Map<String, Object> map) {
        apiModel.postQuestionBank(this,userId,map);
    }
}
