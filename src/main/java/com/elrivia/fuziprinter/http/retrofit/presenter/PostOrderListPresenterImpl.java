/*
 * Sends an order list request body to the API model through PstOrderList and hands it the stored
 * view directly. onDestory clears both the model and the view.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.OrderListBody;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModel;
import com.elrivia.fuziprinter.http.retrofit.model.ApiModelImpl;
import com.elrivia.fuziprinter.http.retrofit.view.PostOrderListView;

public class PostOrderListPresenterImpl implements PostOrderListPresenter {

    private PostOrderListView postOrderListView;
    private ApiModel apiModel;

    public PostOrderListPresenterImpl(PostOrderListView postOrderListView) {
        this.postOrderListView = postOrderListView;
        apiModel = new ApiModelImpl();
    }


    @Override
    public void onDestory() {
        if (apiModel != null) {
            apiModel = null;
        }
        if (postOrderListView != null) {
            postOrderListView = null;
        }
    }

    @Override
    public void postOrderList(OrderListBody requestBody) {
        // Needs the model from the constructor. After onDestory the field is null, so this call
        // must come first.
        apiModel.PstOrderList(postOrderListView, requestBody);
    }
}
