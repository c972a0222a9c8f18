/*
 * Shows LibData items as image tiles, loading each item's thumbnail through Glide and falling back
 * to icon_load_fail when the load fails. Data comes in either by setLibDataTypeList, which
 * replaces the list, or by addItem, which appends to it, and both redraw all tiles. Tapping a
 * tile's image hands the item's id and name, not the whole item, to the listener registered with
 * setOnItemClickListener.
 */
package com.elrivia.fuziprinter.adaptrer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.data.LibData;

import java.util.ArrayList;
import java.util.List;

public class LibDataTypeAdapter extends RecyclerView.Adapter<LibDataTypeAdapter.GridViewHolder> {

    private static final String TAG = LibDataTypeAdapter.class.getSimpleName();
    private List<LibData> mList = new ArrayList<>();
    public OnItemClickListener mOnItemClickListener;
    private Context mContext;
    public static int itemId = 0;

    public LibDataTypeAdapter(Context context) {
        this.mContext = context;
    }

    public void setLibDataTypeList(List<LibData> list) {
        // Keeps a reference to the caller's list, so a later addItem appends into that same list
        // object.
        mList = list;
        notifyDataSetChanged();
    }

    public void addItem(List<LibData> list) {
        // Requires a non-null mList: after setLibDataTypeList(null) this addAll call throws
        // NullPointerException; otherwise 10 items plus a batch of 10 give 20 tiles.
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.adapter_data_type, parent, false);
        return new GridViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        LibData libData = mList.get(position);
        // Glide loads getThumb_img() into the tile's image, and shows icon_load_fail if that
        // request errors.
        Glide.with(mContext)
                .load(libData.getThumb_img()).error(R.mipmap.icon_load_fail).into(holder.mIvDataType);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mIvDataType;
        TextView mTvLibName;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvDataType = (ImageView) itemView.findViewById(R.id.iv_data_type);
            mTvLibName = (TextView) itemView.findViewById(R.id.tv_lib_name);
            // Only the image view listens for clicks, so taps elsewhere in the tile are not
            // reported.
            mIvDataType.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // Reads the item at the holder's current position once for its id and once for its
                // name, and passes both strings.
                mOnItemClickListener.onItemClick(v, getAdapterPosition(), mList.get(getAdapterPosition()).getId(), mList.get(getAdapterPosition()).getName());
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, String id, String name);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
