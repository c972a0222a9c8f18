/*
 * Connects the preview activity's four view fields and its print button to the views in a layout.
 * Every lookup is required, so a missing view or a wrong view type fails during binding. The
 * one-argument constructor uses the window's decor view as the source. Print button clicks pass
 * through a debouncing listener into the activity's onClick. unbind clears the fields and the
 * button listener again, and it may run only once.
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

public class SubjectDetailByXBAPreviewActivity_ViewBinding implements Unbinder {
  private SubjectDetailByXBAPreviewActivity target;

  /**
   * The print button is kept here so unbind can detach its click listener.
   */
  private View view7f0804cf;

  public SubjectDetailByXBAPreviewActivity_ViewBinding(SubjectDetailByXBAPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubjectDetailByXBAPreviewActivity_ViewBinding(SubjectDetailByXBAPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.subject_detail_bxa_preview_top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mbanner = Utils.findRequiredViewAsType(source, R.id.subject_detail_bxa_preview_banner, "field 'mbanner'", Banner.class);
    target.fileNameTv = Utils.findRequiredViewAsType(source, R.id.subject_detail_bxa_preview_file_name, "field 'fileNameTv'", TextView.class);
    target.printCountTv = Utils.findRequiredViewAsType(source, R.id.subject_detail_bxa_preview_print_count_tv, "field 'printCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.subject_detail_bxa_preview_print_btn, "method 'onClick'");
    view7f0804cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SubjectDetailByXBAPreviewActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mbanner = null;
    target.fileNameTv = null;
    target.printCountTv = null;

    view7f0804cf.setOnClickListener(null);
    view7f0804cf = null;
  }
}
