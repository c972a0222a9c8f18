/*
 * Sets and clears PaperCertFailDialog's button and message fields from the dialog's root view.
 * Lookups throw when an id is missing or a view has the wrong class.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.elrivia.fuziprinter.R;

public class PaperCertFailDialog_ViewBinding implements Unbinder {
  private PaperCertFailDialog target;

  public PaperCertFailDialog_ViewBinding(PaperCertFailDialog target, View source) {
    this.target = target;

    target.btnContactService = Utils.findRequiredViewAsType(source, R.id.btn_contact_service, "field 'btnContactService'", QMUIRoundButton.class);
    target.failMsgTv = Utils.findRequiredViewAsType(source, R.id.paper_cer_fail_msg_tv, "field 'failMsgTv'", TextView.class);
  }

  @Override
  public void unbind() {
    PaperCertFailDialog target = this.target;
    // A second unbind throws, because target is nulled before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnContactService = null;
    target.failMsgTv = null;
  }
}
