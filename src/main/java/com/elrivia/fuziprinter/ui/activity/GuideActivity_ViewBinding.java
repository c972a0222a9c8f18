/*
 * Connects GuideActivity's banner, indicator, start button and skip image from its layout, and
 * sends clicks on the start button and skip image to the activity's onClick. unbind nulls the four
 * fields and removes both click listeners. Calling it a second time throws.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.youth.banner.Banner;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.ui.view.MyDrawableIndicator;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * The start button and skip image views are kept so unbind can detach their listeners, which
   * reference the activity.
   */
  private View view7f0801d1;

  private View view7f0801d2;

  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.guideBanner = Utils.findRequiredViewAsType(source, R.id.guide_banner, "field 'guideBanner'", Banner.class);
    target.drawableIndicator = Utils.findRequiredViewAsType(source, R.id.guide_indicator, "field 'drawableIndicator'", MyDrawableIndicator.class);
    // One lookup serves both the startBtn field and the click handler. castView throws if the view
    // is not a QMUIRoundButton.
    view = Utils.findRequiredView(source, R.id.guide_select_start, "field 'startBtn' and method 'onClick'");
    target.startBtn = Utils.castView(view, R.id.guide_select_start, "field 'startBtn'", QMUIRoundButton.class);
    view7f0801d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guide_skip, "field 'imageSkip' and method 'onClick'");
    target.imageSkip = Utils.castView(view, R.id.guide_skip, "field 'imageSkip'", ImageView.class);
    view7f0801d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.guideBanner = null;
    target.drawableIndicator = null;
    target.startBtn = null;
    target.imageSkip = null;

    view7f0801d1.setOnClickListener(null);
    view7f0801d1 = null;
    view7f0801d2.setOnClickListener(null);
    view7f0801d2 = null;
  }
}
