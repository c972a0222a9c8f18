/*
 * Wires the two clickable views of SubjectBuyVipDilog to its onClick method. Each one gets its own
 * debounced listener, and the dialog tells the two apart by view id. unbind removes both listeners
 * and throws if it is called again.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class SubjectBuyVipDilog_ViewBinding implements Unbinder {
  private SubjectBuyVipDilog target;

  /**
   * The view with id dialog_subject_buy_vip_tv, kept so that unbind can clear its listener.
   */
  private View view7f080177;

  /**
   * The close view, kept for the same reason.
   */
  private View view7f080176;

  public SubjectBuyVipDilog_ViewBinding(SubjectBuyVipDilog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_subject_buy_vip_tv, "method 'onClick'");
    view7f080177 = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_subject_buy_vip_close, "method 'onClick'");
    view7f080176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared just after, so a second unbind throws here instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f080177.setOnClickListener(null);
    view7f080177 = null;
    view7f080176.setOnClickListener(null);
    view7f080176 = null;
  }
}
