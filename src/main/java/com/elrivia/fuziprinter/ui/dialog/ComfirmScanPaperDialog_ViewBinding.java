/*
 * Wires the confirm button of ComfirmScanPaperDialog to its onClick and removes that wiring in
 * unbind. There are no bound fields, so unbind only detaches the listener, and a second call
 * throws.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class ComfirmScanPaperDialog_ViewBinding implements Unbinder {
  private ComfirmScanPaperDialog target;

  private View view7f080163;

  @UiThread
  public ComfirmScanPaperDialog_ViewBinding(ComfirmScanPaperDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_paper_confirm_button, "method 'onClick'");
    view7f080163 = view;
    // Rapid repeated taps are filtered out before they reach onClick.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared so that a second unbind reaches the exception above.
    target = null;

    view7f080163.setOnClickListener(null);
    view7f080163 = null;
  }
}
