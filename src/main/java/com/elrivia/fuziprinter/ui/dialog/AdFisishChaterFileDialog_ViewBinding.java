/*
 * Stores the progress and title text views of AdFisishChaterFileDialog's layout and routes both
 * its close icon and its confirm button to its onClick. unbind clears the fields and detaches both
 * listeners, and a second call throws. The dialog's onClick tells the two controls apart by id.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

/**
 * desc   : 广告文件完成
 */
public class AdFisishChaterFileDialog_ViewBinding implements Unbinder {
    private AdFisishChaterFileDialog target;

    /**
     * Holds the close icon so unbind can remove its listener.
     */
    private View view2131230826;
    /**
     * Holds the confirm button for the same reason.
     */
    private View view2131230831;

    public AdFisishChaterFileDialog_ViewBinding(AdFisishChaterFileDialog target, View source) {
        this.target = target;

        View view;
        // The typed lookups throw if an id is missing or its view is not a TextView, so a
        // mismatched layout fails at bind time.
        target.progressTv = Utils.findRequiredViewAsType(source, R.id.ad_finish_chater_file_progress_tv, "field 'progressTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.ad_finish_chater_file_progress_title, "field 'titleTv'", TextView.class);
        // The close icon's id is shared with the chapter dialog's naming, and it must exist in
        // this layout or the lookup throws.
        view = Utils.findRequiredView(source, R.id.ad_finish_chapter_close_ig, "method 'onClick'");
        view2131230826 = view;
        // The debouncing listener filters out rapid repeat clicks, so a double tap cannot dismiss
        // twice or call the next-file listener twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ad_finish_chapter_sure_btn, "method 'onClick'");
        view2131230831 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AdFisishChaterFileDialog target = this.target;
        // A repeated unbind throws here instead of failing on the nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressTv = null;
        target.titleTv = null;

        // Detaching the listeners ends the views' references to the anonymous listeners, which
        // capture the dialog.
        view2131230826.setOnClickListener(null);
        view2131230826 = null;
        view2131230831.setOnClickListener(null);
        view2131230831 = null;
    }
}
