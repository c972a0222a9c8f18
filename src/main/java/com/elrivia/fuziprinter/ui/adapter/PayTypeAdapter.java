/*
 * Renders payment options, each with a name, a selection mark shown only for the selected bean,
 * and an icon from a URL, a local resource or nothing. Each bind sets all three views, so a
 * recycled row never keeps a previous option's state.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.PayTypeBean;

import org.jetbrains.annotations.NotNull;

public class PayTypeAdapter extends BaseQuickAdapter<PayTypeBean, BaseViewHolder> {
    public PayTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, PayTypeBean payTypeBean) {
        TextView payNameTv = baseViewHolder.getView(R.id.item_pay_type_name);
        // A null or empty type string shows blank text.
        payNameTv.setText(TextUtils.isEmpty(payTypeBean.getTypeStr()) ? "" : payTypeBean.getTypeStr());
        // setGone hides the mark with GONE, so unselected rows drop it from layout rather than
        // leaving an empty space.
        baseViewHolder.setGone(R.id.item_pay_type_select, !payTypeBean.isSelected());
        // A non-empty icon string takes priority over a local resource id. An id of 0 or less
        // counts as unset, and the icon view is cleared.
        if (!TextUtils.isEmpty(payTypeBean.getIconStr())) {
            Glide.with(getContext()).load(payTypeBean.getIconStr())
                    .placeholder(R.drawable.radius_10_color_ededed)
                    .error(R.drawable.radius_10_color_ededed)
                    .into((ImageView) baseViewHolder.getView(R.id.item_pay_type_icon));
        } else if (payTypeBean.getIconInt() > 0) {
            // Cancelling any pending Glide load on this view first stops a URL image from an
            // earlier bind from replacing the local icon when it finishes.
            Glide.with(getContext()).clear((ImageView) baseViewHolder.getView(R.id.item_pay_type_icon));
            baseViewHolder.setImageResource(R.id.item_pay_type_icon, payTypeBean.getIconInt());
        } else {
            Glide.with(getContext()).clear((ImageView) baseViewHolder.getView(R.id.item_pay_type_icon));
            baseViewHolder.setImageDrawable(R.id.item_pay_type_icon, null);
        }
    }
}
