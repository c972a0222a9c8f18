/*
 * Connects the detail activity to its layout: the constructor finds each required view by id
 * inside the source view, assigns it to the activity's field, and routes taps on the back image
 * through a debouncing listener to the activity's onClick. unbind later clears those fields and
 * the listener.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elrivia.fuziprinter.R;

public class SubjectByXBLibADetailActivity_ViewBinding implements Unbinder {
    private SubjectByXBLibADetailActivity target;

    private View subjectDetailBackIgView;

    @UiThread
    public SubjectByXBLibADetailActivity_ViewBinding(SubjectByXBLibADetailActivity target) {
        // Without an explicit source view, the lookups search the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubjectByXBLibADetailActivity_ViewBinding(final SubjectByXBLibADetailActivity target, View source) {
        this.target = target;

        // A missing view or one of the wrong type makes the lookup throw, and the quoted field
        // name appears in that error.
        target.titleRy = Utils.findRequiredViewAsType(source, R.id.subject_detail_title_ry, "field 'titleRy'", RecyclerView.class);
        target.detailRy = Utils.findRequiredViewAsType(source, R.id.subject_detail_ry, "field 'detailRy'", RecyclerView.class);
        target.detailNameTv = Utils.findRequiredViewAsType(source, R.id.subject_detail_book_name, "field 'detailNameTv'", TextView.class);
        target.detailGradeTv = Utils.findRequiredViewAsType(source, R.id.subject_detail_grade, "field 'detailGradeTv'", TextView.class);
        target.detailPicig = Utils.findRequiredViewAsType(source, R.id.subject_detail_book_ig, "field 'detailPicig'", ImageView.class);

        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.subject_detail_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.subject_detail_back_ig, "method 'onClick'");
        // The back view is kept so that unbind can remove its click listener.
        subjectDetailBackIgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SubjectByXBLibADetailActivity target = this.target;
        // The target is cleared after this check, so a second unbind call throws instead of
        // clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleRy = null;
        target.detailRy = null;
        target.detailNameTv = null;
        target.detailGradeTv = null;
        target.detailPicig = null;

        target.mSmartRefreshLayout = null;

        subjectDetailBackIgView.setOnClickListener(null);
        subjectDetailBackIgView = null;
    }
}
