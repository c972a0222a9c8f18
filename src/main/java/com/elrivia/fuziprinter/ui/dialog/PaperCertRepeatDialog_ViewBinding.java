/*
 * Sets and clears PaperCertRepeatDialog's OK button field; the lookup throws when the id is
 * missing or the view is not a QMUIRoundButton.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.elrivia.fuziprinter.R;

public class PaperCertRepeatDialog_ViewBinding implements Unbinder {
  private PaperCertRepeatDialog target;

  public PaperCertRepeatDialog_ViewBinding(PaperCertRepeatDialog target, View source) {
    this.target = target;

    target.okBtn = Utils.findRequiredViewAsType(source, R.id.dialog_paper_cert_repeat_ok, "field 'okBtn'", QMUIRoundButton.class);
  }

  @Override
  public void unbind() {
    PaperCertRepeatDialog target = this.target;
    // Guards against a second unbind, since target is nulled before the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.okBtn = null;
  }
}
