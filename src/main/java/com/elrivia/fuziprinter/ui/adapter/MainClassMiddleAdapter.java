/*
 * Renders subject sections, each with a title and a horizontal strip of page thumbnails built by a
 * nested child adapter. Every bind creates a fresh child adapter and layout manager for the row's
 * inner RecyclerView. A click on a child item reaches the single listener as the outer section's
 * position plus the child's index. The outer list shows at most two sections, however many beans
 * the data holds.
 */
package com.elrivia.fuziprinter.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.http.retrofit.bean.MainSubjectDetailBean;

import org.jetbrains.annotations.NotNull;

public class MainClassMiddleAdapter extends BaseQuickAdapter<MainSubjectDetailBean, BaseViewHolder> {
    public MainClassMiddleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, MainSubjectDetailBean mainClassMidlleBean) {
        baseViewHolder.setText(R.id.main_class_middle_title, mainClassMidlleBean.getPageName());
        // The child data is the bean's page list at bind time, so the strip shows whatever that
        // list holds when the row is bound.
        MainClassMiddleChildAdapter mainClassMiddleChildAdapter = new MainClassMiddleChildAdapter(R.layout.item_main_class_middle_child, mainClassMidlleBean.getPageInfos());
        RecyclerView childRyView = baseViewHolder.getView(R.id.main_class_middle_ry);
        childRyView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        childRyView.setAdapter(mainClassMiddleChildAdapter);
        mainClassMiddleChildAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (childItemClickListener != null) {
                    // The outer index is looked up from the bean when the click happens, not
                    // captured at bind, so it follows the current data; e.g. tapping the third
                    // thumbnail of the second section yields (1, 2).
                    childItemClickListener.onChildItemClick(getItemPosition(mainClassMidlleBean), position);
                }
            }
        });
    }

    @Override
    protected int getDefItemCount() {
        // Caps the row count at two: 5 sections give 2 rows, 1 gives 1, and empty data gives 0.
        return Math.min(getData().size(), 2);
    }

    /**
     * Null until set, and child clicks are ignored while it is null.
     */
    private onChildItemClickListener childItemClickListener;

    public void setChildItemClickListener(onChildItemClickListener childItemClickListener) {
        this.childItemClickListener = childItemClickListener;
    }

    public interface onChildItemClickListener {
        void onChildItemClick(int position, int childPosition);
    }
}
