/*
 * Resolves PrintingProgressDialog's close button, count text, progress bar and list by id in the
 * root view and writes them into its fields, throwing if any is missing or of another type. unbind
 * nulls the four fields, and a second unbind throws.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class PrintingProgressDialog_ViewBinding implements Unbinder {
    private PrintingProgressDialog target;

    public PrintingProgressDialog_ViewBinding(PrintingProgressDialog target, View source) {
        this.target = target;

        target.closeprint = Utils.findRequiredViewAsType(source, R.id.bnt_close, "field 'closeprint'", TextView.class);
        target.file_number = Utils.findRequiredViewAsType(source, R.id.file_number_tv, "field 'file_number'", TextView.class);
        target.rectProgress = Utils.findRequiredViewAsType(source, R.id.rectProgressBar, "field 'rectProgress'", ProgressBar.class);
        target.picRy = Utils.findRequiredViewAsType(source, R.id.printing_progress_rl, "field 'picRy'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PrintingProgressDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what the null check relies on to catch a repeat
        // call.
        this.target = null;

        target.closeprint = null;
        target.file_number = null;
        target.rectProgress = null;
        target.picRy = null;
    }
}
