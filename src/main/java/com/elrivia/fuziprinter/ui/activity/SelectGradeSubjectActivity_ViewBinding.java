/*
 * Binds SelectGradeSubjectActivity's four RecyclerView fields and its confirm button's click
 * handler to views found under a root view, and unbind releases them again. Each lookup requires
 * its view, so the activity's layout must contain all five ids before construction.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class SelectGradeSubjectActivity_ViewBinding implements Unbinder {
    private SelectGradeSubjectActivity target;

    private View view7f080487;

    public SelectGradeSubjectActivity_ViewBinding(SelectGradeSubjectActivity target) {
        // The one-argument form searches from the window's decor view, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SelectGradeSubjectActivity_ViewBinding(final SelectGradeSubjectActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if its id is absent or the view is not a RecyclerView,
        // naming the field in the message.
        target.selectSchoolRy = Utils.findRequiredViewAsType(source, R.id.select_grade_subject_school_ry, "field 'selectSchoolRy'", RecyclerView.class);
        target.selectGradeUpRy = Utils.findRequiredViewAsType(source, R.id.dialog_select_grade_school_up_ry, "field 'selectGradeUpRy'", RecyclerView.class);
        target.selectGradeRy = Utils.findRequiredViewAsType(source, R.id.select_grade_subject_grade_ry, "field 'selectGradeRy'", RecyclerView.class);
        target.subjectRy = Utils.findRequiredViewAsType(source, R.id.select_grade_subject_subrl, "field 'subjectRy'", RecyclerView.class);
        // The confirm button's clicks reach the activity's onClick through a debouncing listener
        // that drops rapid repeated taps.
        view = Utils.findRequiredView(source, R.id.select_grade_subject_sure_btn, "method 'onClick'");
        view7f080487 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SelectGradeSubjectActivity target = this.target;
        // Guards against a second unbind, because the first one nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectSchoolRy = null;
        target.selectGradeUpRy = null;
        target.selectGradeRy = null;
        target.subjectRy = null;

        // Clearing the listener breaks the button's reference to the activity so it can be
        // released after unbinding.
        view7f080487.setOnClickListener(null);
        view7f080487 = null;
    }
}
