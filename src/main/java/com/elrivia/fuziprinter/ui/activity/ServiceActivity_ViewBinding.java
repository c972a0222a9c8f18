/*
 * Connects a ServiceActivity to its layout with ButterKnife. The constructor looks up six TextView
 * fields and six buttons. All six buttons forward their clicks to the same target.onClick, and the
 * clicked View is passed through unchanged. Each button is kept in its own field only so that
 * unbind can detach its listener later. unbind nulls the Activity's fields, removes every listener
 * and may be called only once.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  /**
   * There is one field per click binding, six in all. Each field is assigned as its button is
   * wired, and unbind clears it once the listener is removed.
   */
  private View view7f0800c5;

  private View view7f0800b1;

  private View view7f0800b2;

  private View view7f0800b5;

  private View view7f0800b4;

  private View view7f0800b3;

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    // Uses the window's decor view as the search root, so setContentView must come before this
    // constructor. Otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not a TextView. The
    // layout must therefore contain all six of these views.
    target.tv_service_num = Utils.findRequiredViewAsType(source, R.id.tv_service_num, "field 'tv_service_num'", TextView.class);
    target.tv_service_num_one = Utils.findRequiredViewAsType(source, R.id.tv_service_num_one, "field 'tv_service_num_one'", TextView.class);
    target.tv_service_num_two = Utils.findRequiredViewAsType(source, R.id.tv_service_num_two, "field 'tv_service_num_two'", TextView.class);
    target.tv_service_num_three = Utils.findRequiredViewAsType(source, R.id.tv_service_num_three, "field 'tv_service_num_three'", TextView.class);
    target.tv_service_num_four = Utils.findRequiredViewAsType(source, R.id.tv_service_num_four, "field 'tv_service_num_four'", TextView.class);
    target.tv_service_qq = Utils.findRequiredViewAsType(source, R.id.tv_service_qq, "field 'tv_service_qq'", TextView.class);
    // The local variable view is reused for each button. Each result is copied into its own field
    // right away, so no reference is lost when the variable is reassigned.
    view = Utils.findRequiredView(source, R.id.btn_copy, "method 'onClick'");
    view7f0800c5 = view;
    // A debouncing listener blocks a second click until its re-enable step runs on the main
    // thread. Rapid taps on any of these buttons call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call, "method 'onClick'");
    view7f0800b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call_one, "method 'onClick'");
    view7f0800b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call_one_two, "method 'onClick'");
    view7f0800b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call_one_three, "method 'onClick'");
    view7f0800b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_call_one_four, "method 'onClick'");
    view7f0800b3 = view;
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
    ServiceActivity target = this.target;
    // target is null only after a previous unbind, so this check makes a repeated unbind fail
    // loudly rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_service_num = null;
    target.tv_service_num_one = null;
    target.tv_service_num_two = null;
    target.tv_service_num_three = null;
    target.tv_service_num_four = null;
    target.tv_service_qq = null;

    // Removing each listener drops the anonymous listener's reference to target. After unbind the
    // buttons can no longer call into the Activity.
    view7f0800c5.setOnClickListener(null);
    view7f0800c5 = null;
    view7f0800b1.setOnClickListener(null);
    view7f0800b1 = null;
    view7f0800b2.setOnClickListener(null);
    view7f0800b2 = null;
    view7f0800b5.setOnClickListener(null);
    view7f0800b5 = null;
    view7f0800b4.setOnClickListener(null);
    view7f0800b4 = null;
    view7f0800b3.setOnClickListener(null);
    view7f0800b3 = null;
  }
}
