/*
 * An Android View that always reports zero as its window system UI visibility.
 */
package app.core;

import android.content.Context;
import android.view.View;

public final class PlainView extends View {
  @Override
  public final int getWindowSystemUiVisibility() {
    return 0;
  }

  public PlainView(Context ctx) {
    super(ctx);
  }
}
