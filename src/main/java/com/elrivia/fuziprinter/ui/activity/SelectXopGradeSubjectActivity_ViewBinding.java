/*
 * Connects a SelectXopGradeSubjectActivity to its layout with ButterKnife. The constructor finds
 * four RecyclerView fields and one button under the source view, and it sends the button's clicks
 * to target.onClick. unbind undoes all of this. It may run only once, because a second call
 * throws.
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

public class SelectXopGradeSubjectActivity_ViewBinding implements Unbinder {
  private SelectXopGradeSubjectActivity target;

  /**
   * Holds the button found by R.id.select_grade_subject_sure_btn so that unbind can remove the
   * listener attached to it.
   */
  private View view7f080487;

  @UiThread
  public SelectXopGradeSubjectActivity_ViewBinding(SelectXopGradeSubjectActivity target) {
    // Searches from the window's decor view, so the Activity must already have set its content
    // view. Otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectXopGradeSubjectActivity_ViewBinding(final SelectXopGradeSubjectActivity target,
      View source) {
    this.target = target;

    View view;
    target.selectSchoolRy = Utils.findRequiredViewAsType(source, R.id.select_grade_subject_school_ry, "field 'selectSchoolRy'", RecyclerView.class);
    target.selectGradeUpRy = Utils.findRequiredViewAsType(source, R.id.dialog_select_grade_school_up_ry, "field 'selectGradeUpRy'", RecyclerView.class);
    target.selectGradeRy = Utils.findRequiredViewAsType(source, R.id.select_grade_subject_grade_ry, "field 'selectGradeRy'", RecyclerView.class);
    target.subjectRy = Utils.findRequiredViewAsType(source, R.id.select_grade_subject_subrl, "field 'subjectRy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.select_grade_subject_sure_btn, "method 'onClick'");
    view7f080487 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so a quick double tap reaches onClick once.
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
    SelectXopGradeSubjectActivity target = this.target;
    // target also works as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectSchoolRy = null;
    target.selectGradeUpRy = null;
    target.selectGradeRy = null;
    target.subjectRy = null;

    view7f080487.setOnClickListener(null);
    view7f080487 = null;
  }
}
