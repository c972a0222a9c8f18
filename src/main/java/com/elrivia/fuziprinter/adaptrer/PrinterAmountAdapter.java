/*
 * Shows a grid of page selectors labelled "n/total" and styles each one from two flags on its
 * SelectBean. The owner hands over a list through setAddFeedbackPhotoList, which keeps that list
 * by reference and redraws everything. onBindViewHolder turns each bean's isSele and isCurrent
 * flags into an icon, a text colour and a background. Taps on an item's rl_select layout go to the
 * listener set with setOnItemClickListener, along with the position and the bean.
 */
package com.elrivia.fuziprinter.adaptrer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.bean.SelectBean;

import java.util.ArrayList;
import java.util.List;

public class PrinterAmountAdapter extends RecyclerView.Adapter<PrinterAmountAdapter.GridViewHolder>{
    private static final String TAG = PrinterAmountAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * Starts empty, so getItemCount returns 0 before any list is set; a null list passed later
     * also counts as 0 items.
     */
    private List<SelectBean> mList=new ArrayList<>();

    public PrinterAmountAdapter(Context context) {
        this.mContext=context;
    }

    /**
     * Stores the caller's list itself, not a copy, so the next redraw shows any changes the caller
     * makes to it; notifyDataSetChanged rebinds every visible item.
     */
    public void setAddFeedbackPhotoList(List<SelectBean> list){
        mList=list;
        notifyDataSetChanged();
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView=LayoutInflater.from(mContext).inflate(R.layout.adapter_printer_amount,viewGroup,false);
        GridViewHolder gridViewHolder=new GridViewHolder(itemView);
        return gridViewHolder;
    }

    @Override
    public void onBindViewHolder(GridViewHolder gridViewHolder, int i) {
        // The four branches come down to two separate choices: isCurrent picks the select or
        // no_select icon, and isSele picks black text on select_bg or white text on no_select_bg.
        // Each branch sets all three views because holders are recycled and would otherwise keep
        // the previous item's look.
        SelectBean selectBean=mList.get(i);
        if (selectBean.isSele()&&selectBean.isCurrent()){
            gridViewHolder.mIvSelect.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.select));
            gridViewHolder.mTvItem.setTextColor(ContextCompat.getColor(mContext,R.color.black));
            gridViewHolder.mRlSelect.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.select_bg));
        }else if (selectBean.isSele()&&!selectBean.isCurrent()){
            gridViewHolder.mIvSelect.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.no_select));
            gridViewHolder.mTvItem.setTextColor(ContextCompat.getColor(mContext,R.color.black));
            gridViewHolder.mRlSelect.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.select_bg));
        }else if (!selectBean.isSele()&&selectBean.isCurrent()){
            gridViewHolder.mIvSelect.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.select));
            gridViewHolder.mTvItem.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            gridViewHolder.mRlSelect.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.no_select_bg));
        }else {
            gridViewHolder.mIvSelect.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.no_select));
            gridViewHolder.mTvItem.setTextColor(ContextCompat.getColor(mContext,R.color.white));
            gridViewHolder.mRlSelect.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.no_select_bg));
        }
        // Integer addition runs before string concatenation here, so for the third of five items i
        // is 2 and the label is "3/5", not "21/5".
        gridViewHolder.mTvItem.setText(i+1+"/"+mList.size());
    }

    @Override
    public int getItemCount() {
        return mList==null?0:mList.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{
        RelativeLayout mRlSelect;
        ImageView mIvSelect;
        TextView mTvItem;

        public GridViewHolder(View itemView) {
            super(itemView);
            mRlSelect=itemView.findViewById(R.id.rl_select);
            mIvSelect=itemView.findViewById(R.id.iv_select);
            mTvItem=itemView.findViewById(R.id.tv_item);
            // Only the rl_select layout is clickable, so that layout is the view handed to the
            // listener.
            mRlSelect.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener!=null){
                // The position is read at tap time rather than bind time, so it reflects moves
                // made after the item was bound.
                mOnItemClickListener.onItemClick(v,getAdapterPosition(),mList.get(getAdapterPosition()));
            }
        }
    }

    /**
     * Null until setOnItemClickListener is called; taps are ignored while it is null.
     */
    public PrinterAmountAdapter.OnItemClickListener mOnItemClickListener;

    public static interface OnItemClickListener {
        public void onItemClick(View view, int position, SelectBean selectBean);

    }

    public void setOnItemClickListener(PrinterAmountAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
