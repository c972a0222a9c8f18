/*
 * Wires AdJoinSucessActivity's back image to its onClick through a debouncing listener, which
 * suppresses rapid repeated taps, and undoes that wiring in unbind.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class AdJoinSucessActivity_ViewBinding implements Unbinder {
    private AdJoinSucessActivity target;

    private View view7f08007c;

    @UiThread
    public AdJoinSucessActivity_ViewBinding(AdJoinSucessActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdJoinSucessActivity_ViewBinding(final AdJoinSucessActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ad_join_sucess_back_ig, "method 'onClick'");
        view7f08007c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws instead of passing silently. Removing the listener stops the view
        // from calling back into the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f08007c.setOnClickListener(null);
        view7f08007c = null;
    }
}
