/*
 * Ties SubjectDetailActivity to its layout: the constructor finds each view id under the source
 * view, casts it and stores it in the matching activity field, then gives the back image a
 * debounced click listener that forwards to the activity's onClick. unbind undoes this by clearing
 * the fields and removing the listener. Because target is set to null on the first unbind, a
 * second call throws.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elrivia.fuziprinter.R;

public class SubjectDetailActivity_ViewBinding implements Unbinder {
  private SubjectDetailActivity target;

  private View view7f0804c9;

  @UiThread
  public SubjectDetailActivity_ViewBinding(SubjectDetailActivity target) {
    // Uses the window's decor view as the root, so the content view has to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubjectDetailActivity_ViewBinding(final SubjectDetailActivity target, View source) {
    this.target = target;

    View view;
    // If an id is missing or has the wrong view type, this throws an exception that names the
    // field.
    target.titleRy = Utils.findRequiredViewAsType(source, R.id.subject_detail_title_ry, "field 'titleRy'", RecyclerView.class);
    target.detailRy = Utils.findRequiredViewAsType(source, R.id.subject_detail_ry, "field 'detailRy'", RecyclerView.class);
    target.detailNameTv = Utils.findRequiredViewAsType(source, R.id.subject_detail_book_name, "field 'detailNameTv'", TextView.class);
    target.detailGradeTv = Utils.findRequiredViewAsType(source, R.id.subject_detail_grade, "field 'detailGradeTv'", TextView.class);
    target.detailPicig = Utils.findRequiredViewAsType(source, R.id.subject_detail_book_ig, "field 'detailPicig'", ImageView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.subject_detail_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.subject_detail_back_ig, "method 'onClick'");
    // The clickable view is kept so that unbind can remove its listener.
    view7f0804c9 = view;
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
    SubjectDetailActivity target = this.target;
    // A second unbind fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleRy = null;
    target.detailRy = null;
    target.detailNameTv = null;
    target.detailGradeTv = null;
    target.detailPicig = null;
    target.mSmartRefreshLayout = null;

    view7f0804c9.setOnClickListener(null);
    view7f0804c9 = null;
  }
}
