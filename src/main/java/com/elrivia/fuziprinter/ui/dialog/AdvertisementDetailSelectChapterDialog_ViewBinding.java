/*
 * Assigns the chapter RecyclerView to the dialog's chaterRy field and wires the close icon to the
 * dialog's onClick. Unbind clears both and throws if it is called a second time.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;
import com.elrivia.fuziprinter.ui.view.MaxLimitRecyclerView;

public class AdvertisementDetailSelectChapterDialog_ViewBinding implements Unbinder {
  private AdvertisementDetailSelectChapterDialog target;

  private View view7f080144;

  @UiThread
  public AdvertisementDetailSelectChapterDialog_ViewBinding(
      AdvertisementDetailSelectChapterDialog target, View source) {
    this.target = target;

    View view;
    // Looked up as MaxLimitRecyclerView to match the field's declared type, so a missing or
    // differently typed view fails here rather than later in initView.
    target.chaterRy = Utils.findRequiredViewAsType(source, R.id.dialog_ad_detail_select_chater_ry, "field 'chaterRy'", MaxLimitRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.dialog_ad_detail_select_chater_close_ig, "method 'onClick'");
    view7f080144 = view;
    // Taps that fall within the debounce window after a previous tap are ignored.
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
    AdvertisementDetailSelectChapterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chaterRy = null;

    // Removing the listener drops the anonymous class's reference to the dialog, which it captured
    // through target.
    view7f080144.setOnClickListener(null);
    view7f080144 = null;
  }
}
