/*
 * Binds the course list, refresh layout and title of MainFragmentCourseResourceActivity by id, and
 * sends clicks on the back view to the activity's onClick. The DebouncingOnClickListener drops
 * repeated clicks that arrive in quick succession. unbind nulls the three fields, removes the
 * click listener, and throws IllegalStateException if it is called again.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elrivia.fuziprinter.R;

public class MainFragmentCourseResourceActivity_ViewBinding implements Unbinder {
  private MainFragmentCourseResourceActivity target;

  /**
   * Kept so that unbind can remove the listener set on it.
   */
  private View backView;

  public MainFragmentCourseResourceActivity_ViewBinding(MainFragmentCourseResourceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The activity parameter is final because the anonymous click listener captures it.
   */
  public MainFragmentCourseResourceActivity_ViewBinding(final MainFragmentCourseResourceActivity target,
      View source) {
    this.target = target;

    View view;
    target.mCourseRy = Utils.findRequiredViewAsType(source, R.id.activity_mainfragment_course_ry, "field 'mCourseRy'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_mainfragment_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.activity_mainfragment_course_title, "field 'titleTv'", TextView.class);
    // The description string appears in the exception message if the view cannot be found.
    view = Utils.findRequiredView(source, R.id.activity_mainfragment_course_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragmentCourseResourceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseRy = null;
    target.mSmartRefreshLayout = null;
    target.titleTv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
