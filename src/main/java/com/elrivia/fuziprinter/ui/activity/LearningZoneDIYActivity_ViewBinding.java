/*
 * Connects LearningZoneDIYActivity to its layout: the constructor finds both RecyclerViews by id,
 * stores them in the activity's fields, and routes clicks on the back image to the activity's
 * onClick through a debouncing listener. unbind clears those fields and the listener; it can
 * succeed only once, and a second call throws IllegalStateException.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class LearningZoneDIYActivity_ViewBinding implements Unbinder {
  private LearningZoneDIYActivity target;

  private View backView;

  public LearningZoneDIYActivity_ViewBinding(LearningZoneDIYActivity target) {
    // This form searches the activity's whole window decor view, so the content view must be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public LearningZoneDIYActivity_ViewBinding(final LearningZoneDIYActivity target, View source) {
    this.target = target;

    View view;
    target.leftRy = Utils.findRequiredViewAsType(source, R.id.leadrn_zone_diy_left_ry, "field 'leftRy'", RecyclerView.class);
    target.rightRy = Utils.findRequiredViewAsType(source, R.id.leadrn_zone_diy_right_ry, "field 'rightRy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.leadrn_zone_diy_back_ig, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LearningZoneDIYActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftRy = null;
    target.rightRy = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
