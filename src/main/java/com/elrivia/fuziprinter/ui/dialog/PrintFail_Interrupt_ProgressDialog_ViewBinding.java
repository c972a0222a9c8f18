/*
 * Wires three views of PrintFail_Interrupt_ProgressDialog into that dialog's fields, then clears
 * them again on unbind. The constructor looks up each view by id in the source view and throws if
 * one is missing or has the wrong type. unbind may run at most once per binding.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class PrintFail_Interrupt_ProgressDialog_ViewBinding implements Unbinder {
    private PrintFail_Interrupt_ProgressDialog target;

    public PrintFail_Interrupt_ProgressDialog_ViewBinding(PrintFail_Interrupt_ProgressDialog target, View source) {
        this.target = target;

        target.igss = Utils.findRequiredViewAsType(source, R.id.btn_connect_ig, "field 'igss'", ImageView.class);
        target.print_again = Utils.findRequiredViewAsType(source, R.id.print_again, "field 'print_again'", TextView.class);
        target.closeprint = Utils.findRequiredViewAsType(source, R.id.bnt_close, "field 'closeprint'", TextView.class);
    }

    @Override
    public void unbind() {
        PrintFail_Interrupt_ProgressDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind hit the null check above and
        // throw.
        this.target = null;

        target.igss = null;
        target.print_again = null;
        target.closeprint = null;
    }
}
