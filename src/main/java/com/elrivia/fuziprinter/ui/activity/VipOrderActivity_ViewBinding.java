/*
 * Connects the views of VipOrderActivity's layout to its fields and sends clicks on five views to
 * its onClick, following ButterKnife's Unbinder contract. The two-argument constructor looks up
 * each required view by id under the given root, casts it and writes it into the activity's
 * fields. It also keeps its own reference to each clickable view so that listener can be detached
 * later. unbind reverses all of this: it nulls the activity fields, clears every stored listener
 * and drops the target. It must run once after construction, because a second call throws.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.elrivia.fuziprinter.R;

public class VipOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and a repeat unbind detects that null.
   */
  private VipOrderActivity target;

  /**
   * These clickable views are held only so unbind can remove their listeners. vipGetPaperBtnView
   * is the same view the activity also receives as vipGetPaperTv.
   */
  private View vipGetPaperBtnView;
  private View bottomPromLlView;
  private View backIgView;
  private View bottomPayBtnView;
  private View proAgreementView;

  @UiThread
  public VipOrderActivity_ViewBinding(VipOrderActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // window. The layout must already be in place, because a required id that is not found makes
    // the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipOrderActivity_ViewBinding(final VipOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type. The quoted
    // description is used only in that error message.
    target.mTvShowName = Utils.findRequiredViewAsType(source, R.id.vip_order_tv_show_name, "field 'mTvShowName'", TextView.class);
    target.mTvShowPhoneNum = Utils.findRequiredViewAsType(source, R.id.vip_order_tv_show_phone_num, "field 'mTvShowPhoneNum'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.vip_order_iv_head, "field 'mIvHead'", ImageView.class);
    target.detailTopBg = Utils.findRequiredViewAsType(source, R.id.vip_order_bg_ig, "field 'detailTopBg'", ImageView.class);
    target.normalDetailIg = Utils.findRequiredViewAsType(source, R.id.vip_order_detail_ig, "field 'normalDetailIg'", ImageView.class);
    target.longDetailIg = Utils.findRequiredViewAsType(source, R.id.vip_order_detail_long_ig, "field 'longDetailIg'", SubsamplingScaleImageView.class);
    target.priceRy = Utils.findRequiredViewAsType(source, R.id.vip_order_price_ry, "field 'priceRy'", RecyclerView.class);
    target.promCheckBtn = Utils.findRequiredViewAsType(source, R.id.vip_order_pro_check_btn, "field 'promCheckBtn'", RadioButton.class);
    // This view both fills a field and gets a click handler, so it is found once and then cast
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.vip_get_paper_btn, "field 'vipGetPaperTv' and method 'onClick'");
    target.vipGetPaperTv = Utils.castView(view, R.id.vip_get_paper_btn, "field 'vipGetPaperTv'", TextView.class);
    vipGetPaperBtnView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so a rapid double tap reaches onClick once. All five handlers forward to the same
    // onClick, which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.payPriceTv = Utils.findRequiredViewAsType(source, R.id.vip_order_bottom_price, "field 'payPriceTv'", TextView.class);
    target.topTitleRy = Utils.findRequiredViewAsType(source, R.id.vip_order_top_title_ry, "field 'topTitleRy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.vip_order_bottom_prom_ll, "method 'onClick'");
    bottomPromLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_order_back_ig, "method 'onClick'");
    backIgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_order_bottom_pay_btn, "method 'onClick'");
    bottomPayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_order_pro_agreement, "method 'onClick'");
    proAgreementView = view;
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
    VipOrderActivity target = this.target;
    // A second unbind finds target already null and fails fast instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code that reads these activity fields gets null. The views are no longer
    // reachable through the activity.
    target.mTvShowName = null;
    target.mTvShowPhoneNum = null;
    target.mIvHead = null;
    target.detailTopBg = null;
    target.normalDetailIg = null;
    target.longDetailIg = null;
    target.priceRy = null;
    target.promCheckBtn = null;
    target.vipGetPaperTv = null;
    target.payPriceTv = null;
    target.topTitleRy = null;

    // Each listener is removed before its reference is dropped, because each anonymous listener
    // holds the activity and would otherwise keep it reachable from the view.
    vipGetPaperBtnView.setOnClickListener(null);
    vipGetPaperBtnView = null;
    bottomPromLlView.setOnClickListener(null);
    bottomPromLlView = null;
    backIgView.setOnClickListener(null);
    backIgView = null;
    bottomPayBtnView.setOnClickListener(null);
    bottomPayBtnView = null;
    proAgreementView.setOnClickListener(null);
    proAgreementView = null;
  }
}
