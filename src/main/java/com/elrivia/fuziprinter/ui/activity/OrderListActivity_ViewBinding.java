/*
 * Finds the refresh layout, the list and the back button in OrderListActivity's view tree and
 * stores them on the activity. Clicks on the back button go to the activity's onClick. unbind
 * clears these references and the click listener.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elrivia.fuziprinter.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View backIgView;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_list_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.orderListRy = Utils.findRequiredViewAsType(source, R.id.order_list_ry, "field 'orderListRy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.order_list_back_ig, "method 'onClick'");
    backIgView = view;
    // The debouncing listener drops rapid repeat clicks before it forwards one to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    // A second call to unbind fails here, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.orderListRy = null;

    backIgView.setOnClickListener(null);
    backIgView = null;
  }
}
