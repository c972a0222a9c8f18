/*
 * Uploads a list of OkHttp multipart parts for a userId through an ApiModelImpl and passes the
 * result to a PostUploadMorePhotoResultView. The presenter hands itself to the model as the
 * OnApiListener, so onSuccess or onError deliver the outcome. They do so only while onDestory has
 * not cleared the view.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.http.retrofit.bean.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.model.OnApiListener;
import com.elrivia.fuziprinter.http.retrofit.view.PostUploadMorePhotoResultView;

import java.util.List;

import okhttp3.MultipartBody;

public class PostUploadMorePhotoResultPresenterImpl implements PostUploadMorePhotoResultPresenter, OnApiListener {
    /**
     * Null once onDestory runs; both callbacks check it first.
     */
    private PostUploadMorePhotoResultView postUploadMorePhotoResultView;
    private ApiModel apiModel;

    public PostUploadMorePhotoResultPresenterImpl(PostUploadMorePhotoResultView postUploadMorePhotoResultView) {
        this.postUploadMorePhotoResultView = postUploadMorePhotoResultView;
        apiModel = new ApiModelImpl();
    }

    @Override
    public void onError(String string) {
        if (postUploadMorePhotoResultView!=null){
            postUploadMorePhotoResultView.errorUploadMorePhoto(string);
        }
    }

    @Override
    public void onSuccess(BaseBean baseBean) {
        if (postUploadMorePhotoResultView!=null){
            postUploadMorePhotoResultView.successUploadMorePhoto(baseBean);
        }
    }

    @Override
    public void onDestory() {
        postUploadMorePhotoResultView = null;
    }

    @Override
    public void postUploadMorePhotoResule(String userId, List<MultipartBody.Part> list) {
        // The parts list is passed as given, with no map; building each part is left to the
        // caller.
        apiModel.postUploadMorePhoto(this,userId,list);
    }
}
