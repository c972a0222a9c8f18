/*
 * Renders print history rows, showing either a document-type icon or an image preview depending on
 * each record's extension. Records arrive through setPrinterRecordList, which replaces the list,
 * or addItem, which appends to it. onBindViewHolder fills either the file panel or the photo
 * panel, then sets the collect button and the date text. Taps on the print-again and collect
 * buttons both go to the single OnItemClickListener, which tells them apart by the view it
 * receives.
 */
package com.elrivia.fuziprinter.adaptrer;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.data.PrintRecordData;

import java.util.ArrayList;
import java.util.List;

public class PrinterRecordAdapter extends RecyclerView.Adapter<PrinterRecordAdapter.GridViewHolder>{
    private static final String TAG = PrinterRecordAdapter.class.getSimpleName();
    private Context mContext;
    private List<PrintRecordData> mList=new ArrayList<>();
    public int collectState=0;

    public PrinterRecordAdapter(Context context) {
        this.mContext=context;
    }

    public void setPrinterRecordList(List<PrintRecordData> list){
        mList=list;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list currently held. Since setPrinterRecordList keeps the caller's list by
     * reference, that same list object grows.
     */
    public void addItem(List<PrintRecordData> list){
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView=LayoutInflater.from(mContext).inflate(R.layout.adapter_printer_record,viewGroup,false);
        GridViewHolder gridViewHolder=new GridViewHolder(itemView);
        return gridViewHolder;
    }

    @Override
    public void onBindViewHolder(GridViewHolder gridViewHolder, int i) {
        PrintRecordData data=mList.get(i);
        String file=data.getExt();
        // Despite the variable name, this holds the record's create time, and it ends up in the
        // date text view.
        String file_size=data.getCreate_time();
        String path=data.getPath();
        int is_collect=data.getIs_collect();
        data.getIs_image();
        String filename=data.getName();
        Log.e(TAG, "打印记录文件后缀："+file);
        // The extension match is exact and case-sensitive. "png" takes the photo branch, while
        // "PNG" falls into the file branch and, matching none of the document types there, has its
        // path loaded as the file image.
        if (!file.equals("bmp")&&!file.equals("jpeg")&&!file.equals("png")&&!file.equals("jpg")){
            gridViewHolder.mRlPrinterRecordFile.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE, so the hidden panel still takes its space in the row
            // layout.
            gridViewHolder.mRlPrinterRecordPhoto.setVisibility(View.INVISIBLE);
            gridViewHolder.mTvPrinterFileName.setText(filename);
            if (file.equals("word")||file.equals("doc")||file.equals("docx")){
                Glide.with(mContext).load(R.mipmap.word).error(R.mipmap.icon_load_fail).into(gridViewHolder.mIvPrinterFile);
            }else if (file.equals("pdf")){
                Glide.with(mContext).load(R.mipmap.pdf).error(R.mipmap.icon_load_fail).into(gridViewHolder.mIvPrinterFile);
            }else if (file.equals("excel")||file.equals("xls")){
                Glide.with(mContext).load(R.mipmap.excel).error(R.mipmap.icon_load_fail).into(gridViewHolder.mIvPrinterFile);
            }else if (file.equals("ppt")||file.equals("pptx")){
                Glide.with(mContext).load(R.mipmap.ppt).error(R.mipmap.icon_load_fail).into(gridViewHolder.mIvPrinterFile);
            }else {
                // Any other extension loads the record's path directly, and icon_load_fail is
                // shown if Glide cannot load it.
                Glide.with(mContext).load(path).error(R.mipmap.icon_load_fail).into(gridViewHolder.mIvPrinterFile);
            }
        }else {
            gridViewHolder.mTvPrinterPhotoName.setText(filename);
            gridViewHolder.mRlPrinterRecordFile.setVisibility(View.INVISIBLE);
            gridViewHolder.mRlPrinterRecordPhoto.setVisibility(View.VISIBLE);
            // Multi-page images: show only the first path before "|"
            if (path.contains("|")){
                // For a path "a.png|b.png", indexOf returns 5, so photo is "a.png"; a path with no
                // "|" goes to the else branch whole.
                String photo=path.substring(0,path.indexOf("|"));
                Glide.with(mContext).load(photo).error(R.mipmap.icon_load_fail).into(gridViewHolder.mIvPrinterPhoto);
            }else {
                Glide.with(mContext).load(path).error(R.mipmap.icon_load_fail).into(gridViewHolder.mIvPrinterPhoto);
            }
        }
        Log.e(TAG, "收藏状态："+is_collect);
        // The label, colours and enabled state are set on every bind because a recycled row would
        // otherwise keep the last record's button state.
        gridViewHolder.mBtnCollect.setText("收藏");
            // Collected records (is_collect of 1) get a blue, disabled button, so only uncollected
            // rows can send collect taps. Any other value gives the enabled white button.
            if (is_collect==1){
                gridViewHolder.mBtnCollect.setTextColor(Color.WHITE);
                gridViewHolder.mBtnCollect.setBackgroundColor(Color.parseColor("#5A90FF"));
                gridViewHolder.mBtnCollect.setEnabled(false);
            }else {
                gridViewHolder.mBtnCollect.setTextColor(Color.parseColor("#333333"));
                gridViewHolder.mBtnCollect.setBackgroundColor(Color.parseColor("#FFFFFF"));
                gridViewHolder.mBtnCollect.setEnabled(true);
            }
        gridViewHolder.mTvPrinterDate.setText(file_size);
    }

    @Override
    public int getItemCount() {
        return mList==null?0:mList.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{
        RelativeLayout mRlPrinterRecordFile;
        RelativeLayout mRlPrinterRecordText;
        RelativeLayout mRlPrinterRecordPhoto;
        ImageView mIvPrinterFile;
        TextView mTvPrinterFileName;
        TextView mTvPrinterText;
        ImageView mIvPrinterPhoto;
        TextView mTvPrinterPhotoName;
        TextView mTvPrinterDate;
        Button mBtnPrinterAgain;
        Button mBtnCollect;

        public GridViewHolder(View itemView) {
            super(itemView);
            mRlPrinterRecordFile=itemView.findViewById(R.id.rl_printer_record_file);
            mRlPrinterRecordText=itemView.findViewById(R.id.rl_printer_record_text);
            mRlPrinterRecordPhoto=itemView.findViewById(R.id.rl_printer_record_photo);
            mIvPrinterFile=itemView.findViewById(R.id.iv_printer_file);
            mTvPrinterFileName=itemView.findViewById(R.id.tv_printer_file_name);
            mTvPrinterText=itemView.findViewById(R.id.tv_printer_text);
            mIvPrinterPhoto=itemView.findViewById(R.id.iv_printer_photo);
            mTvPrinterPhotoName=itemView.findViewById(R.id.tv_printer_photo_name);
            mTvPrinterDate=itemView.findViewById(R.id.tv_printer_date);
            mBtnPrinterAgain=itemView.findViewById(R.id.btn_printer_agein);
            mBtnCollect=itemView.findViewById(R.id.btn_collect);
            // Both buttons share the holder's onClick, so the listener receives the tapped button
            // as its view argument.
            mBtnPrinterAgain.setOnClickListener(this);
            mBtnCollect.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener!=null){
                // The position and record are read at tap time, so they match the list as it
                // stands then.
                mOnItemClickListener.onItemClick(v,getAdapterPosition(),mList.get(getAdapterPosition()));
            }
        }
    }

    /**
     * Null until setOnItemClickListener is called; button taps do nothing before then.
     */
    public OnItemClickListener mOnItemClickListener;

    public static interface OnItemClickListener {
        public void onItemClick(View view, int position, PrintRecordData recordData);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
