/*
 * Routes page-info requests to one of two model calls chosen by the fromType given at
 * construction, while the resource request always uses a single call. Both pass the
 * construction-time view plus the body to the model. onDestory nulls the model and the view, so no
 * request method may be called afterwards.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.CoursePageinfoBody;
import com.elrivia.fuziprinter.apiBody.CourseResourceChildThirdBody;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostCoursePageinfoResultView;

public class PostCoursePageinfoPresenterImpl implements PostCoursePageinfoPresenter {
    private ApiModel apiModel;
    /**
     * The 0 initializer is always overwritten by the constructor.
     */
    private  int fromType =0 ;
    private PostCoursePageinfoResultView resultView;

    /**
     *
     * @param resultView View
     * @param fromType  取值 首页进来的为0 其他为1
     */
    public PostCoursePageinfoPresenterImpl(PostCoursePageinfoResultView resultView,int fromType ) {
        this.resultView = resultView;
        this.fromType = fromType;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onDestory() {
        // After this apiModel is null, so calling either request method throws
        // NullPointerException.
        if(apiModel != null){
            apiModel = null;
        }

        if(resultView != null){
            resultView = null;
        }
    }

    @Override
    public void PostCoursePageinfo(CoursePageinfoBody body) {
        // Only exactly 0 takes the home-page call; any other value, for example 1 or 7, goes to
        // PostCoursePageinfoData.
        if (fromType == 0){
            //首页进来的另外一个接口
            apiModel.PostHomeCoursePageinfoData(resultView,body);
        }else {
            apiModel.PostCoursePageinfoData(resultView,body);
        }

    }

    @Override
    public void PostCoursePageinfoThirdResurces(CourseResourceChildThirdBody body) {
        apiModel.PostCoursePageinfoThirdResurces(resultView,body);
    }


}
