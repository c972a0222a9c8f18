/*
 * Lists orders, each with a time, an order number, a total and a nested vertical list of the
 * order's goods. Each bind builds a new goods adapter filled from the order bean. Tapping a good
 * reports the enclosing order and that good's id through one listener. The order-number view is
 * registered for long clicks, which go to the base adapter's child long-click listener.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.OrderListbean;

import org.jetbrains.annotations.NotNull;

public class OrderListAdapter extends BaseQuickAdapter<OrderListbean, BaseViewHolder> {
    public OrderListAdapter(int layoutResId) {
        super(layoutResId);
        // Registering this id lets a child long-click listener set by the screen receive long
        // presses on the order number.
        addChildLongClickViewIds(R.id.item_order_list_order_num);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull OrderListbean orderListbean) {
        // The status view is given an empty string for every order.
        String status = "";
        baseViewHolder.setText(R.id.item_order_list_status_tv, status)
                .setText(R.id.item_order_list_time, orderListbean.getCreateTime())
                .setText(R.id.item_order_list_order_num, "订单号：" + orderListbean.getOrderSn())
                .setText(R.id.item_order_list_total_price_tv, "总计：¥" + orderListbean.getOrderMoney());
        RecyclerView orderGoodRy = baseViewHolder.getView(R.id.item_order_list_good_ry);
        // A null or empty goods list hides the nested list completely, so no empty block is left
        // in the row.
        if (orderListbean.getOrderGoodsLists() != null && orderListbean.getOrderGoodsLists().size() > 0) {
            orderGoodRy.setVisibility(View.VISIBLE);
            orderGoodRy.setLayoutManager(new LinearLayoutManager(getContext()));
            OrderListGoodAdapter orderListGoodAdapter = new OrderListGoodAdapter(R.layout.item_order_list_good);
            orderListGoodAdapter.setList(orderListbean.getOrderGoodsLists());
            orderListGoodAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    if (orderItemChildClickListener != null) {
                        // The good id comes from the child adapter's data at the tapped index, and
                        // the order is the bean captured by this bind.
                        orderItemChildClickListener.onOrderItemChildClick(orderListbean, orderListGoodAdapter.getData().get(position).getGoodsId());
                    }
                }
            });
            orderGoodRy.setAdapter(orderListGoodAdapter);
        } else {
            orderGoodRy.setVisibility(View.GONE);
        }
    }

    /**
     * Null until set, and taps on goods do nothing while it is null.
     */
    private onOrderItemChildClickListener orderItemChildClickListener;

    public void setOrderItemChildClickListener(onOrderItemChildClickListener orderItemChildClickListener) {
        this.orderItemChildClickListener = orderItemChildClickListener;
    }

    public interface onOrderItemChildClickListener {
        void onOrderItemChildClick(OrderListbean orderListbean, int goodId);
    }
}
