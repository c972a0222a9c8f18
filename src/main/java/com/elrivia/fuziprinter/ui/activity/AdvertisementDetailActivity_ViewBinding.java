/*
 * Binds AdvertisementDetailActivity's views by id, searching either the decor view or a given
 * root. Nine views are assigned to fields on the activity. Of these, only selectChapterTv also
 * gets a click handler, while the back, rule and introduce views are click-only. All four clicks
 * go to target.onClick through debouncing listeners. unbind clears the nine fields and detaches
 * the four listeners.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.ui.view.ProgressBarWithText;
import com.elrivia.fuziprinter.ui.view.autoPoll.AutoPollRecyclerView;

public class AdvertisementDetailActivity_ViewBinding implements Unbinder {
    private AdvertisementDetailActivity target;

    /**
     * Each holds one clickable view so unbind can remove its listener: select chapter, back,
     * introduce and rule, respectively.
     */
    private View view7f080091;
    private View view7f080084;
    private View view7f080087;
    private View view7f080090;

    @UiThread
    public AdvertisementDetailActivity_ViewBinding(AdvertisementDetailActivity target) {
        // Searches the window's decor view, so the activity's content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdvertisementDetailActivity_ViewBinding(final AdvertisementDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, if the id is absent or the view is of
        // another type. The fields are assigned directly, so they cannot be private on the
        // activity.
        target.mProgressView = Utils.findRequiredViewAsType(source, R.id.advertisement_detail_progress_view, "field 'mProgressView'", ProgressBarWithText.class);
        // The prize list must be the AutoPollRecyclerView subtype, while the chapter list is a
        // plain RecyclerView; the layout has to use these classes.
        target.mPrizeRl = Utils.findRequiredViewAsType(source, R.id.advertisement_detail_prize_rl, "field 'mPrizeRl'", AutoPollRecyclerView.class);
        target.mChapterRy = Utils.findRequiredViewAsType(source, R.id.advertisement_detail_chapter_ry, "field 'mChapterRy'", RecyclerView.class);
        // Looked up once, then both cast into the field and given a click listener.
        view = Utils.findRequiredView(source, R.id.advertisement_detail_select_chapter_tv, "field 'selectChapterTv' and method 'onClick'");
        target.selectChapterTv = Utils.castView(view, R.id.advertisement_detail_select_chapter_tv, "field 'selectChapterTv'", TextView.class);
        view7f080091 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.chapterTitleTv = Utils.findRequiredViewAsType(source, R.id.advertisement_detail_show_chapter_tv, "field 'chapterTitleTv'", TextView.class);
        target.adDetailTimetv = Utils.findRequiredViewAsType(source, R.id.ad_detail_time_tv, "field 'adDetailTimetv'", TextView.class);
        target.adDetailJoinCount = Utils.findRequiredViewAsType(source, R.id.ad_detail_join_count_tv, "field 'adDetailJoinCount'", TextView.class);
        target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.advertisement_detail_nick_name_tv, "field 'nickNameTv'", TextView.class);
        target.backgroundIg = Utils.findRequiredViewAsType(source, R.id.advertisement_detail_background_ig, "field 'backgroundIg'", ImageView.class);
        // Click-only views get no activity field, just a stored reference for unbind.
        view = Utils.findRequiredView(source, R.id.advertisement_detail_back_ig, "method 'onClick'");
        view7f080084 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.advertisement_detail_rule, "method 'onClick'");
        view7f080090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.advertisement_detail_introduce, "method 'onClick'");
        view7f080087 = view;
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
        // The local copy lets the fields be cleared after this.target is nulled, and a repeated
        // unbind then throws.
        AdvertisementDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgressView = null;
        target.mPrizeRl = null;
        target.mChapterRy = null;
        target.selectChapterTv = null;
        target.chapterTitleTv = null;
        target.adDetailTimetv = null;
        target.adDetailJoinCount = null;
        target.nickNameTv = null;
        target.backgroundIg = null;

        // Removing the listeners stops the views from calling onClick on an activity whose
        // bindings are gone.
        view7f080091.setOnClickListener(null);
        view7f080091 = null;
        view7f080084.setOnClickListener(null);
        view7f080084 = null;
        view7f080090.setOnClickListener(null);
        view7f080090 = null;
        view7f080087.setOnClickListener(null);
        view7f080087 = null;
    }
}
