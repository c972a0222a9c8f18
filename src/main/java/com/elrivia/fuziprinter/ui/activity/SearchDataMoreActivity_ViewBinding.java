/*
 * Connects SearchDataMoreActivity's annotated fields and back-button handler to views found under
 * a root view, and undoes that link in unbind. The constructor must run after the activity's
 * content view is set, since every lookup requires the view to exist.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elrivia.fuziprinter.R;

public class SearchDataMoreActivity_ViewBinding implements Unbinder {
    private SearchDataMoreActivity target;

    private View view7f080473;

    public SearchDataMoreActivity_ViewBinding(SearchDataMoreActivity target) {
        // The one-argument form searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public SearchDataMoreActivity_ViewBinding(final SearchDataMoreActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type, naming the field in the
        // message.
        target.resultRy = Utils.findRequiredViewAsType(source, R.id.search_data_result_more_ry, "field 'resultRy'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_data_result_more_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.search_data_result_more_back_ig, "method 'onClick'");
        view7f080473 = view;
        // Clicks are forwarded to the activity's onClick, with rapid repeats dropped by the
        // debouncing listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchDataMoreActivity target = this.target;
        // The target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.resultRy = null;
        target.mSmartRefreshLayout = null;

        // Removing the listener stops the back view from holding a reference to the activity.
        view7f080473.setOnClickListener(null);
        view7f080473 = null;
    }
}
