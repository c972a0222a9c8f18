/*
 * Forwards a handwriting request to a new ApiModelImpl together with the view given at
 * construction. onDestory nulls both fields, so no request may follow it.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostHandWrittenEraseResultView;

import okhttp3.RequestBody;

public class PostHandWrittenEraseResultPresenterImpl implements PostHandWrittenEraseResultPresenter {
    private ApiModel apiModel;

    private PostHandWrittenEraseResultView resultView;

    public PostHandWrittenEraseResultPresenterImpl(PostHandWrittenEraseResultView resultView) {
        this.resultView = resultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onDestory() {
        if(apiModel != null){
            apiModel = null;
        }

        if(resultView != null){
            resultView = null;
        }
    }

    @Override
    public void PosthandWrittenErase(String word, String paperName,RequestBody body) {

        // The model expects word, then view, then the second string, then the body.
        apiModel.handWrittenErase(word,resultView,paperName,body);

    }
}
