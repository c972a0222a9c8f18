/*
 * Assigns the dialog's close and retry text views from the inflated layout and sets them back to
 * null on unbind. A missing view, or one of another type, makes the constructor throw with the
 * quoted field name.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class PrintConnectFailProgressDialog_ViewBinding implements Unbinder {
  private PrintConnectFailProgressDialog target;

  public PrintConnectFailProgressDialog_ViewBinding(PrintConnectFailProgressDialog target,
      View source) {
    this.target = target;

    target.closeprint = Utils.findRequiredViewAsType(source, R.id.bnt_close, "field 'closeprint'", TextView.class);
    target.connect_again = Utils.findRequiredViewAsType(source, R.id.connect_again, "field 'connect_again'", TextView.class);
  }

  @Override
  public void unbind() {
    PrintConnectFailProgressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind call fail the check above.
    this.target = null;

    target.closeprint = null;
    target.connect_again = null;
  }
}
