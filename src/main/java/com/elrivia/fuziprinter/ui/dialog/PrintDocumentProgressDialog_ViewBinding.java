/*
 * Looks up the document progress dialog's image, text and close views by id and assigns them to
 * its fields, then sets them back to null on unbind. Each lookup throws with the quoted field name
 * if the view is missing or of another type.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class PrintDocumentProgressDialog_ViewBinding implements Unbinder {
  private PrintDocumentProgressDialog target;

  public PrintDocumentProgressDialog_ViewBinding(PrintDocumentProgressDialog target, View source) {
    this.target = target;

    target.igss = Utils.findRequiredViewAsType(source, R.id.btn_connect_ig, "field 'igss'", ImageView.class);
    target.tvss = Utils.findRequiredViewAsType(source, R.id.btn_connect_tv, "field 'tvss'", TextView.class);
    target.closeprint = Utils.findRequiredViewAsType(source, R.id.bnt_close, "field 'closeprint'", TextView.class);
  }

  @Override
  public void unbind() {
    PrintDocumentProgressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a further unbind call fails the check above with IllegalStateException.
    this.target = null;

    target.igss = null;
    target.tvss = null;
    target.closeprint = null;
  }
}
