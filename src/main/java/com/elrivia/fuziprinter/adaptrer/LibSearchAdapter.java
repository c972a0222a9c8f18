/*
 * Shows search results of type LibSearchData as rows with a picture and a caption made of the
 * title and extension. onBindViewHolder chooses the picture by getIs_image: 0 means the item has
 * its own image url, loaded with rounded corners, and any other value means a document whose ext
 * selects a bundled type icon. Results come in through setLibSearchList, which replaces the list,
 * or addItem, which appends a further batch, and both redraw all rows. A tap on a row passes the
 * tapped item to the registered listener.
 */
package com.elrivia.fuziprinter.adaptrer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.data.LibSearchData;

import java.util.ArrayList;
import java.util.List;

public class LibSearchAdapter extends RecyclerView.Adapter<LibSearchAdapter.GridViewHolder> {

    private static final String TAG = LibSearchAdapter.class.getSimpleName();
    private List<LibSearchData> mList = new ArrayList<>();
    public OnItemClickListener mOnItemClickListener;
    private Context mContext;

    public LibSearchAdapter(Context context) {
        this.mContext = context;
    }

    public void setLibSearchList(List<LibSearchData> list) {
        // Holds the caller's list object, so a later addItem appends into that same object.
        mList = list;
        notifyDataSetChanged();
    }

    public void addItem(List<LibSearchData> list) {
        // Needs a non-null list already set; it appends, so 20 rows plus a batch of 20 give 40,
        // then redraws all of them.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_lib_search, parent, false);
        return new GridViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        String title = mList.get(position).getTitle();
        int is_image = mList.get(position).getIs_image();
        // is_image equal to 0 takes the url path; 1 or any other value goes to the extension
        // icons.
        if(is_image == 0) {
            String url = mList.get(position).getImg_url();
            // RoundedCorners(6) rounds the loaded bitmap's corners with a radius of 6 pixels
            // before it is shown.
            Glide.with(mContext)
                    .load(url)
                    .apply(RequestOptions
                            .bitmapTransform(new RoundedCorners(6)))
                    .error(R.mipmap.icon_load_fail)
                    .into(holder.mIvLibSearch);
        }else{
            String ext = mList.get(position).getExt();
            // A null ext skips the equals calls, which would throw on null, and shows
            // icon_load_fail.
            if(ext!=null) {
                // Matching is exact and case-sensitive: "pdf" gets the pdf icon, but "PDF" or
                // "docx" fall through to icon_load_fail.
                if(ext.equals("word")) {
                    Glide.with(mContext).load(R.mipmap.word).error(R.mipmap.icon_load_fail).into(holder.mIvLibSearch);
                }else if(ext.equals("pdf")) {
                    Glide.with(mContext).load(R.mipmap.pdf).error(R.mipmap.icon_load_fail).into(holder.mIvLibSearch);
                }else if(ext.equals("excel")) {
                    Glide.with(mContext).load(R.mipmap.excel).error(R.mipmap.icon_load_fail).into(holder.mIvLibSearch);
                }else if(ext.equals("ppt")||ext.equals("pptx")) {
                    Glide.with(mContext).load(R.mipmap.ppt).error(R.mipmap.icon_load_fail).into(holder.mIvLibSearch);
                }else {
                    // Any other extension gets the fail icon as its picture.
                    Glide.with(mContext).load(R.mipmap.icon_load_fail).error(R.mipmap.icon_load_fail).into(holder.mIvLibSearch);
                }
            }else {
                Glide.with(mContext).load(R.mipmap.icon_load_fail).error(R.mipmap.icon_load_fail).into(holder.mIvLibSearch);
            }
        }
        // Every row, image or not, gets the caption title + " . " + ext, so title Report with ext
        // pdf reads "Report . pdf", and a null ext is written out as "null" by string
        // concatenation.
        holder.mTvLibSearch.setText(title+" . "+mList.get(position).getExt());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mIvLibSearch;
        RelativeLayout mRlLibSearch;
        TextView mTvLibSearch;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvLibSearch = (ImageView) itemView.findViewById(R.id.iv_lib_search_photo);
            mRlLibSearch = (RelativeLayout) itemView.findViewById(R.id.rl_lib_search);
            mTvLibSearch = (TextView) itemView.findViewById(R.id.tv_lib_search);
            mRlLibSearch.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The listener gets the whole LibSearchData at the holder's current position.
                mOnItemClickListener.onItemClick(v, getAdapterPosition(), mList.get(getAdapterPosition()));
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, LibSearchData data);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
