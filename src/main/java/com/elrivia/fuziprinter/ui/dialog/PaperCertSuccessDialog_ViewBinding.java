/*
 * Sets and clears PaperCertSuccessDialog's confirm button field; the lookup throws when the id is
 * missing or the view is not a QMUIRoundButton.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.elrivia.fuziprinter.R;

public class PaperCertSuccessDialog_ViewBinding implements Unbinder {
  private PaperCertSuccessDialog target;

  public PaperCertSuccessDialog_ViewBinding(PaperCertSuccessDialog target, View source) {
    this.target = target;

    target.successBtn = Utils.findRequiredViewAsType(source, R.id.dialog_paper_cert_success_sure, "field 'successBtn'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    PaperCertSuccessDialog target = this.target;
    // target is nulled before the field, so unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.successBtn = null;
  }
}
