/*
 * Connects the activity's bound fields and click handler to its layout. The constructor finds the
 * two RecyclerViews and the grade TextView in the source view and fails if any is missing. It then
 * attaches debounced click listeners to the grade label and the back image, and both forward to
 * target.onClick. unbind reverses this by clearing those fields and listeners.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class SubjectByXBLibAActivity_ViewBinding implements Unbinder {
  private SubjectByXBLibAActivity target;

  private View view7f0804bb;

  private View view7f0804c3;

  public SubjectByXBLibAActivity_ViewBinding(SubjectByXBLibAActivity target) {
    // Uses the window's decor view as the search root when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public SubjectByXBLibAActivity_ViewBinding(final SubjectByXBLibAActivity target, View source) {
    this.target = target;

    View view;
    target.mLeftRy = Utils.findRequiredViewAsType(source, R.id.subject_by_xb_a_left_ry, "field 'mLeftRy'", RecyclerView.class);
    target.mRightRy = Utils.findRequiredViewAsType(source, R.id.subject_by_xb_a_right_ry, "field 'mRightRy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.subject_by_xb_a_grade_tv, "field 'gradeTv' and method 'onClick'");
    target.gradeTv = Utils.castView(view, R.id.subject_by_xb_a_grade_tv, "field 'gradeTv'", TextView.class);
    view7f0804c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subject_by_xb_a_back_ig, "method 'onClick'");
    view7f0804bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubjectByXBLibAActivity target = this.target;
    // A second unbind call throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftRy = null;
    target.mRightRy = null;
    target.gradeTv = null;

    view7f0804c3.setOnClickListener(null);
    view7f0804c3 = null;
    view7f0804bb.setOnClickListener(null);
    view7f0804bb = null;
  }
}
