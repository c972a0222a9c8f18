/*
 * Binds search results, one document per row, showing the name with its extension, the size in KB
 * with the date, and an icon chosen by file type. setFileSearchList swaps in a new list and
 * redraws. A tap on a row passes that document's path to the OnItemClickListener.
 */
package com.elrivia.fuziprinter.adaptrer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.utils.Document;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件管理适配器
 */
public class FileSearchAdapter extends RecyclerView.Adapter<FileSearchAdapter.GridViewHolder> {
    private static final String TAG = FileSearchAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * Starts empty, so the count is 0 before the first set; it may later be null.
     */
    private List<Document> mList = new ArrayList<>();
    public OnItemClickListener mOnItemClickListener;

    public FileSearchAdapter(Context context) {
        super();
        this.mContext = context;
    }

    /**
     * Stores the caller's list reference without copying it.
     */
    public void setFileSearchList(List<Document> list){
        this.mList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_search_file_list, parent,false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridViewHolder grideViewHolder, int position) {
        String path = mList.get(position).getPath();
        // The suffix runs from the last dot and keeps the dot. For example, "x/notes.xlsx" gives
        // ".xlsx" and the name "notes.xlsx".
        String fileSuffix = path.substring(path.lastIndexOf("."));
        grideViewHolder.mTvSearchFileName.setText(mList.get(position).getTitle()+fileSuffix);

        // The size string is parsed as an integer number of bytes and divided by 1024 with
        // truncation. For example, "2048" gives 2 KB and "1023" gives 0 KB.
        int anInt = Integer.valueOf(mList.get(position).getSize()).intValue() / 1024;
        grideViewHolder.mTvSearchFileDate.setText(anInt + "KB | " +  mList.get(position).getDate());

        // The first matching branch wins, using contains on the suffix. ".docx" is caught by
        // "doc". Other suffixes leave the recycled view's previous background in place.
        if (fileSuffix.contains("doc")|| fileSuffix.contains("docx")) {
            grideViewHolder.mIvSearchFilePhoto.setBackgroundResource(R.mipmap.word);
        }else if (fileSuffix.contains("xls")|| fileSuffix.contains("xlsx")) {
            grideViewHolder.mIvSearchFilePhoto.setBackgroundResource(R.mipmap.excel);
        }else if (fileSuffix.contains("pdf")) {
            grideViewHolder.mIvSearchFilePhoto.setBackgroundResource(R.mipmap.pdf);
        }else if (fileSuffix.contains("ppt")|| fileSuffix.contains("pptx")) {
            grideViewHolder.mIvSearchFilePhoto.setBackgroundResource(R.mipmap.ppt);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mIvSearchFilePhoto;
        TextView mTvSearchFileName;
        TextView mTvSearchFileDate;
        RelativeLayout mRlSearchFile;

        public GridViewHolder(View view) {
            super(view);
            mIvSearchFilePhoto = (ImageView) view.findViewById(R.id.iv_search_file_photo);
            mTvSearchFileName = (TextView) view.findViewById(R.id.tv_search_file_name);
            mTvSearchFileDate = (TextView) view.findViewById(R.id.tv_search_file_date);
            mRlSearchFile = (RelativeLayout) view.findViewById(R.id.rl_search_file);

            // The whole row container takes taps.
            mRlSearchFile.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The position is read when the tap happens. A null path is passed on as the text
                // "null".
                mOnItemClickListener.onItemClick(v, getAdapterPosition(), String.valueOf(mList.get(getAdapterPosition()).getPath()));
            }
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position, String etag);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
