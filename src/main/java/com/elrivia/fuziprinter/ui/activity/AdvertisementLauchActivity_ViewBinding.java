/*
 * Connects AdvertisementLauchActivity's four view fields and three click handlers to a root view,
 * and removes them again on unbind. The one-argument constructor uses the window's decor view as
 * that root. The back image, the home button and the start button each forward clicks to
 * target.onClick through DebouncingOnClickListener; the start button is looked up only for its
 * listener and is never stored on the activity. The view7f fields keep the clickable views so
 * unbind can detach their listeners.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.elrivia.fuziprinter.R;

public class AdvertisementLauchActivity_ViewBinding implements Unbinder {
  private AdvertisementLauchActivity target;

  private View view7f080055;

  private View view7f08005a;

  private View view7f08005d;

  public AdvertisementLauchActivity_ViewBinding(AdvertisementLauchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdvertisementLauchActivity_ViewBinding(final AdvertisementLauchActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout; the quoted description
    // names the field or method in that error.
    target.normalIg = Utils.findRequiredViewAsType(source, R.id.activity_advertisement_ig, "field 'normalIg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_ad_back_ig, "field 'backIg' and method 'onClick'");
    target.backIg = Utils.castView(view, R.id.activity_ad_back_ig, "field 'backIg'", ImageView.class);
    view7f080055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.longImageView = Utils.findRequiredViewAsType(source, R.id.activity_advertisement_longImg, "field 'longImageView'", SubsamplingScaleImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_advertisement_home_btn, "field 'homeButton' and method 'onClick'");
    target.homeButton = Utils.castView(view, R.id.activity_advertisement_home_btn, "field 'homeButton'", Button.class);
    view7f08005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No activity field is assigned here because the activity declares no field for this button.
    view = Utils.findRequiredView(source, R.id.activity_advertisement_start_advertise_btn, "method 'onClick'");
    view7f08005d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AdvertisementLauchActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call before the views are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.normalIg = null;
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
