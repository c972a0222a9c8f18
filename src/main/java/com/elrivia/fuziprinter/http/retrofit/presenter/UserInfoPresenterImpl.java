/*
 * Fetches the VIP list by passing the user-info view and an empty VipListBody to ApiModelImpl.
 * Callers supply no parameters.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.VipListBody;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.view.UserInfoView;

public class UserInfoPresenterImpl implements UserInfoPresenter {
    private UserInfoView userInfoView;
    private ApiModel apiModel;
    public UserInfoPresenterImpl(UserInfoView userInfo) {
        this.userInfoView = userInfo;
        apiModel = new ApiModelImpl();
    }

    /**
     * Only the view is cleared and apiModel stays set. A later PostVipListResult still reaches the
     * model, but with a null view.
     */
    @Override
    public void onDestory() {
        if (userInfoView!=null){
            userInfoView = null;
        }
    }

    @Override
    public void PostVipListResult() {
        apiModel.PostVipListResult(userInfoView,new VipListBody());
    }
}
