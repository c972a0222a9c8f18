/*
 * Builds membership-card pages for a banner. A placeholder bean gives an invisible page. Any other
 * bean shows a card image, an expiry line and a pay button that opens the order screen. Members
 * with an expiry date get the member card picture and a coloured expiry line, and others get the
 * plain card picture. Every bind first cancels the holder's previous image load, so a late result
 * cannot paint a page that has been rebound.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.youth.banner.adapter.BannerAdapter;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.ApiUrl;
import com.elrivia.fuziprinter.http.retrofit.bean.VipBean;
import com.elrivia.fuziprinter.ui.activity.VipOrderActivity;
import com.elrivia.fuziprinter.utils.BitmapUtil;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class MeBannerAdapter extends BannerAdapter<VipBean, MeBannerAdapter.BannerViewHolder> {
    public MeBannerAdapter(List<VipBean> datas) {
        super(datas);
        // The cast needs the caller's list to be an ArrayList; the field initializer runs before
        // this body, so this assignment is the value kept.
        this.allDatas = (ArrayList<VipBean>) datas;

    }

    private ArrayList<VipBean> allDatas = new ArrayList<>();

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.me_banner_vip_adapter, parent, false));
    }

    @Override
    public void onBindView(BannerViewHolder holder, VipBean data, int position, int size) {
        // Clearing the stored target cancels a load from this holder's earlier bind; without it
        // the previous card's image could arrive after the new one.
        Glide.with(holder.itemView).clear(holder.bgTarget);
        holder.bgTarget = null;
        if (data.isEmptyBean()) {
            // Alpha 0 hides the page but keeps its slot, so the banner's layout and paging stay
            // the same.
            holder.parentView.setAlpha(0f);
        } else {
            holder.parentView.setAlpha(1f);
            String url = data.getCardPic();
            if (!TextUtils.isEmpty(data.getExpireDate())) {
                holder.endTimeTv.setText("您的会员将在" + data.getExpireDate() + "到期");
                // parseColor throws on a malformed colour string, so the bean's word colour must
                // be in a form such as "#RRGGBB".
                holder.endTimeTv.setTextColor(Color.parseColor(data.getVipWordColor1()));
                url = data.getVipCardPic();
            } else {
                holder.endTimeTv.setText("");
            }
            // Relative paths get the base picture URL in front; e.g. "card/a.png" becomes
            // BASE_PIC_URL + "card/a.png", while a path starting with "http" stays as it is.
            if (!url.startsWith("http")) {
                url = ApiUrl.BASE_PIC_URL + url;
            }
            // The custom target passes the drawable through BitmapUtil with the argument 85
            // instead of letting Glide size it, and the target is stored so the next bind can
            // cancel it.
            holder.bgTarget = Glide.with(holder.itemView).load(url)
                    .placeholder(R.drawable.gray_ed_radius_10)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NotNull Drawable resource, Transition<? super Drawable> transition) {
                    holder.bgIg.setImageBitmap(BitmapUtil.autoBitmapToScreenWith(resource, 85));
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
            holder.payBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(holder.itemView.getContext(), VipOrderActivity.class);
                    // Sends the page position minus one, floored at zero: positions 0 and 1 both
                    // give index 0, and position 3 gives 2.
                    intent.putExtra("currentVipIndex", Math.max(position - 1, 0));
                    holder.itemView.getContext().startActivity(intent);
                }
            });
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView bgIg;
        Button payBtn;
        TextView endTimeTv;
        View parentView;
        /**
         * The current image request, kept so the next bind can cancel it; it stays null after a
         * placeholder bean is bound.
         */
        CustomTarget<Drawable> bgTarget;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            bgIg = itemView.findViewById(R.id.me_banner_bg_ig);
            payBtn = itemView.findViewById(R.id.me_banner_pay_btn);
            endTimeTv = itemView.findViewById(R.id.me_banner_end_time);
            parentView = itemView.findViewById(R.id.me_banner_parent);
        }
    }
}
