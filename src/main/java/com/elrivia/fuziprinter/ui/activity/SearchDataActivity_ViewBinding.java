/*
 * Connects SearchDataActivity's annotated fields to views found under a root view and sends clicks
 * on four controls to its onClick through debounced listeners. The one-argument constructor uses
 * the activity window's decor view as that root. The four View fields keep each clicked view so
 * unbind can detach its listener, and unbind clears every bound field of the activity and may run
 * only once.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class SearchDataActivity_ViewBinding implements Unbinder {
  private SearchDataActivity target;

  private View view7f08047e;

  private View view7f080471;

  private View view7f08046e;

  private View view7f08046f;

  public SearchDataActivity_ViewBinding(SearchDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup names the field or method it serves in its text argument, which describes the
   * binding in the error raised when a required view is missing or of the wrong type.
   */
  public SearchDataActivity_ViewBinding(final SearchDataActivity target, View source) {
    this.target = target;

    View view;
    // The show-more view is both stored in an activity field and wired to onClick, and the same
    // View is kept here for unbinding.
    view = Utils.findRequiredView(source, R.id.search_show_more_local_history, "field 'showMoreLocalHistoryTv' and method 'onClick'");
    target.showMoreLocalHistoryTv = Utils.castView(view, R.id.search_show_more_local_history, "field 'showMoreLocalHistoryTv'", TextView.class);
    view7f08047e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The load-more view likewise serves as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.search_data_load_more_tv, "field 'loadMoreTv' and method 'onClick'");
    target.loadMoreTv = Utils.castView(view, R.id.search_data_load_more_tv, "field 'loadMoreTv'", TextView.class);
    view7f080471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are only assigned to fields and get no click listener, so unbind just clears
    // them.
    target.showLocalHistoryRy = Utils.findRequiredViewAsType(source, R.id.search_local_history, "field 'showLocalHistoryRy'", RecyclerView.class);
    target.showHotRy = Utils.findRequiredViewAsType(source, R.id.search_hot_ry, "field 'showHotRy'", RecyclerView.class);
    target.resultRy = Utils.findRequiredViewAsType(source, R.id.search_data_result_ry, "field 'resultRy'", RecyclerView.class);
    target.searchBeforeView = Utils.findRequiredView(source, R.id.search_before_data_view, "field 'searchBeforeView'");
    target.searchResultView = Utils.findRequiredView(source, R.id.search_bdata_result_view, "field 'searchResultView'");
    target.searchContentEd = Utils.findRequiredViewAsType(source, R.id.search_data_input, "field 'searchContentEd'", EditText.class);
    // The cancel and clear-input views are not activity fields; they are kept here only so unbind
    // can remove their listeners.
    view = Utils.findRequiredView(source, R.id.search_data_cancle, "method 'onClick'");
    view7f08046e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_data_clear_input, "method 'onClick'");
    view7f08046f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchDataActivity target = this.target;
    // A second call finds target already null and throws, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.showMoreLocalHistoryTv = null;
    target.loadMoreTv = null;
    target.showLocalHistoryRy = null;
    target.showHotRy = null;
    target.resultRy = null;
    target.searchBeforeView = null;
    target.searchResultView = null;
    target.searchContentEd = null;

    // Each listener is removed before its reference is dropped, so the view no longer calls back
    // into the activity.
    view7f08047e.setOnClickListener(null);
    view7f08047e = null;
    view7f080471.setOnClickListener(null);
    view7f080471 = null;
    view7f08046e.setOnClickListener(null);
    view7f08046e = null;
    view7f08046f.setOnClickListener(null);
    view7f08046f = null;
  }
}
