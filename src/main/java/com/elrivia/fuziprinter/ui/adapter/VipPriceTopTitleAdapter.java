/*
 * Binds membership tiers to title tabs drawn with a gradient text view. The selected tier is
 * enlarged and drawn in its own two gradient colors, and the others are smaller and drawn in a
 * single translucent white.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.VipBean;
import com.elrivia.fuziprinter.ui.view.GradientTextView;

public class VipPriceTopTitleAdapter extends BaseQuickAdapter<VipBean, BaseViewHolder> {
    public VipPriceTopTitleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VipBean vipBean) {
        GradientTextView mT1 = baseViewHolder.getView(R.id.item_price_title_tv);
        if (vipBean.isSelected()) {
            mT1.setTextSize(24);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // both color fields of a selected tier must hold valid color strings.
            mT1.setGradientColors(new int[]{Color.parseColor(vipBean.getVipWordColor1()), Color.parseColor(vipBean.getVipWordColor2())});
        } else {
            mT1.setTextSize(16);
            // Both gradient stops use the same color, so unselected titles render as flat text.
            mT1.setGradientColors(new int[]{getContext().getResources().getColor(R.color.color_65ffffff), getContext().getResources().getColor(R.color.color_65ffffff)});
        }
        mT1.setText(vipBean.getVipName(), TextView.BufferType.NORMAL);
    }
}
