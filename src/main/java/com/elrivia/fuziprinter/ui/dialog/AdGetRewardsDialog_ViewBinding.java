/*
 * Connects AdGetRewardsDialog to its layout by storing the prize list, the three date fields, the
 * status text and the tips text in its fields, and by routing its two close controls to its
 * onClick. unbind clears those fields, detaches both listeners and drops the target reference.
 * Binding must happen before initView uses the fields, and unbind may run only once; a second call
 * throws.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

/**
 * desc   : 兑奖记录
 */
public class AdGetRewardsDialog_ViewBinding implements Unbinder {
    private AdGetRewardsDialog target;

    /**
     * Holds the close button so unbind can remove its listener.
     */
    private View view2131231048;
    /**
     * Holds the close icon for the same reason.
     */
    private View view2131231049;

    public AdGetRewardsDialog_ViewBinding(AdGetRewardsDialog target, View source) {
        this.target = target;

        View view;
        // Each typed lookup throws if its id is missing or the view has another type, so a
        // mismatched layout fails at bind time rather than in initView.
        target.rewardRy = Utils.findRequiredViewAsType(source, R.id.dialog_ad_get_reward_ry, "field 'rewardRy'", RecyclerView.class);
        target.yyyyTv = Utils.findRequiredViewAsType(source, R.id.dialog_ad_get_reward_yyyy, "field 'yyyyTv'", TextView.class);
        target.mmmmTv = Utils.findRequiredViewAsType(source, R.id.dialog_ad_get_reward_mmmm, "field 'mmmmTv'", TextView.class);
        target.ddddTv = Utils.findRequiredViewAsType(source, R.id.dialog_ad_get_reward_dddd, "field 'ddddTv'", TextView.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.dialog_ad_get_reward_status, "field 'statusTv'", TextView.class);
        target.tipsTv = Utils.findRequiredViewAsType(source, R.id.dialog_ad_get_reward_tips, "field 'tipsTv'", TextView.class);
        // The description string goes into the exception message if the id is missing, which names
        // the method that needed this view.
        view = Utils.findRequiredView(source, R.id.dialog_ad_get_reward_close_btn, "method 'onClick'");
        view2131231048 = view;
        // The debouncing listener filters out rapid repeat clicks, then passes the clicked view to
        // the dialog, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_ad_get_reward_close_ig, "method 'onClick'");
        view2131231049 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AdGetRewardsDialog target = this.target;
        // Guards against a second unbind, which would otherwise fail on the already-nulled click
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field stops the dialog from keeping its views after teardown.
        target.rewardRy = null;
        target.yyyyTv = null;
        target.mmmmTv = null;
        target.ddddTv = null;
        target.statusTv = null;
        target.tipsTv = null;

        // Detaching the listeners ends the views' references to the anonymous listeners, which
        // capture the dialog.
        view2131231048.setOnClickListener(null);
        view2131231048 = null;
        view2131231049.setOnClickListener(null);
        view2131231049 = null;
    }
}
