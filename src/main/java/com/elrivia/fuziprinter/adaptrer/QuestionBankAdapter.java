/*
 * Binds QuestionBankData items into a BaseAdapter layout: it loads each item's file into the iv_bg
 * image and passes taps on that image to an optional OnClickItem callback.
 */
package com.elrivia.fuziprinter.adaptrer;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.base.BaseAdapter;
import com.elrivia.fuziprinter.base.BaseViewHolder;
import com.elrivia.fuziprinter.http.retrofit.data.QuestionBankData;

public class QuestionBankAdapter extends  BaseAdapter<QuestionBankData> {

    public QuestionBankAdapter(Context context, int layoutId, Object tag) {
        super(context, layoutId, tag);
    }

    @Override
    public void bind(BaseViewHolder holder, QuestionBankData item, int position) {
        ImageView view=(ImageView) holder.getView(R.id.iv_bg);
        Glide.with(mContext).load(item.getFile()).into(view);
        // The lambda captures the position and item at bind time. Each rebind replaces the
        // listener on the recycled view, so a tap reports the data most recently bound to it.
        view.setOnClickListener(V->{
            if (onClickItem!=null){
                onClickItem.onClickItem(position,item);
            }
        });
    }

    /**
     * Null until setOnClickItem is called; taps are ignored until then.
     */
    OnClickItem onClickItem;

    public interface OnClickItem{
        void onClickItem(int position, QuestionBankData item);
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }
}
