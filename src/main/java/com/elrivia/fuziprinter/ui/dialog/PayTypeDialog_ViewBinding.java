/*
 * Connects PayTypeDialog's annotated fields and its onClick handler to views in the inflated
 * layout, and undoes that on unbind. The constructor looks up the price text and list views by id
 * and routes the close and pay views to target.onClick through ButterKnife's debouncing listener,
 * which filters rapid repeat clicks. Those two click views are kept in fields so unbind can detach
 * their listeners.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class PayTypeDialog_ViewBinding implements Unbinder {
  private PayTypeDialog target;

  private View view7f080165;

  private View view7f080166;

  public PayTypeDialog_ViewBinding(final PayTypeDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field or method, if the view is missing or has another
    // type.
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.dialog_pay_type_price_tv, "field 'priceTv'", TextView.class);
    target.payTypeRv = Utils.findRequiredViewAsType(source, R.id.dialog_pay_type_ry, "field 'payTypeRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_pay_type_close, "method 'onClick'");
    view7f080165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_pay_type_pay_btn, "method 'onClick'");
    view7f080166 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayTypeDialog target = this.target;
    // A second unbind is rejected because the target reference was already dropped below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTv = null;
    target.payTypeRv = null;

    // Removing the listeners lets go of the anonymous classes that hold the dialog.
    view7f080165.setOnClickListener(null);
    view7f080165 = null;
    view7f080166.setOnClickListener(null);
    view7f080166 = null;
  }
}
