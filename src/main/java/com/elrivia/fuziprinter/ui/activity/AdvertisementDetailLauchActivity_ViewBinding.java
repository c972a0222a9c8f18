/*
 * Wires the annotated fields and click method of AdvertisementDetailLauchActivity to views in its
 * layout, and undoes that wiring in unbind. The one-argument constructor searches the window's
 * decor view. The two-argument constructor looks up each id under source, fills normalIg and
 * longImageView, and sends clicks on the back image to onClick. unbind may run only once, and a
 * second call throws.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.elrivia.fuziprinter.R;

public class AdvertisementDetailLauchActivity_ViewBinding implements Unbinder {
  private AdvertisementDetailLauchActivity target;

  /**
   * Holds the back image view so unbind can remove the listener it was given.
   */
  private View view7f080056;

  @UiThread
  public AdvertisementDetailLauchActivity_ViewBinding(AdvertisementDetailLauchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisementDetailLauchActivity_ViewBinding(final AdvertisementDetailLauchActivity target,
      View source) {
    this.target = target;

    View view;
    target.normalIg = Utils.findRequiredViewAsType(source, R.id.activity_ad_detail_lauch_ig, "field 'normalIg'", ImageView.class);
    target.longImageView = Utils.findRequiredViewAsType(source, R.id.activity_ad_detail_lauch_longImg, "field 'longImageView'", SubsamplingScaleImageView.class);
    // findRequiredView throws if the id is missing, and the description string names the bound
    // method in the error.
    view = Utils.findRequiredView(source, R.id.activity_ad_detail_lauch_back_ig, "method 'onClick'");
    view7f080056 = view;
    // A DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementDetailLauchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call reaches the exception above instead of
    // touching released views.
    this.target = null;

    target.normalIg = null;
    target.longImageView = null;

    view7f080056.setOnClickListener(null);
    view7f080056 = null;
  }
}
