/*
 * Binds chapter file rows, each showing the file name, a cover image and a learn-state button. The
 * cover comes from materialCoverPath, a single value the adapter holds, so every row shows the
 * same picture. Set it through setMaterialCoverPath before rows are bound, because rows already
 * bound keep the cover they loaded until they are rebound.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.ApiUrl;
import com.elrivia.fuziprinter.http.retrofit.bean.ChapterFilesBean;
import com.elrivia.fuziprinter.utils.ScreenUtils;

public class AdChapterDetailAdapter extends BaseQuickAdapter<ChapterFilesBean, BaseViewHolder> {

    /**
     * Cover path shared by all rows. It stays null until setMaterialCoverPath runs.
     */
    private String materialCoverPath;

    public AdChapterDetailAdapter( int layoutResId) {
        super( layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ChapterFilesBean chapterFilesBean) {
        holder.setText(R.id.item_ad_chapter_detail_title, chapterFilesBean.getFileName());

        // The shared path is appended to ApiUrl.BASE_PIC_URL, and corners are rounded by 10
        // pixels.
        Glide.with(getContext())
                .load(ApiUrl.BASE_PIC_URL + materialCoverPath)
                .placeholder(R.drawable.radius_10_color_ededed)
                .error(R.drawable.radius_10_color_ededed)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                .into((ImageView) holder.getView(R.id.item_ad_chapter_detail_cover));

        TextView learnState = holder.getView(R.id.item_ad_chapter_detail_learn_btn);
        // Status 2 counts as learned (已学习), and any other value shows the unlearned style (去学习).
        // Both branches set the background and the text, so a recycled row never keeps the other
        // state.
        if (chapterFilesBean.getCompleteStatus() == 2) {
            learnState.setBackgroundResource(R.drawable.item_chapter_learned_btn_bg);
            learnState.setText("已学习");
        } else {
            learnState.setBackgroundResource(R.drawable.item_chapter_unlearn_btn_bg);
            learnState.setText("去学习");
        }
        // The shadow is applied to the row's parent on every bind, including for recycled holders.
        ScreenUtils.setShadowDrawable( holder.getView(R.id.item_ad_chapter_detail_parent));
    }
    public void setMaterialCoverPath(String materialCoverPath) {
        this.materialCoverPath = materialCoverPath;
    }
}
