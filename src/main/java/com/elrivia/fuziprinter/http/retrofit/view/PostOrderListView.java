/*
 * Callbacks for the order list: a BaseBean wrapping a plain, unpaged list of OrderListbean, or a
 * message.
 */
package com.elrivia.fuziprinter.http.retrofit.view;

import com.elrivia.fuziprinter.base.BaseBean;
import com.elrivia.fuziprinter.http.retrofit.bean.OrderListbean;

import java.util.List;

public interface PostOrderListView {
    void successPostOrderList(BaseBean<List<OrderListbean>> body);
    void errorPostOrderList(String message);
}
