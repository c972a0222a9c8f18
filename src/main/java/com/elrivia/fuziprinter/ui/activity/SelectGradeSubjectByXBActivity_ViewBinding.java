/*
 * Wires the activity's annotated list fields and its confirm-button handler to views found in its
 * layout, and clears them again in unbind. The one-argument constructor looks views up from the
 * window's decor view, so it must run after the content view is set.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class SelectGradeSubjectByXBActivity_ViewBinding implements Unbinder {
  private SelectGradeSubjectByXBActivity target;

  /**
   * Kept so that unbind can detach the listener from the confirm button.
   */
  private View view7f080491;

  @UiThread
  public SelectGradeSubjectByXBActivity_ViewBinding(SelectGradeSubjectByXBActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectGradeSubjectByXBActivity_ViewBinding(final SelectGradeSubjectByXBActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a RecyclerView, and the message
    // names the field.
    target.selectSchoolRy = Utils.findRequiredViewAsType(source, R.id.select_grade_subject_xb_school_ry, "field 'selectSchoolRy'", RecyclerView.class);
    target.selectGradeUpRy = Utils.findRequiredViewAsType(source, R.id.dialog_select_grade_school_up_ry, "field 'selectGradeUpRy'", RecyclerView.class);
    target.selectGradeRy = Utils.findRequiredViewAsType(source, R.id.select_grade_subject_xb_grade_ry, "field 'selectGradeRy'", RecyclerView.class);
    target.subjectRy = Utils.findRequiredViewAsType(source, R.id.select_grade_subject_xb_subrl, "field 'subjectRy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.select_grade_subject_xb_sure_btn, "method 'onClick'");
    view7f080491 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one is
    // handled, so a quick double tap does not run onClick twice.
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
    SelectGradeSubjectByXBActivity target = this.target;
    // A second unbind throws, because target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectSchoolRy = null;
    target.selectGradeUpRy = null;
    target.selectGradeRy = null;
    target.subjectRy = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    view7f080491.setOnClickListener(null);
    view7f080491 = null;
  }
}
