/*
 * Binds AdLauchNewActivity's views. backIg and homeButton become both fields and click targets,
 * longImageView is a field only, and the start button is a click target only. Every click goes to
 * target.onClick through a debouncing listener. unbind nulls the fields and then detaches each
 * stored listener.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.elrivia.fuziprinter.R;

public class AdLauchNewActivity_ViewBinding implements Unbinder {
    private AdLauchNewActivity target;

    /**
     * Clickable views are kept here so unbind can detach their listeners; longImageView needs no
     * entry because it has no click handler.
     */
    private View view7f080055;
    private View view7f08005a;
    private View view7f08005d;

    @UiThread
    public AdLauchNewActivity_ViewBinding(AdLauchNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdLauchNewActivity_ViewBinding(final AdLauchNewActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.activity_ad_back_ig, "field 'backIg' and method 'onClick'");
        // castView throws if the found view is not an ImageView, so the view type in the layout
        // must match the field.
        target.backIg = Utils.castView(view, R.id.activity_ad_back_ig, "field 'backIg'", ImageView.class);
        view7f080055 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.longImageView = Utils.findRequiredViewAsType(source, R.id.activity_advertisement_longImg, "field 'longImageView'", SubsamplingScaleImageView.class);
        view = Utils.findRequiredView(source, R.id.activity_advertisement_home_btn, "field 'homeButton' and method 'onClick'");
        target.homeButton = Utils.castView(view, R.id.activity_advertisement_home_btn, "field 'homeButton'", Button.class);
        view7f08005a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Not stored on the activity; only this reference is kept, so unbind can clear the
        // listener.
        view = Utils.findRequiredView(source, R.id.activity_advertisement_start_advertise_btn, "method 'onClick'");
        view7f08005d = view;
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
        // Copied to a local so the fields can still be cleared after this.target is nulled; the
        // null field is what makes a second unbind throw.
        AdLauchNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIg = null;
        target.longImageView = null;
        target.homeButton = null;

        view7f080055.setOnClickListener(null);
        view7f080055 = null;
        view7f08005a.setOnClickListener(null);
        view7f08005a = null;
        view7f08005d.setOnClickListener(null);
        view7f08005d = null;
    }
}
