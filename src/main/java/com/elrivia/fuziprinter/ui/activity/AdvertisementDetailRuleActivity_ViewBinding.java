/*
 * Wires the ruleTv and top_bar fields of AdvertisementDetailRuleActivity to views in its layout,
 * and clears them again in unbind. The one-argument constructor searches the window's decor view,
 * and the two-argument constructor searches the given source view.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.elrivia.fuziprinter.R;

public class AdvertisementDetailRuleActivity_ViewBinding implements Unbinder {
  private AdvertisementDetailRuleActivity target;

  @UiThread
  public AdvertisementDetailRuleActivity_ViewBinding(AdvertisementDetailRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisementDetailRuleActivity_ViewBinding(AdvertisementDetailRuleActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // message names the field.
    target.ruleTv = Utils.findRequiredViewAsType(source, R.id.ad_detai_rule_tv, "field 'ruleTv'", TextView.class);
    target.top_bar = Utils.findRequiredViewAsType(source, R.id.ad_detai_rule_top_bar, "field 'top_bar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisementDetailRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call throw instead of running twice.
    this.target = null;

    target.ruleTv = null;
    target.top_bar = null;
  }
}
