/*
 * Stores the two text views of AdFisishChaterDialog's layout and routes the confirm button to its
 * onClick, then undoes both on unbind.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

/**
 * desc   : 广告完成章节进度
 */
public class AdFisishChaterDialog_ViewBinding implements Unbinder {
    private AdFisishChaterDialog target;

    /**
     * Holds the confirm button so unbind can remove its listener.
     */
    private View view2131230831;

    public AdFisishChaterDialog_ViewBinding(AdFisishChaterDialog target, View source) {
        this.target = target;

        View view;
        // The typed lookup throws if the id is missing or the view is not a TextView.
        target.chaterNameTv = Utils.findRequiredViewAsType(source, R.id.ad_finish_chapter_name_tv, "field 'chaterNameTv'", TextView.class);
        target.chapterProgressTv = Utils.findRequiredViewAsType(source, R.id.ad_finish_chapter_progress_tv, "field 'chapterProgressTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ad_finish_chapter_sure_btn, "method 'onClick'");
        view2131230831 = view;
        // The debouncing listener filters out rapid repeat clicks before forwarding the clicked
        // view to the dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AdFisishChaterDialog target = this.target;
        // Guards against a second unbind, which would otherwise fail on the already-nulled button
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chaterNameTv = null;
        target.chapterProgressTv = null;

        // Detaching the listener ends the button's reference to the anonymous listener, which
        // captures the dialog.
        view2131230831.setOnClickListener(null);
        view2131230831 = null;
    }
}
