/*
 * Forwards a course resource request body to the API model together with the stored view, which
 * the model receives directly rather than through this presenter. onDestory clears both the view
 * and the model.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.MainFragmentCourseResourceBody;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostMainFragmentCourseResourceView;

public class PostMainFragmentCourseResourcePresenterImpl implements PostMainFragmentCourseResourcePresenter {

    private PostMainFragmentCourseResourceView resourceView;
    private ApiModel apiModel;

    public PostMainFragmentCourseResourcePresenterImpl(PostMainFragmentCourseResourceView resourceView) {
        this.resourceView = resourceView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onDestory() {
        resourceView = null;
        if (apiModel != null) {
            apiModel = null;
        }
    }

    @Override
    public void postCourseResourceResult(MainFragmentCourseResourceBody requestBody) {
        // Uses the model created in the constructor. onDestory sets it to null and nothing
        // recreates it, so calls belong before onDestory.
        apiModel.postCourseResourceResult(resourceView, requestBody);
    }
}
