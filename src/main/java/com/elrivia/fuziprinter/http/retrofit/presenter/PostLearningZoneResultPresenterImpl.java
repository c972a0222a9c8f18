/*
 * Forwards a learning-zone body and the construction-time view to a new ApiModelImpl; the
 * presenter itself never sees a response.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.LearningZoneBody;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostLearningZoneResultView;

/**
 * @描述:  学习专区页面
 */
public class PostLearningZoneResultPresenterImpl implements PostLearningZoneResultPresenter {
    private ApiModel apiModel;
    private PostLearningZoneResultView resultView;

    public PostLearningZoneResultPresenterImpl( PostLearningZoneResultView resultView ) {
        this.resultView = resultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onDestory() {
        // Nulls the model as well as the view, so PostLearningZoneResult must not be called after
        // this or it throws NullPointerException.
        if (apiModel != null) {
            apiModel = null;
        }
        if (resultView != null) {
            resultView = null;
        }
    }

    @Override
    public void PostLearningZoneResult(LearningZoneBody body) {
        apiModel.PostLearningZoneResultData(resultView,body);
    }


}
