/*
 * Sets and clears PaperCertNotDeviceDialog's add-devices field from the root view; the view is
 * looked up without a class check.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class PaperCertNotDeviceDialog_ViewBinding implements Unbinder {
  private PaperCertNotDeviceDialog target;

  public PaperCertNotDeviceDialog_ViewBinding(PaperCertNotDeviceDialog target, View source) {
    this.target = target;

    target.addDevicesView = Utils.findRequiredView(source, R.id.paper_cert_add_devices, "field 'addDevicesView'");
  }

  @Override
  public void unbind() {
    PaperCertNotDeviceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind throws IllegalStateException.
    this.target = null;

    target.addDevicesView = null;
  }
}
