/*
 * Binds membership price cards, each showing the current price, a struck-through original price
 * and a plan name, with colors and one of two backgrounds picked by the selected flag. One
 * background picture URL, set through setSelectedPicUrl, is shared by all cards. Each bind loads
 * it with Glide, and when it arrives the card is widened to the picture's proportions and the
 * picture becomes the selected background. setSelectedPicUrl must be called before any row is
 * bound, because convert reads the field directly.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.ApiUrl;
import com.elrivia.fuziprinter.http.retrofit.bean.VipBean;

public class VipPriceAdapter extends BaseQuickAdapter<VipBean.VipPricesBean, BaseViewHolder> {
    private String selectedPicUrl;

    public VipPriceAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VipBean.VipPricesBean vipPricesBean) {
        // A value not starting with "http:" or "https:" is prefixed with BASE_PIC_URL. The field
        // itself is overwritten, so later binds skip the prefix.
        if (!selectedPicUrl.startsWith("http:") && !selectedPicUrl.startsWith("https:")) selectedPicUrl = ApiUrl.BASE_PIC_URL + selectedPicUrl;
        // The picture is loaded into a custom target rather than an ImageView, so the callback
        // decides how the bitmap is laid out.
        Glide.with(getContext()).load(selectedPicUrl).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                Bitmap mBgBitmap = ImageUtils.drawable2Bitmap(resource);
                ViewGroup.LayoutParams mLayoutParams = ((RelativeLayout) baseViewHolder.getView(R.id.item_vip_price_parent)).getLayoutParams();
                int mWidth = mBgBitmap.getWidth();
                // The card is widened only when the picture is wider than the current layout
                // width, keeping the card's height and the picture's proportions. For example, a
                // 400 by 100 bitmap in a card 200 wide and 100 high gives 400 * (100 / 100) = 400,
                // while a bitmap 150 wide leaves the width at 200.
                if (mWidth > mLayoutParams.width) {
                    int mHeight = mBgBitmap.getHeight();
                    mLayoutParams.width = (int) (mWidth * ((float) mLayoutParams.height / mHeight));
                }
                ((RelativeLayout) baseViewHolder.getView(R.id.item_vip_price_parent)).setLayoutParams(mLayoutParams);
                ((ImageView) baseViewHolder.getView(R.id.item_vip_price_select_bg)).setImageBitmap(mBgBitmap);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        // The two background views exclude each other. A selected card shows the loaded picture
        // and hides the plain one, and an unselected card does the reverse.
        baseViewHolder.setGone(R.id.item_vip_price_unselect_bg, vipPricesBean.isSelected());
        baseViewHolder.setGone(R.id.item_vip_price_select_bg, !vipPricesBean.isSelected());
        if (vipPricesBean.isSelected()) {
            baseViewHolder
                    .setTextColor(R.id.item_vip_price_money, getContext().getResources().getColor(R.color.color_FF3642))
                    .setTextColor(R.id.item_vip_price_money_type, getContext().getResources().getColor(R.color.color_FF3642));
        } else {
            baseViewHolder
                    .setTextColor(R.id.item_vip_price_money, getContext().getResources().getColor(R.color.color_192950))
                    .setTextColor(R.id.item_vip_price_money_type, getContext().getResources().getColor(R.color.color_192950));
        }
        TextView tv = baseViewHolder.getView(R.id.item_vip_price_old_money);
        tv.setText("¥" + vipPricesBean.getOriginPrice());
        // setFlags replaces all paint flags with the strike-through flag, which also clears
        // anti-aliasing, so the next line has to turn it back on.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv.getPaint().setAntiAlias(true);//抗锯齿
        // Appending an empty string turns the price into text whatever its type. An int passed
        // straight to setText would be taken as a string resource id.
        baseViewHolder.setText(R.id.item_vip_price_money, vipPricesBean.getRealPrice() + "")
                .setText(R.id.item_vip_price_name, vipPricesBean.getPriceName());
    }

    public void setSelectedPicUrl(String picUrl) {
        selectedPicUrl = picUrl;
    }
}
