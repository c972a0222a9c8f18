/*
 * Lists saved items, each shown either as a picture card or as a file card with a type icon, and
 * reports taps on their print and delete buttons. The backing list is a static field, so every
 * instance of this adapter, and any other code that reads CollectAdapter.mList, sees the same
 * list. setCollectList replaces that list and addItem appends to it, and both trigger a full
 * redraw. Each click handler looks its item up in the shared list by adapter position.
 */
package com.elrivia.fuziprinter.adaptrer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.data.CollectListData;

import java.util.ArrayList;
import java.util.List;

public class CollectAdapter extends RecyclerView.Adapter<CollectAdapter.GridViewHolder> {

    private static final String TAG = CollectAdapter.class.getSimpleName();

    /**
     * Static and public, so a new adapter instance shows whatever list an earlier instance last
     * stored until setCollectList is called again.
     */
    public static List<CollectListData> mList = new ArrayList<>();
    private Context mContext;

    public CollectAdapter(Context context) {
        mContext = context;
    }

    public void setCollectList(List<CollectListData> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Appends into whatever list object setCollectList last stored, so that caller's list changes
     * in place as well.
     */
    public void addItem(List<CollectListData> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_collect,
                parent, false);
        return new GridViewHolder(view);
    }

    /**
     * Each row shows one card and hides the other, so a recycled row that switches kind is fully
     * reset.
     */
    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {

        CollectListData collectListData = mList.get(position);
        int isimage = collectListData.getIs_image();
        String url = collectListData.getFile_url();
        String name = collectListData.getCollect_title();
        String date = collectListData.getCreate_time();

        // Only an is_image value of 1 selects the picture card; any other value, including 0, uses
        // the file card.
        if (isimage == 1) {//图片收藏
            holder.mRlPhotoCollect.setVisibility(View.VISIBLE);
            // INVISIBLE, unlike GONE, keeps the hidden card's space in the row layout.
            holder.mRlFileCollect.setVisibility(View.INVISIBLE);
            holder.mTvPhotoCollectName.setText(name);
            holder.mTvPhotoCollectDate.setText(date);
            collectListData.getCollect_url();
            Glide.with(mContext).load(url).
                    error(R.mipmap.icon_load_fail).into(holder.mIvPhotoCollect);
        } else {
            holder.mRlPhotoCollect.setVisibility(View.INVISIBLE);
            holder.mRlFileCollect.setVisibility(View.VISIBLE);
            holder.mTvCollectName.setText(name);
            holder.mTvCollectDate.setText(date);
            // equals is called on ext itself, so file entries are expected to carry a non-null
            // extension, and matching is case-sensitive.
            String ext = collectListData.getExt();

            // For example, ext "docx" gets the word icon, while "PDF" in upper case matches
            // nothing and falls through to loading file_url as the image.
            if (ext.equals("word") || ext.equals("doc") || ext.equals("docx")) {
                Glide.with(mContext).load(R.mipmap.word).
                        error(R.mipmap.icon_load_fail).into(holder.mIvCollect);
            } else if (ext.equals("pdf")) {
                Glide.with(mContext).load(R.mipmap.pdf).
                        error(R.mipmap.icon_load_fail).into(holder.mIvCollect);
            } else if (ext.equals("excel") || ext.equals("xls")) {
                Glide.with(mContext).load(R.mipmap.excel).
                        error(R.mipmap.icon_load_fail).into(holder.mIvCollect);
            } else if (ext.equals("ppt") || ext.equals("pptx")) {
                Glide.with(mContext).load(R.mipmap.ppt).
                        error(R.mipmap.icon_load_fail).into(holder.mIvCollect);
            } else {
                Glide.with(mContext).load(url).
                        error(R.mipmap.icon_load_fail).into(holder.mIvCollect);
            }
        }
    }

    @Override
    public int getItemCount() {

        return mList == null ? 0 : mList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, CollectListData item);
    }

    public OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Finds the views of both cards once per row; which card is visible is decided again on each
     * bind.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mTvCollectName;
        TextView mTvCollectDate;
        ImageView mIvCollect;
        Button mBtnCollectPrinter;
        Button mBtnCollectDelete;
        RelativeLayout mRlFileCollect;

        TextView mTvPhotoCollectName;
        TextView mTvPhotoCollectDate;
        RelativeLayout mRlPhotoCollect;
        ImageView mIvPhotoCollect;
        Button mBtnPhotoCollectPrinter;
        Button mBtnPhotoCollectDelete;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);

            mTvCollectName = itemView.findViewById(R.id.tv_collect_name);
            mTvCollectDate = itemView.findViewById(R.id.tv_collect_date);
            mIvCollect = itemView.findViewById(R.id.iv_collect);
            mBtnCollectPrinter = itemView.findViewById(R.id.btn_collect_printer);
            mBtnCollectDelete = itemView.findViewById(R.id.btn_collect_delete);
            mRlFileCollect = itemView.findViewById(R.id.rl_file_collect);
            mRlPhotoCollect = itemView.findViewById(R.id.rl_photo_collect);
            mBtnCollectPrinter.setOnClickListener(this);
            mBtnCollectDelete.setOnClickListener(this);

            mTvPhotoCollectName = itemView.findViewById(R.id.tv_photo_collect_name);
            mTvPhotoCollectDate = itemView.findViewById(R.id.tv_photo_collect_date);
            mIvPhotoCollect = itemView.findViewById(R.id.iv_photo_collect);
            mBtnPhotoCollectPrinter = itemView.findViewById(R.id.btn_photo_collect_printer);
            mBtnPhotoCollectDelete = itemView.findViewById(R.id.btn_photo_collect_delete);
            mBtnPhotoCollectPrinter.setOnClickListener(this);
            mBtnPhotoCollectDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(view,
                        getAdapterPosition(), mList.get(getAdapterPosition()));
            }
        }
    }
}
