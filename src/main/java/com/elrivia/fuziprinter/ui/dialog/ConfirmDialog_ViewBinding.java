/*
 * Assigns the five views of ConfirmDialog's layout to its fields and sets them back to null in
 * unbind. No clicks are bound here, because the dialog sets its own listeners in initView. Each
 * binding can be unbound once, and a repeat call throws.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class ConfirmDialog_ViewBinding implements Unbinder {
  private ConfirmDialog target;

  @UiThread
  public ConfirmDialog_ViewBinding(ConfirmDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMes = Utils.findRequiredViewAsType(source, R.id.tv_mes, "field 'tvMes'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // The divider is fetched without a type check because its field is declared as a plain View.
    target.columnLine = Utils.findRequiredView(source, R.id.column_line, "field 'columnLine'");
    target.tvConfig = Utils.findRequiredViewAsType(source, R.id.tv_config, "field 'tvConfig'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, so a second unbind throws.
    this.target = null;

    target.tvTitle = null;
    target.tvMes = null;
    target.tvCancel = null;
    target.columnLine = null;
    target.tvConfig = null;
  }
}
