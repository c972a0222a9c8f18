/*
 * Chooses among four model calls for both preview data and preview files, keyed on the fromType
 * fixed at construction. Both request methods test fromType in the same order and pass the view
 * and body through; no result is handled here. onDestory nulls both fields, so request methods
 * must not be called after it.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.CoursePreviewBody;
import com.elrivia.fuziprinter.apiBody.CoursePreviewFileBody;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostCoursePreviewResultView;

public class PostCoursePreviewPresenterImpl implements PostCoursePreviewPresenter {
    private ApiModel apiModel;
    private  int fromType =0 ;
    /**
     * Package-private rather than private, so other classes in this package can read or replace
     * the view.
     */
    PostCoursePreviewResultView resultView;

    /**
     *
     * @param resultView View
     * @param fromType  取值 首页进来的为0 其他为1、2、3
     */
    public PostCoursePreviewPresenterImpl(PostCoursePreviewResultView resultView,int fromType ) {
        this.resultView = resultView;
        this.fromType = fromType;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onDestory() {
        // With apiModel null, any later request whose fromType matches a branch throws
        // NullPointerException.
        if(apiModel != null){
            apiModel = null;
        }

        if(resultView != null){
            resultView = null;
        }
    }

    @Override
    public void PostCoursePreview(CoursePreviewBody body) {
        // Values 0 to 3 each select one call; any other value, for example 4 or -1, matches no
        // branch and the method returns without sending anything.
        if (fromType == 0){
            //首页进来的另外一个接口
            apiModel.PostHomeCoursePreviewData(resultView,body);
        }else  if(fromType == 1){
            apiModel.PostCoursePreviewData(resultView,body);
        }else if (fromType == 2){
            apiModel.PostNormalCoursePreviewData(resultView,body);
        }else if (fromType == 3){
            apiModel.PostDiamondCoursePreviewData(resultView,body);
        }

    }

    @Override
    public void PostCoursePreviewFile(CoursePreviewFileBody body) {
        // Same fromType mapping as PostCoursePreview, so data and file requests go to the matching
        // Home, plain, Normal or Diamond call.
        if (fromType == 0){
            //首页进来的另外一个接口
            apiModel.PostHomeCoursePreviewFileData(resultView,body);
        }else  if(fromType == 1){
            apiModel.PostCoursePreviewFileData(resultView,body);
        }else if (fromType == 2){
            apiModel.PostNormalCoursePreviewFileData(resultView,body);
        }else if (fromType == 3){
            apiModel.PostDiamondCoursePreviewFileData(resultView,body);
        }

    }


}
