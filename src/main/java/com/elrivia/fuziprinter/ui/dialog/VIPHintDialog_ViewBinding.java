/*
 * Connects the join and close views of VIPHintDialog to its onBindClick method, using a separate
 * debounced listener for each. The dialog decides what to do from the clicked view's id. unbind
 * removes both listeners and can run only once.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class VIPHintDialog_ViewBinding implements Unbinder {
  private VIPHintDialog target;

  /**
   * The join view, kept so that unbind can clear its listener.
   */
  private View view7f08056e;

  /**
   * The close image, kept for the same reason.
   */
  private View view7f08026d;

  public VIPHintDialog_ViewBinding(VIPHintDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no tv_join; the quoted text names the method in that error.
    view = Utils.findRequiredView(source, R.id.tv_join, "method 'onBindClick'");
    view7f08056e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onBindClick'");
    view7f08026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target null and throws rather than clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f08056e.setOnClickListener(null);
    view7f08056e = null;
    view7f08026d.setOnClickListener(null);
    view7f08026d = null;
  }
}
