/*
 * Binds a list of image url strings to preview items, loading each url with Glide into the
 * iv_lib_preview view of the layout given to the constructor.
 */
package com.elrivia.fuziprinter.adaptrer;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.bumptech.glide.Glide;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseAdapter;
import com.elrivia.fuziprinter.base.BaseViewHolder;

public class LibPreviewAdapter extends BaseAdapter<String> {

    private Context context;

    /**
     * The data object goes straight to BaseAdapter, and the context is kept for the Glide calls in
     * bind.
     */
    public LibPreviewAdapter(Context context, @LayoutRes int layoutId, Object data) {
        super(context, layoutId, data);
        this.context = context;
    }

    @Override
    public void bind(BaseViewHolder myViewHolder, String url, int position) {
        ImageView doc_image = (ImageView) myViewHolder.getView(R.id.iv_lib_preview);
        Log.e("TAG", "文件地址：" + url);
        Glide.with(context)
                .load(url)
                .into(doc_image);
    }

}
