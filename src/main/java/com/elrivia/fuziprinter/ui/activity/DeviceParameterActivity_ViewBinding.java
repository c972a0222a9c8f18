/*
 * Binds DeviceParameterActivity's views and click handlers. The main constructor fills seventeen
 * activity fields from the source view and registers six clickable views. All six listeners
 * forward to the activity's single onClick, which therefore has to tell the views apart by id.
 * This class also keeps the six clickable views, because unbind must clear their listeners as well
 * as null the activity's fields.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.elrivia.fuziprinter.R;

public class DeviceParameterActivity_ViewBinding implements Unbinder {
  private DeviceParameterActivity target;

  /**
   * Each of these six fields holds one clickable view found in the constructor, kept so unbind can
   * remove its listener. Three of these views are also stored in activity fields and three are
   * not.
   */
  private View view7f0803f3;

  private View view7f0803f5;

  private View view7f0800c8;

  private View view7f0800c6;

  private View view7f0800d0;

  private View view7f0800c7;

  public DeviceParameterActivity_ViewBinding(DeviceParameterActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceParameterActivity_ViewBinding(final DeviceParameterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception that names the field when the id is missing from the source
    // or the view has another type. A layout change that drops or retypes a view therefore fails
    // at bind time instead of leaving a null field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.iv_device_name_tv, "field 'mTvTitle'", TextView.class);
    target.mAdminTv = Utils.findRequiredViewAsType(source, R.id.iv_device_admin_tv, "field 'mAdminTv'", TextView.class);
    target.mIvDeviceWifiState = Utils.findRequiredViewAsType(source, R.id.iv_device_wifi_state, "field 'mIvDeviceWifiState'", ImageView.class);
    target.mTvDeviceWifiState = Utils.findRequiredViewAsType(source, R.id.tv_device_wifi_state, "field 'mTvDeviceWifiState'", TextView.class);
    target.mIvDeviceState = Utils.findRequiredViewAsType(source, R.id.iv_device_state, "field 'mIvDeviceState'", ImageView.class);
    target.mTvDeviceState = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'mTvDeviceState'", TextView.class);
    target.mIvDeviceKwhState = Utils.findRequiredViewAsType(source, R.id.iv_device_kwh_state, "field 'mIvDeviceKwhState'", ImageView.class);
    target.mTvDeviceKwhState = Utils.findRequiredViewAsType(source, R.id.tv_device_kwh_state, "field 'mTvDeviceKwhState'", TextView.class);
    // rl_admin and rl_general are stored as plain View, so any View subclass in the layout
    // satisfies them.
    target.mRlAdmin = Utils.findRequiredView(source, R.id.rl_admin, "field 'mRlAdmin'");
    target.mTvGeneralType = Utils.findRequiredViewAsType(source, R.id.tv_general_type, "field 'mTvGeneralType'", TextView.class);
    target.mTvGeneralNetType = Utils.findRequiredViewAsType(source, R.id.tv_general_net_type, "field 'mTvGeneralNetType'", TextView.class);
    target.mPrintStandardTV = Utils.findRequiredViewAsType(source, R.id.tv_general_pring_standard_tv, "field 'mPrintStandardTV'", TextView.class);
    target.mPrintActivationTV = Utils.findRequiredViewAsType(source, R.id.tv_general_activation_time_tv, "field 'mPrintActivationTV'", TextView.class);
    // A view that serves both a field and a click handler is looked up once. castView checks that
    // it is a TextView before storing it, and the same instance receives the listener.
    view = Utils.findRequiredView(source, R.id.rl_device_parameter, "field 'mDeviceParameter' and method 'onClick'");
    target.mDeviceParameter = Utils.castView(view, R.id.rl_device_parameter, "field 'mDeviceParameter'", TextView.class);
    view7f0803f3 = view;
    // The debouncing listener filters rapid repeat taps before doClick forwards the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_device_persion, "field 'mdevicePersion' and method 'onClick'");
    target.mdevicePersion = Utils.castView(view, R.id.rl_device_persion, "field 'mdevicePersion'", TextView.class);
    view7f0803f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlGeneral = Utils.findRequiredView(source, R.id.rl_general, "field 'mRlGeneral'");
    view = Utils.findRequiredView(source, R.id.btn_device_paramter_update_net, "field 'mBtnDeviceParamterUpdateNet' and method 'onClick'");
    target.mBtnDeviceParamterUpdateNet = Utils.castView(view, R.id.btn_device_paramter_update_net, "field 'mBtnDeviceParamterUpdateNet'", QMUIRoundButton.class);
    view7f0800c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The disconnection, unbind and relieve-device buttons are click-only: the activity has no
    // field for them, so only this class's fields refer to them.
    view = Utils.findRequiredView(source, R.id.btn_device_disconnection, "method 'onClick'");
    view7f0800c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_general_unbind, "method 'onClick'");
    view7f0800d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_device_paramter_relieve_device, "method 'onClick'");
    view7f0800c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceParameterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw at the check above, so the view fields
    // below are never cleared twice.
    this.target = null;

    target.mTvTitle = null;
    target.mAdminTv = null;
    target.mIvDeviceWifiState = null;
    target.mTvDeviceWifiState = null;
    target.mIvDeviceState = null;
    target.mTvDeviceState = null;
    target.mIvDeviceKwhState = null;
    target.mTvDeviceKwhState = null;
    target.mRlAdmin = null;
    target.mTvGeneralType = null;
    target.mTvGeneralNetType = null;
    target.mPrintStandardTV = null;
    target.mPrintActivationTV = null;
    target.mDeviceParameter = null;
    target.mdevicePersion = null;
    target.mRlGeneral = null;
    target.mBtnDeviceParamterUpdateNet = null;

    // Removing each listener detaches the anonymous listener, and the activity it captured, from
    // views that may outlive the activity.
    view7f0803f3.setOnClickListener(null);
    view7f0803f3 = null;
    view7f0803f5.setOnClickListener(null);
    view7f0803f5 = null;
    view7f0800c8.setOnClickListener(null);
    view7f0800c8 = null;
    view7f0800c6.setOnClickListener(null);
    view7f0800c6 = null;
    view7f0800d0.setOnClickListener(null);
    view7f0800d0 = null;
    view7f0800c7.setOnClickListener(null);
    view7f0800c7 = null;
  }
}
