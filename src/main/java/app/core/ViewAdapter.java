/*
 * Chooses a scroll listener by platform level: SDK 35 and above get a ScrollFeedbackHandler bound
 * to the view, and older levels get an AppHelper that is not given the view.
 */
package app.core;

import android.os.Build;
import android.view.View;

public final class ViewAdapter {
  public final ScrollListener impl;

  public ViewAdapter(View view) {
    if (Build.VERSION.SDK_INT>=35) {
      this.impl = new ScrollFeedbackHandler(view);
      return;
    }
    this.impl = new AppHelper();
  }
}
