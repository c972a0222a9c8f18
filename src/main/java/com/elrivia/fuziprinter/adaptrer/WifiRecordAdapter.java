/*
 * Lists Wi-Fi names as text rows, each with a delete button. setWifiRecordList keeps the caller's
 * list and redraws everything. Binding only sets the name text. A delete tap passes the position
 * and that name to the listener; the adapter does not remove anything itself, so removal and
 * refreshing are left to the listener.
 */
package com.elrivia.fuziprinter.adaptrer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.fuziprinter.R;

import java.util.ArrayList;
import java.util.List;

public class WifiRecordAdapter extends RecyclerView.Adapter<WifiRecordAdapter.GridViewHolder>{
    private static final String TAG = WifiRecordAdapter.class.getSimpleName();
    private Context mContext;
    private List<String> mList=new ArrayList<>();

    public WifiRecordAdapter(Context context) {
        this.mContext=context;
    }

    public void setWifiRecordList(List<String> list){
        mList=list;
        notifyDataSetChanged();
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView= LayoutInflater.from(mContext).inflate(R.layout.adapter_wifi_record,viewGroup,false);
        GridViewHolder gridViewHolder=new GridViewHolder(itemView);
        return gridViewHolder;
    }

    @Override
    public void onBindViewHolder(GridViewHolder gridViewHolder, int i) {
        String wifi_name=mList.get(i);
        // Only the name is bound; nothing here sets the mIvWifiState image, so it keeps what the
        // layout gives it.
        gridViewHolder.mTvWifiName.setText(wifi_name);
    }

    @Override
    public int getItemCount() {
        return mList==null?0:mList.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder implements  View.OnClickListener{
        TextView mTvWifiName;
        ImageView mIvWifiState;
        Button mBtnWifiDelete;

        public GridViewHolder(View itemView) {
            super(itemView);
            mTvWifiName=itemView.findViewById(R.id.tv_wifi_name);
            mIvWifiState=itemView.findViewById(R.id.iv_wifi_state);
            mBtnWifiDelete=itemView.findViewById(R.id.btn_wifi_delete);
            // The delete button is the only clickable view, and the listener receives it as the
            // view argument.
            mBtnWifiDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener!=null){
                // The position and name are read at tap time, so they match the list as it stands
                // then; String.valueOf turns a null element into "null".
                mOnItemClickListener.onItemClick(v,getAdapterPosition(),String.valueOf(mList.get(getAdapterPosition())));
            }
        }
    }

    /**
     * Null until setOnItemClickListener is called; delete taps do nothing before then.
     */
    public OnItemClickListener mOnItemClickListener;

    public static interface OnItemClickListener {
        public void onItemClick(View view, int position, String wifi_name);

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
