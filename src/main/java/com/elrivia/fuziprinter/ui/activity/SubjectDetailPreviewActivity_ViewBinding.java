/*
 * Wires the preview activity's views to its fields with ButterKnife helpers and undoes the wiring
 * in unbind. The constructor looks up the top bar, banner, and several text views, plus a need-buy
 * container. It attaches debouncing listeners to three buttons, and all three call the same
 * target.onClick. The three button views are kept in fields so that unbind can later remove their
 * listeners and null every field it set. unbind may run only once; a second call throws.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.youth.banner.Banner;
import com.elrivia.fuziprinter.R;

public class SubjectDetailPreviewActivity_ViewBinding implements Unbinder {
    private SubjectDetailPreviewActivity target;

    /**
     * These three fields hold the clickable buttons; unbind needs them to remove each listener.
     */
    private View view7f09018c;
    private View view7f090189;
    private View view7f090186;

    public SubjectDetailPreviewActivity_ViewBinding(SubjectDetailPreviewActivity target) {
        // Searches from the decor view, so the layout must be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public SubjectDetailPreviewActivity_ViewBinding(final SubjectDetailPreviewActivity target, View source) {
        this.target = target;

        View view;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.subject_detail_preview_top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
        target.mbanner = Utils.findRequiredViewAsType(source, R.id.subject_detail_preview_banner, "field 'mbanner'", Banner.class);
        target.fileNameTv = Utils.findRequiredViewAsType(source, R.id.subject_detail_preview_file_name, "field 'fileNameTv'", TextView.class);
        target.bannerNumIndicatorTv = Utils.findRequiredViewAsType(source, R.id.course_preview_banner_numIndicator, "field 'bannerNumIndicatorTv'", TextView.class);
        target.printCountTv = Utils.findRequiredViewAsType(source, R.id.subject_detail_preview_print_count_tv, "field 'printCountTv'", TextView.class);
        target.priceTagTv = Utils.findRequiredViewAsType(source, R.id.subject_detail_preview__price, "field 'priceTagTv'", TextView.class);
        target.priceAmoutTv = Utils.findRequiredViewAsType(source, R.id.subject_detail_preview_buy_price_tv, "field 'priceAmoutTv'", TextView.class);
        // This button is both a bound field and a click source, so the lookup message names both
        // roles.
        view = Utils.findRequiredView(source, R.id.subject_detail_preview_has_buy_print_btn, "field 'hasBuyView' and method 'onClick'");
        // Casts the view already found rather than looking it up again; this throws if the view is
        // not a TextView.
        target.hasBuyView = Utils.castView(view, R.id.subject_detail_preview_has_buy_print_btn, "field 'hasBuyView'", TextView.class);
        view7f09018c = view;
        // Every button forwards to the same onClick, so that method must tell them apart by the
        // clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This container is kept as a plain View with no listener and is not cast.
        target.needBuyView = Utils.findRequiredView(source, R.id.subject_detail_preview_need_buy_view, "field 'needBuyView'");
        // This button gets only a listener and no field in the activity.
        view = Utils.findRequiredView(source, R.id.subject_detail_preview_buy_vip_btn, "method 'onClick'");
        view7f090189 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.subject_detail_preview_buy_file_btn, "method 'onClick'");
        view7f090186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SubjectDetailPreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeated unbind reaches the check above and throws.
        this.target = null;

        target.mTopBar = null;
        target.mbanner = null;
        target.fileNameTv = null;
        target.bannerNumIndicatorTv = null;
        target.printCountTv = null;
        target.priceTagTv = null;
        target.priceAmoutTv = null;
        target.hasBuyView = null;
        target.needBuyView = null;

        // Removing each listener drops the anonymous listeners' references to the activity.
        view7f09018c.setOnClickListener(null);
        view7f09018c = null;
        view7f090189.setOnClickListener(null);
        view7f090189 = null;
        view7f090186.setOnClickListener(null);
        view7f090186 = null;
    }
}
