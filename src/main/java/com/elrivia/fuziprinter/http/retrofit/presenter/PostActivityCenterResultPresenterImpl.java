/*
 * Forwards each activity-center request body straight to a new ApiModelImpl, together with the
 * view given at construction. The presenter never receives a response itself, since it implements
 * no listener and its method returns nothing.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.ActivityCenterBody;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostActivityCenterResultView;

public class PostActivityCenterResultPresenterImpl implements PostActivityCenterResultPresenter {
    private ApiModel apiModel;
    private PostActivityCenterResultView resultView;


    public PostActivityCenterResultPresenterImpl(PostActivityCenterResultView resultView) {
        this.resultView = resultView;
        // Each presenter instance builds its own model object.
        apiModel = new ApiModelImpl();
    }

    @Override
    public void PostActivityCenterResult(ActivityCenterBody body) {
        // The view goes first and the body second.
        apiModel.PostActivityCenterList(resultView,body);
    }



    /**
     * Leaves both fields set, so the view stays referenced after teardown.
     */
    @Override
    public void onDestory() {
    }

}
