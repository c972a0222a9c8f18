/*
 * Finds the top bar, tab layout and pager in RecommendActivity's view tree and stores them on the
 * activity. unbind clears those references and throws if it is called a second time.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.elrivia.fuziprinter.R;

public class RecommendActivity_ViewBinding implements Unbinder {
  private RecommendActivity target;

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.recommend_top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.recommend_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.recommend_viewPager, "field 'mViewPager'", ViewPager2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting the target to null first is what makes a second unbind call fail.
    this.target = null;

    target.mTopBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
