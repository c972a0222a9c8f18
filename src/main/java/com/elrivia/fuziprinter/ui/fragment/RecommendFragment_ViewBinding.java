/*
 * Binds the two views that RecommendFragment marks with @BindView. The constructor finds each id
 * in the inflated view and casts it, and fails if either is missing. unbind nulls both fields and
 * the target, so a second unbind throws.
 */
package com.elrivia.fuziprinter.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elrivia.fuziprinter.R;

public class RecommendFragment_ViewBinding implements Unbinder {
  private RecommendFragment target;

  public RecommendFragment_ViewBinding(RecommendFragment target, View source) {
    this.target = target;

    target.mRecycleRecommend = Utils.findRequiredViewAsType(source, R.id.recycle_recommend, "field 'mRecycleRecommend'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleRecommend = null;
    target.mRefreshLayout = null;
  }
}
