/*
 * Connects AdUnGetRewardBoxDialog to its inflated layout. The constructor looks up the progress
 * text view and the confirm button, and sends button taps to the dialog's onClick; unbind undoes
 * both. Each binding can be unbound once, and a second call throws.
 */
package com.elrivia.fuziprinter.ui.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class AdUnGetRewardBoxDialog_ViewBinding implements Unbinder {
  private AdUnGetRewardBoxDialog target;

  /**
   * Kept so that unbind can detach the click listener from the same button.
   */
  private View view7f080080;

  @UiThread
  public AdUnGetRewardBoxDialog_ViewBinding(AdUnGetRewardBoxDialog target, View source) {
    this.target = target;

    View view;
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.ad_unget_rewardbox_progress_tv,
        "field 'progressTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ad_unget_rewardbox_progress_sure_btn, "method 'onClick'");
    view7f080080 = view;
    // DebouncingOnClickListener drops taps that come too quickly after a previous one, then
    // forwards the rest to doClick.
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
    AdUnGetRewardBoxDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any later unbind call hit the exception above.
    this.target = null;

    target.progressTv = null;

    view7f080080.setOnClickListener(null);
    view7f080080 = null;
  }
}
