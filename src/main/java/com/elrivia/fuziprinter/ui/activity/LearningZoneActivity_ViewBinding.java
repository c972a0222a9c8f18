/*
 * Binds LearningZoneActivity's title, background image, grade text and resource list by id, and
 * sends clicks on the back image to the activity's onClick. unbind nulls those fields and removes
 * the listener, and it throws if called again.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class LearningZoneActivity_ViewBinding implements Unbinder {
  private LearningZoneActivity target;

  /**
   * Kept only so unbind can clear the back image's listener, which captures the activity.
   */
  private View view7f0802ca;

  public LearningZoneActivity_ViewBinding(LearningZoneActivity target) {
    // Looks up views from the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public LearningZoneActivity_ViewBinding(final LearningZoneActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.leadrn_zone_back_title, "field 'titleTv'", TextView.class);
    target.backgroundIg = Utils.findRequiredViewAsType(source, R.id.leadrn_zone_bg, "field 'backgroundIg'", ImageView.class);
    target.gradeTipsTv = Utils.findRequiredViewAsType(source, R.id.leadrn_zone_grade_tv, "field 'gradeTipsTv'", TextView.class);
    target.leadrnZoneRy = Utils.findRequiredViewAsType(source, R.id.leadrn_zone_ry, "field 'leadrnZoneRy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.leadrn_zone_back_ig, "method 'onClick'");
    view7f0802ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LearningZoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.backgroundIg = null;
    target.gradeTipsTv = null;
    target.leadrnZoneRy = null;

    view7f0802ca.setOnClickListener(null);
    view7f0802ca = null;
  }
}
