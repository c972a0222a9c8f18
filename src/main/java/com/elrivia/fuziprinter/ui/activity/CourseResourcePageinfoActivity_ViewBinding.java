/*
 * Wires a CourseResourcePageinfoActivity to its layout. The constructor finds a list, a book image
 * and two text views by id and stores them in the activity's fields, and it sends clicks on the
 * back image to the activity's onClick. unbind undoes both steps.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class CourseResourcePageinfoActivity_ViewBinding implements Unbinder {
  private CourseResourcePageinfoActivity target;

  /**
   * Holds the back image only so unbind can remove its click listener, because that listener keeps
   * a reference to the activity.
   */
  private View view7f080125;

  public CourseResourcePageinfoActivity_ViewBinding(CourseResourcePageinfoActivity target) {
    // With no view given, lookups search the window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public CourseResourcePageinfoActivity_ViewBinding(final CourseResourcePageinfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.pageInfoRy = Utils.findRequiredViewAsType(source, R.id.course_page_info_ry, "field 'pageInfoRy'", RecyclerView.class);
    target.bookIg = Utils.findRequiredViewAsType(source, R.id.course_page_info_book_ig, "field 'bookIg'", ImageView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.course_page_info_book_name, "field 'bookName'", TextView.class);
    target.gradeName = Utils.findRequiredViewAsType(source, R.id.course_page_info_grade, "field 'gradeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.course_page_info_back_ig, "method 'onClick'");
    view7f080125 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CourseResourcePageinfoActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageInfoRy = null;
    target.bookIg = null;
    target.bookName = null;
    target.gradeName = null;

    view7f080125.setOnClickListener(null);
    view7f080125 = null;
  }
}
