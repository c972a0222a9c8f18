/*
 * Drives three VIP order requests (create, update and close) through one ApiModelImpl. Each call
 * passes the same PostVipOrderView, so every outcome lands on that one view. The presenter only
 * forwards; it keeps no order state between calls.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.CloseOrderBody;
import com.elrivia.fuziprinter.apiBody.UpdateVipOrderBody;
import com.elrivia.fuziprinter.apiBody.VipOrderBody;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostVipOrderView;

public class PostVipOrderPresenterImpl implements PostVipOrderPresenter {
    private PostVipOrderView resultView;
    private ApiModel apiModel;
    public PostVipOrderPresenterImpl(PostVipOrderView resultView) {
        this.resultView = resultView;
        apiModel = new ApiModelImpl();
    }

    /**
     * Clears the view before the model. After this, none of the three Post methods may run, since
     * each dereferences apiModel.
     */
    @Override
    public void onDestroy() {
        if (resultView!=null){
            resultView = null;
        }
        if (apiModel!=null){
            apiModel = null;
        }
    }

    @Override
    public void PostVipOrderResult(VipOrderBody body) {
        apiModel.PostVipOrderResult(resultView,body);
    }

    @Override
    public void PostUpdateVipOrder(UpdateVipOrderBody body) {
        apiModel.PostUpdateVipOrder(resultView,body);
    }

    @Override
    public void PostCloseOrder(CloseOrderBody body) {
        apiModel.PostCloseOrder(resultView,body);
    }

}
