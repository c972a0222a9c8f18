/*
 * Binds a sectioned list in which header rows show a group name and normal rows show a course name
 * with a rounded cover image. The library routes header entities to convertHeader and the rest to
 * convert. Each method casts only after an instanceof check, so rows of any other entity type are
 * left unchanged.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.JSectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.ApiUrl;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectDetailChidBean;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectDetailParentBean;

public class SubjectRightAdapter extends BaseSectionQuickAdapter<JSectionEntity, BaseViewHolder> {
    /**
     * The header layout goes to the superclass constructor and the normal layout is registered
     * afterwards. The parameter order here is normal first and header second, the reverse of the
     * super call.
     */
    public SubjectRightAdapter(int normalLayoutResId, int sectionHeadResId) {
        super(sectionHeadResId);
        setNormalLayout(normalLayoutResId);
    }

    @Override
    protected void convertHeader(BaseViewHolder holder, JSectionEntity item) {
        if (item instanceof SelectGradeSubjectDetailParentBean) {
            holder.setText(R.id.item_home_subject_right_title_tv, ((SelectGradeSubjectDetailParentBean) item).getCourseName());
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, JSectionEntity jSectionEntity) {
        if (jSectionEntity instanceof SelectGradeSubjectDetailChidBean) {
            SelectGradeSubjectDetailChidBean bean = (SelectGradeSubjectDetailChidBean) jSectionEntity;
            holder.setText(R.id.item_home_subject_right_content_name, bean.getCourseName());
            // The image URL is the base picture URL joined to the file path, drawn with 10-pixel
            // rounded corners. The same rounded grey drawable covers both loading and failure.
            Glide.with(getContext())
                    .load(ApiUrl.BASE_PIC_URL + bean.getFilePath())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                    .placeholder(R.drawable.radius_10_color_ededed)
                    .error(R.drawable.radius_10_color_ededed)
                    .into((ImageView) holder.getView(R.id.item_home_subject_right_content_ig));
        }
    }
}
