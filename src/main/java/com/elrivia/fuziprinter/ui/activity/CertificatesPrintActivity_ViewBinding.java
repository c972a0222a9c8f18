/*
 * Connects CertificatesPrintActivity to its layout by looking up the top bar and the eight
 * certificate buttons under a root view. It stores the top bar in the activity's mTopBar and gives
 * each button a listener that forwards taps to the activity's onClick. unbind reverses this by
 * clearing the activity field and removing every listener, and it may be called only once.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.elrivia.fuziprinter.R;

public class CertificatesPrintActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private CertificatesPrintActivity target;

  /**
   * Each button view is kept in its own field so unbind can detach its listener later.
   */
  private View view7f080102;

  private View view7f080101;

  private View view7f0800fd;

  private View view7f080104;

  private View view7f0800fe;

  private View view7f080103;

  private View view7f0800ff;

  private View view7f080100;

  public CertificatesPrintActivity_ViewBinding(CertificatesPrintActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CertificatesPrintActivity_ViewBinding(final CertificatesPrintActivity target,
      View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws when the id is missing or of another type, naming the
    // field in the message, so a layout without the top bar fails at bind time.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.certificates_print_top_bar, "field 'mTopBar'", QMUITopBarLayout.class);
    view = Utils.findRequiredView(source, R.id.certificates_print_identity, "method 'onClick'");
    view7f080102 = view;
    // DebouncingOnClickListener ignores a further click that comes before the previous one has
    // been handled, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight buttons call the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certificates_print_household, "method 'onClick'");
    view7f080101 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certificates_print_bank_card, "method 'onClick'");
    view7f0800fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certificates_print_social_security, "method 'onClick'");
    view7f080104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certificates_print_business, "method 'onClick'");
    view7f0800fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certificates_print_passport, "method 'onClick'");
    view7f080103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certificates_print_driver, "method 'onClick'");
    view7f0800ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.certificates_print_driving, "method 'onClick'");
    view7f080100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CertificatesPrintActivity target = this.target;
    // A second unbind throws here instead of failing on the nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    view7f080102.setOnClickListener(null);
    view7f080102 = null;
    view7f080101.setOnClickListener(null);
    view7f080101 = null;
    view7f0800fd.setOnClickListener(null);
    view7f0800fd = null;
    view7f080104.setOnClickListener(null);
    view7f080104 = null;
    view7f0800fe.setOnClickListener(null);
    view7f0800fe = null;
    view7f080103.setOnClickListener(null);
    view7f080103 = null;
    view7f0800ff.setOnClickListener(null);
    view7f0800ff = null;
    view7f080100.setOnClickListener(null);
    view7f080100 = null;
  }
}
