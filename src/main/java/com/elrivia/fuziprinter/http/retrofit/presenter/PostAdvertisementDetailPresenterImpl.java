/*
 * Delegates every advertisement-detail request to one ApiModelImpl, always passing the view
 * captured at construction along with the caller's body. The presenter adds no logic of its own
 * and never sees a response, because it implements no listener. The seven request methods can be
 * called in any order and repeatedly, since they share only the two fields and change neither.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.AdUpdateCompletionProgressBody;
import com.elrivia.fuziprinter.apiBody.AdUpdateHistoryPrintRecordBody;
import com.elrivia.fuziprinter.apiBody.AdvertisementChaterBody;
import com.elrivia.fuziprinter.apiBody.AdvertisementChaterFilesBody;
import com.elrivia.fuziprinter.apiBody.AdvertisementDetailBody;
import com.elrivia.fuziprinter.apiBody.AdvertisementMaterialBody;
import com.elrivia.fuziprinter.apiBody.UserAwardRecordBody;
import com.elrivia.fuziprinter.http.retrofit.bean.AdvertisementChaterBean;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostAdvertisementDetailView;

public class PostAdvertisementDetailPresenterImpl implements PostAdvertisementDetailPresenter {
    private ApiModel apiModel;
    /**
     * Set once in the constructor and cleared by onDestory; every request reads it at call time,
     * so a request made after onDestory passes null to the model.
     */
    private PostAdvertisementDetailView resultView;


    public PostAdvertisementDetailPresenterImpl(PostAdvertisementDetailView resultView) {
        this.resultView = resultView;
        apiModel = new ApiModelImpl();
    }

    /**
     * Only the view is released; apiModel is kept, so later request calls still reach the model
     * instead of throwing here.
     */
    @Override
    public void onDestory() {
        if(resultView != null){
            resultView = null;
        }
    }

    @Override
    public void postAdvertisementDetail(AdvertisementDetailBody body) {
        apiModel.postAdvertisementDetail(resultView,body);
    }

    @Override
    public void postAdvertisementMaterial(AdvertisementMaterialBody body) {
        apiModel.postAdvertisementMaterial(resultView,body);
    }

    @Override
    public void postAdvertisementChater(AdvertisementChaterBody body) {
        apiModel.postAdvertisementChater(resultView,body);
    }

    @Override
    public void postAdvertisementChaterFiles(AdvertisementChaterBean bean, AdvertisementChaterFilesBody body) {
        // The chapter bean goes first, ahead of the view, unlike the other calls where the view
        // leads.
        apiModel.postAdvertisementChaterFiles(bean,resultView,body);
    }

    @Override
    public void postUserAwardRecord(UserAwardRecordBody body) {
        apiModel.postUserAwardRecord(resultView,body);
    }

    @Override
    public void postAdUpdatePrintHistoryRecord(AdUpdateHistoryPrintRecordBody body) {
        apiModel.postAdUpdatePrintHistoryRecord(resultView,body);
    }

    @Override
    public void postAdUpdateCompletionProgress(AdUpdateCompletionProgressBody body) {
        apiModel.postAdUpdateCompletionProgress(resultView,body);
    }


}
