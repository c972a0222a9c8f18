/*
 * Renders an expandable two-level subject outline. Each row shows a name and an arrow, and when
 * the item has children it builds a nested adapter of this same class to list them. Clicks in a
 * nested list reach onChildItemClickListener with the parent position, child position, child id
 * and child name. The nested list's visibility follows the item's isOpen flag, so expanding means
 * flipping the flag and rebinding the row.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.SelectGradeSubjectDetailChidItemBean;

public class SubjectDetailItemAdapter extends BaseQuickAdapter<SelectGradeSubjectDetailChidItemBean, BaseViewHolder> {
    public SubjectDetailItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * This is set only on an adapter the caller creates. The nested adapters built in convert
     * never receive one, so rows nested inside them report no clicks.
     */
    private onChildItemClickListener childItemClickListener;

    public void setChildItemClickListener(onChildItemClickListener childItemClickListener) {
        this.childItemClickListener = childItemClickListener;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, SelectGradeSubjectDetailChidItemBean item) {
        baseViewHolder.setText(R.id.subject_detail_cell_name, item.getCourseName());
        RecyclerView recyclerView = baseViewHolder.getView(R.id.subject_detail_chrild_ry);
        if (item.getChildren() != null && item.getChildren().size() > 0) {
            // A fresh layout manager and child adapter are built on every bind, replacing whatever
            // a recycled holder carried from its previous item.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            SubjectDetailItemAdapter childAdapter = new SubjectDetailItemAdapter(R.layout.item_subjiect_detail_item_content);
            childAdapter.setList(item.getChildren());
            recyclerView.setAdapter(childAdapter);
            childAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    if (childItemClickListener!=null){
                        // getItemPosition(item) runs at click time, so it gives the parent's
                        // current index in this adapter. position is the child's index in
                        // childAdapter's data.
                        childItemClickListener.onChildClick(getItemPosition(item),position, childAdapter.getData().get(position).getId(), childAdapter.getData().get(position).getCourseName());
                    }

                }
            });
        } else {
            // Detaching the adapter keeps a recycled row from showing the previous item's
            // children.
            recyclerView.setAdapter(null);
        }
        // The arrow and the visibility are set on every bind from isOpen. A closed item keeps its
        // nested list built but hidden.
        if (item.isOpen()) {
            baseViewHolder.setImageResource(R.id.subject_detail_cell_right, R.drawable.icon_down_gray_nine);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.setImageResource(R.id.subject_detail_cell_right, R.drawable.icon_right_gray_nine);
            recyclerView.setVisibility(View.GONE);

        }
    }

    /**
     * Receives the parent row's position, the child's position inside it, and the clicked child's
     * id and course name.
     */
    public interface onChildItemClickListener {
        void onChildClick(int pos,int childPos, int childId, String name);
    }
}
