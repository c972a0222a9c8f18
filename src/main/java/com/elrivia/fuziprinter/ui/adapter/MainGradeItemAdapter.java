/*
 * A plain RecyclerView adapter that lists grade entries, each a text label with an icon drawn
 * above it from the bean's drawable resource id. Clicks on a row's parent layout reach one
 * listener, along with the adapter and the position bound when the click happens. The caller's
 * list is kept by reference, so callers who change it must notify the adapter themselves.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.MainGradeItemBean;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class MainGradeItemAdapter extends RecyclerView.Adapter<MainGradeItemAdapter.ViewHolder> {

    private Context mContext;
    /**
     * The constructor replaces this empty default with the caller's list, which may be null;
     * getItemCount counts null as zero items.
     */
    private List<MainGradeItemBean> mList = new ArrayList<>();
    private OnItemClickListener clickListener;


    public MainGradeItemAdapter(Context context, List<MainGradeItemBean> list) {

        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_fragment_grade, parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MainGradeItemBean mainGradeItemBean = mList.get(position);
        holder.nameTv.setText(mainGradeItemBean.getName());
       // The icon goes into the top compound slot, and getPicId must be a valid drawable resource
       // id, or the resource lookup throws.
       holder.nameTv.setCompoundDrawablesWithIntrinsicBounds(null,holder.nameTv.getResources().getDrawable(mainGradeItemBean.getPicId(),null),null,null);

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView nameTv;
        RelativeLayout parentView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            parentView = itemView.findViewById(R.id.item_main_fragment_grade_parent);
            nameTv = itemView.findViewById(R.id.item_main_fragment_grade_tv);
            // Only the parent layout listens for clicks, and the holder itself is that listener.
            parentView.setOnClickListener(this);

        }

        @Override
        public void onClick(@NotNull View v) {
            if (clickListener != null){
                // The position is read when the click happens, so it stays right after items move;
                // it is NO_POSITION (-1) if the item was removed before the click arrived.
                clickListener.onItemClick(this.getBindingAdapter(), v, this.getBindingAdapterPosition());
            }
        }
    }

    // 点击Item的回调接口
    public void setOnItemClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter<?> adapter, View view, int position);
    }
}
