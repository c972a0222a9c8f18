/*
 * Links a SelectGradeSubjectDialog to its layout. The constructor fills subjectRy from the list id
 * and forwards taps on the close image to the dialog's onClick. unbind clears the field and the
 * listener, and a second call throws.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class SelectGradeSubjectDialog_ViewBinding implements Unbinder {
  private SelectGradeSubjectDialog target;

  /**
   * Holds the close image so that unbind can detach its listener later.
   */
  private View view7f080171;

  public SelectGradeSubjectDialog_ViewBinding(SelectGradeSubjectDialog target, View source) {
    this.target = target;

    View view;
    target.subjectRy = Utils.findRequiredViewAsType(source, R.id.dialog_select_grade_subject_ry, "field 'subjectRy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_select_grade_subject_ig, "method 'onClick'");
    view7f080171 = view;
    // Clicks are debounced: a repeat click that arrives before the previous one has been handled
    // is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectGradeSubjectDialog target = this.target;
    // target is set to null below, so this check is what stops a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subjectRy = null;

    view7f080171.setOnClickListener(null);
    view7f080171 = null;
  }
}
