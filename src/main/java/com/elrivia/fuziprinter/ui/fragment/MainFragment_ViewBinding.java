/*
 * Generated ButterKnife binder for MainFragment. The constructor looks up each required view in
 * the inflated layout by ID and writes 17 of them into the fragment's fields. It gives 16
 * clickable views a DebouncingOnClickListener that forwards every click to the fragment's single
 * onClick method. Three of those clickable views are also fragment fields, and the other 13 are
 * kept only in this binder's private fields. unbind reverses this: it nulls the fragment's fields,
 * detaches each listener, and drops the binder's own references. A second unbind throws.
 */
package com.elrivia.fuziprinter.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.ui.dialog.OpenFilePathView;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: it is non-null from the constructor until the first unbind.
   */
  private MainFragment target;

  /**
   * Each clickable view is kept here only so that unbind can remove its listener. Without these
   * references the listeners would keep calling into the fragment.
   */
  private View gradeTvView;
  private View gradeTvMainView;
  private View gradeSearchLlView;
  private View printWordView;
  private View printPicView;
  private View addDevicesView;
  private View printCardView;
  private View asdQuestionView;
  private View printPaperView;
  private View xkwIgView;
  private View shopTvView;
  private View shopTvDView;
  private View mainItemBLlView;
  private View mainItemALlView;
  private View gradeSearchLlMainView;
  private View shopTvCView;

  /**
   * target is final because every anonymous listener below captures it.
   */
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable lookup before the view is copied into its own
    // field.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the ID is
    // missing from the layout or the view has another type. A layout mismatch therefore fails at
    // bind time instead of on first use.
    target.mDeviceNameIg = Utils.findRequiredViewAsType(source, R.id.main_fragment_add_devices_ig, "field 'mDeviceNameIg'", ImageView.class);
    target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.main_fragment_add_devices_name_tv, "field 'mDeviceNameTv'", TextView.class);
    target.mDeviceNameRightIg = Utils.findRequiredViewAsType(source, R.id.main_fragment_add_devices_right, "field 'mDeviceNameRightIg'", ImageView.class);
    // The description names both the field and the method, so a missing ID reports both uses. The
    // view is found first and only then cast, because the listener needs the plain View.
    view = Utils.findRequiredView(source, R.id.main_fragment_grade_tv, "field 'mSelectGradeNameTv' and method 'onClick'");
    target.mSelectGradeNameTv = Utils.castView(view, R.id.main_fragment_grade_tv, "field 'mSelectGradeNameTv'", TextView.class);
    gradeTvView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // released, which guards against a double tap opening something twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick, which has to tell the views apart by the ID of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fragment_grade_tv_main, "field 'mSelectMainGradeNameTv' and method 'onClick'");
    target.mSelectMainGradeNameTv = Utils.castView(view, R.id.main_fragment_grade_tv_main, "field 'mSelectMainGradeNameTv'", TextView.class);
    gradeTvMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four subject and class-type lists are bound as plain fields with no click binding.
    target.subjectLeftRy = Utils.findRequiredViewAsType(source, R.id.subject_by_xb_a_left_ry, "field 'subjectLeftRy'", RecyclerView.class);
    target.subjectRightRy = Utils.findRequiredViewAsType(source, R.id.subject_by_xb_a_right_ry, "field 'subjectRightRy'", RecyclerView.class);
    target.mClassTypeXbSelectRy = Utils.findRequiredViewAsType(source, R.id.subject_by_xb_c_clss_type_ry, "field 'mClassTypeXbSelectRy'", RecyclerView.class);
    target.classtyprMiddleXbRy = Utils.findRequiredViewAsType(source, R.id.subject_by_xb_c_middle_ry, "field 'classtyprMiddleXbRy'", RecyclerView.class);
    target.mGradeItemRecyclerView = Utils.findRequiredViewAsType(source, R.id.main_fragment_gradle_recycler, "field 'mGradeItemRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.main_fragment_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.topIgView = Utils.findRequiredViewAsType(source, R.id.main_fragment_top_ig, "field 'topIgView'", ImageView.class);
    target.mPrivateBanner = Utils.findRequiredViewAsType(source, R.id.main_fragment_banner, "field 'mPrivateBanner'", Banner.class);
    target.filePathView = Utils.findRequiredViewAsType(source, R.id.open_file_path_view, "field 'filePathView'", OpenFilePathView.class);
    // searchView is kept as a plain View, so no type check or cast is needed.
    view = Utils.findRequiredView(source, R.id.main_fragment_grade_search_ll, "field 'searchView' and method 'onClick'");
    target.searchView = view;
    gradeSearchLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLeftRy = Utils.findRequiredViewAsType(source, R.id.main_fragment_left_ry, "field 'mLeftRy'", RecyclerView.class);
    target.mRightRy = Utils.findRequiredViewAsType(source, R.id.main_fragment_right_ry, "field 'mRightRy'", RecyclerView.class);
    // Method-only binding: the fragment gets no field for this view, and only printWordView here
    // keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.main_fragment_print_word, "method 'onClick'");
    printWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fragment_print_pic, "method 'onClick'");
    printPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fragment_add_devices, "method 'onClick'");
    addDevicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fragment_print_card, "method 'onClick'");
    printCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fragment_asd_question, "method 'onClick'");
    asdQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fragment_print_paper, "method 'onClick'");
    printPaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fragment_xkw_ig, "method 'onClick'");
    xkwIgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // There are three shop entries, shopTv, shopTvD and shopTvC, each bound independently to the
    // same onClick.
    view = Utils.findRequiredView(source, R.id.main_fragment_shop_tv, "method 'onClick'");
    shopTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fragment_shop_tv_d, "method 'onClick'");
    shopTvDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item_b_ll, "method 'onClick'");
    mainItemBLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_item_a_ll, "method 'onClick'");
    mainItemALlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This second search entry forwards clicks like gradeSearchLl but is not exposed as a fragment
    // field.
    view = Utils.findRequiredView(source, R.id.main_fragment_grade_search_ll_main, "method 'onClick'");
    gradeSearchLlMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_fragment_shop_tv_c, "method 'onClick'");
    shopTvCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy keeps the fragment reachable after this.target is nulled, so its fields can
    // still be cleared below.
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field writes means a repeat call throws at the check above
    // instead of running twice.
    this.target = null;

    // Nulling the fragment's view fields stops the fragment from holding views of a destroyed
    // layout.
    target.mDeviceNameIg = null;
    target.mDeviceNameTv = null;
    target.mDeviceNameRightIg = null;
    target.mSelectGradeNameTv = null;
    target.mSelectMainGradeNameTv = null;
    target.subjectLeftRy = null;
    target.subjectRightRy = null;
    target.mClassTypeXbSelectRy = null;
    target.classtyprMiddleXbRy = null;
    target.mGradeItemRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.topIgView = null;
    target.mPrivateBanner = null;
    target.filePathView = null;
    target.searchView = null;
    target.mLeftRy = null;
    target.mRightRy = null;

    // Each listener is detached before its reference is dropped. A view that outlives this binder
    // then no longer forwards clicks to the fragment.
    gradeTvView.setOnClickListener(null);
    gradeTvView = null;
    gradeTvMainView.setOnClickListener(null);
    gradeTvMainView = null;
    gradeSearchLlView.setOnClickListener(null);
    gradeSearchLlView = null;
    printWordView.setOnClickListener(null);
    printWordView = null;
    printPicView.setOnClickListener(null);
    printPicView = null;
    addDevicesView.setOnClickListener(null);
    addDevicesView = null;
    printCardView.setOnClickListener(null);
    printCardView = null;
    asdQuestionView.setOnClickListener(null);
    asdQuestionView = null;
    printPaperView.setOnClickListener(null);
    printPaperView = null;
    xkwIgView.setOnClickListener(null);
    xkwIgView = null;
    shopTvView.setOnClickListener(null);
    shopTvView = null;
    shopTvDView.setOnClickListener(null);
    shopTvDView = null;
    mainItemBLlView.setOnClickListener(null);
    mainItemBLlView = null;
    mainItemALlView.setOnClickListener(null);
    mainItemALlView = null;
    gradeSearchLlMainView.setOnClickListener(null);
    gradeSearchLlMainView = null;
    // Last clickable in the same order as binding. Adding a click binding needs a field, a lookup
    // and a matching pair of lines here.
    shopTvCView.setOnClickListener(null);
    shopTvCView = null;
  }
}
