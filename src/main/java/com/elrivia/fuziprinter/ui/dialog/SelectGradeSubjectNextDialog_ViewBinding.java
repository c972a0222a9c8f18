/*
 * Attaches a SelectGradeSubjectNextDialog to its layout. The detail list view goes into subjectRy,
 * and taps on the close image reach onClick through a debounced listener. unbind releases both,
 * and calling it twice throws IllegalStateException.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class SelectGradeSubjectNextDialog_ViewBinding implements Unbinder {
  private SelectGradeSubjectNextDialog target;

  /**
   * Kept so that unbind can remove the listener from the close image.
   */
  private View view7f08016e;

  public SelectGradeSubjectNextDialog_ViewBinding(SelectGradeSubjectNextDialog target,
      View source) {
    this.target = target;

    View view;
    // Throws if the detail list id is absent or is not a RecyclerView, so a layout mismatch fails
    // when binding rather than later.
    target.subjectRy = Utils.findRequiredViewAsType(source, R.id.dialog_select_grade_subject_detail_ry, "field 'subjectRy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_select_grade_subject_detail_ig, "method 'onClick'");
    view7f08016e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectGradeSubjectNextDialog target = this.target;
    // After the first unbind target is null, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subjectRy = null;

    view7f08016e.setOnClickListener(null);
    view7f08016e = null;
  }
}
