/*
 * Binds CoursePreviewActivity's annotated view fields to views in its layout and sends
 * print-button clicks to onClick through a debouncing listener; unbind clears the fields and
 * removes the listener.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.youth.banner.Banner;
import com.elrivia.fuziprinter.R;

public class CoursePreviewActivity_ViewBinding implements Unbinder {
  private CoursePreviewActivity target;

  /**
   * Holds the print button so unbind can detach its click listener.
   */
  private View view7f080130;

  public CoursePreviewActivity_ViewBinding(CoursePreviewActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public CoursePreviewActivity_ViewBinding(final CoursePreviewActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.course_preview_top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mbanner = Utils.findRequiredViewAsType(source, R.id.course_preview_banner, "field 'mbanner'", Banner.class);
    target.fileNameTv = Utils.findRequiredViewAsType(source, R.id.course_preview_file_name, "field 'fileNameTv'", TextView.class);
    target.printCountTv = Utils.findRequiredViewAsType(source, R.id.course_preview_print_count_tv, "field 'printCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.course_preview_print_btn, "method 'onClick'");
    view7f080130 = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so fast taps do not fire
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CoursePreviewActivity target = this.target;
    // A second unbind throws because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mbanner = null;
    target.fileNameTv = null;
    target.printCountTv = null;

    view7f080130.setOnClickListener(null);
    view7f080130 = null;
  }
}
