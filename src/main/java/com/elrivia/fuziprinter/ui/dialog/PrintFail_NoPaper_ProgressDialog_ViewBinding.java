/*
 * Looks up the four views of PrintFail_NoPaper_ProgressDialog by id in the given root and stores
 * them in its package-visible fields, throwing if any is missing or of the wrong type. unbind
 * nulls the same four fields and may be called only once per binding.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class PrintFail_NoPaper_ProgressDialog_ViewBinding implements Unbinder {
    private PrintFail_NoPaper_ProgressDialog target;

    public PrintFail_NoPaper_ProgressDialog_ViewBinding(PrintFail_NoPaper_ProgressDialog target, View source) {
        this.target = target;

        target.igss = Utils.findRequiredViewAsType(source, R.id.btn_connect_ig, "field 'igss'", ImageView.class);
        target.print_again = Utils.findRequiredViewAsType(source, R.id.print_again, "field 'print_again'", TextView.class);
        target.closeprint = Utils.findRequiredViewAsType(source, R.id.bnt_close, "field 'closeprint'", TextView.class);
        target.printHelp = Utils.findRequiredViewAsType(source, R.id.btn_connect_fail_help, "field 'printHelp'", TextView.class);
    }

    @Override
    public void unbind() {
        PrintFail_NoPaper_ProgressDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target reference before clearing the fields makes a repeated unbind fail at
        // the null check instead of silently passing.
        this.target = null;

        target.igss = null;
        target.print_again = null;
        target.closeprint = null;
        target.printHelp = null;
    }
}
