/*
 * Sets OpenFilePathView's view fields from a source view by resource id, and clears them again on
 * unbind. The single-argument constructor uses the target as its own source, which matches
 * initView binding the view to itself. Each lookup is required: a missing id, or a view of the
 * wrong class, throws, and the quoted field name appears in that error.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;
import com.elrivia.fuziprinter.R;

public class OpenFilePathView_ViewBinding implements Unbinder {
  private OpenFilePathView target;

  public OpenFilePathView_ViewBinding(OpenFilePathView target) {
    // Source and target are the same object, because the layout was inflated into this view.
    this(target, target);
  }

  public OpenFilePathView_ViewBinding(OpenFilePathView target, View source) {
    this.target = target;

    // bgView is looked up as a plain View, so no class check is made for it.
    target.bgView = Utils.findRequiredView(source, R.id.view_black, "field 'bgView'");
    target.bigView = Utils.findRequiredViewAsType(source, R.id.dialog_file_path_view_large, "field 'bigView'", QMUIRoundLinearLayout.class);
    target.bigTypeImage = Utils.findRequiredViewAsType(source, R.id.dialog_open_file_type_large_ig, "field 'bigTypeImage'", ImageView.class);
    target.bigFileNameTv = Utils.findRequiredViewAsType(source, R.id.dialog_open_file_view_large_file_name, "field 'bigFileNameTv'", TextView.class);
    target.bigFileTypeTv = Utils.findRequiredViewAsType(source, R.id.dialog_open_file_view_large_file_type, "field 'bigFileTypeTv'", TextView.class);
    target.smallView = Utils.findRequiredViewAsType(source, R.id.dialog_open_file_view_small, "field 'smallView'", QMUIRoundRelativeLayout.class);
    target.smallTypeImage = Utils.findRequiredViewAsType(source, R.id.dialog_open_file_type_small_ig, "field 'smallTypeImage'", ImageView.class);
    target.smallFileNameTv = Utils.findRequiredViewAsType(source, R.id.dialog_open_file_view_small_file_name, "field 'smallFileNameTv'", TextView.class);
    target.smallFileTypeTv = Utils.findRequiredViewAsType(source, R.id.dialog_open_file_view_small_file_type, "field 'smallFileTypeTv'", TextView.class);
    target.smallHandleTv = Utils.findRequiredViewAsType(source, R.id.dialog_open_file_view_small_btn, "field 'smallHandleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    OpenFilePathView target = this.target;
    // target is cleared before the fields, so a second unbind call always throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgView = null;
    target.bigView = null;
    target.bigTypeImage = null;
    target.bigFileNameTv = null;
    target.bigFileTypeTv = null;
    target.smallView = null;
    target.smallTypeImage = null;
    target.smallFileNameTv = null;
    target.smallFileTypeTv = null;
    target.smallHandleTv = null;
  }
}
