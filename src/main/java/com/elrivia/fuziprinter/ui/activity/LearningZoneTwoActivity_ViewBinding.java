/*
 * Finds the list and header image of LearningZoneTwoActivity by id and assigns them to its fields.
 * No click handlers are attached. unbind nulls both fields and clears target first, so a second
 * call throws IllegalStateException.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class LearningZoneTwoActivity_ViewBinding implements Unbinder {
  private LearningZoneTwoActivity target;

  public LearningZoneTwoActivity_ViewBinding(LearningZoneTwoActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  public LearningZoneTwoActivity_ViewBinding(LearningZoneTwoActivity target, View source) {
    this.target = target;

    target.learnZoneRy = Utils.findRequiredViewAsType(source, R.id.leadrn_zone_two_ry, "field 'learnZoneRy'", RecyclerView.class);
    target.topIg = Utils.findRequiredViewAsType(source, R.id.leadrn_zone_two_book_ig, "field 'topIg'", ImageView.class);
  }

  @Override
  public void unbind() {
    LearningZoneTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.learnZoneRy = null;
    target.topIg = null;
  }
}
