/*
 * Looks up the five views of AdConfirDeviceDialog's layout and stores them in the dialog's fields,
 * then nulls those fields again on unbind.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.elrivia.fuziprinter.R;

public class AdConfirDeviceDialog_ViewBinding implements Unbinder {
    private AdConfirDeviceDialog target;

    /**
     * Each required lookup throws if the id is absent from source, and each typed lookup also
     * throws if the view is not a QMUIRoundButton, so a mismatched layout fails here rather than
     * later in initView.
     */
    public AdConfirDeviceDialog_ViewBinding(AdConfirDeviceDialog target, View source) {
        this.target = target;

        target.addDevicesView = Utils.findRequiredView(source, R.id.dialog_adcomfir_has_view, "field 'addDevicesView'");
        target.canNotJoinView = Utils.findRequiredView(source, R.id.dialog_adcomfir_nodata_view, "field 'canNotJoinView'");
        target.addDeviceBtn = Utils.findRequiredViewAsType(source, R.id.dialog_adcomfir_add, "field 'addDeviceBtn'", QMUIRoundButton.class);
        target.cancleJoinBtn = Utils.findRequiredViewAsType(source, R.id.dialog_adcomfir_cancle, "field 'cancleJoinBtn'", QMUIRoundButton.class);
        target.goHomeBtn = Utils.findRequiredViewAsType(source, R.id.dialog_adcomfir_home_btn, "field 'goHomeBtn'", QMUIRoundButton.class);
    }

    @Override
    public void unbind() {
        AdConfirDeviceDialog target = this.target;
        // A second unbind throws, which makes repeated teardown visible instead of silently
        // passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target reference marks the binding as cleared before the fields are reset.
        this.target = null;

        // Nulling the fields stops the dialog from keeping its views after teardown.
        target.addDevicesView = null;
        target.canNotJoinView = null;
        target.addDeviceBtn = null;
        target.cancleJoinBtn = null;
        target.goHomeBtn = null;
    }
}
