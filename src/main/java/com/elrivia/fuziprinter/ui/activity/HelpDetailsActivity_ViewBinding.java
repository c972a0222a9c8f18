/*
 * Connects HelpDetailsActivity's webView field to the WebView in its layout, and clears that
 * reference on unbind.
 */
package com.elrivia.fuziprinter.ui.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrivia.fuziprinter.R;

public class HelpDetailsActivity_ViewBinding implements Unbinder {
  private HelpDetailsActivity target;

  @UiThread
  public HelpDetailsActivity_ViewBinding(HelpDetailsActivity target) {
    // When no root view is given, the lookup searches the window's decor view, which contains the
    // whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpDetailsActivity_ViewBinding(HelpDetailsActivity target, View source) {
    this.target = target;

    // Throws if no view has this id or the view isn't a WebView. The field name given here appears
    // in that error message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpDetailsActivity target = this.target;
    // Each binding can be unbound only once. A second call fails because target was already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
