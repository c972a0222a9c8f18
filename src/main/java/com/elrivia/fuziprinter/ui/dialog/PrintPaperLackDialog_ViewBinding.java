/*
 * Binds PrintPaperLackDialog's close icon, rounded clickable layout and hint text to the views
 * with matching ids in the root view, failing at once when one is absent or of another type.
 * unbind releases the three references and rejects a second call.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.elrivia.fuziprinter.R;

public class PrintPaperLackDialog_ViewBinding implements Unbinder {
    private PrintPaperLackDialog target;

    public PrintPaperLackDialog_ViewBinding(PrintPaperLackDialog target, View source) {
        this.target = target;

        target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        target.rlShop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rlShop'", QMUIRoundRelativeLayout.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    }

    @Override
    public void unbind() {
        PrintPaperLackDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first is what turns a repeat call into the exception above.
        this.target = null;

        target.ivCancel = null;
        target.rlShop = null;
        target.tvHint = null;
    }
}
