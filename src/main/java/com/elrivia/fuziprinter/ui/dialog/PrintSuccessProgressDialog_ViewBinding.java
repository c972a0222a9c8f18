/*
 * Fills PrintSuccessProgressDialog's four view fields from the root view by id and clears them on
 * unbind. The jump button is looked up as a plain View, so any view type at that id satisfies it.
 * The other three must be an ImageView or a RecyclerView, or the lookup throws.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class PrintSuccessProgressDialog_ViewBinding implements Unbinder {
    private PrintSuccessProgressDialog target;

    public PrintSuccessProgressDialog_ViewBinding(PrintSuccessProgressDialog target, View source) {
        this.target = target;

        target.goAlive = Utils.findRequiredViewAsType(source, R.id.btn_go_alive, "field 'goAlive'", ImageView.class);
        target.goThirdApp = Utils.findRequiredView(source, R.id.btn_go_third, "field 'goThirdApp'");
        target.igClose = Utils.findRequiredViewAsType(source, R.id.ig_close, "field 'igClose'", ImageView.class);
        target.picRy = Utils.findRequiredViewAsType(source, R.id.printing_sucecess_rl, "field 'picRy'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PrintSuccessProgressDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // A second unbind finds target null and throws rather than clearing twice.
        this.target = null;

        target.goAlive = null;
        target.goThirdApp = null;
        target.igClose = null;
        target.picRy = null;
    }
}
