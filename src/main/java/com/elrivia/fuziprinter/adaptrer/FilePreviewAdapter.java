/*
 * Binds Bitmap items into a preview image view. Each bound image gets a custom shadow background,
 * and Glide then draws the bitmap into it.
 */
package com.elrivia.fuziprinter.adaptrer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sxu.shadowdrawable.ShadowDrawable;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseAdapter;
import com.elrivia.fuziprinter.base.BaseViewHolder;

/**
 * 文件预览适配器
 */
public class FilePreviewAdapter extends BaseAdapter<Bitmap> {
    private Context context;

    public FilePreviewAdapter(Context context, int layoutId, Object presenter) {
        super(context, layoutId, presenter);
        this.context = context;
    }


    @Override
    public void bind(BaseViewHolder holder, Bitmap bitmap, int position) {
        // Looks the view up through the shared BaseViewHolder on every bind.
        ImageView imageView = (ImageView) holder.getView(R.id.iv_lib_preview);
        //设置自定义阴影
        // 设置阴影
        ShadowDrawable.setShadowDrawable(imageView,
                Color.parseColor("#FFFFFF"),
                10,
                Color.parseColor("#38000000"),
                0,
                0,
                0);
        // Logs the bitmap's toString, not a path.
        Log.e("TAG", "文件地址：" + bitmap);
        Glide.with(context)
                .load(bitmap)
                .into(imageView);
    }

}
