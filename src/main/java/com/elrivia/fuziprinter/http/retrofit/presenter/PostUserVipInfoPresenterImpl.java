/*
 * Posts a user VIP-info request by handing the result view and body to a fresh ApiModelImpl. The
 * view, not this class, receives the outcome.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.UserVipInfoBody;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostUserVipInfoResultView;

public class PostUserVipInfoPresenterImpl implements PostUserVipInfoPresenter {
    private PostUserVipInfoResultView resultView;
    private ApiModel apiModel;
    public PostUserVipInfoPresenterImpl(PostUserVipInfoResultView resultView) {
        this.resultView = resultView;
        apiModel = new ApiModelImpl();
    }

    /**
     * Drops the view and the model. Call PostUserVipInfoResult only before this, because it uses
     * apiModel directly.
     */
    @Override
    public void onDestory() {
        if (apiModel!=null){
            apiModel = null;
        }
        if (resultView!=null){
            resultView = null;
        }
    }
    @Override
    public void PostUserVipInfoResult(UserVipInfoBody body) {
        apiModel.PostUserVipInfo(resultView,body);
    }


}
