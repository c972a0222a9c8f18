/*
 * Connects a SubjectByXBActivity to its layout with ButterKnife. The constructor looks up three
 * RecyclerView fields and a grade TextView that is both a field and a click target. It also wires
 * a back button, and both clicks go to target.onClick. unbind nulls the fields, removes both
 * listeners and may run only once.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class SubjectByXBActivity_ViewBinding implements Unbinder {
  private SubjectByXBActivity target;

  /**
   * Kept only so that unbind can detach the listener on the grade TextView.
   */
  private View view7f0804be;

  private View view7f0804bc;

  @UiThread
  public SubjectByXBActivity_ViewBinding(SubjectByXBActivity target) {
    // Searches from the decor view, so the Activity must already have called setContentView.
    // Otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectByXBActivity_ViewBinding(final SubjectByXBActivity target, View source) {
    this.target = target;

    View view;
    target.mGradeRy = Utils.findRequiredViewAsType(source, R.id.subject_by_xb_a_data_grade_ry, "field 'mGradeRy'", RecyclerView.class);
    target.mLeftRy = Utils.findRequiredViewAsType(source, R.id.subject_by_xb_a_data_left_ry, "field 'mLeftRy'", RecyclerView.class);
    target.mRightRy = Utils.findRequiredViewAsType(source, R.id.subject_by_xb_a_data_right_ry, "field 'mRightRy'", RecyclerView.class);
    // One lookup serves both the field binding and the click binding. castView then checks that
    // the view really is a TextView before storing it.
    view = Utils.findRequiredView(source, R.id.subject_by_xb_a_data_grade_tv, "field 'mGradeTv' and method 'onClick'");
    target.mGradeTv = Utils.castView(view, R.id.subject_by_xb_a_data_grade_tv, "field 'mGradeTv'", TextView.class);
    view7f0804be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subject_by_xb_a_data_back_ig, "method 'onClick'");
    view7f0804bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectByXBActivity target = this.target;
    // target is null only after a previous unbind, so a second call throws here instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGradeRy = null;
    target.mLeftRy = null;
    target.mRightRy = null;
    target.mGradeTv = null;

    // Removing the listeners drops their references to target, so the views can no longer call
    // onClick after unbind.
    view7f0804be.setOnClickListener(null);
    view7f0804be = null;
    view7f0804bc.setOnClickListener(null);
    view7f0804bc = null;
  }
}
