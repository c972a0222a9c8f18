/*
 * Looks up the fragment's three view fields by id in the inflated layout and clears them again on
 * unbind. findRequiredViewAsType throws if an id is missing or the view has a different type.
 */
package com.elrivia.fuziprinter.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elrivia.fuziprinter.R;

public class ActivityCenterFragment_ViewBinding implements Unbinder {
  private ActivityCenterFragment target;

  @UiThread
  public ActivityCenterFragment_ViewBinding(ActivityCenterFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_center_smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.activityCenterRy = Utils.findRequiredViewAsType(source, R.id.activity_center_ry, "field 'activityCenterRy'", RecyclerView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.activity_center_top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    ActivityCenterFragment target = this.target;
    // unbind works once; a second call throws because target has already been nulled. Clearing the
    // fields releases the views from the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.activityCenterRy = null;
    target.mTopBar = null;
  }
}
