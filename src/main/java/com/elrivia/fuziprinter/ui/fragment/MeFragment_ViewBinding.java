/*
 * Generated ButterKnife binder for MeFragment. The constructor stores four display views, the
 * name, phone number, head image and banner, in the fragment's fields. It attaches a debouncing
 * click listener to seven row views, each of which forwards to the fragment's onClick. The row
 * views are held only in this binder. unbind nulls the fragment's fields, detaches all seven
 * listeners, and throws if it is called again.
 */
package com.elrivia.fuziprinter.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.elrivia.fuziprinter.R;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind, so it marks whether the bindings are
   * live.
   */
  private MeFragment target;

  /**
   * References kept solely so that unbind can clear each row's listener.
   */
  private View rlSettingView;
  private View rlHelpView;
  private View rlIdeaView;
  private View rlServiceView;
  private View meItemOrderLlView;
  private View meItemShopLlView;
  private View rlHeadInfoView;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the ID is absent or the view is not of the
    // expected type.
    target.mTvShowName = Utils.findRequiredViewAsType(source, R.id.tv_show_name, "field 'mTvShowName'", TextView.class);
    target.mTvShowPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_show_phone_num, "field 'mTvShowPhoneNum'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.me_banner, "field 'mBanner'", Banner.class);
    // Method-only binding: the fragment never receives this view, and only the click is wired.
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onClick'");
    rlSettingView = view;
    // Debounced, so a click arriving before the previous one has been released is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven rows share one onClick, which has to branch on the ID of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_help, "method 'onClick'");
    rlHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_idea, "method 'onClick'");
    rlIdeaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service, "method 'onClick'");
    rlServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_item_order_ll, "method 'onClick'");
    meItemOrderLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_item_shop_ll, "method 'onClick'");
    meItemShopLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_head_info is bound last but behaves like the other rows, since each ID is looked up on
    // its own.
    view = Utils.findRequiredView(source, R.id.rl_head_info, "method 'onClick'");
    rlHeadInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // target becomes null after the first unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment loses its references to the old layout's views and must not use them after
    // unbind.
    target.mTvShowName = null;
    target.mTvShowPhoneNum = null;
    target.mIvHead = null;
    target.mBanner = null;

    // Each listener is removed before its reference is dropped, so a surviving view stops
    // forwarding clicks to the fragment.
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    rlHelpView.setOnClickListener(null);
    rlHelpView = null;
    rlIdeaView.setOnClickListener(null);
    rlIdeaView = null;
    rlServiceView.setOnClickListener(null);
    rlServiceView = null;
    meItemOrderLlView.setOnClickListener(null);
    meItemOrderLlView = null;
    meItemShopLlView.setOnClickListener(null);
    meItemShopLlView = null;
    rlHeadInfoView.setOnClickListener(null);
    rlHeadInfoView = null;
  }
}
