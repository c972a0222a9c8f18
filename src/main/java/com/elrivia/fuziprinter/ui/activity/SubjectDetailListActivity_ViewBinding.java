/*
 * Binds the list activity's views to its fields when constructed and clears them in unbind, using
 * ButterKnife helpers. The constructor looks up the recycler, refresh layout and title, then
 * routes taps on the back image to the activity's onClick. unbind must be called at most once,
 * after binding.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elrivia.fuziprinter.R;

public class SubjectDetailListActivity_ViewBinding implements Unbinder {
    private SubjectDetailListActivity target;

    /**
     * Keeps the back image so unbind can detach its click listener.
     */
    private View view7f09006a;

    public SubjectDetailListActivity_ViewBinding(SubjectDetailListActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SubjectDetailListActivity_ViewBinding(final SubjectDetailListActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or the view is not that type; the quoted text names the field
        // in that error.
        target.detailRy = Utils.findRequiredViewAsType(source, R.id.subject_detail_list_ry, "field 'detailRy'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.subject_detail_list_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.subject_detail_list_title, "field 'mTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.subject_detail_list_back_ig, "method 'onClick'");
        view7f09006a = view;
        // The debouncing listener drops rapid repeat taps before forwarding one to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SubjectDetailListActivity target = this.target;
        // A second unbind call fails here, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.detailRy = null;
        target.mSmartRefreshLayout = null;
        target.mTitleTv = null;

        // Removing the listener drops the anonymous listener's hold on the activity.
        view7f09006a.setOnClickListener(null);
        view7f09006a = null;
    }
}
