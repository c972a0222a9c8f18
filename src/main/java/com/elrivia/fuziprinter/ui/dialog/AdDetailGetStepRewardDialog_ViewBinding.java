/*
 * Connects AdDetailGetStepRewardDialog to its layout by storing its progress and title text views
 * and by routing the close icon and the confirm button to its onClick. unbind reverses this: it
 * clears the fields and detaches both click listeners. Calling unbind twice throws.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class AdDetailGetStepRewardDialog_ViewBinding implements Unbinder {
    private AdDetailGetStepRewardDialog target;

    /**
     * Holds the confirm button so unbind can remove its listener later.
     */
    private View view2131230842;
    /**
     * Holds the close icon for the same reason.
     */
    private View view2131230837;

    public AdDetailGetStepRewardDialog_ViewBinding(AdDetailGetStepRewardDialog target, View source) {
        this.target = target;

        View view;
        target.progressTv = Utils.findRequiredViewAsType(source, R.id.ad_get_stepreward_progress_tv, "field 'progressTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.ad_get_stepreward_progress_title, "field 'titleTv'", TextView.class);
        // The description string goes into the exception message if the id is missing, which names
        // the method that needed this view.
        view = Utils.findRequiredView(source, R.id.ad_get_stepreward_close_ig, "method 'onClick'");
        view2131230837 = view;
        // The debouncing listener filters out rapid repeat clicks, then passes the clicked view
        // on, so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ad_get_stepreward_sure_btn, "method 'onClick'");
        view2131230842 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AdDetailGetStepRewardDialog target = this.target;
        // Guards against a second unbind, which would otherwise fail later on the already-nulled
        // click views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressTv = null;
        target.titleTv = null;

        // Detaching the listeners ends the views' references to the anonymous listeners, which
        // capture the target.
        view2131230837.setOnClickListener(null);
        view2131230837 = null;
        view2131230842.setOnClickListener(null);
        view2131230842 = null;
    }
}
