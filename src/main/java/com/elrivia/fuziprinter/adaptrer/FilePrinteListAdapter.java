/*
 * Lists local documents with a file name, size, date and a type icon. setFilePrinteList swaps in a
 * new list and redraws everything. A tap on a row passes that document's path to the
 * OnItemClickListener.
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

public class FilePrinteListAdapter extends RecyclerView.Adapter<FilePrinteListAdapter.GridViewHolder> {
    private static final String TAG = FilePrinteListAdapter.class.getSimpleName();

    private Context mContext;
    /**
     * Starts empty, so getItemCount gives 0 until a list is set; it may later be null.
     */
    private List<Document> mList = new ArrayList<>();
    public FilePrinteListAdapter.OnItemClickListener mOnItemClickListener;

    public FilePrinteListAdapter(Context context) {
        super();
        this.mContext = context;
    }

    /**
     * Keeps the caller's list reference without copying it.
     */
    public void setFilePrinteList(List<Document> list){
        this.mList = list;
        this.notifyDataSetChanged();
    }

    @Override
    public FilePrinteListAdapter.GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_file_list, parent,false);
        return new FilePrinteListAdapter.GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FilePrinteListAdapter.GridViewHolder grideViewHolder, int position) {
        String path = mList.get(position).getPath();
        // The suffix keeps the leading dot and comes from the last dot in the path. For example,
        // "/sdcard/a.b/report.pdf" gives ".pdf", so the title is shown as "report.pdf".
        String fileSuffix = path.substring(path.lastIndexOf("."));
        grideViewHolder.mTvFileName.setText(mList.get(position).getTitle() + fileSuffix);
        try {
            // The size string is parsed as a byte count and integer-divided by 1024. For example,
            // "1536000" gives 1500 KB and "1500" gives 1 KB. A value that fails to parse lands in
            // the catch branch and shows 0 KB.
            int anInt = Integer.valueOf(mList.get(position).getSize()).intValue() / 1024;
            grideViewHolder.mTvFileDate.setText(anInt + "KB | " + mList.get(position).getDate());
        }catch (Exception e){
            grideViewHolder.mTvFileDate.setText(0 + "KB | " + mList.get(position).getDate());
        }

        // The checks use contains on the suffix, in this order. ".docx" already matches "doc", and
        // ".xlsx" matches "xls". A suffix that matches none of the branches keeps whatever
        // background the recycled view had before.
        if (fileSuffix.contains("doc")|| fileSuffix.contains("docx")) {
            grideViewHolder.mIvFilePhoto.setBackgroundResource(R.mipmap.word);
        }else if (fileSuffix.contains("xls")|| fileSuffix.contains("xlsx")) {
            grideViewHolder.mIvFilePhoto.setBackgroundResource(R.mipmap.excel);
        }else if (fileSuffix.contains("pdf")) {
            grideViewHolder.mIvFilePhoto.setBackgroundResource(R.mipmap.pdf);
        }else if (fileSuffix.contains("ppt")|| fileSuffix.contains("pptx")) {
            grideViewHolder.mIvFilePhoto.setBackgroundResource(R.mipmap.ppt);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mIvFilePhoto;
        TextView mTvFileName;
        TextView mTvFileDate;
        RelativeLayout mRlFile;

        public GridViewHolder(View view) {
            super(view);
            mIvFilePhoto = (ImageView) view.findViewById(R.id.iv_file_photo);
            mTvFileName = (TextView) view.findViewById(R.id.tv_file_name);
            mTvFileDate = (TextView) view.findViewById(R.id.tv_file_date);
            mRlFile = (RelativeLayout) view.findViewById(R.id.rl_file);

            // The listener is set on the row container, so a tap anywhere in it reports the item.
            mRlFile.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The position is read at tap time. String.valueOf turns a null path into the text
                // "null".
                mOnItemClickListener.onItemClick(v, getAdapterPosition(), String.valueOf(mList.get(getAdapterPosition()).getPath()));
            }
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position, String etag);
    }

    public void setOnItemClickListener(FilePrinteListAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
