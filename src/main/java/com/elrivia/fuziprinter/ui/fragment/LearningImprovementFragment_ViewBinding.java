/*
 * Generated ButterKnife binder. Its constructor finds the web view and progress bar in the
 * inflated layout and stores them in the fragment's fields. unbind clears those fields and can be
 * called only once.
 */
package com.elrivia.fuziprinter.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.smtt.sdk.WebView;
import com.elrivia.fuziprinter.R;

public class LearningImprovementFragment_ViewBinding implements Unbinder {
  private LearningImprovementFragment target;

  public LearningImprovementFragment_ViewBinding(LearningImprovementFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.learning_improvementweb_webView, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.learning_improvementweb_progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    LearningImprovementFragment target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
  }
}
