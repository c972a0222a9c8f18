/*
 * Assigns the authentication-failure dialog's two text views from the inflated layout and sets
 * them back to null on unbind. Each lookup throws with the quoted field name if the view is
 * missing or has another type, and unbind rejects a second call.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class PrintFail_Authentication_ProgressDialog_ViewBinding implements Unbinder {
  private PrintFail_Authentication_ProgressDialog target;

  public PrintFail_Authentication_ProgressDialog_ViewBinding(
      PrintFail_Authentication_ProgressDialog target, View source) {
    this.target = target;

    target.scan = Utils.findRequiredViewAsType(source, R.id.rl_scan, "field 'scan'", TextView.class);
    target.closeprint = Utils.findRequiredViewAsType(source, R.id.bnt_close, "field 'closeprint'", TextView.class);
  }

  @Override
  public void unbind() {
    PrintFail_Authentication_ProgressDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a later unbind fail the check above.
    this.target = null;

    target.scan = null;
    target.closeprint = null;
  }
}
