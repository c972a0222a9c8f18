/*
 * Contract for posting an order list request body and for releasing references.
 */
package com.elrivia.fuziprinter.http.retrofit.presenter;

import com.elrivia.fuziprinter.apiBody.OrderListBody;

public interface PostOrderListPresenter {


    void postOrderList(OrderListBody requestBody);

    /**
     * 释放资源，防止Activity销毁发生内存泄露
     */
    void onDestory();
}
