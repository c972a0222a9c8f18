/*
 * A ButterKnife Unbinder. The constructor finds the fragment's views in the source view, assigns
 * them to the fragment's fields and attaches debounced click listeners. It keeps the clicked views
 * so unbind can detach their listeners later. unbind clears the fragment fields and the listeners;
 * a second call throws.
 */
package com.elrivia.fuziprinter.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

/**
 * Binds TestPaperFragment's three views and routes both clicks to target.onClick(View).
 */
public class TestPaperFragment_ViewBinding implements Unbinder {
  private TestPaperFragment target;

  private View selectGradeView;

  private View gradeSearchLlView;

  public TestPaperFragment_ViewBinding(final TestPaperFragment target, View source) {
    this.target = target;

    View view;
    target.mLeftRy = Utils.findRequiredViewAsType(source, R.id.test_paper_fragment_left_ry, "field 'mLeftRy'", RecyclerView.class);
    target.mRightRy = Utils.findRequiredViewAsType(source, R.id.test_paper_fragment_right_ry, "field 'mRightRy'", RecyclerView.class);
    // This view is both a field and a click target, so it is looked up once and then cast to
    // TextView; findRequiredView fails when the id is absent.
    view = Utils.findRequiredView(source, R.id.test_paper_fragment_select_grade, "field 'mGradeTv' and method 'onClick'");
    target.mGradeTv = Utils.castView(view, R.id.test_paper_fragment_select_grade, "field 'mGradeTv'", TextView.class);
    selectGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is a click target but not a fragment field; the local field keeps it so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.test_paper_fragment_grade_search_ll, "method 'onClick'");
    gradeSearchLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestPaperFragment target = this.target;
    // Nulling target first makes a repeated unbind fail fast instead of touching views already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeftRy = null;
    target.mRightRy = null;
    target.mGradeTv = null;

    selectGradeView.setOnClickListener(null);
    selectGradeView = null;
    gradeSearchLlView.setOnClickListener(null);
    gradeSearchLlView = null;
  }
}
