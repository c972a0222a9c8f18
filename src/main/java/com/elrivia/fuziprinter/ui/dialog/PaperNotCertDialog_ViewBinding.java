/*
 * Sets and clears PaperNotCertDialog's OK button field; the lookup throws when the id is missing
 * or the view is not a QMUIRoundButton.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.elrivia.fuziprinter.R;

public class PaperNotCertDialog_ViewBinding implements Unbinder {
  private PaperNotCertDialog target;

  public PaperNotCertDialog_ViewBinding(PaperNotCertDialog target, View source) {
    this.target = target;

    target.okBtn = Utils.findRequiredViewAsType(source, R.id.dialog_paper_not_cert_ok, "field 'okBtn'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    PaperNotCertDialog target = this.target;
    // target is nulled before the field is, so a second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.okBtn = null;
  }
}
