/*
 * Binds one ordered good: its name, its price after a yuan sign, and an image chosen by goods
 * type. Type 1 loads a remote picture from the base picture URL plus the file path, with 10px
 * rounded corners and a grey drawable on failure. Any other type shows a bundled membership icon.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.ApiUrl;
import com.elrivia.fuziprinter.http.retrofit.bean.OrderListbean;

import org.jetbrains.annotations.NotNull;

public class OrderListGoodAdapter extends BaseQuickAdapter<OrderListbean.OrderGoodsListsBean, BaseViewHolder> {

    public OrderListGoodAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, OrderListbean.OrderGoodsListsBean orderGoodsListsBean) {
        baseViewHolder.setText(R.id.item_order_good_name, orderGoodsListsBean.getGoodsName())
                .setText(R.id.item_order_good_price, "¥" + orderGoodsListsBean.getGoodsPrice());
        if (orderGoodsListsBean.getGoodsType() == 1) {
            // The file path is appended to the base URL unchanged, so it must be a relative path.
            Glide.with(getContext())
                    .load(ApiUrl.BASE_PIC_URL + orderGoodsListsBean.getFilePath())
                    .error(R.drawable.radius_10_color_ededed)
                    .error(R.drawable.radius_10_color_ededed)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                    .into((ImageView) baseViewHolder.getView(R.id.item_order_good_ig));
        } else {
            // Types other than 1, for example 2, get this fixed local image.
            baseViewHolder.setImageResource(R.id.item_order_good_ig, R.mipmap.order_good_vip);
        }
    }
}
