/*
 * Assigns the failure dialog's cancel icon and rounded panel from the inflated layout and sets
 * them back to null on unbind. A missing or mistyped view makes the constructor throw, and a
 * second unbind throws IllegalStateException.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.elrivia.fuziprinter.R;

public class PrintFailDialog_ViewBinding implements Unbinder {
  private PrintFailDialog target;

  public PrintFailDialog_ViewBinding(PrintFailDialog target, View source) {
    this.target = target;

    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.rlShop = Utils.findRequiredViewAsType(source, R.id.rl_scan, "field 'rlShop'", QMUIRoundRelativeLayout.class);
  }

  @Override
  public void unbind() {
    PrintFailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.rlShop = null;
  }
}
